package com.mivarex.toolbox.floating_window;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mivarex.flutter_toolbox.Host;

import java.lang.reflect.Field;

/** What the overlay tests share: the window on top, a finger's tap, fresh singletons. */
final class Overlays {
  private Overlays() {}

  /** The window on top (an overlay, a dialog or the activity). */
  static View top(Host host) {
    return host.layers().get(0);
  }

  /** Lets [ms] of the app's time pass (the game loads 1 s after the app switch), however busy the machine. */
  static void later(Host host, long ms) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    host.idle();
  }

  /** A finger's tap: the ball and the bar's items answer touches, not clicks. */
  static void tap(View v) {
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
  }

  /** The overlay singletons outlive a test's app; each test starts them afresh. */
  static void reset() throws Exception {
    clear("com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager", "INSTANCE");
    clear("com.mivarex.toolbox.floating_window.gamepad.reflectClass.BsGamePadManager", "mInstance");
    clear("com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager", "sInstance");
    Field instances = Class.forName("com.mivarex.toolbox.floating_window.util.SpUtils").getDeclaredField("sInstances");
    instances.setAccessible(true);
    ((java.util.Map<?, ?>) instances.get(null)).clear();
    for (Field f : Class.forName("com.mivarex.toolbox.floating_window.keyboard.KeyboardFloatWindow").getDeclaredFields()) {
      if (f.getType().getName().startsWith("com.mivarex.toolbox.") && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
        f.setAccessible(true);
        f.set(null, null);
      }
    }
  }

  private static void clear(String type, String field) throws Exception {
    Field f = Class.forName(type).getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, null);
  }
}

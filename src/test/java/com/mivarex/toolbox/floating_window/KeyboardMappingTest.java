package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.flutter_toolbox.Host;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardMappingTest {
  private static final String CONFIGURES = "{\"current\":0,\"appId\":\"com.example.game\",\"gameName\":\"Game\","
      + "\"mappingList\":[{\"rocker\":{\"x\":200,\"y\":220,\"radius\":60},"
      + "\"keyList\":[{\"keyCode\":{\"code\":41,\"name\":\"Esc\"},\"x\":600,\"y\":200,\"keyType\":\"normal\"}],"
      + "\"planName\":\"Plan-1\"}],\"macroList\":[]}";

  @Before
  public void fresh() throws Exception {
    Overlays.reset();
  }

  static void tap(View v) {
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
  }

  @Test
  public void keyboardBarBallBatteryAndAKeyAddedByAKeyPressSyncedToTheKeyboard() throws Exception {
    Host host = new Host();
    host.start();
    ShadowSettings.setCanDrawOverlays(true);
    host.call("floating_window/keyboard", "setConfigures", Collections.singletonMap("configures", CONFIGURES));
    assertEquals("reply: true", host.call("floating_window", "showKeyboardFloatingWindow", null));
    View bar = Overlays.top();
    assertEquals("Keyboard", ((TextView) bar.findViewById(R.id.title)).getText().toString());

    tap(bar);
    host.idle();
    tap(Overlays.top());
    host.idle();
    assertTrue(host.events().contains("floating_window/keyboard getKeyboardBatteryLevel"));
    host.call("floating_window/keyboard", "keyboardBatteryLevel", Collections.singletonMap("battery", 75));
    bar = Overlays.top();
    ImageView battery = bar.findViewById(R.id.battery_one);
    assertEquals(R.drawable.ic_battery_detail_80, shadowOf(battery.getDrawable()).getCreatedFromResId());

    tap(bar.findViewById(R.id.set_mappings));
    host.idle();
    View settings = Overlays.top();
    System.out.println("keyboard settings png " + Overlays.png(settings, "overlay-keyboard-settings"));
    settings.findViewById(R.id.tv_new_button).performClick();
    host.idle();
    View addKey = Overlays.top();
    host.call("floating_window/keyboard", "keyboardKeyDown", Collections.singletonMap("keyCode", 0x3a));
    host.idle();
    System.out.println("keyboard add key png " + Overlays.png(addKey, "overlay-keyboard-add-key"));
    addKey.findViewById(R.id.tv_save).performClick();
    host.idle();
    settings.findViewById(R.id.tv_close).performClick();
    host.idle();
    String synced = host.events();
    assertTrue(synced, synced.contains("floating_window/keyboard updateMapping"));
    assertTrue(synced, synced.contains("{\\\"code\\\":58,\\\"name\\\":\\\"F1\\\"}"));
  }
}

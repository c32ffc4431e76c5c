package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;

import java.util.HashMap;
import java.util.Map;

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
public class GamePadBarAndTipsTest {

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
  public void ballOpensTheBarWithTheGamepadBatteryAndTheBarOpensTheKeyTips() throws Exception {
    Host host = new Host();
    host.start();
    ShadowSettings.setCanDrawOverlays(true);
    host.call("floating_window/gamepad", "setSupportGamePad", java.util.Collections.singletonMap("support", true));
    Map<String, Object> pad = new HashMap<>();
    pad.put("device", "MIVAREX_H66L");
    pad.put("state", true);
    pad.put("battery", 80);
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.example.game\"}");
    host.waitFor(1200);
    View ball = Overlays.top();

    tap(ball);
    host.idle();
    View bar = Overlays.top();
    assertEquals("Gamepad", ((TextView) bar.findViewById(R.id.title)).getText().toString());
    ImageView battery = bar.findViewById(R.id.battery_one);
    assertEquals(View.VISIBLE, battery.getVisibility());
    assertEquals(R.drawable.ic_battery_detail_80, shadowOf(battery.getDrawable()).getCreatedFromResId());
    System.out.println("bar png " + Overlays.png(bar, "overlay-gamepad-bar"));

    tap(bar.findViewById(R.id.view_key_tips));
    host.idle();
    View tips = Overlays.top();
    assertTrue(tips != bar);
    assertFalse(BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().isAdded());
    System.out.println("tips png " + Overlays.png(tips, "overlay-gamepad-key-tips"));
  }
}

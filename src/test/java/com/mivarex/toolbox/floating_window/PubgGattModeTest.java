package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mivarex.flutter_toolbox.Host;

import java.util.Collections;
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
public class PubgGattModeTest {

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
  public void functionKeysComeFromTheGamepadAndTheEditedOnesGoBackToIt() throws Exception {
    Host host = new Host();
    host.start();
    Overlays.romService(host.app());
    ShadowSettings.setCanDrawOverlays(true);
    host.call("floating_window/gamepad", "setSupportGamePad", Collections.singletonMap("support", true));
    Map<String, Object> pad = new HashMap<>();
    pad.put("device", "MIVAREX_H66L");
    pad.put("state", true);
    pad.put("battery", 60);
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    Map<String, Object> gatt = new HashMap<>();
    gatt.put("device", "MIVAREX_H66L");
    gatt.put("state", true);
    host.call("floating_window/gamepad", "gattModeChange", gatt);
    assertTrue(host.events().contains("floating_window/gamepad getFunctionKeyFromGamePad"));

    // 4-byte records from the pad: key type, function code (1-based), two spare bytes.
    byte[] keys = {7, 1, 0, 0, 9, 2, 0, 0, 5, 3, 0, 0, 1, 4, 0, 0, 4, 5, 0, 0, 2, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    host.call("floating_window/gamepad", "functionKeys", Collections.singletonMap("value", keys));
    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.tencent.tmgp.pubgmhd\"}");
    host.waitFor(1200);
    host.events();

    tap(Overlays.top());
    host.idle();
    View entrance = Overlays.top();
    ListView rows = entrance.findViewById(R.id.left_game_pad_list);
    assertEquals(6, rows.getAdapter().getCount());
    System.out.println("pubg entrance png " + Overlays.png(entrance, "overlay-pubg-entrance"));

    rows.performItemClick(null, 0, 0);
    host.idle();
    View details = Overlays.top();
    System.out.println("pubg details png " + Overlays.png(details, "overlay-pubg-details"));
    details.findViewById(R.id.details_save).performClick();
    host.idle();
    assertTrue(host.events().contains("floating_window/gamepad enableGattMode true"));
    String saved = host.app().getSharedPreferences("bsgamepad", Context.MODE_PRIVATE)
        .getString("MIVAREX_H66L_tencent_gatt_key_map", "");
    assertEquals(32, saved.length());

    host.call("floating_window/gamepad", "gattModeChange", gatt);
    String sent = host.events();
    assertTrue(sent, sent.contains("floating_window/gamepad sendFunctionKeyForPubgTencent"));
  }
}

/*
 * Checks function-key editing on the gamepad overlay for one game package. A supported, connected
 * pad with its GATT mode on leads the app to ask Dart for the pad's function keys, which arrive as
 * 4-byte records. An app switch to the game, answered as a game, brings up the floating ball after
 * the load delay. From the ball the tests open the entrance list, change one key's function in the
 * details window, save, and read the record string stored in the bsgamepad preferences. A later
 * GATT mode change makes the app send the stored keys back.
 */
package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PubgGattModeTest {

  @Before
  public void fresh() throws Exception {
    // Starts each test without the overlay singletons and cached preferences an earlier test left
    // behind.
    Overlays.reset();
  }

  @Test
  public void functionKeysComeFromTheGamepadAndTheEditedOnesGoBackToIt() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    // The pad is declared supported and connected before its GATT mode change, after which the
    // function-key request is expected.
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
    // The 32 bytes make eight 4-byte records.
    host.call("floating_window/gamepad", "functionKeys", Collections.singletonMap("value", keys));
    // Dart's isGame query is answered true ahead of time, so the switch to the game package is
    // taken as a game.
    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.tencent.tmgp.pubgmhd\"}");
    // 1200 ms covers the 1 s the game takes to load after the switch; the events up to here are
    // then read and dropped.
    Overlays.later(host, 1200);
    host.events();

    Overlays.tap(Overlays.top(host));
    host.idle();
    View entrance = Overlays.top(host);
    ListView rows = entrance.findViewById(R.id.left_game_pad_list);
    // The entrance list is expected to hold six rows for the records handed over.
    assertEquals(6, rows.getAdapter().getCount());
    host.screen("overlay-pubg-entrance");
    // the finger closes the entrance by its close button; the ball opens it again
    assertEquals("", host.step("click button_close"));
    // The close button must detach the entrance from its window, not just hide it.
    assertFalse(entrance.isAttachedToWindow());
    Overlays.tap(Overlays.top(host));
    host.idle();
    // its settings button opens the key map, closed by the key map's own close
    assertEquals("", host.step("click button_setting"));
    assertTrue(host.screen().contains("#details_save \"Save\""));
    host.step("click details_close");
    // After details_close the ball is tapped again to bring the entrance back before a row is
    // chosen.
    Overlays.tap(Overlays.top(host));
    host.idle();

    // the finger taps the first row
    assertEquals("", host.step("click Fire"));
    String detailsScreen = host.screen("overlay-pubg-details");
    assertTrue(detailsScreen, detailsScreen.contains("#details_save \"Save\"") && detailsScreen.contains("#details_restore \"Restore defaults\""));
    // the finger puts Fire on the down key (Crouch until now) and saves
    host.step("click key_down_img");
    host.step("click Fire");
    host.step("click details_save");
    // Saving switches the pad's GATT mode on through Dart.
    assertTrue(host.events().contains("floating_window/gamepad enableGattMode true"));
    String saved = host.app().getSharedPreferences("bsgamepad", Context.MODE_PRIVATE)
        .getString("MIVAREX_H66L_tencent_gatt_key_map", "");
    // The stored map keeps all eight records as 32 chars; chars 12 to 15 are the fourth record,
    // the down key's, compared as char codes.
    assertEquals(32, saved.length());
    assertEquals("down key's record", "1 1 23 0", (int) saved.charAt(12) + " " + (int) saved.charAt(13) + " " + (int) saved.charAt(14) + " " + (int) saved.charAt(15));

    // A fresh GATT mode change makes the app send the stored map for this game.
    host.call("floating_window/gamepad", "gattModeChange", gatt);
    String sent = host.events();
    assertTrue(sent, sent.contains("floating_window/gamepad sendFunctionKeyForPubgTencent"));
  }

  @Test
  public void aPadThatReportsFiveKeysGetsItsLastKeyEdited() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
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
    // no record for the LB key (type 9)
    byte[] keys = {7, 1, 0, 0, 5, 3, 0, 0, 1, 4, 0, 0, 4, 5, 0, 0, 2, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    host.call("floating_window/gamepad", "functionKeys", Collections.singletonMap("value", keys));
    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.tencent.tmgp.pubgmhd\"}");
    Overlays.later(host, 1200);
    Overlays.tap(Overlays.top(host));
    host.idle();
    assertEquals("", host.step("click Fire"));

    // the finger puts Fire on the right key, the last of the five, and saves
    assertEquals("", host.step("click key_right_img"));
    assertEquals("", host.step("click Fire"));
    assertEquals("", host.step("click details_save"));
    String saved = host.app().getSharedPreferences("bsgamepad", Context.MODE_PRIVATE)
        .getString("MIVAREX_H66L_tencent_gatt_key_map", "");
    // Chars 16 to 19 are the fifth record, the right key's; the first record, chars 0 to 3, must
    // still hold its own values after the edit.
    assertEquals("right key's record", "2 1 25 0", (int) saved.charAt(16) + " " + (int) saved.charAt(17) + " " + (int) saved.charAt(18) + " " + (int) saved.charAt(19));
    assertEquals("LT key's record", "7 1 30 0", (int) saved.charAt(0) + " " + (int) saved.charAt(1) + " " + (int) saved.charAt(2) + " " + (int) saved.charAt(3));
  }
}

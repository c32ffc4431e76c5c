/*
 * Drives the app through the Host harness to check when the gamepad's floating ball comes and
 * goes. The first test switches apps with the two app-switch broadcasts, and the isGame answer
 * given for the Dart side decides whether a window is added. The second connects two pads and
 * disconnects them one at a time: the ball, the service and a toast must go only with the last
 * one. Each test starts from Overlays.reset, so windows left by an earlier test do not upset the
 * window counts.
 */
package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.service.FloatingWindowService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePadAutoShowTest {

  @org.junit.Before
  public void fresh() throws Exception {
    Overlays.reset();
  }

  @Test
  public void appSwitchToAGameShowsTheGamepadBallThroughEitherReceiver() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    host.call("floating_window/gamepad", "setSupportGamePad", Collections.singletonMap("support", true));
    host.answer("floating_window/gamepad", "isGame", false);
    // The window count before any switch is the baseline: a switch to a package that is not a game
    // must leave it as it is, and a switch to a game must add exactly one window.
    int windows = host.layers().size();

    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.example.notes\"}");
    assertEquals(windows, host.layers().size());

    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.example.game\"}");
    assertTrue(BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().isAdded());
    assertEquals(windows + 1, host.layers().size());
    // Other parts start their own services too; the gamepad's is among those started.
    Intent service = host.startedServices().stream().filter(i ->
        FloatingWindowService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
    // The extra marks the service as started for the gamepad. The default of 0 is returned when
    // the extra is absent, so a missing extra fails the check.
    assertEquals(FloatingWindowService.DEVICE_TYPE_GAME_PAD, service.getIntExtra(FloatingWindowService.DEVICE_TYPE, 0));

    // The ball is taken off again so that the second broadcast, sent under the other action name,
    // has to add it back on its own.
    BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().removeBall();
    host.step("broadcast com.mivarex.toolbox.mi.APP_SWITCH {\"pkg\":\"com.example.game\"}");
    assertTrue(BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().isAdded());
    String asked = host.events();
    // The event log is passed as the failure message, so a failing run shows everything that was
    // asked of the Dart side.
    assertFalse(asked, asked.contains("error"));
  }

  @Test
  public void lastGamepadDisconnectingClearsTheOverlaysAndStopsTheService() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    host.call("floating_window/gamepad", "setSupportGamePad", Collections.singletonMap("support", true));
    java.util.Map<String, Object> pad = new java.util.HashMap<>();
    pad.put("device", "MIVAREX_H66L");
    pad.put("state", true);
    pad.put("battery", 50);
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    pad.put("device", "MIVAREX_H66R");
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.example.game\"}");
    BsGamePadControlManager manager = BsGamePadControlManager.getInstance(host.app());
    assertTrue(manager.getmFloatingBallView().isAdded());

    pad.put("state", false);
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    // One of the two pads is still listed, so the ball stays. mConnectedDeviceList then holds only
    // the left pad.
    assertTrue(manager.getmFloatingBallView().isAdded());
    assertEquals(java.util.Collections.singletonList("MIVAREX_H66L"), manager.mConnectedDeviceList);

    pad.put("device", "MIVAREX_H66L");
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    assertFalse(manager.getmFloatingBallView().isAdded());
    Intent stopped = shadowOf(host.app()).getNextStoppedService();
    assertEquals(FloatingWindowService.class.getName(), stopped.getComponent().getClassName());
    assertEquals(host.app().getString(R.string.gamepad_disconnected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }
}

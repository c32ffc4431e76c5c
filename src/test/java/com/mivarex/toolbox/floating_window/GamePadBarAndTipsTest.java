/*
 * Checks the gamepad bar that the floating ball opens and the key tips window that the bar opens,
 * and how they behave around a permission screen, a screen turn and a fresh start of the app.
 * Native graphics mode gives views real sizes and produces screenshots that can be decoded.
 * gameWithTheBall is the shared setup that ends with the ball showing. The first test repeats
 * those steps inline because it also connects a pad with a battery level. Overlays.later advances
 * time so that delayed window work has run before the checks.
 */
package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.flutter_toolbox.MainActivity;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePadBarAndTipsTest {

  @Before
  public void fresh() throws Exception {
    Overlays.reset();
  }

  @Test
  public void ballOpensTheBarWithTheGamepadBatteryAndTheBarOpensTheKeyTips() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    host.call("floating_window/gamepad", "setSupportGamePad", java.util.Collections.singletonMap("support", true));
    Map<String, Object> pad = new HashMap<>();
    pad.put("device", "MIVAREX_H66L");
    pad.put("state", true);
    pad.put("battery", 80);
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.example.game\"}");
    Overlays.later(host, 1200);
    // the permission screen hides the overlays while it is up: the ball is out of reach till it is answered
    host.call("flutter_bluetooth_serial/methods", "startDiscovery", null);
    String prompt = host.step("screen");
    // The prompt must be listed and no overlay window line may appear. The leading newline keeps
    // the check to lines that start with "window".
    assertTrue(prompt, prompt.contains("asks permission: android.permission.ACCESS_COARSE_LOCATION\n") && !prompt.contains("\nwindow "));
    assertTrue(host.step("click shark_kit").startsWith("out of reach: shark_kit"));
    host.step("grant android.permission.ACCESS_COARSE_LOCATION");
    // Throughout these tests an empty reply is read as a click that landed. Before the grant, the
    // same click was reported out of reach.
    assertEquals("", host.step("click shark_kit"));
    View bar = Overlays.top(host);
    String shown = host.screen("overlay-gamepad-bar");
    for (String label : new String[] {"#title \"Gamepad\"", "#set_mappings \"Key mapping\"", "#view_key_tips \"Key tips\""}) {
      assertTrue(shown, shown.contains(label));
    }
    for (int id : new int[] {R.id.title, R.id.set_mappings, R.id.view_key_tips}) {
      // A height above zero shows that each row was laid out, not just present in the view tree.
      assertTrue(bar.findViewById(id).getHeight() > 0);
    }
    ImageView battery = bar.findViewById(R.id.battery_one);
    assertEquals(View.VISIBLE, battery.getVisibility());
    // The battery level of 80 sent with the pad must pick the 80 detail drawable, checked through
    // the resource it was created from.
    assertEquals(R.drawable.ic_battery_detail_80, shadowOf(battery.getDrawable()).getCreatedFromResId());

    Overlays.tap(bar.findViewById(R.id.view_key_tips));
    host.idle();
    View tips = Overlays.top(host);
    assertTrue(tips != bar);
    // Opening the tips takes the ball off the screen, and closing them further down must put it
    // back.
    assertFalse(BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().isAdded());
    String tipsShown = host.screen("overlay-gamepad-key-tips");
    assertTrue(tipsShown, tipsShown.contains("ImageView #close @close") && tipsShown.contains("ImageView #setting @setting"));
    // the tips' small window at the top right leaves the game its taps; its close and setting answer a finger
    host.step("click DecorView 80% 70%");
    Overlays.later(host, 500);
    assertTrue(tips.isAttachedToWindow());
    assertFalse(host.screen().contains("#reset \"Reset\""));
    assertEquals("", host.step("click close"));
    assertFalse(tips.isAttachedToWindow());
    assertTrue(BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().isAdded());
    // The bar and the tips are opened again from the ball, because close detached the first tips
    // window and the setting button still has to be checked.
    Overlays.tap(Overlays.top(host));
    host.idle();
    Overlays.tap(Overlays.top(host).findViewById(R.id.view_key_tips));
    host.idle();
    assertEquals("", host.step("click setting"));
    assertTrue(host.screen().contains("#reset \"Reset\""));
  }

  /** The app started, with the overlay permission, the gamepad on and a game in front: the ball shows. */
  private static MainActivity gameWithTheBall(Host host) throws Exception {
    MainActivity main = host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    host.call("floating_window/gamepad", "setSupportGamePad", java.util.Collections.singletonMap("support", true));
    host.answer("floating_window/gamepad", "isGame", true);
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.example.game\"}");
    Overlays.later(host, 1200);
    return main;
  }

  @Test
  public void theBarOpenedInPortraitIsLaidOutAgainWhenThePhoneTurns() throws Exception {
    Host host = new Host();
    gameWithTheBall(host);
    assertEquals("", host.step("click ImageView"));
    host.step("rotate landscape");
    // the window manager lays the bar out again for the turned screen, a full-width strip at its top
    assertEquals("", host.step("click Key tips"));
    assertTrue(host.screen().contains("ImageView #close @close"));
    host.step("rotate portrait");
    // The screenshot reply ends with the png path. The regex drops everything up to it and keeps
    // only the file path.
    String png = host.screen("gamepad-bar-turned-portrait").replaceAll("(?s).*png ", "");
    android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
    // Decoding bounds only reads the width and height without loading pixels, which is all the
    // size check needs.
    size.inJustDecodeBounds = true;
    android.graphics.BitmapFactory.decodeFile(png, size);
    assertEquals("1078x2338", size.outWidth + "x" + size.outHeight);
  }

  @Test
  public void openAppOnTheBarStartsTheAppAgainAndDartRunsInItsNewEngine() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    MainActivity first = gameWithTheBall(host);
    host.step("back");
    host.step("click ImageView");
    host.step("click Open app");
    // The top activity must be a MainActivity other than the first one, so the app really started
    // again.
    assertTrue(host.top() instanceof MainActivity && host.top() != first);

    assertEquals("reply: true", host.call("floating_window", "checkFloatWindowPermission", java.util.Collections.emptyMap()));
    BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().removeBall();
    host.step("broadcast com.mivarex.flutter_toolbox.APP_SWITCH {\"pkg\":\"com.example.racer\"}");
    Overlays.later(host, 1200);
    String asked = host.events();
    // The isGame question for the new package must show up in the event log, so Dart answered
    // through the new engine.
    assertTrue(asked, asked.contains("floating_window/gamepad isGame {\"packageName\":\"com.example.racer\"}"));
    assertTrue(BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().isAdded());
  }
}

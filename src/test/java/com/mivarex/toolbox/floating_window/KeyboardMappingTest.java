/*
 * Drives the keyboard overlay end to end through Host. Each test turns the screen landscape,
 * starts the app, grants the overlay permission, hands the keyboard channel a configuration JSON
 * and opens the keyboard bar. It then works the bar's windows with taps, Host steps and channel
 * calls. What the app sent to Dart is read back through host.events(), and what is on screen
 * through the top layer, view lookups and screen dumps. Overlays.reset runs first so singletons
 * from an earlier test carry no windows or cached preferences over.
 */
package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.flutter_toolbox.Host;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardMappingTest {
  /**
   * One plan holding a rocker at (200, 220) with radius 60 and a single Esc key at (600, 200), and
   * no macros; tests build variants with String.replace, so the substrings "\"radius\":60" and
   * "Plan-1" must stay exactly as written.
   */
  private static final String CONFIGURES = "{\"current\":0,\"appId\":\"com.example.game\",\"gameName\":\"Game\","
      + "\"mappingList\":[{\"rocker\":{\"x\":200,\"y\":220,\"radius\":60},"
      + "\"keyList\":[{\"keyCode\":{\"code\":41,\"name\":\"Esc\"},\"x\":600,\"y\":200,\"keyType\":\"normal\"}],"
      + "\"planName\":\"Plan-1\"}],\"macroList\":[]}";

  @Before
  public void fresh() throws Exception {
    Overlays.reset();
  }

  @Test
  public void keyboardBarBallBatteryAndAKeyAddedByAKeyPressSyncedToTheKeyboard() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    host.call("floating_window/keyboard", "setConfigures", Collections.singletonMap("configures", CONFIGURES));
    assertEquals("reply: true", host.call("floating_window", "showKeyboardFloatingWindow", null));
    View bar = Overlays.top(host);
    assertEquals("Keyboard", ((TextView) bar.findViewById(R.id.title)).getText().toString());

    // Overlays.tap sends a down and an up touch because the bar answers touches rather than
    // performClick; the second tap goes to whatever window the first brought on top, and the
    // battery request is checked only after both.
    Overlays.tap(bar);
    host.idle();
    Overlays.tap(Overlays.top(host));
    host.idle();
    assertTrue(host.events().contains("floating_window/keyboard getKeyboardBatteryLevel"));
    // The level comes in as a channel call; the bar is then looked up again from the top layer,
    // and its icon is compared by the resource id its drawable was created from.
    host.call("floating_window/keyboard", "keyboardBatteryLevel", Collections.singletonMap("battery", 75));
    bar = Overlays.top(host);
    ImageView battery = bar.findViewById(R.id.battery_one);
    assertEquals(R.drawable.ic_battery_detail_80, shadowOf(battery.getDrawable()).getCreatedFromResId());

    Overlays.tap(bar.findViewById(R.id.set_mappings));
    host.idle();
    View settings = Overlays.top(host);
    host.screen("overlay-keyboard-settings");
    settings.findViewById(R.id.tv_new_button).performClick();
    host.idle();
    // the add-key window: a finger's Cancel closes it, Save keeps the pressed key
    assertEquals("", host.click("tv_add_key_close"));
    assertSame(settings, Overlays.top(host));
    host.waitFor(1000);
    settings.findViewById(R.id.tv_new_button).performClick();
    host.idle();
    // 0x3a is 58, the code the synced mapping must carry below with the name F1; the key press
    // reaches the app as a channel call while the add-key window is open.
    host.call("floating_window/keyboard", "keyboardKeyDown", Collections.singletonMap("keyCode", 0x3a));
    host.idle();
    String addKeyScreen = host.screen("overlay-keyboard-add-key");
    assertTrue(addKeyScreen, addKeyScreen.contains("#tv_save \"Save\"") && addKeyScreen.contains("#tv_add_key_close \"Cancel\""));
    assertEquals("", host.click("tv_save"));
    // Closing the settings window is what sends the edited mapping to Dart as an updateMapping
    // event.
    settings.findViewById(R.id.tv_close).performClick();
    host.idle();
    String synced = host.events();
    assertTrue(synced, synced.contains("floating_window/keyboard updateMapping"));
    // The event text carries the mapping as a JSON string, so each of its quotes appears there as
    // \" and the Java literal needs three backslashes for it.
    assertTrue(synced, synced.contains("{\\\"code\\\":58,\\\"name\\\":\\\"F1\\\"}"));
  }

  @Test
  public void stoppedOverlayServicesTakeTheirWindowsAndNotificationAway() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    // Opening the gamepad overlay and clicking its logo brings up the mapping view, so hiding it
    // afterwards has something to take away.
    host.step("call gamepad_floating_window showFloatingWindow {\"packageName\":\"com.example.game\"}");
    host.step("click ImageView");
    assertTrue(host.step("screen").contains("MappingConfigurationView"));
    host.step("call gamepad_floating_window hideFloatingWindow {}");
    String hidden = host.step("screen");
    assertFalse(hidden, hidden.contains("MappingConfigurationView") || hidden.contains("@logo"));

    host.step("call floating_window showKeyboardFloatingWindow {}");
    // Showing the keyboard window posts a notification, and closing it must remove that same one.
    assertTrue(host.step("screen").contains("notification MivaRex_Floating_window"));
    host.step("call floating_window closeFloatingWindow {}");
    String closed = host.step("screen");
    assertTrue(closed, closed.contains("notification removed MivaRex_Floating_window"));
  }

  /** Keyboard bar, then its "key mapping": the settings window over the game. */
  private static View openSettings(Host host, String configures) throws Exception {
    host.step("rotate landscape");
    host.start();
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    host.call("floating_window/keyboard", "setConfigures", Collections.singletonMap("configures", configures));
    host.call("floating_window", "showKeyboardFloatingWindow", null);
    Overlays.tap(Overlays.top(host).findViewById(R.id.set_mappings));
    host.idle();
    // The events setup produced are read and dropped here, ahead of the caller's own steps.
    host.events();
    return Overlays.top(host);
  }

  @Test
  public void keysAndASmallRockerKeepTheirPlaceAcrossOpenAndClose() throws Exception {
    Host host = new Host();
    // Radius 10 replaces 60 for a small rocker; opening and closing the settings must still sync
    // the rocker at (200, 220) and the key at (600, 200).
    openSettings(host, CONFIGURES.replace("\"radius\":60", "\"radius\":10"));
    assertEquals("", host.click("tv_close"));
    String synced = host.events();
    assertTrue(synced, synced.contains("{\\\"x\\\":200,\\\"y\\\":220,"));
    assertTrue(synced, synced.contains("\\\"x\\\":600,\\\"y\\\":200,"));

    // A key dragged elsewhere opens no menu (the clock passes a frame a move, not its 500 ms long press); a hold opens it
    assertEquals("", host.step("click ImageView"));
    assertEquals("", host.step("click set_mappings"));
    View key = host.find("ic_keyboard_esc_edit");
    int[] was = new int[2];
    int[] now = new int[2];
    key.getLocationOnScreen(was);
    // The key is dragged to 45% across and 25% down the settings window; its screen x must grow by
    // more than 100 px with no key menu in the dump.
    assertEquals("", host.step("drag ic_keyboard_esc_edit SettingWindow 45% 25%"));
    key.getLocationOnScreen(now);
    String dragged = host.step("screen");
    assertTrue(dragged, now[0] > was[0] + 100 && !dragged.contains("key_advanced_vision"));
    assertEquals("", host.step("hold ic_keyboard_esc_edit"));
    assertTrue(host.step("screen").contains("#key_advanced_vision \"Use as view key\""));
  }

  @Test
  public void aMacroIsRecordedForAKeyboardKey() throws Exception {
    Host host = new Host();
    openSettings(host, CONFIGURES);
    // Macro flow: open the list, start a new macro, press F1 through the channel, then Next, the
    // lower-case save and the capitalised Save.
    assertEquals("", host.click("tv_macro"));
    assertEquals("", host.click("New macro"));
    host.call("floating_window/keyboard", "keyboardKeyDown", Collections.singletonMap("keyCode", 0x3a));
    host.idle();
    assertEquals("", host.click("Next"));
    assertEquals("", host.click("save"));
    assertEquals("", host.click("Save"));
    String synced = host.events();
    // The synced configuration must hold one macro keyed to F1 whose points list opens with an
    // object.
    assertTrue(synced, synced.contains("\"macroList\\\":[{\\\"key\\\":{\\\"code\\\":58,\\\"name\\\":\\\"F1\\\"},\\\"points\\\":[{"));
  }

  /** A plan is chosen from the plan list (its row takes the tap) and the list shows it chosen when opened again. */
  @Test
  public void aPlanIsChosenFromThePlanList() throws Exception {
    Host host = new Host();
    openSettings(host, CONFIGURES.replace("Plan-1", "Main"));
    assertEquals("", host.click("tv_programme"));
    assertEquals("", host.click("img_add_programme"));
    assertEquals("", host.click("Plan-1"));
    // With Main as the only plan at index 0, choosing the added Plan-1 must make index 1 the
    // current configuration.
    assertEquals(1, com.mivarex.toolbox.floating_window.keyboard.KeyboardManager.INSTANCE.getLatestConfigurationIndex());
    host.waitFor(1000);
    assertEquals("", host.click("tv_programme"));
    assertEquals("", host.click("img_more"));
    String plans = host.screen("overlay-keyboard-plans");
    // The plan menu must offer Rename, and in the dump the check mark must fall after "Main" and
    // before "Plan-1".
    assertTrue(plans, plans.contains("#btn_rename \"Rename\"")
        && plans.indexOf("#img_check") > plans.indexOf("\"Main\"") && plans.indexOf("#img_check") < plans.indexOf("\"Plan-1\""));
  }
}

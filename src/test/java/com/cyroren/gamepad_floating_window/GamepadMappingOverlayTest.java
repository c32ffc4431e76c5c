/*
 * Runs the gamepad overlay plugin inside a Robolectric-hosted app. A Host is rotated to landscape,
 * started and given the overlay permission, and then calls the plugin's showFloatingWindow for a
 * package. The tests then tap the floating ball, work the mapping configuration view, and read the
 * window layers, the screen dump and the emitted plugin events. FloatingWindowManager and
 * MapperManager are reached through getInstance and keep state between tests. freshOverlay clears
 * the manager's instance before each test, and one test clears the mapping list by hand before it
 * reloads the list from the saved file.
 */
package com.cyroren.gamepad_floating_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyroren.gamepad_floating_window.model.MapperInfo;
import com.cyroren.gamepad_floating_window.model.MapperManager;
import com.mivarex.flutter_toolbox.Host;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamepadMappingOverlayTest {

  /** The overlay's singleton outlives a test's app; each test starts it afresh. */
  @Before
  public void freshOverlay() throws Exception {
    // Writing null to the static field makes the next getInstance call unable to hand back a
    // manager built for an earlier test's app.
    java.lang.reflect.Field instance = FloatingWindowManager.class.getDeclaredField("sInstance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  /** The app in landscape, the overlay allowed and Dart's ball shown for a game. */
  private static Host ballShown() throws Exception {
    Host host = new Host();
    // The rotation comes before start so that the app is first laid out in landscape.
    host.step("rotate landscape");
    host.start();
    // The permission must be granted before the call, because without it showFloatingWindow
    // replies false, as the first test asserts.
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    host.call("gamepad_floating_window", "showFloatingWindow",
        java.util.Collections.singletonMap("packageName", "com.example.game"));
    return host;
  }

  @Test
  public void ballOpensMappingViewAndTheMappingIsSavedPerPackageAndWrittenToTheGamepad() throws Exception {
    Host host = new Host();
    host.step("rotate landscape");
    host.start();
    // Before the overlay permission is granted, the plugin refuses to show the ball and replies
    // false.
    assertEquals("reply: false", host.call("gamepad_floating_window", "showFloatingWindow",
        java.util.Collections.singletonMap("packageName", "com.example.game")));
    host.step("grant android.permission.SYSTEM_ALERT_WINDOW");
    assertEquals("reply: true", host.call("gamepad_floating_window", "showFloatingWindow",
        java.util.Collections.singletonMap("packageName", "com.example.game")));
    FloatingWindowManager manager = FloatingWindowManager.getInstance();
    // The ball is the only layer at this point, so it sits at index 0.
    View ball = host.layers().get(0);
    // Showing the ball already sends a writeMapper event, before any mapping has been edited.
    assertTrue(host.events().contains("writeMapper"));

    // the finger's tap (the ball answers touches only)
    assertEquals("", host.step("click ImageView"));
    // The tap swaps the layers: the mapping view comes in and the ball goes out.
    assertTrue(host.layers().contains(manager.mappingConfigurationView));
    assertFalse(host.layers().contains(ball));

    manager.mappingConfigurationView.findViewById(R.id.menu_item_add_joystick_right).performClick();
    manager.mappingConfigurationView.findViewById(R.id.menu_item_add_joystick_right).performClick();
    // The second click on the same item adds nothing, so the list still holds a single right-stick
    // entry.
    assertEquals(1, MapperManager.getInstance().gamePadMapperKeyList.size());
    host.idle();
    host.screen("overlay-cyroren-mapping");
    // This reads the events collected so far, so the startsWith checks below see only what the
    // later clicks emit.
    host.events();
    manager.mappingConfigurationView.findViewById(R.id.menu_item_test).performClick();
    assertTrue(manager.testEnable);
    assertTrue(host.events().startsWith("gamepad_floating_window writeMapper [["));
    manager.setTestEnable(false);
    manager.mappingConfigurationView.findViewById(R.id.menu_item_close).performClick();
    host.idle();
    assertTrue(host.layers().contains(ball));
    String written = host.events();
    // Closing the view writes the mapping again, and the payload is checked by its leading bytes
    // exactly as they are emitted.
    assertTrue(written, written.startsWith("gamepad_floating_window writeMapper [[165,28,192,"));
    // The right stick's C1 entry: key 254, joystick mode 56 with radius/distance set (56 << 2 | 1).
    assertTrue(written, written.contains("[165,16,193,254,225,0,"));

    // The mapping is saved per package under files/MapperConfig, in a file named after the package
    // name's hashCode plus ".dat".
    File saved = new File(host.app().getFilesDir(), "MapperConfig/" + "com.example.game".hashCode() + ".dat");
    assertTrue(saved.exists());
    // The in-memory list is emptied so that the next show can only get the mapping back by reading
    // the saved file.
    MapperManager.getInstance().gamePadMapperKeyList.clear();
    host.call("gamepad_floating_window", "showFloatingWindow",
        java.util.Collections.singletonMap("packageName", "com.example.game"));
    List<MapperInfo> loaded = MapperManager.getInstance().gamePadMapperKeyList;
    assertEquals(1, loaded.size());
    assertEquals(Integer.valueOf(MapperInfo.joystickR), loaded.get(0).keys.get(0));
  }

  @Test
  public void dartShowingTheBallForAnotherGameLeavesItHiddenWhileTheMappingViewIsOpen() throws Exception {
    Host host = ballShown();
    host.step("click ImageView");
    // The call for another package is accepted (reply true), but while the mapping view is open
    // the ball stays hidden, so there is nothing to click.
    assertEquals("reply: true", host.call("gamepad_floating_window", "showFloatingWindow",
        java.util.Collections.singletonMap("packageName", "com.example.other")));
    assertFalse(host.screen().contains("window android.widget.ImageView"));
    assertEquals("nothing to click: ImageView", host.step("click ImageView"));
  }

  /** A configuration change in landscape shows the ball over the open mapping view; a tap on it must not add the view again. */
  @Test
  public void aTapOnTheBallShownAgainOverTheOpenMappingViewKeepsTheView() throws Exception {
    Host host = ballShown();
    host.step("click ImageView");
    // what FloatingWindowService passes on for a configuration change in landscape
    FloatingWindowManager.getInstance().setOrientation(android.content.res.Configuration.ORIENTATION_LANDSCAPE);
    host.idle();
    // After the configuration change the ball is shown again over the mapping view. Tapping it
    // must leave the view on screen and remove the ball, rather than stack a second view.
    assertEquals("", host.step("click ImageView"));
    String screen = host.screen();
    assertTrue(screen, screen.contains("window com.cyroren.gamepad_floating_window.view.MappingConfigurationView"));
    assertFalse(screen, screen.contains("window android.widget.ImageView"));
  }

  /** The stick's settings saved after the plus button keep the value the board shows. */
  @Test
  public void theStickSettingSetByThePlusButtonIsSaved() throws Exception {
    Host host = ballShown();
    host.step("click ImageView");
    host.step("click Right stick");
    host.step("click key_rs");
    // The pause gives the tapped key's controls time to appear before adv_setting_btn is clicked.
    host.step("wait 500");
    assertEquals("", host.step("click adv_setting_btn"));
    assertEquals("", host.step("click btnIncrease"));
    String shown = ((android.widget.TextView) host.find("joystick_setting_value")).getText().toString();
    assertEquals("", host.step("click joystick_setting_board_save_btn"));
    MapperInfo stick = MapperManager.getInstance().gamePadMapperKeyList.get(0);
    // Which saved field holds the shown value depends on the key's mode: R2 when the mode is 0x37,
    // D2 otherwise.
    assertEquals(shown, String.valueOf(stick.getKeyBean().mode == 0x37 ? stick.getKeyBean().R2 : stick.getKeyBean().D2));
  }

  /** A board made from a layout, with no key given, opens and its plus button steps the value. */
  @Test
  public void aBoardMadeWithoutAKeyOpens() throws Exception {
    // The board is built from the app context alone, with no key, and one click on the plus button
    // must read "1".
    View board = new com.cyroren.gamepad_floating_window.view.JoystickSettingBoard(new Host().app());
    board.findViewById(R.id.btnIncrease).performClick();
    assertEquals("1", ((android.widget.TextView) board.findViewById(R.id.joystick_setting_value)).getText().toString());
  }

  @Test
  public void withNoPageLeftTheBallStaysOnTheScreenAndOpensTheMappingView() throws Exception {
    Host host = ballShown();
    host.step("back");
    // The second back must also be accepted; after it no activity is left and the ball window is
    // still listed.
    assertEquals("", host.step("back"));
    assertTrue(host.screen().startsWith("no activity\nwindow android.widget.ImageView\n"));
    assertEquals("", host.step("click ImageView"));
    assertTrue(host.screen().contains("window com.cyroren.gamepad_floating_window.view.MappingConfigurationView"));
  }

  @Test
  public void testModesArrowIsListedByItsPictureAndATapBringsTheMenuBack() throws Exception {
    Host host = ballShown();
    host.step("click ImageView");
    host.step("click Test");
    host.step("wait 500");
    String testing = host.screen();
    // In test mode the menu shrinks to an arrow button, which is listed by its picture
    // ("@menu_show") rather than by its text, and the "Add key" item is gone.
    assertTrue(testing, testing.contains("  Button @menu_show\n"));
    assertFalse(testing, testing.contains("Add key"));
    assertEquals("", host.step("click menu_show"));
    host.step("wait 500");
    assertTrue(host.screen().contains("Button #menu_item_add_button \"Add key\""));
  }

  /** Each placed key (its picture is its background) is listed and dragged by its picture. */
  @Test
  public void placedKeysAreListedByTheirPicturesAndEachMovesByDrag() throws Exception {
    Host host = ballShown();
    host.step("click ImageView");
    host.step("click Right stick");
    host.step("click Add key");
    // Each hold places a key at a point given as a percentage of the mapping view's width and
    // height.
    host.step("hold key_lb MappingConfigurationView 30% 50%");
    host.step("hold key_rt MappingConfigurationView 50% 50%");
    host.step("click keypad_close_btn");
    String placed = host.screen();
    // Placed keys show in the dump as MapperButton entries named by their pictures.
    assertTrue(placed, placed.contains("  MapperButton @key_rs\n") && placed.contains("  MapperButton @key_lb\n")
        && placed.contains("  MapperButton @key_rt\n"));
    assertEquals("", host.step("drag key_rt MappingConfigurationView 70% 30%"));
    View screen = host.find("MappingConfigurationView");
    MapperInfo rt = ((com.cyroren.gamepad_floating_window.view.MapperButton) host.find("key_rt")).mapperInfo;
    // The saved location must match the drop point within 2 px. For example, on a view 2000 px
    // wide, a drag to 70% must put x at 1400 ± 2.
    assertEquals(screen.getWidth() * 7 / 10, rt.getLocationInfoX(), 2);
    assertEquals(screen.getHeight() * 3 / 10, rt.getLocationInfoY(), 2);
  }
}

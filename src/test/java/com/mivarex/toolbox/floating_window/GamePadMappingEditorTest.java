/*
 * Tests the key map editor that the gamepad bar opens over a game: moving, deleting and resizing
 * keys, the gyro and game mouse pages, the rotation setting and the plans kept for each game.
 * Every test starts in gameInFront, which leaves the Host with a left pad connected, the overlay
 * permission granted and the ball shown for com.example.game, and reaches the editor through
 * openEditor. Results are read from the bs_game_pad shared preferences under the package name
 * followed by _key_map, and from fields that the bsgamepad system service records. The tests read
 * these only after close is clicked, which is when they expect the save and the push.
 */
package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.rom.BsGamePadService;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPad;
import com.mivarex.toolbox.floating_window.gamepad.view.BsGamePadAdvancedGameMouseSettingsView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePadMappingEditorTest {
  private Host host;
  /**
   * The service returned by getSystemService. Its keyMapLoaded, loadedKeys and rotations fields
   * show what the editor handed to it.
   */
  private BsGamePadService rom;

  @Before
  public void gameInFront() throws Exception {
    Overlays.reset();
    host = new Host();
    host.step("rotate landscape");
    host.start();
    rom = (BsGamePadService) host.app().getSystemService("bsgamepad");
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
    host.events();
  }

  /** Ball, then the bar's "set mappings": the key map editor over the game. */
  private View openEditor() throws Exception {
    // The first tap goes to the ball on top, which opens the bar; the second goes to the bar's set
    // mappings row. Each idle lets the new window be added before the next lookup of the top
    // window.
    Overlays.tap(Overlays.top(host));
    host.idle();
    Overlays.tap(Overlays.top(host).findViewById(R.id.set_mappings));
    host.idle();
    return Overlays.top(host);
  }

  @Test
  public void editorSavesTheMappingForTheGameAndPushesItToTheGamepadService() throws Exception {
    View editor = openEditor();
    assertTrue(editor.findViewById(R.id.absolute_screen) != null);
    host.screen("overlay-gamepad-editor");

    // Reset followed by close must still leave a saved map and a non-empty set of keys loaded into
    // the service.
    editor.findViewById(R.id.reset).performClick();
    host.idle();
    editor.findViewById(R.id.close).performClick();
    host.idle();

    String saved = host.app().getSharedPreferences("bs_game_pad", Context.MODE_PRIVATE)
        .getString("com.example.game_key_map", "");
    assertFalse(saved.isEmpty());
    assertTrue(rom.keyMapLoaded);
    assertFalse(rom.loadedKeys.isEmpty());
    assertTrue(BsGamePadControlManager.getInstance(host.app()).getmFloatingBallView().isAdded());
  }

  @Test
  public void aKeyDraggedOntoTheDeleteTargetIsTakenOutOfTheSavedMapping() throws Exception {
    View editor = openEditor();
    View key = editor.findViewById(R.id.button_a);
    host.step("drag button_a ll_remove_center");
    // The deleted key is made invisible rather than taken out of the view tree, which is why the
    // view found before the drag can still be checked.
    assertEquals(View.INVISIBLE, key.getVisibility());

    editor.findViewById(R.id.close).performClick();
    host.idle();
    String saved = host.app().getSharedPreferences("bs_game_pad", Context.MODE_PRIVATE)
        .getString("com.example.game_key_map", "");
    // Key A of the left pad (product 258, key code 96) stays in the plan, typed as no key.
    org.json.JSONArray entries = new JSONObject(saved).getJSONArray("bsGamePadMapperList").getJSONObject(0)
        .getJSONArray("mGamePadKeyMapper");
    String type = null;
    for (int i = 0; i < entries.length(); i++) {
      // Each entry is a pair of arrays. The first holds the physical key with productId and
      // keyCode; the keyType is read from the second.
      JSONObject k = entries.getJSONArray(i).getJSONArray(0).getJSONObject(0);
      if (k.getInt("productId") == 258 && k.getInt("keyCode") == 96) {
        type = entries.getJSONArray(i).getJSONArray(1).getJSONObject(0).getString("keyType");
      }
    }
    assertEquals("type_null", type);
  }

  /** A tap or a hold after a delete leaves its key, also in the editor opened again. */
  @Test
  public void aKeyTappedOrHeldAfterADeleteStays() throws Exception {
    openEditor();
    host.step("drag button_a ll_remove_center");
    assertEquals("", host.step("click button_b"));
    assertEquals("", host.step("hold button_x"));
    host.step("click close");
    openEditor();
    String shown = host.screen();
    // The editor opened again is built from the saved map. The deleted key is missing from the
    // screen listing, while the tapped and held keys remain.
    assertTrue(shown, !shown.contains("#button_a") && shown.contains("#button_b") && shown.contains("#button_x"));
    host.step("drag button_y ll_remove_center");
    // A delete in the editor opened a second time must also take effect.
    assertFalse(host.screen().contains("#button_y"));
  }

  /**
   * Screen coordinates rather than coordinates within the parent, so that keys inside different
   * containers can be compared.
   */
  private static int[] at(View v) {
    int[] p = new int[2];
    v.getLocationOnScreen(p);
    return p;
  }

  @Test
  public void aKeyDraggedOntoAnotherKeysPlaceLandsThere() throws Exception {
    View editor = openEditor();
    int[] y = at(editor.findViewById(R.id.button_y));
    assertEquals("", host.step("drag button_x button_y"));
    org.junit.Assert.assertArrayEquals(y, at(editor.findViewById(R.id.button_x)));
  }

  @Test
  public void theDirectionPadMovesAndResizes() throws Exception {
    View editor = openEditor();
    View pad = editor.findViewById(R.id.direction_pad);
    int size = pad.getWidth();
    assertEquals("", host.step("drag direction_pad absolute_screen 50% 50%"));
    // The pad's centre must fall within 2 pixels of the editor's horizontal middle, where the 50%
    // drop point put it. For example, an editor 2000 wide needs a centre between 998 and 1002.
    assertEquals(editor.getWidth() / 2, at(pad)[0] + pad.getWidth() / 2, 2);
    // Dragging the up arrow handle toward the top must enlarge the pad rather than move it, so its
    // width has to grow past the size it started with.
    assertEquals("", host.step("drag direction_up_oval absolute_screen 50% 20%"));
    assertTrue(pad.getWidth() > size);
  }

  /**
   * With the H88 connected a long press on a key opens the gyro popup; its page steps
   * the sensitivity by one and its switches read.
   */
  @Test
  public void aLongPressOnAKeyOpensTheGyroPopupWithTheH88Connected() throws Exception {
    Map<String, Object> pad = new HashMap<>();
    pad.put("device", "MIVAREX_H88L");
    pad.put("state", true);
    pad.put("battery", 80);
    // This pad is connected in addition to the left pad from setup, and with it present a hold on
    // a key must offer the gyro entry.
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    openEditor();
    assertEquals("", host.step("hold button_a"));
    assertTrue(host.screen(), host.screen().contains("#key_advanced_bodily"));
    assertEquals("", host.step("click key_advanced_bodily"));
    host.step("click img_sensitivity_plus");
    String plus = host.screen();
    // One plus step gives 16 and two minus steps then give 14, so each button moves the value by
    // exactly one from a start of 15.
    assertTrue(plus, plus.contains("#tv_seek_tb \"16\"") && plus.contains("\"Reverse direction\""));
    host.step("click img_sensitivity_minus");
    host.step("click img_sensitivity_minus");
    assertTrue(host.screen("overlay-gamepad-gyro").contains("#tv_seek_tb \"14\""));
  }

  @Test
  public void theRightPadsGameMouseOfferOpensTheGameMousePage() throws Exception {
    Map<String, Object> pad = new HashMap<>();
    pad.put("device", "MIVAREX_H66R");
    pad.put("state", true);
    pad.put("battery", 80);
    host.call("floating_window/gamepad", "gamePadStateChange", pad);
    openEditor();
    // host.click finds the target by its label, and an empty reply means the click landed.
    assertEquals("", host.click("Set up"));
    String page = host.screen("overlay-gamepad-game-mouse");
    assertTrue(page, page.contains("#advanced_setting_title \"Right gamepad\""));
    assertTrue(page, page.contains("ItemView #game_hand_itemview"));
    // a sensitivity set at the bar's left end is shown there again
    host.step("click game_hand_itemview");
    // Dragging the bar to its own 0% point sets the lowest value. Leaving the item and opening it
    // again must still show 0.
    assertEquals("", host.step("drag hand_sensitivity_seekBar hand_sensitivity_seekBar 0% 50%"));
    assertEquals("", host.step("click game_hand_layout"));
    assertTrue(host.screen(), host.screen().contains("#seek_bar_value \"0\""));
    // with the pad turned 270 degrees a tap on the X key sends A
    View x = Overlays.top(host).findViewById(R.id.hand_key_X);
    android.view.ViewParent parent = x.getParent();
    // Walks up from the X key to the enclosing settings view, because updateView and the listener
    // belong to that view, not to the window root.
    while (!(parent instanceof BsGamePadAdvancedGameMouseSettingsView)) {
      parent = parent.getParent();
    }
    BsGamePadAdvancedGameMouseSettingsView mouse = (BsGamePadAdvancedGameMouseSettingsView) parent;
    BsGamePadAdvancedWindowManager.GameMouseItem item = new BsGamePadAdvancedWindowManager.GameMouseItem();
    item.enable = true;
    item.key = new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_Y);
    // updateView gives the page a key item with code Y and a 270 degree turn. The listener stores
    // the last key reported, so the code read after each tap is the one the page sent for that
    // tap.
    mouse.updateView(item, 270);
    ButtonPad[] sent = new ButtonPad[1];
    mouse.setOnGameMouseSettingsListener(new BsGamePadAdvancedGameMouseSettingsView.OnGameMouseSettingsListener() {
      @Override public void onGameMouseEnabled(boolean enable) {}
      @Override public void onSwitchKeyChange(ButtonPad p) { sent[0] = p; }
      @Override public void onSwiftSwitchEnabled(boolean enable) {}
      @Override public void onGameMouseSensitivityChange(int sensitivity) {}
    });
    x.performClick();
    assertEquals(KeyEvent.KEYCODE_BUTTON_A, sent[0].getKeyCode());
    // and a second tap on it sends A again
    x.performClick();
    assertEquals(KeyEvent.KEYCODE_BUTTON_A, sent[0].getKeyCode());
  }

  @Test
  public void advancedRotationSettingTurnsTheGamepadAndIsLoadedIntoTheService() throws Exception {
    View editor = openEditor();
    editor.findViewById(R.id.rotation).performClick();
    host.idle();
    View advanced = Overlays.top(host);
    assertTrue(advanced != editor);
    host.screen("overlay-gamepad-advanced");
    // the page on top takes the tap; the editor's Reset under it is out of reach
    int[] x = at(editor.findViewById(R.id.button_x));
    // The Reset click must be refused, and X must stay where it was, so the refused click changed
    // nothing in the layout.
    assertTrue(host.step("click Reset").startsWith("out of reach: Reset"));
    assertArrayEquals(x, at(editor.findViewById(R.id.button_x)));
    View rotationSwitch = advanced.findViewById(R.id.game_left_play_itemview);
    // One click on the left play item gives the rotation that the service later reports as 270 for
    // product 258.
    rotationSwitch.performClick();
    advanced.findViewById(R.id.advanced_settings_back).performClick();
    host.idle();
    assertTrue(Overlays.top(host) == editor);

    editor.findViewById(R.id.close).performClick();
    host.idle();
    assertEquals(Integer.valueOf(270), rom.rotations.get(258));
  }

  @Test
  public void plansPerGameAreAddedSwitchedAndSavedUnderTheGame() throws Exception {
    View editor = openEditor();
    editor.findViewById(R.id.game_pad_mappings).performClick();
    host.idle();
    View plans = Overlays.top(host);
    plans.findViewById(R.id.add_programme).performClick();
    host.idle();
    RecyclerView list = plans.findViewById(R.id.programme_list);
    // The list starts with one plan, so a single add makes two.
    assertEquals(2, list.getAdapter().getItemCount());
    host.screen("overlay-gamepad-plans");
    // the selected plan's mark lets its name show
    View selected = list.findViewHolderForAdapterPosition(0).itemView;
    View name = selected.findViewById(R.id.programme_name);
    // The selected row is drawn into a bitmap and each pixel inside the name's bounds is
    // collected. A single colour would mean the selection mark covered the name.
    Bitmap drawn = Bitmap.createBitmap(selected.getWidth(), selected.getHeight(), Bitmap.Config.ARGB_8888);
    selected.draw(new Canvas(drawn));
    Set<Integer> colours = new HashSet<>();
    for (int x = name.getLeft(); x < name.getRight(); x++) {
      for (int y = name.getTop(); y < name.getBottom(); y++) {
        colours.add(drawn.getPixel(x, y));
      }
    }
    assertTrue(colours.size() > 1);
    // a plan with a short name is chosen by a tap on its name
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.programme_more_setting).performClick();
    host.idle();
    // The second plan is renamed through its menu and then chosen by a tap on its new name, which
    // must bring back the editor.
    assertEquals("", host.click("renameConfiguration"));
    host.step("type input_name Osprey");
    assertEquals("", host.click("Save"));
    assertEquals("", host.click("Osprey"));
    assertTrue(Overlays.top(host) == editor);

    editor.findViewById(R.id.close).performClick();
    host.idle();
    JSONObject saved = new JSONObject(host.app().getSharedPreferences("bs_game_pad", Context.MODE_PRIVATE)
        .getString("com.example.game_key_map", ""));
    // current is the zero-based index of the chosen plan, so 1 is the renamed second plan out of
    // the two.
    assertEquals(1, saved.getInt("current"));
    assertEquals(2, saved.getJSONArray("bsGamePadMapperList").length());
  }

  @Test
  public void aPlanBelowADeletedOneIsChosenByATapOnIt() throws Exception {
    View editor = openEditor();
    assertEquals("", host.click("game_pad_mappings"));
    assertEquals("", host.click("add_programme"));
    assertEquals("", host.click("add_programme"));
    RecyclerView list = Overlays.top(host).findViewById(R.id.programme_list);
    // The third plan's name is kept before the delete, because after the delete that plan sits at
    // position 1 and its name is the one that must be saved there.
    String last = ((android.widget.TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.programme_name)).getText().toString();
    // the middle plan is deleted; the last one moves up and is chosen
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.programme_more_setting).performClick();
    host.idle();
    assertEquals("", host.click("deleteConfiguration"));
    assertEquals("", host.click("Submit"));
    assertEquals(2, list.getAdapter().getItemCount());
    // The tap goes to the row at position 1, the plan that moved up. It must select that plan and
    // return to the editor.
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.programme_item).performClick();
    host.idle();
    assertTrue(Overlays.top(host) == editor);

    editor.findViewById(R.id.close).performClick();
    host.idle();
    JSONObject saved = new JSONObject(host.app().getSharedPreferences("bs_game_pad", Context.MODE_PRIVATE)
        .getString("com.example.game_key_map", ""));
    assertEquals(1, saved.getInt("current"));
    assertEquals(last, saved.getJSONArray("bsGamePadMapperList").getJSONObject(1).getString("planName"));
  }

  @Test
  public void planWindowKeepsItsPlusInReachWithTenPlans() throws Exception {
    openEditor();
    assertEquals("", host.click("game_pad_mappings"));
    for (int i = 0; i < 10; i++) {
      assertEquals("", host.click("add_programme"));
    }
    RecyclerView list = Overlays.top(host).findViewById(R.id.programme_list);
    // Ten adds on top of the one starting plan give eleven. Each add_programme click must land,
    // which needs the plus to stay reachable as the list grows.
    assertEquals(11, list.getAdapter().getItemCount());
  }
}

package com.mivarex.toolbox.floating_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.rom.BsGamePadService;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;

import java.util.HashMap;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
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
public class GamePadMappingEditorTest {
  private Host host;
  private BsGamePadService rom;

  @Before
  public void gameInFront() throws Exception {
    Overlays.reset();
    host = new Host();
    host.start();
    rom = Overlays.romService(host.app());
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
    host.events();
  }

  static void tap(View v) {
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
  }

  /** Ball, then the bar's "set mappings": the key map editor over the game. */
  private View openEditor() throws Exception {
    tap(Overlays.top());
    host.idle();
    tap(Overlays.top().findViewById(R.id.set_mappings));
    host.idle();
    return Overlays.top();
  }

  @Test
  public void editorSavesTheMappingForTheGameAndPushesItToTheGamepadService() throws Exception {
    View editor = openEditor();
    assertTrue(editor.findViewById(R.id.absolute_screen) != null);
    System.out.println("editor png " + Overlays.png(editor, "overlay-gamepad-editor"));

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
  public void advancedRotationSettingTurnsTheGamepadAndIsLoadedIntoTheService() throws Exception {
    View editor = openEditor();
    editor.findViewById(R.id.rotation).performClick();
    host.idle();
    View advanced = Overlays.top();
    assertTrue(advanced != editor);
    System.out.println("advanced png " + Overlays.png(advanced, "overlay-gamepad-advanced"));
    View rotationSwitch = advanced.findViewById(R.id.game_left_play_itemview);
    rotationSwitch.performClick();
    advanced.findViewById(R.id.advanced_settings_back).performClick();
    host.idle();
    assertTrue(Overlays.top() == editor);

    editor.findViewById(R.id.close).performClick();
    host.idle();
    assertEquals(Integer.valueOf(270), rom.rotations.get(258));
  }

  @Test
  public void plansPerGameAreAddedSwitchedAndSavedUnderTheGame() throws Exception {
    View editor = openEditor();
    editor.findViewById(R.id.game_pad_mappings).performClick();
    host.idle();
    View plans = Overlays.top();
    plans.findViewById(R.id.add_programme).performClick();
    host.idle();
    RecyclerView list = plans.findViewById(R.id.programme_list);
    list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 800, 600);
    assertEquals(2, list.getAdapter().getItemCount());
    System.out.println("plans png " + Overlays.png(plans, "overlay-gamepad-plans"));
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.programme_item).performClick();
    host.idle();
    assertTrue(Overlays.top() == editor);

    editor.findViewById(R.id.close).performClick();
    host.idle();
    JSONObject saved = new JSONObject(host.app().getSharedPreferences("bs_game_pad", Context.MODE_PRIVATE)
        .getString("com.example.game_key_map", ""));
    assertEquals(1, saved.getInt("current"));
    assertEquals(2, saved.getJSONArray("bsGamePadMapperList").length());
  }
}

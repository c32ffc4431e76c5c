package com.mivarex.toolbox.floating_window;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.mivarex.rom.BsGamePadService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** What the overlay tests share: overlay windows, the ROM gamepad service, fresh singletons. */
final class Overlays {
  private Overlays() {}

  /** The root views of all windows on screen (activities and overlays), oldest first. */
  @SuppressWarnings("unchecked")
  static List<View> windows() throws Exception {
    Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
    views.setAccessible(true);
    return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
  }

  static View top() throws Exception {
    List<View> w = windows();
    return w.get(w.size() - 1);
  }

  /** The device's "bsgamepad" ROM service; set before the overlay code first asks for it. */
  static BsGamePadService romService(Application app) {
    BsGamePadService service = new BsGamePadService();
    ShadowContextImpl context = Shadow.extract(app.getBaseContext());
    context.setSystemService("bsgamepad", service);
    return service;
  }

  /** The overlay singletons outlive a test's app; each test starts them afresh. */
  static void reset() throws Exception {
    clear("com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager", "INSTANCE");
    clear("com.mivarex.toolbox.floating_window.gamepad.reflectClass.BsGamePadManager", "mInstance");
    clear("com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager", "sInstance");
    Field instances = Class.forName("com.mivarex.toolbox.floating_window.util.SpUtils").getDeclaredField("sInstances");
    instances.setAccessible(true);
    ((java.util.Map<?, ?>) instances.get(null)).clear();
  }

  private static void clear(String type, String field) throws Exception {
    Field f = Class.forName(type).getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, null);
  }

  /** Draws a window's view into target/screens/NAME.png and returns the path. */
  static String png(View view, String name) throws Exception {
    File dir = new File("target/screens");
    dir.mkdirs();
    File png = new File(dir, name + ".png");
    Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream os = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return png.getPath();
  }
}

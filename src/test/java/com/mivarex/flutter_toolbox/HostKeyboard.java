package com.mivarex.flutter_toolbox;

import android.graphics.Rect;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The phone's keyboard (robolectric.properties names it and its Frame): a text field raises it (a
 * tap on the field, or the app's showSoftInput), hideSoftInputFromWindow lowers it, and it goes down
 * when the field's window goes. A toggle that may hide only a keyboard shown implicitly
 * (HIDE_IMPLICIT_ONLY) leaves up the one a field raised, as the phone's input method does.
 */
@Implements(InputMethodManager.class)
public class HostKeyboard extends ShadowInputMethodManager {
  /** The keyboard's height on the phone. */
  private static final int HEIGHT_DP = 280;
  /** The field the keyboard was last raised for. */
  private static View field;

  @Implementation
  @Override
  protected boolean showSoftInput(View view, int flags, ResultReceiver resultReceiver) {
    if (view != field) {
      field = view;
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
          v.removeOnAttachStateChangeListener(this);
          if (v == field) {
            field = null;
            hideSoftInputFromWindow(null, 0, null);
          }
        }
      });
    }
    return super.showSoftInput(view, flags, resultReceiver);
  }

  @Implementation
  @Override
  protected void toggleSoftInput(int showFlags, int hideFlags) {
    if (!isSoftInputVisible() || (hideFlags & InputMethodManager.HIDE_IMPLICIT_ONLY) == 0) {
      super.toggleSoftInput(showFlags, hideFlags);
    }
  }

  /**
   * The display, as Robolectric's View reads a window's visible frame from its size
   * (getWindowVisibleDisplayFrame): while the keyboard is up it covers the bottom of the screen.
   */
  @Implements(Display.class)
  public static class Frame extends ShadowDisplay {
    @RealObject private Display display;

    @Implementation
    protected void getRectSize(Rect size) {
      DisplayMetrics m = new DisplayMetrics();
      display.getMetrics(m);
      boolean up = Shadow.<ShadowInputMethodManager>extract(
          RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class)).isSoftInputVisible();
      size.set(0, 0, m.widthPixels, m.heightPixels - (up ? (int) (HEIGHT_DP * m.density) : 0));
    }
  }
}

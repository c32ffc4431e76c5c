package com.mivarex.flutter_toolbox;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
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
 * when the field's window goes or a page comes up (its window takes the focus) with no text field
 * focused. A toggle that may hide only a keyboard shown implicitly
 * (HIDE_IMPLICIT_ONLY) leaves up the one a field raised, as the phone's input method does.
 */
@Implements(InputMethodManager.class)
public class HostKeyboard extends ShadowInputMethodManager {
  /** The keyboard's height on the phone. */
  private static final int HEIGHT_DP = 280;
  /** The field the keyboard was last raised for. */
  private static View field;
  /** The app whose pages this keyboard watches. */
  private Application watched;

  @Implementation
  @Override
  protected boolean showSoftInput(View view, int flags, ResultReceiver resultReceiver) {
    watchPages();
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
    watchPages();
    if (!isSoftInputVisible() || (hideFlags & InputMethodManager.HIDE_IMPLICIT_ONLY) == 0) {
      super.toggleSoftInput(showFlags, hideFlags);
    }
  }

  /**
   * A page's window takes the focus as it comes up (a new page, or the one below when the top one
   * goes): the phone's input method hides the keyboard when that window has no text field focused.
   * Robolectric gives no window the focus (the input method never hears of it), so the page's
   * resuming stands for it.
   */
  private void watchPages() {
    if (watched == RuntimeEnvironment.getApplication()) {
      return;
    }
    watched = RuntimeEnvironment.getApplication();
    watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityPostResumed(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null || !focused.onCheckIsTextEditor()) {
          hideSoftInputFromWindow(null, 0, null);
        }
      }

      @Override public void onActivityCreated(Activity activity, Bundle state) {}
      @Override public void onActivityStarted(Activity activity) {}
      @Override public void onActivityResumed(Activity activity) {}
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivityStopped(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
      @Override public void onActivityDestroyed(Activity activity) {}
    });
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

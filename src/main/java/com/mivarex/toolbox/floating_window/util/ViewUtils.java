/*
 * Builds WindowManager.LayoutParams for the app's overlay windows: a full-screen dock window whose
 * flags depend on the dock view name, a small wrap-content panel near the top-right corner, and a
 * full-width bar centred at the top. Each builder starts from fresh params and sets the same raw
 * window type. When given a context, each also tags the window with a title and the app's package
 * name. dp2px turns density-independent offsets into pixels for the panel and the bar.
 */
package com.mivarex.toolbox.floating_window.util;

import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
import static android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class ViewUtils {
    /**
     * Dock view names. getLayoutParams compares its argument against these to pick flags, and the
     * name it receives also becomes the window title.
     */
    public static final String GAME_DOCK_VIEW_GAMEPAD = "GDV-gamepad";
    public static final String GAME_DOCK_VIEW_GAMEPAD_FLOAT = "GDV-gamepad-float";
    public static final String GAME_DOCK_VIEW_PUBG_GAMEPAD = "GDV-pubggamepad";
    public static final String GAME_DOCK_VIEW_COMPASS = "GDV-dock_performance_master";

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates: 8 dp at density
     * 1.33 gives 10.64 + 0.5 = 11.14, so 11 px. The context must be non-null because its display
     * metrics supply the density.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static LayoutParams getLayoutParams(Context context, String mDockViewName) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // All three builders set the same raw window type, so a change here belongs in the other
        // two as well.
        params.type = 2038;
        params.flags = 0x09840000;
        // The floating-gamepad name replaces the base flags outright. The compass and every other
        // name keep the base flags and OR extra bits in. A null name falls to the last branch, and
        // since equals is called on the constant, it does not throw.
        if (GAME_DOCK_VIEW_GAMEPAD_FLOAT.equals(mDockViewName)) {
            params.flags = 0x01000518;
        } else if (GAME_DOCK_VIEW_COMPASS.equals(mDockViewName)) {
            params.flags |= 0x80000040;
        } else {
            params.flags |= 0x8;
        }
        params.format = PixelFormat.TRANSLUCENT;
        // Only the floating gamepad keeps the default soft-input mode; every other dock window
        // resizes for the keyboard.
        if (!GAME_DOCK_VIEW_GAMEPAD_FLOAT.equals(mDockViewName)) {
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        }
        // The cutout-mode field exists only from API 28, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Without a context the params are still returned, only untitled and without a package
        // name.
        if (context != null) {
            params.setTitle(mDockViewName);
            params.packageName = context.getPackageName();
        }
        return params;
    }

    /**
     * Wrap-content window (-2 is WRAP_CONTENT) anchored by TOP|RIGHT gravity, so x is measured in
     * from the right edge: 24 dp in from the right and 12 dp down from the top.
     */
    public static LayoutParams getLayoutParamsForShowKeyMapView(Context context) {
        LayoutParams params = new LayoutParams();

        params.type = 2038;
        params.flags = 8;
        params.x = dp2px(context, 24);
        params.y = dp2px(context, 12);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.format = 1;
        params.width = -2;
        params.height = -2;
        if (context != null) {
            params.setTitle("show-key-map-view");
            params.packageName = context.getPackageName();
        }
        return params;
    }

    /**
     * Full-width, content-height bar at the top centre, 8 dp down. Unlike the dock window, its
     * flags are named: it is not focusable, it may extend past the screen, and it watches touches
     * outside itself.
     */
    public static LayoutParams getLayoutParamsForBar(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.flags = FLAG_NOT_FOCUSABLE | FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_NO_LIMITS
                | FLAG_WATCH_OUTSIDE_TOUCH;
        params.type = 2038;
        params.format = PixelFormat.RGBA_8888;

        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = dp2px(context, 8);
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (context != null) {
            params.setTitle("show-bar");
            params.packageName = context.getPackageName();
        }
        return params;
    }
}

package com.mivarex.toolbox.floating_window.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * The full screen size in pixels in the current orientation, system bars included, as overlay
 * windows cover it.
 */
class ScreenUtils {

    fun getScreenWidth(context: Context): Int {
        return realMetrics(context).widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return realMetrics(context).heightPixels
    }

    private fun realMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }
}

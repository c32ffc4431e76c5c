package com.mivarex.bsamagent.core.util

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Window helpers for activities shown as dialogs or dimmed behind a popup.
 */
object ActivityUtils {

    /** A dialog-themed activity spans the screen width, at the bottom, as wide as its content is tall. */
    fun fitDialogTheme(activity: Activity) {
        activity.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        activity.window.setGravity(Gravity.BOTTOM)
    }

    /** Dims the whole window (1.0f: opaque again) while a popup is shown. */
    fun setWindowBackgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window
        val lp = window.attributes
        lp.alpha = alpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }
}

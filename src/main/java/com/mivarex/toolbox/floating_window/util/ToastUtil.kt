package com.mivarex.toolbox.floating_window.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    /**
     * One shared Toast, so a new message replaces the one on screen instead of queueing.
     */
    private var toast: Toast? = null

    fun showToast(context: Context, message: String) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}

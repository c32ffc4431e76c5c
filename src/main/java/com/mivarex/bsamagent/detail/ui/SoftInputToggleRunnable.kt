/*
 * Runnable that toggles the soft keyboard when hasFocus is true, or otherwise hides it from the
 * view's window.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SoftInputToggleRunnable(private val view: View, private val hasFocus: Boolean) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

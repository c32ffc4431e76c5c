/*
 * Shows short or long toasts from either a string or a string resource, always through the
 * application context. Every method shows its toast only when inDebugMode() is true, so release
 * builds display nothing.
 */
package com.mivarex.bsaccount.utils

import android.widget.Toast
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.BuildConfig

object BSToastUtils {

    fun showToastInDebug(text: String) {
        if (inDebugMode()) {
            Toast.makeText(BSAccountApp.app, text, Toast.LENGTH_SHORT).show()
        }
    }

    fun showToastInDebug(resId: Int) {
        if (inDebugMode()) {
            Toast.makeText(BSAccountApp.app, BSAccountApp.app.getText(resId), Toast.LENGTH_SHORT).show()
        }
    }

    fun showToastLongInDebug(text: String) {
        if (inDebugMode()) {
            Toast.makeText(BSAccountApp.app, text, Toast.LENGTH_LONG).show()
        }
    }

    fun showToastLongInDebug(resId: Int) {
        if (inDebugMode()) {
            Toast.makeText(BSAccountApp.app, BSAccountApp.app.getText(resId), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns the generated BuildConfig flag, so the answer is fixed when the build variant is
     * compiled and does not change at runtime.
     */
    fun inDebugMode() : Boolean{
        return BuildConfig.DEBUG
    }
}

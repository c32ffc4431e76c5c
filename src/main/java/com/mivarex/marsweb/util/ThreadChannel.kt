/*
 * Posts actions to the main thread's queue; they never run inline, even when called from the main
 * thread.
 */
package com.mivarex.marsweb.util

import android.os.Handler
import android.os.Looper

object ThreadChannel {
    private val H = Handler(Looper.getMainLooper())

    fun runOnMain(action: () -> Unit) {
        H.post(action)
    }
}

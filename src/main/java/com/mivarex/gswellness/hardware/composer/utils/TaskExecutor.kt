/*
 * Posts Runnables to the main looper through one shared Handler, optionally after a delay, and can
 * cancel those that are still pending.
 */
package com.mivarex.gswellness.hardware.composer.utils

import android.os.Handler
import android.os.Looper

object TaskExecutor {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMain(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * A zero or negative delay posts at once; removeTask drops only pending posts of that same
     * Runnable instance.
     */
    fun postOnMain(delayMillis: Long = 0, runnable: Runnable) {
        if (delayMillis > 0) {
            mainHandler.postDelayed(runnable, delayMillis)
        } else {
            mainHandler.post(runnable)
        }
    }

    fun removeTask(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }
}

package com.mivarex.my_ring.util

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Work handed to the main thread goes through one handler, so removeAllHandlers drops whatever
 * is still waiting there.
 */
private val mainHandler = Handler(Looper.getMainLooper())

fun post(block: () -> Unit) {
    mainHandler.post(block)
}

fun postDelay(block: () -> Unit, delayMillis: Long = 100L) {
    mainHandler.postDelayed(block, delayMillis)
}

fun handlerPostDelay(runnable: Runnable, delayMillis: Long) {
    mainHandler.postDelayed(runnable, delayMillis)
}

fun handlerRemove(runnable: Runnable) {
    mainHandler.removeCallbacks(runnable)
}

fun removeAllHandlers() {
    mainHandler.removeCallbacksAndMessages(null)
}

/**
 * Runs [block] on a background thread; a failure is logged and goes no further.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launchSilent(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> loge("launchSilent", "failed", e) }) {
        block()
    }

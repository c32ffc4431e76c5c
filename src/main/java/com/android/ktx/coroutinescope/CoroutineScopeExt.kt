package com.android.ktx.coroutinescope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Starts [action] asynchronously under its own [SupervisorJob], so a failure of [action]
 * does not cancel this scope.
 */
suspend fun <T> CoroutineScope.newAsync(action: suspend () -> T): Deferred<T>
        = async(SupervisorJob()) { action() }


/**
 * Awaits the result; if awaiting throws, returns the value produced by [action] for that exception.
 */
suspend inline fun <T> Deferred<T>.tryAwaitReturn(action: (Throwable)-> T): T =
    try { await() } catch (e: Throwable){  action(e) }

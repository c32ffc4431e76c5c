package com.brinobex.product.util

import com.android.ktx.coroutinescope.IAwait
import com.android.ktx.coroutinescope.Ktx
import com.android.ktx.coroutinescope.RepeatingAwait

/** Runs [action] on the IO dispatcher when awaited. */
fun <T> runIo(action: suspend () -> T): IAwait<T> = Ktx.runIo(action)

/** Runs [action] on the main thread when awaited. */
fun <T> runMain(action: suspend () -> T): IAwait<T> = Ktx.runMain(action)

/**
 * Awaits this up to [times] times, [period] ms apart, until [stop] holds for a result.
 */
fun <T> IAwait<T>.repeat(times: Int, period: Long, stop: suspend (T?) -> Boolean = { false }): IAwait<T> =
    RepeatingAwait(this, stop, period, times.toLong())

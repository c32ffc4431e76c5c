package com.obdevex.aizo.ble.ext

import android.content.Context
import android.content.pm.PackageManager
import kotlin.coroutines.cancellation.CancellationException
import com.android.ktx.coroutinescope.DelayAwait
import com.android.ktx.coroutinescope.IAwait

/**
 * Awaits this; a failure is logged and gives null.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> IAwait<*>.tryAwait(): T? = try {
    await() as T?
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    e.alog()
    null
}

/**
 * Awaits this up to [times] times, [period] ms apart, until [stop] holds for a result; the last
 * attempt's result is returned, a failure gives null.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> IAwait<T>.tryRepeatT(times: Long, period: Long = 0, stop: suspend (T?) -> Boolean): T? =
    TryRepeatAwait(times, this as IAwait<Any?>, { stop(it as T?) }, period).tryAwait<T>()

/** Hands on the result [timeMillis] ms after it arrives. */
@Suppress("UNCHECKED_CAST")
fun IAwait<*>.startDelay(timeMillis: Long): IAwait<Any?> = DelayAwait(this as IAwait<Any?>, timeMillis)

/** Whether the app holds [permission]. */
fun Context.hasPremission(permission: String): Boolean =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

/** Upper-case hex, two digits a byte. */
fun ByteArray.toHexString(): String = joinToString("") { String.format("%02X", it) }

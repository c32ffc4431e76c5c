/*
 * Awaits the source, then suspends for a further timeMillis before returning that same result.
 */
package com.android.ktx.coroutinescope

import kotlinx.coroutines.delay

class DelayAwait(private val source: IAwait<Any?>, private val timeMillis: Long) : IAwait<Any?> {
    override suspend fun await(): Any? {
        val data = source.await()
        delay(timeMillis)
        return data
    }
}

package com.obdevex.aizo.help

import com.obdevex.aizo.ble.ext.alog
import com.android.ktx.coroutinescope.IAwait

/**
 * Wraps one packet handler so its errors end at this point.
 */
class ErrorReturningAwait(private val newAwait: IAwait<Unit>) : IAwait<Unit> {
    override suspend fun await() {
        try {
            newAwait.await()
        } catch (e: Throwable) {
            alog(e)
        }
    }
}

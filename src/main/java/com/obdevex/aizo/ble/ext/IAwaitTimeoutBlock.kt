/*
 * Wraps an IAwait so that runBlock suspends until its await returns.
 */
package com.obdevex.aizo.ble.ext

import com.android.ktx.coroutinescope.IAwait

class IAwaitTimeoutBlock(
    private val newAwait: IAwait<Any?>,
) {

    suspend fun runBlock(): Any? {
        return newAwait.await()
    }
}

/*
 * Wraps another Unit-returning IAwait and forwards await() straight to it, adding no behaviour of
 * its own.
 */
package com.obdevex.ringsdk.be

import com.android.ktx.coroutinescope.IAwait

class OnErrorReturnAwait(private val newAwait: IAwait<Unit>) : IAwait<Unit> {
    override suspend fun await() {
        newAwait.await()
    }
}

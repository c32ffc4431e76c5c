/*
 * Passes await straight to the wrapped IAwait and adds nothing of its own.
 */
package com.obdevex.aizo.commend

import com.android.ktx.coroutinescope.IAwait

class OnErrorReturnAwait(private val newAwait: IAwait<Unit>) : IAwait<Unit> {
    override suspend fun await() {
        newAwait.await()
    }
}

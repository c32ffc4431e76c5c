package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.IAwait

class OnErrorReturnAwait(private val newAwait: IAwait<Unit>) : IAwait<Unit> {
    override suspend fun await() {
        newAwait.await()
    }
}

package com.mivarex.gswellness.hardware.composer.aizo

import com.obdevex.ringsdk.callback.ICallback
import kotlinx.coroutines.CancellableContinuation

class TouchWorkingStateCallback(private val continuation: CancellableContinuation<Int>) :
    ICallback {
    /**
     * Passes the status through unchanged, but only while the caller still waits.
     */
    override fun result(status: Int) {
        if (continuation.isActive) {
            continuation.resume(status, TouchStateCancelHandler)
        }
    }

}

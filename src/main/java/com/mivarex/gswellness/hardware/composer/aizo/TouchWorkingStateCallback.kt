/*
 * Two SDK integer callbacks that resume suspended coroutines. The fetch callback passes the raw
 * status through unchanged. The update callback maps the status to a Boolean that is true only for
 * 1, so 0 or 2 give false. Both skip the resume once the continuation is no longer active.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import com.obdevex.ringsdk.callback.ICallback
import kotlinx.coroutines.CancellableContinuation

class FetchTouchWorkingStateCallback(private val continuation: CancellableContinuation<Int>) :
    ICallback {
    override fun result(status: Int) {
        if (continuation.isActive) {
            continuation.resume(status, TouchStateCancelHandler)
        }
    }

}

class UpdateTouchWorkingStateCallback internal constructor(private val continuation: CancellableContinuation<Boolean>) :
    ICallback {
        override fun result(result: Int) {
            // 1为工作中，其他为未工作
            if (continuation.isActive) {
                continuation.resume(result == 1, onCancellation = UpdateTouchResultErrorHandler)
            }
        }
}

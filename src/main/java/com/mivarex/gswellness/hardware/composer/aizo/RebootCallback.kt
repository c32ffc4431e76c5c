/*
 * Resumes a suspended reboot request with the SDK's boolean reply, with RebootResultCancelHandler
 * as the cancellation handler.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import com.obdevex.ringsdk.callback.BCallback
import kotlinx.coroutines.CancellableContinuation

class RebootCallback(private val continuation: CancellableContinuation<Boolean>) :
    BCallback {
    override fun result(r: Boolean) {
        // Skipped once cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(r, RebootResultCancelHandler)
        }
    }
}

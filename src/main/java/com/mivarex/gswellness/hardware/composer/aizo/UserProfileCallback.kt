/*
 * Resumes the suspended caller with the SDK's boolean reply, skipping the resume once the
 * continuation is cancelled or already resumed.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import com.obdevex.ringsdk.callback.BCallback
import kotlinx.coroutines.CancellableContinuation

class UserProfileCallback(private val continuation: CancellableContinuation<Boolean>) : BCallback {
    override fun result(r: Boolean) {
        if (continuation.isActive) {
            continuation.resume(r, { })
        }
    }
}

/*
 * Turns a boolean pairing result into the resume value of a suspended coroutine, logging success
 * or failure first. Each branch resumes only while the continuation is still active, because
 * resuming a continuation a second time throws IllegalStateException.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import kotlinx.coroutines.CancellableContinuation

class PairingResultCallback(private val continuation: CancellableContinuation<Boolean>) :
    ((Boolean) -> Unit) {
    override fun invoke(result: Boolean) {
        if (result) {
            Log.i(AizoSDKImpl.TAG, "Device paired successfully")
            if (continuation.isActive) {
                continuation.resume(true, PairingSuccessCancelHandler)
            }
        } else {
            Log.i(AizoSDKImpl.TAG, "Failed to pair device")
            if (continuation.isActive) {
                continuation.resume(false, PairingFailureCancelHandler)
            }
        }
    }
}

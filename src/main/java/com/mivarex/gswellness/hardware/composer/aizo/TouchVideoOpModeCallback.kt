/*
 * Converts the SDK's integer reply for a touch video operation mode into a Boolean for the
 * suspended caller, logging the raw value first.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.obdevex.ringsdk.callback.ICallback
import kotlinx.coroutines.CancellableContinuation

class TouchVideoOpModeCallback(private val continuation: CancellableContinuation<Boolean>)  : ICallback {
    override fun result(r: Int) {
        Log.i(AizoSDKImpl.TAG, "send touch video op mode result $r")
        // Only 1 means success; 0, 2 or -1 all resume with false.
        if (r == 1) {
            if (continuation.isActive) {
                continuation.resume(true, {

                })
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(false, {

                })
            }
        }
    }
}

/*
 * Reports the SDK's reply to a touch settings change: it logs the outcome, including the requested
 * touchMode and touchSwitch on success, then resumes the suspended caller with the same boolean.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.mivarex.gswellness.hardware.composer.model.DeviceTouchState
import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.ringsdk.callback.BCallback
import kotlinx.coroutines.CancellableContinuation

class TouchStateCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val state: DeviceTouchState,
) : BCallback {
    override fun result(r: Boolean) {
        val ext = if (r) {
            // Log.i runs eagerly; Success just holds its Int return, which the when below
            // evaluates and discards.
            Success(
                Log.i(
                    AizoSDKImpl.TAG,
                    "set touch state success，touchMode；${state.touchMode},touchSwitch:${state.touchSwitch}"
                )
            )
        } else {
            OtherWise
        }
        when (ext) {
            is Success<*> -> ext.data
            OtherWise -> Log.i(AizoSDKImpl.TAG, "set touch state failed")
        }
        if (continuation.isActive) {
            continuation.resume(r, { })
        }
    }
}

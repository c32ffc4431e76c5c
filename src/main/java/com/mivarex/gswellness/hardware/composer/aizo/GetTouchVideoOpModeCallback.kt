/*
 * Resumes a suspended query with the ring's video gesture mode. A negative result code becomes
 * TouchVideoOpMode.INVALID, and zero or more is wrapped as TouchVideoOpMode(r).
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.mivarex.gswellness.hardware.composer.constants.TouchVideoOpMode
import com.obdevex.ringsdk.callback.ICallback
import kotlinx.coroutines.CancellableContinuation

/** The ring's video gesture mode; INVALID when the ring did not answer. */
class GetTouchVideoOpModeCallback(private val continuation: CancellableContinuation<TouchVideoOpMode>) : ICallback {
    override fun result(r: Int) {
        Log.i(AizoSDKImpl.TAG, "get touch video op mode result $r")
        // Skips a continuation that is already resumed or cancelled, so a late or second reply is
        // dropped.
        if (continuation.isActive) {
            if (r < 0) {
                continuation.resume(TouchVideoOpMode.INVALID, GetTouchVideoOpModeCancelHandler)
            } else {
                continuation.resume(TouchVideoOpMode(r), GetTouchVideoOpModeResultCancelHandler)
            }
        }
    }
}

package com.mivarex.gswellness.hardware.composer.aizo

import com.obdevex.ringsdk.callback.ICallback

import kotlinx.coroutines.CancellableContinuation

class TouchWorkingStateCallback internal constructor(private val continuation: CancellableContinuation<Boolean>) :
    ICallback {
        override fun result(result: Int) {
            // 1为工作中，其他为未工作
            if (continuation.isActive) {
                // Result 1 resumes with true, any other code with false; the isActive check skips
                // a continuation already cancelled or resumed.
                continuation.resume(result == 1, onCancellation = UpdateTouchResultErrorHandler)
            }
        }
}

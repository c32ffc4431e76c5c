/*
 * Logs the SDK's boolean reply to a heart-rate interval setting and resumes the suspended caller
 * with that same flag.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.obdevex.ringsdk.callback.BCallback
import kotlinx.coroutines.CancellableContinuation

class HrMeasureTimeCallback(private val continuation: CancellableContinuation<Boolean>) : BCallback {
    override fun result(r: Boolean) {
        if (r) {
            Log.i(AizoSDKImpl.TAG, "心率设置间隔成功！")
        } else {
            Log.i(AizoSDKImpl.TAG, "心率设置间隔失败！")
        }
        // Skips the resume once the continuation is cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(r, { })
        }
    }
}

/*
 * Logs whether the SDK accepted an exercise goal; it holds no continuation, so the outcome reaches
 * only the log.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.ringsdk.callback.BCallback

class SetExerciseGoalCallback : BCallback {
    override fun result(r: Boolean) {
        val ext = if (r) {
            // Log.i runs here, eagerly, and Success only wraps its Int return value.
            Success(Log.i(AizoSDKImpl.TAG, "set exercise goal success"))
        } else {
            OtherWise
        }
        when (ext) {
            is Success<*> -> ext.data
            OtherWise -> Log.i(AizoSDKImpl.TAG, "set exercise goal failed")
        }
    }
}

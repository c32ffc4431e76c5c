/*
 * Converts the SDK's result for stopping an instant measurement into a TrainingResult and posts it
 * via HwDispatcher's notification sender. Status 0 with the measured reading marks success, and -4
 * with 0.0 marks failure. Type codes 1 and 2 are reported as they are, 6 as 3, and on failure 3 as
 * 3 too. The trainingType passed in is consulted only when a successful reply has an unmatched
 * type.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.TrainingResult
import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.measure.MeasureResultCallback

class StopTrainingCallback(private val trainingType: Int) : MeasureResultCallback {

    override fun measureResult(bean: MeasureResult) {
        Log.i(AizoSDKImpl.TAG, "instant measure stop result [$bean]")
        // Successful measurements: type 1 heart rate, 2 blood oxygen, 6 body temperature
        val result: TrainingResult? = if (bean.result) {
            when (bean.type) {
                1 -> {
                    TrainingResult(
                        0,
                        1,
                        bean.heartrate.toDouble()
                    )
                }
                // A success with bloodoxygen 97 sends TrainingResult(0, 2, 97.0).
                2 -> {
                    TrainingResult(
                        0,
                        2,
                        bean.bloodoxygen.toDouble()
                    )
                }
                6 -> {
                    TrainingResult(
                        0,
                        3,
                        bean.bodytemp.toDouble()
                    )
                }
                else -> {
                    // A success with type 3 or any other unmatched code ends up here, then falls
                    // to the trainingType fallback below.
                    null
                }
            }
        } else {
            when (bean.type) {
                1 -> {
                    TrainingResult(
                        -4,
                        1,
                        0.0
                    )
                }
                2 -> {
                    TrainingResult(
                        -4,
                        2,
                        0.0
                    )
                }
                3, 6 -> {
                    TrainingResult(
                        -4,
                        3,
                        0.0
                    )
                }
                else -> {
                    // A failed reply of unknown type stays null here, and the check below then
                    // sends no notification.
                    null
                }
            }
        }
        if (result != null) {
            HwDispatcher.instance().notificationSender()
                .trainingResultNotification(result)
        } else if (bean.result) {
            // Unknown type on success is reported as a failure of the requested training
            HwDispatcher.instance().notificationSender()
                .trainingResultNotification(
                    TrainingResult(
                        -4,
                        trainingType,
                        0.0
                    )
                )
        }
    }
}

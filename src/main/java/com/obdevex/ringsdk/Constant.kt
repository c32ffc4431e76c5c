package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.DeviceConfigCallback
import com.obdevex.ringsdk.callback.DeviceSosCallback
import com.obdevex.ringsdk.callback.EmotionDataCallback
import com.obdevex.ringsdk.callback.HealthDataCallback
import com.obdevex.ringsdk.callback.PowerStateCallback
import com.obdevex.ringsdk.callback.SleepDataCallback
import com.obdevex.ringsdk.callback.SleepDetailCallback
import com.obdevex.ringsdk.callback.SleepTotalCallback
import com.obdevex.ringsdk.callback.SportRecordCallback
import com.obdevex.ringsdk.callback.StepDataCallback
import com.obdevex.ringsdk.ecg.ECGCallback
import com.obdevex.ringsdk.measure.MeasureResultCallback

/**
 * The callbacks registered with the SDK, and the ranges outside which a measured value is
 * dropped as a misreading.
 */
object Constant {
    val deviceConfigCallback = mutableListOf<DeviceConfigCallback>()
    val powerStateCallback = mutableListOf<PowerStateCallback>()
    val sosStateCallback = mutableListOf<DeviceSosCallback>()
    val measureCallback = mutableListOf<MeasureResultCallback>()
    val healthDataCallback = mutableListOf<HealthDataCallback>()
    val sleepDetailCallback = mutableListOf<SleepDetailCallback>()
    val sleepTotalCallback = mutableListOf<SleepTotalCallback>()
    val sleepDataCallback = mutableListOf<SleepDataCallback>()
    val sportRecordCallback = mutableListOf<SportRecordCallback>()
    val emotionCallback = mutableListOf<EmotionDataCallback>()
    val ecgMeasureCallback = mutableListOf<ECGCallback>()
    val stepDataCallbacks = mutableListOf<StepDataCallback>()

    /** Heart rate, beats a minute. */
    const val MIN_HR = 30
    const val MAX_HR = 220

    /** Blood oxygen, percent. */
    const val MIN_BO = 70
    const val MAX_BO = 100

    /** Stress index. */
    const val MIN_STRESS = 1
    const val MAX_STRESS = 100

    /** Heart-rate variability, ms. */
    const val MIN_HRV = 1
    const val MAX_HRV = 200

    /** Body temperature, degrees Celsius; INVALID_TP marks "none". */
    const val MIN_TP = 32f
    const val MAX_TP = 42f
    const val INVALID_TP = 0f
}

package com.obdevex.ringsdk.ecg

import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.callback.BCallback

/**
 * Stands in for the ring SDK's ECG manager (absent from the project). ECG needs an authorization
 * from the SDK's licence server, whose stand-in always refuses: initialization answers false and a
 * measurement ends at once with no samples and state [NOT_AUTHORIZED].
 */
object ECGManager {
    const val NOT_AUTHORIZED = -2

    /** Set when a measurement is stopped; packets that still come are dropped. */
    var forceStop = false

    fun initialize(callback: BCallback) = callback.result(false)

    fun startECGMeasurement(sync: Boolean) {
        forceStop = false
        Constant.ecgMeasureCallback.toList().forEach { it.onFinish(mutableListOf(), 0F, NOT_AUTHORIZED) }
    }

    fun stopECGMeasurement(back: () -> Unit) {
        forceStop = true
        back()
    }

    /** A refused measurement arms no timeout, so there is none to cancel. */
    fun cancleTimeOut() {}

    /** Nor a sync job. */
    fun canSyncTestJob() {}
}

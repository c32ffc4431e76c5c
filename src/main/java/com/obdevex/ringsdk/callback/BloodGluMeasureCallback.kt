package com.obdevex.ringsdk.callback

/** Steps of a blood-glucose measurement: progress (%), the data being processed, a refusal or failure (code). */
interface BloodGluMeasureCallback {
    fun onMeasureProgress(progress: Int)

    fun onProcessData()

    fun onFail(code: Int)
}

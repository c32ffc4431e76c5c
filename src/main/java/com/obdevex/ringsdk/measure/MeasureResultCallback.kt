package com.obdevex.ringsdk.measure

/** Result of a spot measurement. */
interface MeasureResultCallback {
    fun measureResult(bean: MeasureResult)
}

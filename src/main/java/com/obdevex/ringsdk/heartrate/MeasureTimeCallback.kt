package com.obdevex.ringsdk.heartrate

/** The ring's periodic measurement interval in minutes, -1 when it did not answer. */
interface MeasureTimeCallback {
    fun result(minutes: Int)
}

package com.obdevex.ringsdk.bean

/** One stored health record of the ring as the scores read it: when, and the vitals measured then. */
data class HealthRecord(
    val mac: String = "",
    val date: Long = 0L,
    val time: Long = 0L,
    val hr: Int = 0,
    val bo: Int = 0,
    val temp: Float = 0F,
    val hrv: Int = 0,
    val step: Int = 0,
    val calorie: Float = 0F,
)

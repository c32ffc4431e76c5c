package com.obdevex.ringsdk.bean

/** Values of a running workout at [time]. */
data class SportLiveData(
    val sportId: Long = 0L,
    val sportStatus: Int = 0,
    val time: Long = 0L,
    val step: Long = 0L,
    val calorie: Float = 0F,
    val dist: Float = 0F,
    val pace: Double = 0.0,
    val speed: Double = 0.0,
    val cadence: Int = 0,
    val hr: Int = 0,
)

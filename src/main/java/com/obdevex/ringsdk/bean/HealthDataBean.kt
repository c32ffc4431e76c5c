package com.obdevex.ringsdk.bean

/** One health record the ring stored: vitals, activity and sleep state at [time]. */
data class HealthDataBean(
    val mac: String = "",
    val date: Long = 0L,
    val time: Long = 0L,
    val heart: Int = 0,
    val blood: Int = 0,
    val temp: Int = 0,
    val calorieCalculation: Float = 0F,
    val sportCalorie: Float = 0F,
    val step: Long = 0L,
    val calorie: Int = 0,
    val distance: Int = 0,
    val sleepState: Int = 0,
    val increment: Int = 0,
)

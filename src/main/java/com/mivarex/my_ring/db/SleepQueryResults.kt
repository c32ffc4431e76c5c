package com.mivarex.my_ring.db

/** The newest cycle's skin-temperature base. */
data class SleepFtcBase(val sleepEnd: Long, val ftcBase: Double)

/** One sleep cycle's bounds. */
data class SleepCycle(val sleepStart: Long, val sleepEnd: Long)

/** A value summed or averaged per day (day is the day of the year), week or month. */
data class SleepDailyLong(val year: Int, val day: String, val dayOfWeek: Int, val value: Long)

data class SleepWeeklyLong(val year: Int, val week: String, val value: Long)

data class SleepMonthlyLong(val year: Int, val month: String, val value: Long) {
    /** The month as Calendar numbers it (January is 0). */
    fun monthInt() = month.toInt() - 1
}

data class SleepDailyDouble(val year: Int, val day: String, val dayOfWeek: Int, val value: Double)

data class SleepWeeklyDouble(val year: Int, val week: String, val value: Double)

data class SleepMonthlyDouble(val year: Int, val month: String, val value: Double) {
    /** The month as Calendar numbers it (January is 0). */
    fun monthInt() = month.toInt() - 1
}

/** Skin-temperature excursion per day against the base. */
data class SleepDailyFtc(
    val year: Int,
    val day: String,
    val dayOfWeek: Int,
    val avgVal: Double,
    val maxVal: Double,
    val minVal: Double
)

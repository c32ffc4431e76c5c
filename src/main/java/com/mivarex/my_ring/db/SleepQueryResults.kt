package com.mivarex.my_ring.db

import java.util.Calendar

/** The newest cycle's skin-temperature base. */
data class SleepFtcBase(val sleepEnd: Long, val ftcBase: Double)

/** One sleep cycle's bounds. */
data class SleepCycle(val sleepStart: Long, val sleepEnd: Long)

/** A value summed or averaged per day (day is the day of the year), week or month. */
data class SleepDailyLong(val year: Int, val day: String, val dayOfWeek: Int, val value: Long)

/**
 * The queries number weeks as strftime('%W') does (Monday first, the days before the year's first Monday
 * in week 00); [week] is the week that the view model's Calendar gives that week's Monday.
 */
data class SleepWeeklyLong(val year: Int, private val sqlWeek: String, val value: Long) {
    val week: String = calendarWeek(year, sqlWeek)
}

data class SleepMonthlyLong(val year: Int, val month: String, val value: Long) {
    /** The month as Calendar numbers it (January is 0). */
    fun monthInt() = month.toInt() - 1
}

data class SleepDailyDouble(val year: Int, val day: String, val dayOfWeek: Int, val value: Double)

data class SleepWeeklyDouble(val year: Int, private val sqlWeek: String, val value: Double) {
    val week: String = calendarWeek(year, sqlWeek)
}

private fun calendarWeek(year: Int, sqlWeek: String): String {
    val monday = Calendar.getInstance()
    monday.clear()
    monday.set(year, Calendar.JANUARY, 1)
    monday.add(Calendar.DAY_OF_YEAR, (Calendar.MONDAY - monday.get(Calendar.DAY_OF_WEEK) + 7) % 7 + (sqlWeek.toInt() - 1) * 7)
    return monday.get(Calendar.WEEK_OF_YEAR).toString()
}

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

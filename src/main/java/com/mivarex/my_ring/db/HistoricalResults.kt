package com.mivarex.my_ring.db

/** A heart rate at ts. */
data class HrData(val ts: Long, var hr: Int)

/** An HRV value at ts. */
data class HrvData(val ts: Long, val hrv: Int)

/** A skin temperature at ts. */
data class TempData(val ts: Long, val skinTc: Double)

/** Highest, lowest and average heart rate of a time range (0 when it has none). */
data class HrStatistics(val max: Int, val min: Int, val avg: Double)

/** Highest, lowest and average skin temperature of a time range (0.0 when it has none). */
data class TempStatistics(val max: Double, val min: Double, val avg: Double)

/** One reading of a day's chart. */
data class HistoryRecordOnce(val ts: Long, val value: Double)

/** A day's readings with their average, highest and lowest. */
data class HistoryRecordOnceResult(
    val list: List<HistoryRecordOnce>,
    val average: Double,
    val max: Double,
    val min: Double
)

/** One day's highest, lowest and average (day is the day of the year). */
data class HistoryRecordDailyDouble(
    val year: Int,
    val day: Int,
    val max: Double?,
    val min: Double?,
    val avg: Double?
)

data class DailyDoubleSample(val max: Double?, val min: Double?, val avg: Double?)

/** A week's or month's days, each with its sample (null when the day has none). */
data class HistoryRecordDailyResult(
    val samples: List<Pair<com.mivarex.my_ring.sleep.CalendarHR, DailyDoubleSample?>>,
    val average: Double,
    val max: Double,
    val min: Double
)

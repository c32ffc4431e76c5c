package com.mivarex.my_ring.sleep

import java.util.Calendar

/**
 * A calendar day as the charts send it: year, month (1..12), day of month and day of week
 * (Calendar.SUNDAY = 1), with the day's start in ms.
 */
data class CalendarHR(
    val year: Int,
    val month: Int,
    val day: Int,
    val dayOfWeek: Int,
    val timeInMillis: Long
)

fun Calendar.toCalendarHR() = CalendarHR(
    get(Calendar.YEAR),
    get(Calendar.MONTH) + 1,
    get(Calendar.DAY_OF_MONTH),
    get(Calendar.DAY_OF_WEEK),
    timeInMillis
)

/**
 * A sleep chart result: which range (timeType) and value (dataType) it holds, and
 * ((average, max, min), selected position, per-day values).
 */
class TripleEx(
    val timeType: Int,
    val dataType: Int,
    val triple: Triple<Triple<Float, Float, Float>, Int, MutableList<Pair<Calendar, Float?>>>
)

/** A heart-rate or HRV chart result as JSON. */
class HistoricalRecordEx(val timeType: Int, val dataType: Int, val resultJson: String)

/** What goes to Dart as onReceiveDetailData. */
class QueryResultTransfer(val timeType: Int, val dataType: Int, val resultJson: String)

/** The sleep chart in the form sent as JSON. */
class SleepDataSimple {
    var avgValue = 0f
    var maxValue = 0f
    var minValue = 0f
    var selectedPos = 0
    val list = ArrayList<Pair<CalendarHR, Float?>>()
}

/** ((upper, lower) limit, per day (max, avg, min) of the skin-temperature excursion). */
typealias FtcList = Pair<Pair<Number, Number>, MutableList<Pair<Calendar, Array<Number?>?>>>

/** The skin-temperature chart: y range, days, per-day values and today's values. */
class FtcData(
    val yRangeFirst: Double,
    val yRangeSecond: Double,
    val calendarList: List<CalendarHR>,
    val valueList: List<List<Double?>?>,
    val todayValueList: List<Double?>
)

interface TripleExAcceptor {
    fun onAcceptTripleEx(tripleEx: TripleEx?)
    fun onAcceptHistoricalRecordEx(recordEx: HistoricalRecordEx?)
}

interface SleepDataTransferAcceptor {
    fun onAcceptTransfer(transfer: QueryResultTransfer?)
}

/*
 * Loads history for the signed-in account over the day, week or month that contains calendar, and
 * passes the result as JSON to a registered acceptor. loadData routes first by timeType (0, 1, 2)
 * and then by dataType, and only 4 and 9 lead to a query. Each loader starts a new thread that
 * queries the DAO and reduces the rows to an average, a maximum and a minimum. The week and month
 * loaders also build a list of per-day samples. The result is wrapped in a HistoricalRecordEx and
 * handed, on that background thread, to the acceptor registered last. Nothing is delivered when
 * the DAO is null.
 */
package com.mivarex.my_ring.home

import com.mivarex.my_ring.RingMediator
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.DailyDoubleSample
import com.mivarex.my_ring.db.HistoryRecordDailyDouble
import com.mivarex.my_ring.db.HistoryRecordDailyResult
import com.mivarex.my_ring.db.HistoryRecordOnceResult
import com.mivarex.my_ring.sleep.CalendarHR
import com.mivarex.my_ring.sleep.HistoricalRecordEx
import com.mivarex.my_ring.sleep.TripleExAcceptor
import com.mivarex.my_ring.sleep.toCalendarHR
import com.mivarex.my_ring.util.GsonUtils
import com.mivarex.my_ring.util.getDayEnd
import com.mivarex.my_ring.util.getDayStart
import com.mivarex.my_ring.util.getDayStartCal
import com.mivarex.my_ring.util.getMonthEndCal
import com.mivarex.my_ring.util.getMonthStartCal
import com.mivarex.my_ring.util.getWeekEndCal
import com.mivarex.my_ring.util.getWeekStartCal
import com.mivarex.my_ring.util.logi
import com.mivarex.my_ring.util.todayCalendar
import java.util.Calendar

class DailyViewModel {

    companion object {
        /**
         * There is one shared instance, created on the first get() under a lock, so all callers
         * share calendar and the acceptor.
         */
        private val instance: DailyViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DailyViewModel() }
        fun get() = instance
    }

    /**
     * Only one acceptor is kept, and a later registration replaces the earlier one. Results
     * finished before any registration are dropped.
     */
    private var mTripleExAcceptor: TripleExAcceptor? = null
    fun registerTripleExAcceptor(tripleExAcceptor: TripleExAcceptor) {
        mTripleExAcceptor = tripleExAcceptor
    }

    /**
     * Each loader reads this anchor date inside its own thread, so changing it before a thread
     * runs changes which period that thread loads.
     */
    var calendar: Calendar = todayCalendar()

    /**
     * A timeType outside 0, 1 and 2 does nothing.
     */
    fun loadData(timeType: Int, dataType: Int) {
        when (timeType) {
            0 -> dailyDataList(timeType, dataType)
            1 -> weeklyDataList(timeType, dataType)
            2 -> monthlyDataList(timeType, dataType)
        }
    }

    /**
     * A dataType other than 4 or 9 starts no thread, here and in the weekly and monthly routers.
     */
    private fun dailyDataList(timeType: Int, dataType: Int) {
        when (dataType) {
            4 -> loadOnceData(timeType, dataType)
            9 -> loadOnceData(timeType, dataType)
        }
    }

    private fun weeklyDataList(timeType: Int, dataType: Int) {
        when (dataType) {
            4 -> loadWeeklyData(timeType, dataType)
            9 -> loadWeeklyData(timeType, dataType)
        }
    }

    private fun monthlyDataList(timeType: Int, dataType: Int) {
        when (dataType) {
            4 -> loadMonthlyData(timeType, dataType)
            9 -> loadMonthlyData(timeType, dataType)
        }
    }

    /**
     * The expression evaluates to Unit. The query and the callback run on the thread started here,
     * so the caller gets no result directly.
     */
    fun loadOnceData(timeType: Int, dataType: Int) = Thread {
        val accountUID = RingMediator.signInAccount
        val historicalDao = AppDatabase.singleton.historicalDao
        historicalDao?.let {
            // The query range runs from the start to the end of calendar's day.
            val startTs = getDayStart(calendar)
            val endTs = getDayEnd(calendar)
            // 4 selects the Hrv query and 9 the Hr query. Any other value gives an empty list and
            // therefore the all-zero result.
            val hrv = when (dataType) {
                4 -> historicalDao.loadOnceHrvData(accountUID, startTs, endTs)
                9 -> historicalDao.loadOnceHrData(accountUID, startTs, endTs)
                else -> emptyList()
            }
            val resultHrv = if (hrv.isNotEmpty()) {
                // The seeds start at the Int bounds so the first value replaces both. For example,
                // values 40 and 55 give max 55, min 40 and average 47.5.
                var max = Int.MIN_VALUE.toDouble()
                var min = Int.MAX_VALUE.toDouble()
                var sum = 0.0
                hrv.forEach {
                    if (it.value > max) max = it.value
                    if (it.value < min) min = it.value
                    sum += it.value
                }
                HistoryRecordOnceResult(hrv, sum / hrv.size, max, min)
            } else HistoryRecordOnceResult(emptyList(), 0.0, 0.0, 0.0)
            // The !! throws on this worker thread if toJson returns null.
            val json = GsonUtils.toJson(resultHrv)!!
            val historicalRecordEx = HistoricalRecordEx(timeType, dataType, json)
            mTripleExAcceptor?.onAcceptHistoricalRecordEx(historicalRecordEx)
        }
    }.start()

    fun loadWeeklyData(timeType: Int, dataType: Int) = Thread {
        val accountUID = RingMediator.signInAccount
        val historicalDao = AppDatabase.singleton.historicalDao
        historicalDao?.let {
            // The range runs from the start of the first day of calendar's week to the end of its
            // last day.
            val startTs = getDayStart(getWeekStartCal(calendar))
            val endTs = getDayEnd(getWeekEndCal(calendar))
            val hr = when (dataType) {
                4 -> historicalDao.loadDailyHrvList(accountUID, startTs, endTs)
                9 -> historicalDao.loadDailyHrList(accountUID, startTs, endTs)
                else -> emptyList()
            }
            // A null field is skipped for that statistic. For example, rows with avg 60 and 70
            // give an average of 65.
            var max = Int.MIN_VALUE.toDouble()
            var min = Int.MAX_VALUE.toDouble()
            var average = 0.0
            if (hr.isNotEmpty()) {
                hr.forEach {
                    if (it.max != null && it.max > max) {
                        max = it.max
                    }
                    if (it.min != null && it.min < min) {
                        min = it.min
                    }
                    if (it.avg != null) {
                        average += it.avg
                    }
                }
                average /= hr.size
            } else {
                // With no rows, zeros are reported instead of the Int-bound seeds.
                max = 0.0
                min = 0.0
                average = 0.0
            }

            // Walk back day by day from the end of calendar's week, pairing each day with its record if present
            val weekOfEndCal = getDayStartCal(getWeekEndCal(calendar.clone() as Calendar))
            // The walk is anchored on the end of calendar's week. day holds the
            // day-of-year, so the match below compares no year.
            var year = weekOfEndCal.get(Calendar.YEAR)
            var day = weekOfEndCal.get(Calendar.DAY_OF_YEAR)
            var dayOfWeek = weekOfEndCal.get(Calendar.DAY_OF_WEEK)
            val samples: ArrayList<Pair<CalendarHR, DailyDoubleSample?>> = arrayListOf()
            // The walk makes at least seven samples, or one per row when there are more rows than
            // that.
            val maxDayOfWeek = hr.size.coerceAtLeast(7)
            // atIndex only moves forward through hr while the days move backward, so a row is
            // paired only when hr is ordered from the latest day down.
            var atIndex = 0
            while (samples.size < maxDayOfWeek) {
                // A fresh start-of-day calendar, set to the current year and day-of-year, labels
                // this sample.
                val cal = getDayStartCal(Calendar.getInstance())
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.DAY_OF_YEAR, day)
                // This returns the row at atIndex if its day equals the current day-of-year, and
                // null otherwise. Once atIndex passes the end of hr, the lookup throws and the
                // catch returns null.
                fun generateHrd(): HistoryRecordDailyDouble? {
                    return try {
                        val hrd = hr[atIndex]
                        if (hrd.day == day) {
                            logi("loadWeeklyData dayOfYear($day) match, add it")
                            return hrd
                        } else {
                            logi("loadWeeklyData dayOfYear$day, but it.day ${hrd.day}, add null")
                            return null
                        }
                    } catch (e: Exception) {
                        atIndex++
                        null
                    }
                }

                val hrd = generateHrd()
                // Each day walked adds one pair, and a day without a matching row gets a null
                // sample.
                samples.add(cal.toCalendarHR() to hrd?.run { DailyDoubleSample(this.max, this.min, avg) })
                // The index advances only after a match, so an unmatched row is tried again
                // against the next earlier day.
                if (hrd != null) atIndex++
                if (day == 1) {
                    // Stepping back from day 1 continues at the last day of the previous year, 365
                    // or 366, read from weekOfEndCal after its year is set.
                    year -= 1
                    Calendar.getInstance()
                    weekOfEndCal.set(Calendar.YEAR, year)
                    day = weekOfEndCal.getActualMaximum(Calendar.DAY_OF_YEAR)
                } else day -= 1
                if (dayOfWeek == Calendar.SUNDAY) dayOfWeek = Calendar.SATURDAY
                else dayOfWeek -= 1
            }

            // The samples run from the last day of the week backward and are paired with the
            // week's average, max and min.
            val historyRecordDailyResult = HistoryRecordDailyResult(samples, average, max, min)
            val json = GsonUtils.toJson(historyRecordDailyResult)!!
            val historicalRecordEx = HistoricalRecordEx(timeType, dataType, json)
            mTripleExAcceptor?.onAcceptHistoricalRecordEx(historicalRecordEx)
        }
    }.start()

    fun loadMonthlyData(timeType: Int, dataType: Int) = Thread {
        val accountUID = RingMediator.signInAccount
        val historicalDao = AppDatabase.singleton.historicalDao
        historicalDao?.let {
            // The flow matches the weekly loader, but the query range and the walk cover
            // calendar's month.
            val startTs = getDayStart(getMonthStartCal(calendar))
            val endTs = getDayEnd(getMonthEndCal(calendar))
            val hr = when (dataType) {
                4 -> historicalDao.loadDailyHrvList(accountUID, startTs, endTs)
                9 -> historicalDao.loadDailyHrList(accountUID, startTs, endTs)
                else -> emptyList()
            }
            var max = Int.MIN_VALUE.toDouble()
            var min = Int.MAX_VALUE.toDouble()
            var average = 0.0
            // The reduction matches the weekly one: null fields are skipped, and with no rows all
            // three values are zero.
            if (hr.isNotEmpty()) {
                hr.forEach {
                    if (it.max != null && it.max > max) {
                        max = it.max
                    }
                    if (it.min != null && it.min < min) {
                        min = it.min
                    }
                    if (it.avg != null) {
                        average += it.avg
                    }
                }
                average /= hr.size
            } else {
                max = 0.0
                min = 0.0
                average = 0.0
            }

            // Walk back day by day from the end of calendar's month, pairing each day with its record if present
            val monthOfEndCal = getDayStartCal(getMonthEndCal(calendar.clone() as Calendar))
            var year = monthOfEndCal.get(Calendar.YEAR)
            var day = monthOfEndCal.get(Calendar.DAY_OF_YEAR)
            var dayOfWeek = monthOfEndCal.get(Calendar.DAY_OF_WEEK)
            val samples: ArrayList<Pair<CalendarHR, DailyDoubleSample?>> = arrayListOf()
            // The sample count is at least the length of calendar's month, for example 29 for a
            // leap February. The walk starts at the end of calendar's month.
            val maxDayOfMonth = hr.size.coerceAtLeast(calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            var atIndex = 0
            // When hr has more rows than the month has days, the walk keeps going past the month's
            // first day into the previous month.
            while (samples.size < maxDayOfMonth) {
                val cal = getDayStartCal(Calendar.getInstance())
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.DAY_OF_YEAR, day)
                fun generateHrd(): HistoryRecordDailyDouble? {
                    return try {
                        val hrd = hr[atIndex]
                        // A match compares only day-of-year, so a row carrying the same day number
                        // is matched whatever its year.
                        if (hrd.day == day) {
                            logi("loadMonthlyData dayOfYear($day) match, add it")
                            return hrd
                        } else {
                            logi("loadMonthlyData dayOfYear$day, but it.day ${hrd.day}, add null")
                            return null
                        }
                    } catch (e: Exception) {
                        atIndex++
                        null
                    }
                }

                val hrd = generateHrd()
                // Each sample copies max, min and avg from the matched row, or is null when there
                // is no match.
                samples.add(cal.toCalendarHR() to hrd?.run { DailyDoubleSample(this.max, this.min, avg) })
                if (hrd != null) atIndex++
                if (day == 1) {
                    // Stepping back from day 1 continues at the last day of the previous year,
                    // read from monthOfEndCal after its year is set.
                    year -= 1
                    Calendar.getInstance()
                    monthOfEndCal.set(Calendar.YEAR, year)
                    day = monthOfEndCal.getActualMaximum(Calendar.DAY_OF_YEAR)
                } else day -= 1
                if (dayOfWeek == Calendar.SUNDAY) dayOfWeek = Calendar.SATURDAY
                else dayOfWeek -= 1
            }

            // The samples are ordered from the month's last day backward, with the month-wide
            // average, max and min.
            val historyRecordDailyResult = HistoryRecordDailyResult(samples, average, max, min)
            val json = GsonUtils.toJson(historyRecordDailyResult)!!
            val historicalRecordEx = HistoricalRecordEx(timeType, dataType, json)
            mTripleExAcceptor?.onAcceptHistoricalRecordEx(historicalRecordEx)
        }
    }.start()
}

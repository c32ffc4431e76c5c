/*
 * Builds chart series of sleep metrics for the signed-in account, grouped by day, week or month,
 * from the sleep DAO on a background thread. A caller takes the shared instance from get(), may
 * register a TripleExAcceptor and set selectedCal, then calls loadSleepDurationData for duration
 * types 0–2 or loadSleepData for types 3–6 and 9, with section 0 (day), 1 (week) or 2 (month).
 * Each load walks backward from the current period, pairing each period's Calendar with a record
 * value or null. It delivers Triple(Triple(average, max, min), selected index, series) to the
 * matching LiveData and to the acceptor. Daily loads store a 28-day average per dataType, which
 * later weekly and monthly loads of that type report as their average.
 */
package com.mivarex.my_ring.sleep

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.MutableLiveData
import com.mivarex.my_ring.RingMediator
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.SleepDailyDouble
import com.mivarex.my_ring.db.SleepDailyLong
import com.mivarex.my_ring.db.SleepDataDao
import com.mivarex.my_ring.db.SleepMonthlyDouble
import com.mivarex.my_ring.db.SleepMonthlyLong
import com.mivarex.my_ring.db.SleepWeeklyDouble
import com.mivarex.my_ring.db.SleepWeeklyLong
import com.mivarex.my_ring.util.getDayStartCal
import com.mivarex.my_ring.util.getWeekEndCal
import com.mivarex.my_ring.util.logi
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.round
import com.mivarex.my_ring.util.toDateString
import com.mivarex.my_ring.util.todayCalendar
import java.util.Calendar

/**
 * Is a plain class rather than a lifecycle ViewModel. The only instance comes from the companion's
 * get(), so every caller shares the three LiveData series, selectedCal and the stored averages.
 */
class SleepValueViewModel {

    /**
     * Optional second receiver of each load result. It is called on the loader's worker thread
     * right after the LiveData post, with the result wrapped together with the section and
     * dataType that produced it. Only one acceptor is kept.
     */
    private var tripleExAcceptor: TripleExAcceptor? = null
    private var section = -1
    /**
     * Day series. The first element holds the 7-day average, max and min; the second is the index
     * of the slot matching selectedCal; the third holds one (day start, value or null) pair per
     * day, walking backward. Section 0 of either loader writes it, so the last daily load to
     * finish wins, whatever its dataType.
     */
    val dailyList =
        MutableLiveData<Triple<Triple<Float, Float, Float>, Int, MutableList<Pair<Calendar, Float?>>>>()
    /**
     * Week series in the same shape. Its average slot holds the stored 28-day daily average for
     * the dataType, not a figure computed from weeks.
     */
    val weeklyList =
        MutableLiveData<Triple<Triple<Float, Float, Float>, Int, MutableList<Pair<Calendar, Float?>>>>()
    /**
     * Month series in the same shape, also carrying the stored 28-day daily average in its first
     * slot.
     */
    val monthlyList =
        MutableLiveData<Triple<Triple<Float, Float, Float>, Int, MutableList<Pair<Calendar, Float?>>>>()
    /**
     * Period the charts should highlight. Daily loads match it to a slot by exact epoch millis,
     * weekly loads by WEEK_OF_YEAR only, and monthly loads by MONTH only. Set it before starting a
     * load, because each worker reads it while building its series.
     */
    var selectedCal = todayCalendar()
    var selectedData = MutableLiveData<Pair<Calendar, Float>>()

    /**
     * Only logs a week number. The Monday-first setting applies to this local calendar alone, not
     * to the calendars the loaders build.
     */
    init {
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        loge("SleepDetailViewModel", "init cal week of year:" + cal.get(Calendar.WEEK_OF_YEAR))
    }

    /**
     * Replaces any earlier acceptor. Each load reads the field when it delivers its result, not
     * when it starts.
     */
    fun registerTripleExAcceptor(tripleExAcceptor: TripleExAcceptor) {
        this.tripleExAcceptor = tripleExAcceptor;
    }

    // dataType：0 总时长，1 深睡时长，2 优质睡眠时长
    private fun dailyDurationDataList(account: String, dataType: Int): List<SleepDailyLong>? {
        // Returns null, so the caller posts nothing, when the database has no sleep DAO or when
        // dataType is not 0, 1 or 2. The backward walk that uses this list places records
        // correctly only when they come newest first.
        val sleepDataDao: SleepDataDao = AppDatabase.singleton.sleepDataDao ?: return null
        return when (dataType) {
            0 -> sleepDataDao.loadDailyDurationList(account)
            1 -> sleepDataDao.loadDailyDeepDurationList(account)
            2 -> sleepDataDao.loadDailyQualityDurationList(account)
            else -> {
                null
            }
        }
    }

    /**
     * Same lookup for per-week duration rows. A null result, from a missing DAO or a dataType
     * outside 0–2, stops the weekly branch from posting.
     */
    private fun weeklyDurationDataList(account: String, dataType: Int): List<SleepWeeklyLong>? {
        val sleepDataDao: SleepDataDao = AppDatabase.singleton.sleepDataDao ?: return null
        return when (dataType) {
            0 -> sleepDataDao.loadWeeklyDurationList(account)
            1 -> sleepDataDao.loadWeeklyDeepDurationList(account)
            2 -> sleepDataDao.loadWeeklyQualityDurationList(account)
            else -> {
                null
            }
        }
    }

    /**
     * Same lookup for per-month duration rows. A null result stops the monthly branch from
     * posting.
     */
    private fun monthlyDurationDataList(account: String, dataType: Int): List<SleepMonthlyLong>? {
        val sleepDataDao: SleepDataDao = AppDatabase.singleton.sleepDataDao ?: return null
        return when (dataType) {
            0 -> sleepDataDao.loadMonthlyDurationList(account)
            1 -> sleepDataDao.loadMonthlyDeepDurationList(account)
            2 -> sleepDataDao.loadMonthlyQualityDurationList(account)
            else -> {
                null
            }
        }
    }

    // dataType：3 HrDip，4 HRV，5 呼吸率，6 血氧，9 心率
    private fun dailyDataList(account: String, dataType: Int): List<SleepDailyDouble>? {
        // Value-metric counterpart of the duration lookups. It returns per-day double rows for
        // dataType 3, 4, 5, 6 or 9 and null for any other type, including 7, 8 and the duration
        // types 0–2.
        val sleepDataDao: SleepDataDao = AppDatabase.singleton.sleepDataDao ?: return null
        return when (dataType) {
            3 -> sleepDataDao.loadDailyHrDipList(account)
            4 -> sleepDataDao.loadDailyHrvList(account)
            5 -> sleepDataDao.loadDailyBrList(account)
            6 -> sleepDataDao.loadDailySpO2List(account)
            9 -> sleepDataDao.loadDailyHrList(account)
            else -> {
                null
            }
        }
    }

    /**
     * Per-week value rows for the same set of dataTypes. A null result stops the weekly branch of
     * loadSleepData.
     */
    private fun weeklyDataList(account: String, dataType: Int): List<SleepWeeklyDouble>? {
        val sleepDataDao: SleepDataDao = AppDatabase.singleton.sleepDataDao ?: return null
        return when (dataType) {
            3 -> sleepDataDao.loadWeeklyHrDipList(account)
            4 -> sleepDataDao.loadWeeklyHrvList(account)
            5 -> sleepDataDao.loadWeeklyBrList(account)
            6 -> sleepDataDao.loadWeeklySpO2List(account)
            9 -> sleepDataDao.loadWeeklyHrList(account)
            else -> {
                null
            }
        }
    }

    /**
     * Per-month value rows for the same set of dataTypes. A null result stops the monthly branch
     * of loadSleepData.
     */
    private fun monthlyDataList(account: String, dataType: Int): List<SleepMonthlyDouble>? {
        val sleepDataDao: SleepDataDao = AppDatabase.singleton.sleepDataDao ?: return null
        return when (dataType) {
            3 -> sleepDataDao.loadMonthlyHrDipList(account)
            4 -> sleepDataDao.loadMonthlyHrvList(account)
            5 -> sleepDataDao.loadMonthlyBrList(account)
            6 -> sleepDataDao.loadMonthlySpO2List(account)
            9 -> sleepDataDao.loadMonthlyHrList(account)
            else -> {
                null
            }
        }
    }

    /**
     * Starts a new thread on each call, so concurrent calls run in parallel and post in the order
     * they finish. Section picks day, week or month, and any other section does nothing. Stored
     * durations are turned into hours before they enter the series.
     */
    fun loadSleepDurationData(section: Int, dataType: Int) {
        Thread(Runnable {
            // Read on the worker thread, so the query uses the account in effect when the thread
            // runs.
            val account: String =
                RingMediator.signInAccount
            when (section) {
                0 -> { //按天
                    var cal = todayCalendar()
                    // The walk starts at the day start of the date getWeekEndCal gives for today
                    // and steps back one day per slot, so the first entry in the series is that
                    // day.
                    cal = getDayStartCal(getWeekEndCal(cal))
                    val selectedYear: Int = cal.get(Calendar.YEAR)
                    val selectedDayOfYear: Int = cal.get(Calendar.DAY_OF_YEAR)
                    var selectedDayOfWeek: Int = cal.get(Calendar.DAY_OF_WEEK)
                    var dayOfYear = selectedDayOfYear
                    var year = selectedYear
                    var dayOfWeek = selectedDayOfWeek
                    loge("loadData year:" + year + ", dayOfYear:" + dayOfYear + ", " + cal.time)
                    val list = dailyDurationDataList(account, dataType)
                    if (list != null) {
                        val dailyList: MutableList<Pair<Calendar, Float?>> =
                            arrayListOf()
                        var sumMax = 0F
                        var sumMin = 0F
                        var returnSelectPos = 0
                        // streak/streak30：自第一个匹配日起经过的天数，-1 未开始，-2 已结束
                        var streak = -1
                        var streakCount = 0
                        var streakSum = 0F
                        val maxStreak = 7
                        var avgValue = 0F
                        var streak30 = -1
                        var streakCount30 = 0
                        var streakSum30 = 0F
                        val maxStreak30 = 28
                        var avgValue30 = 0F
                        var index = 0
                        // The series has at least seven slots. The loop ends once index reaches
                        // max(7, list size). A matched record advances index, and so does each
                        // slot after the list runs out, while a gap day adds null without
                        // advancing. Example: records for days 100 and 98 with a start at day 101
                        // give slots 101 null, 100 value, 99 null, 98 value, then 97 down to 93
                        // null, nine slots in all.
                        val size = 7.coerceAtLeast(list.size)
                        while (index < size) {
                            // Each slot gets a new calendar because the calendar is stored in the
                            // series. Reusing one instance would leave every pair pointing at the
                            // same date.
                            var dailyCal = getDayStartCal(Calendar.getInstance())
                            dailyCal.set(Calendar.YEAR, year)
                            dailyCal.set(Calendar.DAY_OF_YEAR, dayOfYear)
                            val it: SleepDailyLong?
                            try {
                                // Past the end of the list this throws. The catch then adds a null
                                // slot and advances index, which is how the slots after the data
                                // get filled.
                                it = list.get(index)
                                // 3,600,000 is the number of milliseconds in an hour, so a stored
                                // millisecond count becomes hours. For example, 27,000,000 becomes
                                // 7.5.
                                val dataValue = it.value/(3600*1000f)
                                // Max and min cover every record read, not only those inside the
                                // seven-day average. The first record seeds both values. A record
                                // still waiting for its day is compared again on each pass, which
                                // does not change the result.
                                if (index == 0) {
                                    sumMax = dataValue;
                                    sumMin = sumMax;
                                } else {
                                    if (dataValue > sumMax) {
                                        sumMax = dataValue;
                                    } else if (dataValue < sumMin) {
                                        sumMin = dataValue;
                                    }
                                }
                                // Only the day of year is compared, not the year. A record
                                // therefore lands in the first slot, counting back, whose day
                                // number equals its own.
                                if (it.day.toInt() == dayOfYear) {
                                    dailyList.add(dailyCal to dataValue)
                                    index++
                                    if (streak == -1) {
                                        streak = 0
                                    }
                                    // Sums the matched values in the seven-day span that begins at
                                    // the first matched day and runs backward. Once streak reaches
                                    // 7 it becomes -2, and later values are left out.
                                    if (streak in 0 until maxStreak) {
                                        streakSum += dataValue;
                                        streakCount++;
                                    }
                                    if (streak30 == -1) {
                                        streak30 = 0
                                    }
                                    // Collects the 28-day span the same way. Its average is the
                                    // one stored per dataType for the weekly and monthly views.
                                    if (streak30 in 0 until maxStreak30) {
                                        streakSum30 += dataValue;
                                        streakCount30++;
                                    }
                                } else {
                                    dailyList.add(dailyCal to null)
                                }
                                // The counters advance on each slot, matched or null, so the spans
                                // count calendar days rather than records. Example: a first match
                                // on day 100 sets streak to 0, and days 100 through 94 raise it to
                                // 7, at which point it becomes -2.
                                if (streak in 0 until maxStreak) {
                                    streak++;
                                }
                                if (streak >= maxStreak) {
                                    streak = -2;
                                }
                                if (streak30 in 0 until maxStreak30) {
                                    streak30++;
                                }
                                if (streak30 >= maxStreak30) {
                                    streak30 = -2;
                                }
                            } catch (ex: Exception) {
                                // Index advances here too, so once the records run out the loop
                                // still ends at max(7, list size).
                                dailyList.add(dailyCal to null)
                                index++
                            }
                            // Requires an exact millisecond match. selectedCal must carry the same
                            // time of day that getDayStartCal gives, or no slot matches and the
                            // index stays 0.
                            if (dailyCal.timeInMillis == selectedCal.timeInMillis) {
                                returnSelectPos = dailyList.size - 1
                            }
                            // Stepping back from day 1 moves to the last day of the previous year.
                            // cal is reused with the new year so that getActualMaximum gives 365,
                            // or 366 in a leap year.
                            if (dayOfYear == 1) {
                                year--
                                Calendar.getInstance()
                                cal.set(Calendar.YEAR, year)
                                dayOfYear = cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                            } else {
                                dayOfYear--
                            }
                            if (dayOfWeek == 1) {
                                dayOfWeek = 7
                            } else {
                                dayOfWeek--
                            }
                        }
                        // With no matched day in the span, the average stays 0 instead of dividing
                        // by zero.
                        if (streakCount > 0) {
                            avgValue = streakSum / streakCount
                            avgValue = round(avgValue)
                        }
                        if (streakCount30 > 0) {
                            avgValue30 = streakSum30 / streakCount30
                            avgValue30 = round(avgValue30)
                        }
                        // Locks the view-model instance, the same monitor that @Synchronized
                        // getAvgValue4Weeks uses, so weekly and monthly threads do not read the
                        // array during this write. The keys 0–2 written here never collide with
                        // the 3–6 and 9 written by loadSleepData.
                        synchronized(this@SleepValueViewModel) {
                            avgValue4WeeksArray.put(dataType, avgValue30)
                        }
                        val data = Triple(
                            Triple(
                                avgValue,
                                sumMax,
                                sumMin,
                            ), returnSelectPos, dailyList
                        )
                        // postValue hands the series to the main thread, while the acceptor below
                        // receives the same object on this worker thread.
                        this@SleepValueViewModel.dailyList.postValue(data)
                        tripleExAcceptor?.onAcceptTripleEx(TripleEx(section, dataType, data))
                    }
                    loge("loadByDaily Completed---------------------------")
                }
                1 -> { //按周
                    // Weeks are numbered by WEEK_OF_YEAR from today's calendar, and the walk steps
                    // back one week per slot. Week numbers follow the calendar's default week
                    // rules, because no first day of week is set here.
                    var week = todayCalendar()
                    val selectYear = week.get(Calendar.YEAR)
                    val selectWeek = week.get(Calendar.WEEK_OF_YEAR)

                    var year = selectYear
                    var weekYear = selectWeek
                    var autoFixFlag: Boolean
                    // When the flag is set, each slot calendar also sets MONTH to January before
                    // it sets the week number.
                    if (week.get(Calendar.MONTH) == Calendar.DECEMBER && weekYear == 1) {
                        autoFixFlag = true
                        year += 1 // 十二月里的第一周归入下一年
                    } else
                        autoFixFlag = false
                    loge("loadByWeekly Start---------------------------")

                    val list =
                        weeklyDurationDataList(
                            account,
                            dataType
                        )
                    if (list != null) {
                        val weeklyList: MutableList<Pair<Calendar, Float?>> =
                            ArrayList()
                        var sumMax = 0F
                        var sumMin = 0F
                        var returnSelectPos = 0
                        var index = 0
                        // The series has at least eight week slots. As in the daily walk, a week
                        // with no record adds null without advancing index, and slots after the
                        // list runs out advance it through the catch.
                        val size = 8.coerceAtLeast(list.size)
                        while (index < size) {
                            val weekCal = getDayStartCal(Calendar.getInstance())
                            weekCal.set(Calendar.YEAR, year)
                            if (autoFixFlag)
                                weekCal.set(Calendar.MONTH, 0)
                            weekCal.set(Calendar.WEEK_OF_YEAR, weekYear)
                            try {
                                val swd = list[index]
                                val dataValue = swd.value/(3600*1000f)
                                if (index == 0) {
                                    sumMax = dataValue;
                                    sumMin = sumMax;
                                } else {
                                    if (dataValue > sumMax) {
                                        sumMax = dataValue;
                                    } else if (dataValue < sumMin) {
                                        sumMin = dataValue;
                                    }
                                }
                                // Only the week number is compared, so a record lands in the first
                                // slot, counting back, that carries its week number, whatever the
                                // year.
                                if (weekYear == swd.week.toInt()) {
                                    weeklyList.add(
                                        Pair(
                                            weekCal,
                                            dataValue
                                        )
                                    )
                                    index++;
                                } else {
                                    weeklyList.add(Pair(weekCal, null))
                                }
                            } catch (e: Exception) {
                                weeklyList.add(Pair(weekCal, null))
                                index++
                            }
                            // Compares week numbers only, and a later match overwrites an earlier
                            // one. When the series spans more than a year, the older slot with the
                            // selected week number is the one reported.
                            if (weekCal.get(Calendar.WEEK_OF_YEAR) == selectedCal.get(Calendar.WEEK_OF_YEAR)) {
                                returnSelectPos = weeklyList.size - 1
                            }
                            // From week 1 the walk moves to the last week of the previous year, 52
                            // or 53, taken from a new calendar set to that year.
                            if (weekYear == 1) {
                                year--
                                val temp = Calendar.getInstance()
                                temp.set(Calendar.YEAR, year)
                                weekYear = temp.getActualMaximum(Calendar.WEEK_OF_YEAR)
                            } else {
                                weekYear--
                            }
                        }
                        logi("loadByWeekly ---------------------------")
                        // The average here is the 28-day figure that a daily load last stored for
                        // this dataType, or 0 if none has finished yet. The max and min are
                        // computed from the weekly values.
                        val data = Triple(
                            Triple(
                                getAvgValue4Weeks(dataType),
                                sumMax,
                                sumMin,
                            ), returnSelectPos, weeklyList
                        )
                        this@SleepValueViewModel.weeklyList.postValue(data)
                        tripleExAcceptor?.onAcceptTripleEx(TripleEx(section, dataType, data))
                        loge("loadByWeekly Completed---------------------------")
                    }


                }
                2 -> { //按月
                    var month = todayCalendar()
                    val selectYear = month.get(Calendar.YEAR)
                    val selectMonth = month.get(Calendar.MONTH)

                    var year = selectYear
                    // The first slot is the end of the current half-year: June when the current
                    // month is January to June, December for July to December. The walk goes back
                    // one month per slot from there, so in March the first six slots run from June
                    // back to January.
                    var itMonth = if (selectMonth > Calendar.JUNE) Calendar.DECEMBER else Calendar.JUNE
                    loge("loadByMonthly Start---------------------------")
                    val list = monthlyDurationDataList(account, dataType)
                    if (list != null) {
                        list.forEach {
                            logi("loadByMonthly " + it)
                        }
                        var sumMax = 0F
                        var sumMin = 0F
                        var returnSelectPos = 0
                        var index = 0
                        val monthlyList: MutableList<Pair<Calendar, Float?>> =
                            ArrayList()
                        // Ends only when at least max(6, list size) slots exist and index has
                        // reached the list size. Unlike the daily and weekly walks, the catch here
                        // does not advance index, so running past the list just adds null slots
                        // until the count is met.
                        val size = 6.coerceAtLeast(list.size)
                        while (monthlyList.size < size || index < list.size) {
                            val monthCal: Calendar = getDayStartCal(Calendar.getInstance())
                            // Day 1 keeps the resolved date inside itMonth. A day such as 31,
                            // carried over from today, would roll into the next month for a
                            // shorter month.
                            monthCal.set(Calendar.DAY_OF_MONTH, 1)
                            monthCal.set(Calendar.YEAR, year)
                            monthCal.set(Calendar.MONTH, itMonth)
                            logi("loadByMonthly " + monthCal[Calendar.YEAR] + "-" + monthCal[Calendar.MONTH] + " index " + index)
                            try {
                                val sdl = list[index]
                                val dataValue = sdl.value/(3600*1000f)
                                if (index == 0) {
                                    sumMax = dataValue;
                                    sumMin = sumMax;
                                } else {
                                    if (dataValue > sumMax) {
                                        sumMax = dataValue;
                                    } else if (dataValue < sumMin) {
                                        sumMin = dataValue;
                                    }
                                }
                                // Compares month numbers only, so a record matches the first slot,
                                // counting back, with its month in any year. itMonth holds
                                // Calendar's 0-based month, so monthInt() must use the same
                                // numbering to match.
                                if (sdl.monthInt() == itMonth) {
                                    logi("loadByMonthly month(" + itMonth + ") match, add it")
                                    monthlyList.add(Pair(monthCal, dataValue))
                                    index++;
                                } else {
                                    logi("loadByMonthly month $itMonth, but it.month ${sdl.monthInt()}, add null")
                                    monthlyList.add(Pair(monthCal, null))
                                }
                            } catch (ex: Exception) {
                                logi("loadByMonthly month $itMonth, but it.month null, add null")
                                monthlyList.add(Pair(monthCal, null))
                            }
                            // Only the month field is compared, not the year. With more than
                            // twelve slots, the older slot with the selected month overwrites the
                            // newer one.
                            if (monthCal[Calendar.MONTH] == selectedCal[Calendar.MONTH]) {
                                returnSelectPos = monthlyList.size - 1
                            }
                            // January steps back to December of the previous year.
                            if (itMonth == Calendar.JANUARY) {
                                itMonth =  Calendar.DECEMBER
                                year--
                            } else {
                                itMonth--
                            }
                        }
                        val data = Triple(
                            Triple(getAvgValue4Weeks(dataType), sumMax, sumMin), returnSelectPos, monthlyList
                        )
                        this@SleepValueViewModel.monthlyList.postValue(data)
                        tripleExAcceptor?.onAcceptTripleEx(TripleEx(section, dataType, data))
                    }
                    loge("loadByMonthly Completed---------------------------")
                }
                else -> {
                }
            }
        }).start()
    }

    /**
     * Locks the instance like the writers in the daily branches, so a read never overlaps a put
     * from another loader thread. A dataType with no stored value reads as 0.
     */
    @Synchronized
    private fun getAvgValue4Weeks(dataType: Int): Float {
        return avgValue4WeeksArray[dataType] ?: 0F
    }
    /**
     * Holds the latest 28-day daily average per dataType and is filled only by daily loads. Keys
     * are the dataType values: 0–2 from duration loads and 3–6 and 9 from value loads.
     */
    val avgValue4WeeksArray: SparseArrayCompat<Float> = SparseArrayCompat()
    /**
     * Runs the same three walks as loadSleepDurationData over double-valued metrics, left in their
     * stored units. HrDip (type 3) stays unrounded. Other types go through round() before they
     * enter the series and the averages. Max and min always keep the raw values.
     */
    fun loadSleepData(section: Int, dataType: Int) {
        Thread(Runnable {
            val account: String =
                RingMediator.signInAccount
            when (section) {
                0 -> { //按天
                    var cal = todayCalendar()
                    cal = getDayStartCal(getWeekEndCal(cal))
                    val selectedYear: Int = cal.get(Calendar.YEAR)
                    val selectedDayOfYear: Int = cal.get(Calendar.DAY_OF_YEAR)
                    var selectedDayOfWeek: Int = cal.get(Calendar.DAY_OF_WEEK)
                    var dayOfYear = selectedDayOfYear
                    var year = selectedYear
                    var dayOfWeek = selectedDayOfWeek
                    var avgValue7 = 0f
                    var avgValue30f = 0F
                    loge("loadData year:" + year + ", dayOfYear:" + dayOfYear + ", " + cal.time)
                    loge("loadByDaily Start---------------------------")
                    // dailyDataList returns null for types outside 3–6 and 9, which leaves this
                    // branch with nothing to do but log.
                    val list = dailyDataList(account, dataType)
                    if (list != null) {
                        val dailyList: MutableList<Pair<Calendar, Float?>> =
                            arrayListOf()
                        var sumMax = 0.0
                        var sumMin = 0.0
                        var returnSelectPos = 0
                        // streak/streak30：自第一个匹配日起经过的天数，-1 未开始，-2 已结束
                        var streak = -1
                        var streakCount = 0
                        var streakSum = 0F
                        val maxStreak = 7
                        var streak30 = -1
                        var streakCount30 = 0
                        var streakSum30 = 0F
                        val maxStreak30 = 28
                        var index = 0
                        // Uses the same slot count and index rules as the duration daily walk: at
                        // least seven slots, null for gap days, and the catch advancing index past
                        // the end of the list.
                        val size = 7.coerceAtLeast(list.size)
                        while (index < size) {
                            var dailyCal = getDayStartCal(Calendar.getInstance())
                            dailyCal.set(Calendar.YEAR, year)
                            dailyCal.set(Calendar.DAY_OF_YEAR, dayOfYear)
                            val it: SleepDailyDouble?
                            try {
                                it = list.get(index)
                                val dataValue = it.value
                                if (index == 0) {
                                    sumMax = dataValue;
                                    sumMin = sumMax;
                                } else {
                                    if (dataValue > sumMax) {
                                        sumMax = dataValue;
                                    } else if (dataValue < sumMin) {
                                        sumMin = dataValue;
                                    }
                                }
                                if (it.day.toInt() == dayOfYear) {
                                    logi("loadByDaily dayOfYear(" + dayOfYear + ") match, add it")
                                    val addValue: Float
                                    // HrDip keeps full precision in the series and two decimals in
                                    // its averages. The other metrics use the one-argument round()
                                    // in both places.
                                    if (dataType ==3) { // HrDip
                                        addValue = dataValue.toFloat()
                                    } else {
                                        addValue = round(dataValue.toFloat())
                                    }
                                    dailyList.add(dailyCal to addValue)
                                    index++
                                    if (streak == -1) {
                                        streak = 0
                                    }
                                    if (streak in 0 until maxStreak) {
                                        // The spans add each value as it entered the series, so
                                        // for types other than 3 the averages are taken over
                                        // rounded values.
                                        streakSum += addValue;
                                        streakCount++;
                                    }
                                    if (streak30 == -1) {
                                        streak30 = 0
                                    }
                                    if (streak30 in 0 until maxStreak30) {
                                        streakSum30 += addValue;
                                        streakCount30++;
                                    }
                                } else {
                                    logi("loadByDaily dayOfYear" + dayOfYear + ", but it.day " + it.day + ", add null")
                                    dailyList.add(dailyCal to null)
                                }
                                if (streak in 0 until maxStreak) {
                                    streak++;
                                }
                                if (streak >= maxStreak) {
                                    streak = -2;
                                }
                                if (streak30 in 0 until maxStreak30) {
                                    streak30++;
                                }
                                if (streak30 >= maxStreak30) {
                                    streak30 = -2;
                                }
                            } catch (ex: Exception) {
                                dailyList.add(dailyCal to null)
                                index++
                            }
                            if (dailyCal.timeInMillis == selectedCal.timeInMillis) {
                                returnSelectPos = dailyList.size - 1
                                logi("loadByDailySelectPos " + toDateString(dailyCal.timeInMillis) + ", " + toDateString(selectedCal.timeInMillis) + " " + returnSelectPos)
                            } else {
                                logi("loadByDailySelectPos " + toDateString(dailyCal.timeInMillis) + ", " + toDateString(selectedCal.timeInMillis) + " xxxx")
                            }
                            if (dayOfYear == 1) {
                                year--
                                Calendar.getInstance()
                                cal.set(Calendar.YEAR, year)
                                dayOfYear = cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                            } else {
                                dayOfYear--
                            }
                            if (dayOfWeek == 1) {
                                dayOfWeek = 7
                            } else {
                                dayOfWeek--
                            }
                        }
                        if (streakCount > 0) {
                            avgValue7 = streakSum / streakCount
                            if (dataType ==3 ) { // HrDip
                                avgValue7 = round(avgValue7, 2 )
                            } else {
                                avgValue7 = round(avgValue7)
                            }
                        }
                        if (streakCount30 > 0) {
                            avgValue30f = streakSum30 / streakCount30
                            if (dataType ==3 ) { // HrDip
                                avgValue30f = round(avgValue30f, 2 )
                            } else {
                                avgValue30f = round(avgValue30f)
                            }
                        }
                        logi("loadByDaily postDailyList size:" + dailyList.size + "--------------------------------")
                        // Shares the array and monitor with the duration loader. The 28-day
                        // average stored here is what weekly and monthly loads of this type
                        // report.
                        synchronized(this@SleepValueViewModel) {
                            avgValue4WeeksArray.put(dataType, avgValue30f)
                        }
                        val data =  Triple(
                            Triple(
                                avgValue7 ,
                                sumMax.toFloat(),
                                sumMin.toFloat(),
                            ), returnSelectPos, dailyList
                        )
                        this@SleepValueViewModel.dailyList.postValue(data)
                        tripleExAcceptor?.onAcceptTripleEx(TripleEx(section, dataType, data))
                    }
                    loge("loadByDaily Completed---------------------------")
                }
                1 -> { //按周
                    var week = todayCalendar()
                    val selectYear = week.get(Calendar.YEAR)
                    val selectWeek = week.get(Calendar.WEEK_OF_YEAR)

                    var year = selectYear
                    var weekYear = selectWeek
                    var autoFixFlag: Boolean
                    if (week.get(Calendar.MONTH) == Calendar.DECEMBER && weekYear == 1) {
                        autoFixFlag = true
                        year += 1 // 十二月里的第一周归入下一年
                    } else
                        autoFixFlag = false
                    loge("loadByWeekly Start---------------------------")

                    val list =
                        weeklyDataList(account, dataType)
                    if (list != null) {
                        val weeklyList: MutableList<Pair<Calendar, Float?>> =
                            ArrayList()
                        var sumMax = 0.0
                        var sumMin = 0.0
                        var returnSelectPos = 0
                        var index = 0
                        // The series has at least eight week slots and uses the same matching and
                        // year rollover as the duration weekly walk. Only HrDip enters the series
                        // unrounded.
                        val size = 8.coerceAtLeast(list.size)
                        while (index < size) {
                            val weekCal = getDayStartCal(Calendar.getInstance())
                            weekCal.set(Calendar.YEAR, year)
                            if (autoFixFlag)
                                weekCal.set(Calendar.MONTH, 0)
                            weekCal.set(Calendar.WEEK_OF_YEAR, weekYear)
                            try {
                                val swd = list[index]
                                val dataValue = swd.value
                                if (index == 0) {
                                    sumMax = dataValue;
                                    sumMin = sumMax;
                                } else {
                                    if (dataValue > sumMax) {
                                        sumMax = dataValue;
                                    } else if (dataValue < sumMin) {
                                        sumMin = dataValue;
                                    }
                                }
                                if (weekYear == swd.week.toInt()) {
                                    if (dataType ==3 ) { // HrDip
                                        weeklyList.add(
                                            Pair(
                                                weekCal,
                                                dataValue.toFloat()
                                            )
                                        )
                                    } else {
                                        weeklyList.add(
                                            Pair(
                                                weekCal,
                                                round(
                                                    dataValue.toFloat()
                                                )
                                            )
                                        )
                                    }
                                    index++;
                                } else {
                                    weeklyList.add(Pair(weekCal, null))
                                }
                            } catch (e: Exception) {
                                weeklyList.add(Pair(weekCal, null))
                                index++
                            }
                            if (weekCal.get(Calendar.WEEK_OF_YEAR) == selectedCal.get(Calendar.WEEK_OF_YEAR)) {
                                returnSelectPos = weeklyList.size - 1
                            }
                            // The last week number of the previous year, 52 or 53, is read from
                            // week after it is set to the new year. week builds no slots, so
                            // changing it only affects this count.
                            if (weekYear == 1) {
                                year--
                                Calendar.getInstance()
                                week.set(Calendar.YEAR, year)
                                weekYear = week.getActualMaximum(Calendar.WEEK_OF_YEAR)
                            } else {
                                weekYear--
                            }
                        }
                        val data =  Triple(
                            Triple(
                                getAvgValue4Weeks(dataType),
                                sumMax.toFloat(),
                                sumMin.toFloat(),
                            ), returnSelectPos, weeklyList
                        )
                        this@SleepValueViewModel.weeklyList.postValue(data)
                        tripleExAcceptor?.onAcceptTripleEx(TripleEx(section, dataType, data))
                        loge("loadByWeekly Completed---------------------------")
                    }


                }
                2 -> { //按月
                    var month = todayCalendar()
                    val selectYear = month.get(Calendar.YEAR)
                    val selectMonth = month.get(Calendar.MONTH)
                    var year = selectYear
                    // The first slot is June or December of the current year, as in the duration
                    // monthly walk.
                    var itMonth = if (selectMonth > Calendar.JUNE) Calendar.DECEMBER else Calendar.JUNE
                    loge("loadByMonthly Start---------------------------")
                    val list = monthlyDataList(account, dataType)
                    if (list != null) {
                        val monthlyList: MutableList<Pair<Calendar, Float?>> =
                            ArrayList()
                        val size = 6.coerceAtLeast(list.size)
                        var sumMax = 0.0
                        var sumMin = 0.0
                        var returnSelectPos = 0
                        var index = 0
                        // The catch does not advance index, so after the last record each pass
                        // adds a null slot until max(6, list size) slots exist.
                        while (monthlyList.size < size || index < list.size) {
                            val monthCal: Calendar = getDayStartCal(Calendar.getInstance())
                            monthCal.set(Calendar.DAY_OF_MONTH, 1)
                            monthCal.set(Calendar.YEAR, year)
                            monthCal.set(Calendar.MONTH, itMonth)
                            try {
                                val smd = list[index]
                                val dataValue = smd.value
                                if (index == 0) {
                                    sumMax = dataValue;
                                    sumMin = sumMax;
                                } else {
                                    if (dataValue > sumMax) {
                                        sumMax = dataValue;
                                    } else if (dataValue < sumMin) {
                                        sumMin = dataValue;
                                    }
                                }
                                // A value that matches its month goes in rounded unless the type
                                // is HrDip. The max and min above still use the raw double.
                                if (smd.monthInt() == itMonth) {
                                    logi("loadByMonthly month(" + itMonth + ") match, add it" + " " + dataValue + ", dataValue.toFloat() " + dataValue.toFloat() + ", dataValue.toFloat().round() " + round(dataValue.toFloat()))
                                    if (dataType ==3 ) { // HrDip
                                        monthlyList.add(Pair(monthCal, dataValue.toFloat()))
                                    } else {
                                        monthlyList.add(Pair(monthCal, round(dataValue.toFloat())))
                                    }
                                    index++
                                } else {
                                    logi("loadByMonthly month $itMonth, but it.day ${smd.monthInt()}, add null")
                                    monthlyList.add(Pair(monthCal, null))
                                }
                            } catch (ex: Exception) {
                                logi("loadByMonthly month $itMonth, but it.day null, add null")
                                monthlyList.add(Pair(monthCal, null))
                            }
                            // Compares the month only, as in the duration monthly walk, so a later
                            // slot with the same month overwrites the position.
                            if (monthCal[Calendar.MONTH] == selectedCal[Calendar.MONTH]) {
                                returnSelectPos = monthlyList.size - 1
                            }
                            if (itMonth == Calendar.JANUARY) {
                                itMonth =  Calendar.DECEMBER
                                year--
                            } else {
                                itMonth--
                            }
                        }
                        val data = Triple(
                            Triple(
                                getAvgValue4Weeks(dataType),
                                sumMax.toFloat(),
                                sumMin.toFloat()
                            ), returnSelectPos, monthlyList
                        )
                        this@SleepValueViewModel.monthlyList.postValue(data)
                        tripleExAcceptor?.onAcceptTripleEx(TripleEx(section, dataType, data))
                    }
                    loge("loadByMonthly Completed---------------------------")
                }
                else -> {
                }
            }
        }).start()
    }

    /**
     * Holds the shared instance, created on the first get(). SYNCHRONIZED ensures that concurrent
     * first calls build only one instance.
     */
    companion object {

        private val instance: SleepValueViewModel by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) { SleepValueViewModel() }

        /**
         * Returns the same instance on each call, so the registered acceptor and selectedCal apply
         * to all callers.
         */
        fun get(): SleepValueViewModel {
            return instance
        }
    }
}

/*
 * Builds per-day sleep chart series for the signed-in account on background threads. Each result
 * is published through dailyList as a pair: the (upper, lower) limits, then a list of (day,
 * values) entries, newest day first. Both loaders walk backward one day at a time from the start
 * of the current week's end day. Each day is paired with the database row at the current index
 * when the row's day number matches; otherwise the entry is null. loadFtcData emits max/avg/min
 * triples, and loadSleepDurationData emits hours framed by their neighbours. Both re-find the day
 * held in selectedData and update selectedPos.
 */
package com.mivarex.my_ring.sleep

import androidx.lifecycle.MutableLiveData
import com.mivarex.my_ring.RingMediator
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.util.asCalendar
import com.mivarex.my_ring.util.getDayStartCal
import com.mivarex.my_ring.util.getWeekEndCal
import com.mivarex.my_ring.util.round
import com.mivarex.my_ring.util.todayCalendar
import java.util.Calendar

class SleepValueWithTagViewModel {

    var selectedPos = 0
    val dailyList = MutableLiveData<FtcList?>()

    var selectedData = MutableLiveData<Pair<Calendar, Array<Number?>?>?>()

    /**
     * The start of the day of the earliest timestamp that firstTs returns for the account. It is
     * computed on first access and then stays fixed for the instance.
     */
    val firstDay by lazy {
        val ts= AppDatabase.singleton.historicalDao?.firstTs(RingMediator.signInAccount)

        getDayStartCal(ts.asCalendar())
    }

    /**
     * Rows are expected newest first. The row at index i is compared with each day walked backward
     * until its day number equals the day-of-year, and only then does i advance.
     */
    fun loadFtcData() {
        val thread = Thread(Runnable {

            val tmpDailyFtcList =
                AppDatabase.singleton.sleepDataDao?.loadDailyFtcList(RingMediator.signInAccount)

            tmpDailyFtcList?.let { dailyFtcList ->

                val weekEndCal = getDayStartCal(getWeekEndCal(todayCalendar()))
                var yearBuf = weekEndCal.get(Calendar.YEAR)
                var dayBuf = weekEndCal.get(Calendar.DAY_OF_YEAR)
                var cycleDayOfWeek = weekEndCal.get(Calendar.DAY_OF_WEEK)

                val dailyFtcTupleList = mutableListOf<Pair<Calendar, Array<Number?>?>>()
                // The slot count is the row count rounded up past the next multiple of 7: 3 rows
                // give 7, and 7 rows give 14. The loop stops when i reaches this count, not after
                // this many days. With rows on days 0, 2 and 5 back from the week end, there are 3
                // matches, 3 gaps and then 4 reads past the end, giving 10 entries.
                val addEndDay = dailyFtcList.size / 7 + 1

                val days = addEndDay * 7

                var upperLimit = 0.0

                var lowerLimit = 0.0


                val cal = todayCalendar()
                // the data index only moves on when its day was matched or could not be read
                var i = 0
                while (i < days) {
                    // Each slot's calendar is the start of the current day moved to yearBuf and
                    // dayBuf, so its time of day stays at the day start.
                    val calendar = getDayStartCal(Calendar.getInstance())
                    calendar.set(Calendar.YEAR, yearBuf)
                    calendar.set(Calendar.DAY_OF_YEAR, dayBuf)
                    val ftcDailyDataTuple = try {
                        // Once i passes the last row, this indexing throws. The catch turns each
                        // remaining slot into a null entry and still advances i toward days.
                        val ftcDailyData = dailyFtcList[i]

                        // The first item seeds both limits. Later items widen either side as
                        // needed, and an empty list leaves both at 0.0.
                        if (i == 0) {
                            upperLimit = ftcDailyData.maxVal
                            lowerLimit = ftcDailyData.minVal
                        } else if (ftcDailyData.maxVal > upperLimit) {
                            upperLimit = ftcDailyData.maxVal
                        }
                        if (ftcDailyData.minVal < lowerLimit) {
                            lowerLimit = ftcDailyData.minVal
                        }



                        val realFTCInfo: Array<Number?>

                        // Only the day-of-year is compared, not the year. A match gives max, avg
                        // and min, rounded, in that order, and consumes the row. Otherwise the day
                        // gets null and the same row is tried against the previous day.
                        calendar to if (ftcDailyData.day.toInt() == dayBuf) {
                            realFTCInfo = arrayOf(
                                ftcDailyData.maxVal.round(),
                                ftcDailyData.avgVal.round(),
                                ftcDailyData.minVal.round()
                            )
                            i++
                            realFTCInfo
                        } else {
                            null
                        }

                    } catch (e: Exception) {
                        i++
                        calendar to null
                    }


                    dailyFtcTupleList.add(ftcDailyDataTuple)

                    // When the current selection's calendar equals this slot's time, selectedPos
                    // and the selection are refreshed from the newly built list, so the selection
                    // stays on the same day after a reload.
                    selectedData.value?.let {
                        if (calendar.timeInMillis == it.first?.timeInMillis) {
                            selectedPos = dailyFtcTupleList.size - 1
                            selectedData.postValue(ftcDailyDataTuple)
                        }
                    }

                    // Stepping back from day 1 moves to the last day of the previous year, 365 or
                    // 366 as getActualMaximum reports, instead of day 0.
                    if (dayBuf == 1) {
                        yearBuf -= 1
                        val yearCheckCal = Calendar.getInstance()
                        yearCheckCal.set(Calendar.YEAR, yearBuf)
                        dayBuf = yearCheckCal.getActualMaximum(Calendar.DAY_OF_YEAR)

                    } else {
                        dayBuf -= 1
                    }

                    // The weekday is counted backward alongside the day, wrapping from Sunday to
                    // Saturday.
                    if (cycleDayOfWeek == Calendar.SUNDAY) {
                        cycleDayOfWeek = Calendar.SATURDAY
                    } else {
                        cycleDayOfWeek -= 1
                    }

                }

                // Both limits are rounded before posting.
                dailyList.postValue(Pair(Pair(upperLimit.round(),lowerLimit.round() ), dailyFtcTupleList))
            }
        })
        thread.start()
    }

    /**
     * Uses the same backward walk as loadFtcData, but rows hold durations in milliseconds and each
     * entry ends up as a three-value array.
     */
    fun loadSleepDurationData() {
        val thread = Thread(Runnable {

            val tmpDailyTotalValueList =
                AppDatabase.singleton.sleepDataDao?.loadDailyDurationList(RingMediator.signInAccount)



            tmpDailyTotalValueList?.let { dailyTotalValueList ->
                val weekEndCal = getDayStartCal(getWeekEndCal(todayCalendar()))
                var yearBuf = weekEndCal.get(Calendar.YEAR)
                var dayBuf = weekEndCal.get(Calendar.DAY_OF_YEAR)

                var cycleDayOfWeek = weekEndCal.get(Calendar.DAY_OF_WEEK)

                val dailyTotalValue = mutableListOf<Pair<Calendar, Float?>>()

                val addEndDay = dailyTotalValueList.size / 7 + 1

                val days = addEndDay * 7

                var upperLimit = 0F
                var lowerLimit = 0F

                val cal = todayCalendar()
                // the data index only moves on when its day was matched or could not be read
                var i = 0
                while (i < days) {
                    val calendar = getDayStartCal(Calendar.getInstance())
                    calendar.set(Calendar.YEAR, yearBuf)
                    calendar.set(Calendar.DAY_OF_YEAR, dayBuf)

                    val dailyTotalValueTuple = try {
                        val dailyTotalData = dailyTotalValueList[i]
                        // Converts milliseconds to hours: 27,000,000 / 3,600,000 = 7.5.
                        val hour = dailyTotalData.value / (1000 * 60 * 60).toFloat()

                        // Unlike loadFtcData, the lower limit is tested only when a value did not
                        // raise the upper one. The first row seeds both limits, and no rows leaves
                        // both at 0F.
                        if (i == 0) {
                            upperLimit = hour
                            lowerLimit = upperLimit
                        } else if (hour > upperLimit) {
                            upperLimit = hour
                        } else if (hour < lowerLimit) {
                            lowerLimit = hour
                        }

                        // The match is by day-of-year only. An unmatched day gets null and keeps
                        // the same row for the previous day.
                        calendar to if (dailyTotalData.day.toInt() == dayBuf) {
                            i++
                            hour
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        i++
                        calendar to null
                    }

                    dailyTotalValue.add(dailyTotalValueTuple)


                    selectedData.value?.let {
                        if (calendar.timeInMillis == it.first?.timeInMillis) {
                            selectedPos = dailyTotalValue.size - 1
                            // For the selected day, the republished array has only the middle
                            // value set, with null on both sides.
                            selectedData.postValue(
                                Pair(
                                    dailyTotalValueTuple.first,
                                    arrayOf(null, dailyTotalValueTuple.second, null)
                                )
                            )
                        }
                    }

                    if (dayBuf == 1) {
                        yearBuf -= 1
                        val yearCheckCal = Calendar.getInstance()
                        yearCheckCal.set(Calendar.YEAR, yearBuf)
                        dayBuf = yearCheckCal.getActualMaximum(Calendar.DAY_OF_YEAR)

                    } else {
                        dayBuf -= 1
                    }

                    if (cycleDayOfWeek == Calendar.SUNDAY) {
                        cycleDayOfWeek = Calendar.SATURDAY
                    } else {
                        cycleDayOfWeek -= 1
                    }

                }
                // Entries run newest first, so index + 1 is the day before and index - 1 is the
                // day after. Each array is [day before, own hours, day after]. Neighbours out of
                // range at either end throw and become null, so entry 0 gets [day before, own,
                // null].
                val dailyTotalValue2 = mutableListOf<Pair<Calendar, Array<Number?>?>>()
                dailyTotalValue.forEachIndexed { index, pair ->



                    val arr= arrayOf<Number?>(try{
                        dailyTotalValue[index + 1].second
                    }catch (e:Exception){
                        null
                    }, pair.second,try{
                        dailyTotalValue[index - 1].second
                    }catch (e:Exception){
                        null
                    })
                    dailyTotalValue2.add(Pair(pair.first,arr))
                }


                // Posts the same shape as loadFtcData, with unrounded limits in hours.
                dailyList.postValue(Pair(Pair(upperLimit, lowerLimit), dailyTotalValue2))
            }

        })
        thread.start()

    }

    companion object {

        /**
         * Synchronized lazy initialization creates one shared instance the first time get() is
         * called from any thread.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SleepValueWithTagViewModel() }

        fun get() = instance

    }


}

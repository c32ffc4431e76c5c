/*
 * Connects the sleep view models to one consumer. After initialize(), TripleEx and
 * HistoricalRecordEx results from SleepValueViewModel and DailyViewModel are turned into
 * QueryResultTransfer objects inside post {} and handed to the single registered
 * SleepDataTransferAcceptor. Every FtcList posted to SleepValueWithTagViewModel.dailyList is
 * reshaped into FtcData and republished on ftcListWrap. finalize() removes only the dailyList
 * observer and leaves the acceptor registrations in place.
 */
package com.mivarex.my_ring.sleep

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.my_ring.home.DailyViewModel
import com.mivarex.my_ring.util.GsonUtils
import com.mivarex.my_ring.util.post
import com.mivarex.my_ring.util.todayCalendar
import java.util.Calendar

object SleepMonitor : TripleExAcceptor {
    /**
     * Only one consumer is held. A later registerTripleExAcceptor call replaces the earlier one,
     * and results that arrive while it is null are dropped.
     */
    private var mSleepDataTransferAcceptor: SleepDataTransferAcceptor? = null


    /**
     * Because it uses postValue, only the latest FtcData is kept if several are posted before
     * observers run.
     */
    val ftcListWrap = MutableLiveData<FtcData?>()

    /**
     * A null FtcList is forwarded as null instead of being converted.
     */
    private val ftcListObserver = Observer<FtcList?> {
        if (it != null) {
            val ftcData = transfer2Ftc(it)
            ftcListWrap.postValue(ftcData)
        } else {
            ftcListWrap.postValue(null)
        }
    }


    fun initialize() {
        SleepValueViewModel.get().registerTripleExAcceptor(this)
        // observeForever has no lifecycle owner, so this observer stays attached until finalize()
        // removes it.
        SleepValueWithTagViewModel.get().dailyList.observeForever(ftcListObserver)
        DailyViewModel.get().registerTripleExAcceptor(this)

    }

    fun registerTripleExAcceptor(acceptor: SleepDataTransferAcceptor) {
        mSleepDataTransferAcceptor = acceptor
    }

    /**
     * A null TripleEx still reaches the acceptor, as a null transfer.
     */
    override fun onAcceptTripleEx(tripleEx: TripleEx?) {
        post {
            if (tripleEx != null) {
                val transfer = tripleEx2Transfer(tripleEx)
                mSleepDataTransferAcceptor?.onAcceptTransfer(transfer)
            } else {
                mSleepDataTransferAcceptor?.onAcceptTransfer(null)

            }

        }
    }

    override fun onAcceptHistoricalRecordEx(recordEx: HistoricalRecordEx?) {
        post {
            if (recordEx != null) {
                val transfer = recordEx2Transfer(recordEx)
                mSleepDataTransferAcceptor?.onAcceptTransfer(transfer)
            } else {
                mSleepDataTransferAcceptor?.onAcceptTransfer(null)

            }
        }
    }


    /**
     * The nested triple unpacks as follows: first holds avg, max and min in that order, second is
     * the selected position, and third holds the points. Each point's calendar becomes a
     * CalendarHR before the whole SleepDataSimple is serialized with Gson.
     */
    private fun tripleEx2Transfer(tripleEx: TripleEx): QueryResultTransfer {
        val triple = tripleEx.triple
        val sleepDataSimple = SleepDataSimple()
        sleepDataSimple.avgValue = triple.first.first
        sleepDataSimple.maxValue = triple.first.second
        sleepDataSimple.minValue = triple.first.third
        sleepDataSimple.selectedPos = triple.second
        for (pair in triple.third) {
            val calendarToHR = pair.first.toCalendarHR()
            sleepDataSimple.list.add(Pair(calendarToHR, pair.second))
        }

        val json = GsonUtils.toJson(sleepDataSimple)
        return QueryResultTransfer(
            tripleEx.timeType, tripleEx.dataType,
            json!!
        )
    }

    /**
     * Historical records already carry their JSON, so they are wrapped without conversion.
     */
    private fun recordEx2Transfer(recordEx: HistoricalRecordEx): QueryResultTransfer {
        return QueryResultTransfer(recordEx.timeType, recordEx.dataType, recordEx.resultJson)
    }


    /**
     * Every number is widened to Double. Nulls and null inner lists stay in place, so valueList
     * positions line up with calendarList. Values of items on today's year and day-of-year are
     * also copied into todayValueList. If two items match, their values are appended one after the
     * other; if none match, the list stays empty.
     */
    private fun transfer2Ftc(ftcList: FtcList): FtcData {
        val today = todayCalendar()


        // In the pairs that SleepValueWithTagViewModel posts, first is the upper limit and second
        // is the lower limit.
        val yRangeFirst: Double = ftcList.first.first.toDouble()

        val yRangeSecond: Double = ftcList.first.second.toDouble()


        val calendarList: MutableList<CalendarHR> = mutableListOf()
        val valueList: MutableList<MutableList<Double?>?> = mutableListOf()
        val todayValueList: MutableList<Double?> = mutableListOf()
        val valueBuf = ftcList.second
        for (item in valueBuf) {
            calendarList.add(item.first.toCalendarHR())
            val innerValueList = item.second
            valueList.add(if (innerValueList == null) {
                null
            } else {
                val buf = mutableListOf<Double?>()
                for (j in innerValueList.indices) {
                    if (innerValueList[j] != null) {
                        buf.add(innerValueList[j]!!.toDouble())
                    } else {
                        buf.add(null)
                    }

                }
                buf
            })
            if (today[Calendar.YEAR] == item.first[Calendar.YEAR] &&
                today[Calendar.DAY_OF_YEAR] == item.first[Calendar.DAY_OF_YEAR]

            ) {
                if (innerValueList != null) {
                    for (j in innerValueList.indices) {
                        if (innerValueList[j] != null) {
                            todayValueList.add(innerValueList[j]!!.toDouble())
                        } else {
                            todayValueList.add(null)
                        }

                    }
                }
            }

        }
        return FtcData(
            yRangeFirst,
            yRangeSecond,
            calendarList,
            valueList,
            todayValueList
        )
    }

    /**
     * Once ftcListObserver is removed, no more FtcData is produced, and ftcListWrap keeps its last
     * value.
     */
    fun finalize() {
        SleepValueWithTagViewModel.get().dailyList.removeObserver(ftcListObserver)

    }


}

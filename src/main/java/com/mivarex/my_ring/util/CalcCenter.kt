/*
 * Turns stored ring readings for one account into sleep records and daily summaries, reading and
 * writing through the AppDatabase DAOs. loadHistoricalData does all its work on a new thread. When
 * newestTs is positive, it first deletes the newest stored SleepData and reruns
 * SleepStagingNative.analysis over readings from the previous record's end to newestTs. It inserts
 * one SleepData per staged cycle, built by toSleepData. It then reads back the requested day's
 * cycles, decodes their stage JSON with parseJsonSleepStages and reports aggregated
 * SleepDataDetails, builds an hourly heart-rate histogram corrected by fixHr, and reports the
 * resting heart rate. The removedSleepData field carries the deleted record from
 * loadHistoricalData into toSleepData, which clears it, so the two must run in that order on the
 * same thread.
 */
package com.mivarex.my_ring.util

import android.content.Context

import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.HistoricalDao
import com.mivarex.my_ring.db.HrData
import com.mivarex.my_ring.db.SleepCycle
import com.mivarex.my_ring.db.SleepData
import com.mivarex.my_ring.db.StepData
import com.mivarex.my_ring.db.TempData
import com.mivarex.my_ring.widget.Histogram
import com.mivarex.my_ring.widget.SleepAnalysis
import com.mivarex.my_ring.widget.SleepState
import com.smartsleep.sleepstaging.SleepStagingNative
import com.smartsleep.sleepstaging.SleepStagingType
import com.smartsleep.sleepstaging.StagingData

import java.util.Calendar

import kotlin.math.roundToInt

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every query filters on account; each loadHistoricalData call starts its own thread, while
 * removedSleepData is one field on the instance, so overlapping calls on one instance share it.
 */
class CalcCenter(val context: Context, val account: String) {


    /**
     * Receives the results of loadHistoricalData; its methods are called on the worker thread, not
     * the caller's, and none is called when historicalDao is null.
     */
    interface OnLoadHistoricalDataListener {
        /**
         * Called with all nulls and 0 when the day has no heart-rate rows; otherwise hr carries
         * the hourly histogram, lastHr the corrected latest reading, and noWakeSleepSteps the
         * sleep steps minus wake steps summed over the day's main cycles, while tempFlu and
         * lastTempFlu are always passed as null.
         */
        fun onLoadHistogramData(
            hr: HistogramCard?,
            tempFlu: HistogramCard?,
            lastHr: HrData?,
            lastTempFlu: TempData?,
            lastStepData: StepData?,
            noWakeSleepSteps: Int
        )
        /**
         * Called after the other two callbacks, with the day's resting heart rate from calcRhr, or
         * null when the first average query returns null.
         */
        fun onLoadRestingHeartRate(rhr: Double?)
        /**
         * Called before the histogram callback and only when sleepDataDao is available; details is
         * null when the day has no stored cycles.
         */
        fun onLoadSleepDataDetail(details: SleepDataDetails?)
    }

    /**
     * Used to step through the day hour by hour and, multiplied by 24, to offset whole days.
     */
    private val oneHourTs = 1000 * 60 * 60 // 一个小时毫秒数
    /**
     * One millisecond short of an hour, so each hourly window ends at 59:59.999 and does not
     * repeat the next window's start.
     */
    private val oneHourSpan = 1000 * 60 * 60 - 1 // 一个小时毫秒数减一
    private val hoursOfDay = 24   // 一天24小时

    /**
     * Shared formatter for log text and for the date string stored in each new SleepData.
     */
    private val dateFormat = asSimpleDateFormat()
    /**
     * Holds the record deleted before a recompute; toSleepData compares its start and end with a
     * new cycle to reuse its spo2 and then clears it, and a recompute with fewer than 4 readings
     * clears it as well.
     */
    private var removedSleepData: SleepData? = null
    private var zeroVale = 0


    /**
     * Returns at once and does everything on a new Thread; dayCal picks the day to report, and
     * newestTs above 0 asks for sleep to be recomputed up to that timestamp first. Results come
     * only through cb, in the order sleep detail, histogram, resting heart rate.
     */
    fun loadHistoricalData(dayCal: Calendar, newestTs: Long, cb: OnLoadHistoricalDataListener?) {

        Thread {
            val dayStart = getDayStart(dayCal)
            val dayEnd = getDayEnd(dayCal)

            var lastSleepDataSleepEnd = 0L

            // 先加载最新数据
            AppDatabase.singleton.historicalDao?.let { historicalDao ->

                if (newestTs > 0) {
                    // 删除最后一条睡眠数据，从上一条的结束时间开始重新计算
                    lastSleepDataSleepEnd = AppDatabase.singleton.sleepDataDao?.run {
                        // With no stored SleepData the let yields null and the end falls back to
                        // 0, so the recompute window starts at timestamp 0.
                        newestSleepData(account)?.let { data ->
                            removedSleepData = data

                            // After a successful delete the window starts at the end of the record
                            // that is now newest, so the deleted cycle and anything after it are
                            // staged again.
                            if (delete(data) > 0) {
                                logi("QWE", "Already delete a last SleepData from database.")
                                newestSleepData(account)?.sleepEnd ?: 0L
                            } else {
                                logi("QWE", "There is not SleepDta in the database to delete.")
                                0L
                            }
                        }
                    } ?: 0L

                    // Loads the readings the native staging consumes, between the previous
                    // record's end and newestTs.
                    val data =
                        historicalDao.loadCalcSleepParamV3(account, lastSleepDataSleepEnd, newestTs)

                    // With fewer than 4 readings nothing is staged or inserted, and the remembered
                    // deleted record is dropped.
                    if (data.size < 4) {
                        removedSleepData = null
                        loge("QWE", "数据加载时间从${toFormat(dateFormat, lastSleepDataSleepEnd)} 开始, 到 ${toFormat(dateFormat, newestTs)} 结束,少于6条数据，不计算")
                    } else {

                        loge(
                            "QWE",
                            "数据加载时间从${
                                toFormat(
                                    dateFormat,
                                    lastSleepDataSleepEnd
                                )
                            } 开始, 到 ${
                                toFormat(
                                    dateFormat,
                                    newestTs
                                )
                            } 结束, 共 ${data.size} 条数据；"
                        )

                        // Only stagingList from the result is used beyond logging.
                        val result = SleepStagingNative.analysis(data)
                        loge("QWE", "平均心率：${result.averageHeartRate}, 静息心率：${result.restingHeartRate}")

                        val stagingList = result.stagingList

                        // Each staging item is one cycle with its own startTime and endTime and
                        // becomes its own SleepData row.
                        if (!stagingList.isNullOrEmpty()) {
                            loge("QWE", "${stagingList.size}个睡眠周期")
                            for ((i, item) in stagingList.withIndex()) {
                                val startTime = item.startTime
                                val endTime = item.endTime

                                logi(
                                    "QWE",
                                    "第${i + 1}个睡眠周期,开始： ${toFormat(
                                        dateFormat,
                                        startTime
                                    )}，结束：${toFormat(dateFormat, endTime)}"
                                )

                                // 平均静息心率，前一天晚上
                                val rangeAvgHr = calcRhr(
                                    historicalDao,
                                    if (isSameDayWith(startTime, endTime)) {
                                        // A cycle that starts and ends on one calendar day (for
                                        // example 01:00 to 07:00) takes its resting rate from the
                                        // day before; one crossing midnight (for example 23:00 to
                                        // 07:00) takes it from its start day.
                                        asCalendar(startTime - oneHourTs * 24) // 提前24小时
                                    } else {
                                        asCalendar(startTime)
                                    }
                                )

                                // 睡眠期心率范围 50 ~ 175
                                val sleepHr = historicalDao.avgHr(account, startTime, endTime, 175, 50) ?: 0.0
                                val avgHrv = round(historicalDao.avgHrv(account, startTime, endTime))

                                // 平均血氧
                                val spo2 = historicalDao.avgSpo2(account, startTime, endTime).let {
                                    // A missing spo2 stays null so toSleepData can fall back to
                                    // the deleted record's value.
                                    if (it != null) round(it)
                                    else it
                                }

                                // rr may be null; toSleepData then stores a value derived from
                                // sleepHr in its place.
                                val rr = historicalDao.avgRr(account, startTime, endTime)

                                // 体温
                                val skinTcFtu = skinTcFluToTriple(historicalDao, startTime, endTime)

                                // toSleepData also decides nap status and builds the stage JSON;
                                // it reads the newest stored SleepData, so it must run before this
                                // cycle is inserted.
                                val sleepData = item.toSleepData(
                                    startTime,
                                    endTime,
                                    rangeAvgHr,
                                    sleepHr,
                                    avgHrv,
                                    spo2 = spo2,
                                    rr = rr,
                                    ftc = skinTcFtu
                                )

                                loge("QWE", sleepData.toString())

                                // When sleepDataDao is null the computed record is only logged and
                                // never stored.
                                AppDatabase.singleton.sleepDataDao?.run {
                                    insert(sleepData)
                                }
                            }
                        }
                    }
                }


                // 加载本日数据
                var sleepTimeOfWakeSteps = 0
                // Builds the day's detail from stored rows; when sleepDataDao is null no sleep
                // detail callback is sent at all, and sleepTimeOfWakeSteps stays 0.
                AppDatabase.singleton.sleepDataDao?.run {
                    val datas = load(account, dayStart, dayEnd)

                    val size = datas.size
                    if (size > 0) {
                        loge("QWE", "本日${size}个睡眠周期")

                        val analysisList = ArrayList<SleepDetailCard>()
                        val napDetailDataList = ArrayList<SleepNapCard>()

                        // Sums over main cycles that are divided into averages later;
                        // napDurationSum counts naps only, keepSleepDurationSum counts every
                        // cycle.
                        var napDurationSum = 0L
                        var qualityDuration = 0L
                        var deepDuration = 0L
                        var keepSleepDurationSum = 0L
                        var rhr = 0.0
                        var hrvSum = 0.0
                        var hrDipSum = 0.0
                        var ftcDipSum = 0.0
                        var spo2Sum = 0.0
                        var rrSum = 0.0
                        var hrMeasure: Boolean? = null
                        var hrDipMeasureCount = 0
                        var ftcCount = 0
                        var spo2Count = 0
                        var rrCount = 0
                        // The first non-nap cycle in the order load returns; its time span drives
                        // the heart-rate, HRV and temperature detail cards.
                        var mainSleepTimeStamp: SleepData? = null

                        for (ix in 0 until size) {
                            val data = datas[ix]

                            // Cycle bounds are converted with toFloatTime against the requested
                            // day's start, the same origin used for every point placed on the
                            // detail cards.
                            val sleepStart = toFloatTime(data.sleepStart, dayStart)
                            val sleepEnd = toFloatTime(data.sleepEnd, dayStart)

                            // 解析json数据
                            val (dataList, states, noWakeSteps) = parseJsonSleepStages(data)

                            // nap is stored as 1; any other value, including null, counts as main
                            // sleep.
                            val isNap = data.nap == 1
                            val isMain = !isNap

                            if (isMain) {
                                if (mainSleepTimeStamp == null) {   // 取第一个非小睡周期为主睡眠
                                    mainSleepTimeStamp = data
                                }

                                analysisList.add(
                                    SleepDetailCard(
                                        sleepStart,
                                        sleepEnd,
                                        data.duration,
                                        data.efficiency,
                                        states,
                                        dataList
                                    )
                                )

                                // 心率体温算平均值，体温需要排除最大值为0的情况（以此情况来表示这一次无数据）
                                sleepTimeOfWakeSteps += noWakeSteps
                                qualityDuration += data.qualityDuration
                                deepDuration += data.deepDuration
                                rhr += data.hr

                                // Positive dips are summed and counted; a negative value is kept
                                // only while no positive has been seen, and a later positive
                                // replaces it because hrDipSum <= 0. Example: dips -1, then 0.2,
                                // then 0.1 give sum 0.3 with count 2, averaged to 0.15; a lone -1
                                // is reported as -1.
                                if (data.hrDip > 0f) {
                                    if (hrDipSum <= 0) {
                                        hrDipSum = data.hrDip
                                    } else {
                                        hrDipSum += data.hrDip
                                    }
                                    hrMeasure = true
                                    hrDipMeasureCount++
                                } else if (data.hrDip < 0 && hrMeasure == null) {
                                    hrDipSum = data.hrDip
                                    hrMeasure = false
                                }

                                hrvSum += data.hrv
                                // An ftcMax of 0 marks a cycle without temperature, so the cycle
                                // is left out of both the sum and the count.
                                if (data.ftcMax != 0.0) {
                                    ftcDipSum += (data.ftcAvg - data.ftcBase)
                                    ftcCount++
                                }
                                if (data.spo2 != null) {
                                    spo2Sum += data.spo2!!
                                    spo2Count++
                                }
                                // Breathing rate is counted for every main cycle, even when its
                                // stored value is 0.
                                rrSum += data.br
                                rrCount++
                            } else {
                                napDurationSum += data.duration
                                napDetailDataList.add(
                                    SleepNapCard(sleepStart, sleepEnd, data.duration, data.efficiency)
                                )
                            }

                            // 补齐所有时长
                            keepSleepDurationSum += data.duration
                        }

                        // Averaged only for two or more main cycles; with one, the sum already is
                        // its value, and with none both stay 0 and are reported as null. Example:
                        // hr 58 and 62 give 60.0.
                        val mainCount = analysisList.size
                        if (mainCount > 1) {
                            rhr /= mainCount.toDouble()    // 平均静息
                            hrvSum /= mainCount.toDouble()
                        }

                        // Same rule for the heart-rate dip: a single measured dip is reported
                        // unchanged.
                        if (hrDipMeasureCount > 1) {
                            hrDipSum /= hrDipMeasureCount.toDouble()
                        }

                        if (ftcCount > 0) {
                            ftcDipSum /= ftcCount
                        }
                        if (spo2Count > 0) {
                            spo2Sum /= spo2Count
                        }
                        if (rrCount > 0) {
                            rrSum /= rrCount
                        }

                        var hrCard: DetailCard? = null
                        var hrvCard: DetailCard? = null
                        var ftcCard: DetailCard? = null
                        var avgSleepHrv = 0.0

                        // Cards are built only from the main sleep; without one, hrCard, hrvCard
                        // and ftcCard stay null and avgSleepHrv stays 0.0.
                        mainSleepTimeStamp?.let { sleepData ->
                            val sleepStart = toFloatTime(sleepData.sleepStart, dayStart)
                            val sleepEnd = toFloatTime(sleepData.sleepEnd, dayStart)

                            // 睡眠期心率统计
                            val hrStatistics = historicalDao.statisticsHr(sleepData.account, sleepData.sleepStart, sleepData.sleepEnd)

                            // Each reading becomes a (float time, bpm) point; these points are not
                            // passed through fixHr.
                            val datas = historicalDao.loadCalcSleepParam(sleepData.account, sleepData.sleepStart, sleepData.sleepEnd)
                            val heartRatePoints: MutableList<Pair<Float, Int>> = mutableListOf()
                            datas.forEach { hrData ->
                                val timeFloat = toFloatTime(hrData.ts, dayStart)
                                val p = Pair(timeFloat, hrData.hr)
                                heartRatePoints.add(p)
                            }

                            // hrv 使用平均值，计算当前记录的最大hrv和最小hrv，
                            val hrvSleepMax =
                                historicalDao.maxHrv(sleepData.account, sleepData.sleepStart, sleepData.sleepEnd)
                            val hrvSleepMin =
                                historicalDao.minHrv(sleepData.account, sleepData.sleepStart, sleepData.sleepEnd)
                            // The card's average is the value stored on the record, while max, min
                            // and the points come from raw HRV rows.
                            val hrvSleepAvg = sleepData.hrv
                            // 查询值
                            val allHrv: MutableList<Pair<Float, Int>> = mutableListOf()
                            historicalDao.loadHrvDataAsc(sleepData.account, sleepData.sleepStart, sleepData.sleepEnd).forEach { hrv ->
                                allHrv.add(Pair(toFloatTime(hrv.ts, dayStart), hrv.hrv))
                            }

                            // 最近14天的睡眠hrv平均值
                            val previousStart = dayStart - (oneHourTs * hoursOfDay * 13)
                            // previousStart is 13 whole days before dayStart, so with the
                            // requested day the window covers 14 days; this@run here is
                            // sleepDataDao, not historicalDao.
                            avgSleepHrv = this@run.avgSleepHrv(sleepData.account, previousStart, dayEnd)

                            hrCard = DetailCard(sleepStart, sleepEnd, hrStatistics.max, hrStatistics.min, hrStatistics.avg, heartRatePoints)
                            hrvCard = DetailCard(sleepStart, sleepEnd, hrvSleepMax, hrvSleepMin, hrvSleepAvg, allHrv)

                            // ftc
                            if (sleepData.ftcMax != 0.0) {

                                // Rows are queried with the record's ftcMax and ftcMin, and each
                                // point is stored as an offset from ftcBase: skinTc 34.1 with base
                                // 33.5 gives 0.6 after round.
                                val datas = historicalDao.loadSkinTcListAsc(sleepData.account, sleepData.sleepStart, sleepData.sleepEnd, sleepData.ftcMax, sleepData.ftcMin)
                                val ftclist: MutableList<Pair<Float, Double>> = mutableListOf()
                                datas.forEach { tempData ->
                                    val timeFloat = toFloatTime(tempData.ts, dayStart)
                                    val excursionTemp = tempData.skinTc - sleepData.ftcBase
                                    val p = Pair(timeFloat, round(excursionTemp))
                                    ftclist.add(p)
                                }

                                // The raw, unshifted temperature values travel with the card as
                                // JSON beside the shifted max, min and average.
                                val json = JSONObject()
                                json.put("ftcBase", sleepData.ftcBase);
                                json.put("ftcMax", sleepData.ftcMax);
                                json.put("ftcMin", sleepData.ftcMin);
                                json.put("ftcAvg", sleepData.ftcAvg);


                                ftcCard = DetailCard(
                                    sleepStart, sleepEnd,
                                    round(sleepData.ftcMax - sleepData.ftcBase),
                                    round(sleepData.ftcMin - sleepData.ftcBase),
                                    round(sleepData.ftcAvg - sleepData.ftcBase),
                                    ftclist, json
                                )

                            }
                        }

                        // 今日不查询奖励积分
                        val bonusPoint =
                            if (isToday(dayCal)) {
                                null
                            } else {
                                // For past days only; a null bonusPointDao also yields null.
                                AppDatabase.singleton.bonusPointDao?.load(account, dayStart, dayEnd)
                            }

                        // A zero sum, or for temperature and spo2 a zero count, is treated as no
                        // data and sent as null.
                        cb?.onLoadSleepDataDetail(
                            SleepDataDetails(
                                if (rhr == 0.0) null else rhr,          // rhr
                                if (hrvSum == 0.0) null else hrvSum,    // hrv

                                if (hrDipSum == 0.0) null
                                else hrDipSum,                  // hr dip
                                if (ftcCount == 0) null
                                else round(ftcDipSum),      // temp excursion
                                if (spo2Count == 0) null
                                else spo2Sum,           // spo2
                                if (rrSum == 0.0) null
                                else rrSum,             // rr

                                if (keepSleepDurationSum == 0L) null
                                else keepSleepDurationSum,          // duration
                                if (qualityDuration == 0L) null
                                else qualityDuration,      // quality
                                if (deepDuration == 0L) null
                                else deepDuration, // deep

                                avgSleepHrv,
                                Triple(analysisList, napDetailDataList, napDurationSum),
                                hrCard,
                                hrvCard,
                                ftcCard,
                                bonusPoint
                            )
                        )
                    } else {
                        loge("QWE", "本日无睡眠周期")
                        cb?.onLoadSleepDataDetail(null)
                    }
                }

                // 加载历史数据
                val rhr = calcRhr(historicalDao, dayCal)
                // Zero readings for the day short-circuit to an all-null histogram callback.
                val hrAmount = historicalDao.getCount(account, dayStart, dayEnd)

                if (hrAmount == 0) {
                    cb?.onLoadHistogramData(null, null, null, null, null, 0)
                } else {
                    val lastStepData = historicalDao.lastSteps(account, dayStart, dayEnd)

                    val sleepDataDao = AppDatabase.singleton.sleepDataDao
                    // The day's cycles let fixHr apply the sleep range (50 to 175) inside a cycle
                    // and the wake range (60 to 175) outside it.
                    val cycles = sleepDataDao?.sleepCycleListOfDay(account, dayStart, dayEnd)

                    val resultHrList = arrayOfNulls<Histogram>(hoursOfDay)
                    var middleSum = 0.0 // 各小时平均值的总和
                    var max = 0.0   // 全天最大心率
                    var min = 0.0   // 全天最小心率
                    var hourCount = 0

                    for (i in 0 until hoursOfDay) {
                        // Example: i = 2 gives startAt = dayStart + 7,200,000 and endAt = dayStart
                        // + 10,799,999.
                        val startAt = dayStart + (oneHourTs * i)
                        val endAt = startAt + oneHourSpan

                        val dataHr = historicalDao.loadHrListOrderByHrAsc(account, startAt, endAt)
                        if (dataHr.isNotEmpty()) {

                            val numberHr = arrayListOf<Int>()
                            dataHr.forEach { data ->
                                numberHr.add(fixHr(data, cycles, rhr?.toInt()))
                            }
                            // Sorted again after correction, because fixHr can replace an
                            // out-of-range value with rhr and break the order the query returned.
                            numberHr.sort()

                            val groupSegments = ArrayList<Array<Number>>() // dot type
                            val size = dataHr.size

                            // Both segment bounds start at the lowest value; sum also starts there
                            // and gathers every value.
                            var sum = numberHr[0]
                            var segment = Array<Number>(2) { sum }

                            // 最低值开始，下一个值与当前分段最高值相差超过8则成为下一个分段的起始值，否则累加到当前分段
                            for (index in 1 until size) {
                                val d = numberHr[index]
                                // Example under the rule in the comment above: sorted [60, 62, 75,
                                // 76, 90] gives segments [60,62], [75,76] and [90,90].
                                if (d.minus(segment[1]).moreThan(8)) {
                                    groupSegments.add(segment)
                                    segment = Array(2) { d }
                                } else {
                                    segment[1] = d
                                }
                                sum += d
                            }
                            // Int division: for the example above, sum 363 over 5 values gives a
                            // middle of 72, with the fraction dropped.
                            val middle = sum / size
                            groupSegments.add(segment)

                            val maxValue = numberHr[numberHr.size - 1].toDouble()
                            val minValue = numberHr[0].toDouble()
                            // 0.0 means not yet set, so the first hour with data sets both bounds.
                            if (max == 0.0 || maxValue > max) max = maxValue
                            if (min == 0.0 || minValue < min) min = minValue

                            // The bar's timestamp is the first row's ts from the hour's query, not
                            // the computed hour start.
                            resultHrList[i] = Histogram(
                                dataHr[0].ts,
                                maxValue,
                                minValue,
                                middle,
                                groupSegments
                            )
                            middleSum += middle
                            hourCount++
                        }
                    }

                    // 使用各小时的平均值总和除以小时数即为最终的平均值
                    val histogramHrCard: HistogramCard? = if (hourCount == 0) {
                        null
                    } else {
                        // The day average is the mean of hourly middles, so an hour with few
                        // readings weighs as much as a busy one: hourly middles 70 and 80 give
                        // 75.0 whatever their counts.
                        HistogramCard(middleSum / hourCount, max.roundToInt(), min.roundToInt(), resultHrList)
                    }

                    // fixHrData corrects the latest reading in place on the object lastHr returns.
                    val last =
                        historicalDao.lastHr(account, dayStart, dayEnd)?.let { fixHrData(it, cycles, rhr?.toInt()) }

                    cb?.onLoadHistogramData(
                        histogramHrCard,
                        null,
                        last,
                        null,
                        lastStepData,
                        sleepTimeOfWakeSteps
                    )
                }

                // Sent whether or not the day had readings, after the other two callbacks.
                cb?.onLoadRestingHeartRate(rhr)
            }

        }.start()

    }


    /**
     * Overwrites hr on the given object with the fixHr result and returns that same object.
     */
    private fun fixHrData(hrData: HrData, sleepCycles: List<SleepCycle>?, rhr: Int?) : HrData {
        hrData.hr = fixHr(hrData, sleepCycles, rhr)
        return hrData
    }

    /**
     * Returns hr unchanged when there are no cycles or no rhr. Otherwise, a reading inside the
     * first cycle containing its ts keeps its value only within 50..175, and a reading outside all
     * cycles keeps it only within 60..175; any other value becomes rhr. Example with rhr 58: 45
     * during sleep gives 58, 55 while awake gives 58, and 55 during sleep stays 55.
     */
    private fun fixHr(hrData: HrData, sleepCycles: List<SleepCycle>?, rhr: Int?) : Int {
        if (sleepCycles.isNullOrEmpty() || rhr == null) {
            return hrData.hr
        }


        var maxDefaultSleepHr = 175
        var minDefaultSleepHr = 50
        var minDefaultWakeHr = 60

        // 判断条目是否睡眠周期中
        var isSleepPeriod = false

        // 心率超出正常范围，则设置为静息心率
        for (sleepCycle in sleepCycles) {
            // Both cycle ends are inclusive, so a reading exactly at sleepStart or sleepEnd counts
            // as inside.
            if (hrData.ts < sleepCycle.sleepStart || hrData.ts > sleepCycle.sleepEnd) continue
            isSleepPeriod = true

            // 睡眠周期内的默认值： rhr
            if (hrData.hr < minDefaultSleepHr || hrData.hr > maxDefaultSleepHr) {
                return rhr
            } else {
                return hrData.hr
            }
        }

        // 睡眠周期外正常范围：60~175 bpm
        if (!isSleepPeriod) {
            if (hrData.hr < minDefaultWakeHr || hrData.hr > maxDefaultSleepHr) {
                return rhr
            } else {
                return hrData.hr
            }
        }

        return hrData.hr
    }

    /**
     * Maps stage indices to labels for log output only; index 4, given to a lone nap stage, maps
     * to an empty string.
     */
    private fun toSleepState(state: Int): String {
        return when(state) {
            0 -> "WAKE"
            1 -> "REM"
            2 -> "LIGHT"
            3 -> "DEEP"
            else -> ""
        }
    }

    /**
     * Returns (base, average, max, min) skin temperature for a cycle. The base blends the stored
     * current base with this cycle's average, so base 33.0 and average 34.0 give 33.5; with no
     * stored base the rounded average is used. The second query passes newBase - 1, 32.5 here, as
     * its fourth argument and supplies the average, max and min. When that max is 0, the old base
     * (or 0.0) is returned with zeros, and callers read ftcMax 0 as no temperature.
     */
    private fun skinTcFluToTriple(historicalDao: HistoricalDao, sleepStart: Long, sleepEnd: Long): Quadruple<Double, Double, Double, Double> {
        val sleepDataDao = AppDatabase.singleton.sleepDataDao
        val curBase = sleepDataDao?.getCurrFtcBase(account)

        logi("skinTcFluToTriple [$sleepStart,$sleepEnd] ==> curBase $curBase, same day ? ${curBase?.let { isSameDayWith(it.sleepEnd, sleepEnd) }}")

        val statisticsTemp = historicalDao.statisticsTemp(account, sleepStart, sleepEnd)

        logi("skinTcFluToTriple [$sleepStart,$sleepEnd] ==> stat OR ${statisticsTemp.avg} ${statisticsTemp.max} ${statisticsTemp.min}")

        // 新基线：已有基线与本次平均值的平均值
        val newBase = curBase?.run {
            round((ftcBase + statisticsTemp.avg) / 2) }
            ?: run {
            round(statisticsTemp.avg)
        }

        logi("skinTcFluToTriple [$sleepStart,$sleepEnd] ==> newBase $newBase")

        val statisticFX = historicalDao.statisticsTemp(account, sleepStart, sleepEnd, newBase - 1)
        logi("skinTcFluToTriple [$sleepStart,$sleepEnd] ==> stat FX ${statisticFX.avg} ${statisticFX.max} ${statisticFX.min}")
        logi("skinTcFluToTriple ***********************************************")

        if (statisticFX.max == 0.0) {   // 无体温数据
            // 基线更新，但数据无效。此时使用旧的基线值。
            return Quadruple(curBase?.ftcBase?: 0.0, 0.0, 0.0, 0.0)
        }
        return Quadruple(newBase, statisticFX.avg, statisticFX.max, statisticFX.min)
    }


    // 时间
    private fun calcSleepDuration(start: Long, zeroTs: Long, end: Long): Long {
        // Both ends go through toFloatTime against zeroTs and back through floatTimestamp before
        // subtracting, so the duration is on the same scale as the stage durations that are later
        // divided by it.
        val t1 = toFloatTime(start, zeroTs)
        val t2 = toFloatTime(end, zeroTs)
        return floatTimestamp(t2) - floatTimestamp(t1)
    }


    /**
     * 转换成数据库存储对象
     * sleep起止的时间， [start, end]
     * sleep stages 记录sleepstaging的数据
     *
     * @param start Stage.start
     * @param end Stage.end
     * @param rhr   静息心率
     * @param sleepHr   休息心率
     * @param hrv   hrv指数
     * @param spo2  血氧饱和度平均值
     * @param rr    呼吸率
     * @param ftc   体温
     */
    private fun StagingData.toSleepData(
        start: Long,
        end: Long,
        rhr: Double?,
        sleepHr: Double,
        hrv: Double,
        spo2: Double?,
        rr: Double?,
        ftc: Quadruple<Double, Double, Double, Double>
    ): SleepData {

        val sleepDataDao = AppDatabase.singleton.sleepDataDao

        val lastSleepData = sleepDataDao?.newestSleepData(account)

        val zero = Calendar.getInstance()
        zero.timeInMillis = end
        // Every stage's float time is taken relative to the start of the day on which the cycle
        // ends.
        val dayStart = getDayStart(zero)

        val sleepStart = start
        val sleepEnd = end

        // This duration is the denominator for every stage percent and for the efficiency.
        val duration = calcSleepDuration(sleepStart, dayStart, sleepEnd)

        val staggingList = ArrayList<SleepAnalysis>()

        // 判断是否是小睡
        // 此处并未获取最新数据，因为最新数据之前已经从数据库中删除，此处获取的是最后一次以前的数据信息
        val isNapSleep = isNapSleep(start, duration, lastSleepData)

        // 浅睡时长: [REM + NREM1]
        var sleepLightTime = 0L
        // 深睡时长: [NREM3]
        var sleepDeepTime = 0L

        var energy = 0.0

        // 是否有睡眠分期（非单段小睡）
        var hasSleepStages = true

        // A list holding one NAP item is stored as a single stage with state 4, an energy of 1.0
        // and no stage breakdown; hasSleepStages false later zeroes dipHr and the dip ratio and
        // leaves spo2 as passed in.
        val statesMap = if (stagingList.size == 1 && stagingList[0].stagingType == SleepStagingType.NAP) {
            // 单段小睡，整段计为一种状态
            val state = stagingList[0]
            val stateStart = toFloatTime(state.startTime, dayStart)
            val stateEnd = toFloatTime(state.endTime, dayStart)

            val napStates = arrayOf<SleepState>(SleepState(floatTimestamp(stateEnd) - floatTimestamp(stateStart), 1f))
            staggingList.add(SleepAnalysis(stateStart, stateEnd, 4))
            energy = 1.0
            hasSleepStages = false
            napStates

        } else {
            // Slots are 0 wake, 1 REM, 2 NREM1, 3 NREM3; items of any other staging type are left
            // out of both the stage list and the totals.
            val statesArray = Array(4) { SleepState(0L, 0f) } // 4个数值支持

            for (state in stagingList) {
                val stateIndex = when (state.stagingType) {
                    SleepStagingType.WAKE -> 0
                    SleepStagingType.REM -> 1
                    SleepStagingType.NREM1 -> 2
                    SleepStagingType.NREM3 -> 3
                    else -> -1
                }

                if (stateIndex < 0 || stateIndex >=4) continue

                val stateStart = toFloatTime(state.startTime, dayStart)
                val stateEnd = toFloatTime(state.endTime, dayStart)

                // 某些state的时间为负数，-1.5 为前一天的晚上10点30分
                val sleepDetail = SleepAnalysis(stateStart, stateEnd,  stateIndex)

                logi("QWE", "${toSleepState(stateIndex)}, start:${sleepDetail.startT}, end:${sleepDetail.endT}")
                logi("QWE", "state: ${toSleepState(stateIndex)}, startT: ${sleepDetail.startT}(${ floatTimeString(sleepDetail.startT)}), endT: ${sleepDetail.endT}(${ floatTimeString(sleepDetail.endT)})")
                staggingList.add(sleepDetail)

                // 累加该状态的时长，并计算占总时长的比例
                val info: SleepState = statesArray[stateIndex]
                info.duration = info.duration + (floatTimestamp(stateEnd) - floatTimestamp(stateStart))
                // Recomputed from the running total after each addition, so the last value for a
                // state is its full share.
                info.percent = info.duration.toFloat() / duration
            }

            statesArray[0].percent = round(statesArray[0].percent, 2)
            statesArray[1].percent = round(statesArray[1].percent, 2)
            statesArray[3].percent = round(statesArray[3].percent, 2)
            // Light sleep takes the remainder, so the four rounded shares add to 1: wake 0.10, REM
            // 0.20 and deep 0.15 give light 0.55.
            statesArray[2].percent = round(1f - statesArray[0].percent - statesArray[1].percent - statesArray[3].percent, 2)

            // 睡眠总时长: [REM + NREM1 + NREM3]
            val sleepAmount = statesArray[1].duration + statesArray[2].duration + statesArray[3].duration
            sleepLightTime = statesArray[1].duration + statesArray[2].duration
            sleepDeepTime = statesArray[3].duration

            // 效率：睡眠总时长 / 周期时长
            val efficiency = sleepAmount.toDouble() / duration
            // If round throws, energy keeps its 0.0.
            try {
                energy = round(efficiency, 2)
            } catch (e: Exception) {  }

            statesArray
        }


        // Stage JSON has one object per stage with the keys start, end and state;
        // parseJsonSleepStages reads these keys back, so the names must stay in step.
        val listJSON = JSONArray()
        staggingList.forEach { data ->
            val infoJSON = JSONObject()

            infoJSON.put("start", data.startT)
            infoJSON.put("end", data.endT)
            infoJSON.put("state", data.state)

            listJSON.put(infoJSON)
        }

        // The state summary is keyed by array index: four entries for staged sleep and one for a
        // lone nap, which is how parseJsonSleepStages sizes its result.
        val stateJSON = JSONArray()
        statesMap.forEachIndexed { state, info ->
            val infoJSON = JSONObject()

            infoJSON.put("state", state)
            infoJSON.put("duration", info.duration)
            infoJSON.put("percent", info.percent)

            stateJSON.put(infoJSON)
        }

        val sleepJSON = JSONObject()
        sleepJSON.put("stage", listJSON)
        sleepJSON.put("state", stateJSON)


        var sleepingStateInfo = sleepJSON.toString()

        // Example: sleepHr 60 gives dipHr 15.0. It is stored as the breathing rate when rr is null.
        val dipHr = if (hasSleepStages) round(sleepHr / 4.0) else 0.0

        // 没有血氧数据时，优先沿用被删除的同一周期的血氧值
        val nowSpo2 = if (spo2 == null && hasSleepStages) {
            val data = removedSleepData
            // Reused only when the deleted record has exactly the same start and end, meaning the
            // recompute reproduced that cycle; removedSleepData is cleared below, so only the
            // first cycle of a batch can match.
            if (data != null && data.sleepStart == sleepStart && data.sleepEnd == sleepEnd) {
                logi("QWE set removedSleepData spo2")
                data.spo2
            } else {
                (95..99).random().toDouble()
            }
        } else {
            spo2
        }

        // 心率下降比例： (rhr - sleepHr) / rhr，不大于0时记为 -1
        var eff = 0.0
        // Example: rhr 65 and sleepHr 52 give (65 - 52) / 65 = 0.2; sleepHr 70 gives a negative
        // ratio, stored as -1.0; a null rhr leaves 0.0.
        if (hasSleepStages) {
            val dip = rhr?.let { round((it - sleepHr) / it, 2) }
            if (dip != null) {
                eff = if (dip <= 0.0) -1.0 else dip
            }
        }

        // Cleared on every call, so the deleted record is consulted at most once per recompute.
        removedSleepData = null
        // Arguments are positional: end comes before start, and the date string is formatted from
        // end.
        return SleepData(
            end,
            start,
            toFormat(dateFormat, end),
            account,
            sleepHr,
            hrv,
            rr ?: dipHr,
            nowSpo2,
            ftc.first,
            ftc.second,
            ftc.third,
            ftc.fourth,
            eff,
            duration,
            sleepLightTime,
            sleepDeepTime,
            energy,
            sleepingStateInfo,
            if (isNapSleep) 1 else 0

        )
    }

    /**
     * Decodes the stage JSON written by toSleepData back into stage items and per-state totals,
     * and counts steps taken during sleep outside wake stages. A missing "stage" or "state" key
     * makes org.json throw JSONException, which neither this method nor loadHistoricalData
     * catches.
     */
    private fun parseJsonSleepStages(sleepData: SleepData): Triple<ArrayList<SleepAnalysis>, Array<SleepState>, Int> {
        // 旧版本没有小睡，则此字段的nap就为null
        var now = sleepData.nap != 1

        val sleepStagesSaved = sleepData.sleepStages

        val list = ArrayList<SleepAnalysis>()
        val json = JSONObject(sleepStagesSaved)
        var data = json.getString("stage")
        val dataJSONArrays = JSONArray(data)
        val length = dataJSONArrays.length()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sleepData.sleepEnd

        var wakeSteps = 0

        for (index in 0 until length) {
            val item = dataJSONArrays.getJSONObject(index)
            val state = item.getInt("state")
            // Overwritten by each stage, so after the loop it tells whether the last stage is a
            // non-nap state; with an empty stage array it keeps the initial nap check.
            now = if (state != 4) true else false
            val element = SleepAnalysis(item.getDouble("start").toFloat(), item.getDouble("end").toFloat(), state)

            // 遇到苏醒时段才执行的特殊操作：统计苏醒期间的步数
            if (now && state == 0) {
                // Start of a wake window: a stage spanning midnight (negative start, positive end)
                // starts at midnight of the sleepEnd day, a stage fully after midnight uses its
                // own start, and a stage ending at or before 0 is skipped.
                val start: Long? = if (element.startT < 0 && element.endT > 0) {
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.timeInMillis
                } else if (element.startT >= 0 && element.endT > 0) {
                    // The integer part is read as the hour and the fractional part times 100 as
                    // the minute, so 7.25 becomes 07:25.
                    val hour = element.startT.toInt()
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, ((element.startT - hour) * 100).roundToInt())
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.timeInMillis
                } else {
                    null
                }

                if (start != null) {
                    // The end is set to second 59.999 of its minute, so 7.40 runs through
                    // 07:40:59.999; the calendar keeps sleepEnd's date throughout, since only
                    // time-of-day fields change.
                    val hour = element.endT.toInt()
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, ((element.endT - hour) * 100).roundToInt())
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 999)
                    val end = calendar.timeInMillis

                    val loadWakeSteps =
                        AppDatabase.singleton.historicalDao?.loadStepsBetween(sleepData.account, start, end)
                    // A null from the DAO adds nothing.
                    if (loadWakeSteps != null) wakeSteps += loadWakeSteps
                    loge("parseJsonSleepStages WAKE ${element.startT}(${toDateString(start)}) - ${element.endT}(${toDateString(end)})  => loadWakeSteps $loadWakeSteps")
                } else {
                    loge("parseJsonSleepStages WAKE, but startT is null, ${element.startT} - ${element.endT}")
                }

            } else {
                logi("parseJsonSleepStages ${element.startT} - ${element.endT}  => $state")
            }


            list.add(element)
        }

        val states: Array<SleepState>
        data = json.getString("state")

        val statesArray = JSONArray(data)

        // 小睡只有一个状态，非小睡有4个状态
        states = if (now) {
            // Each saved entry fills the slot named by its state; slots without an entry stay at
            // zero duration and percent.
            val array = Array(4) { SleepState(0L, 0f) }
            for (index in 0 until statesArray.length()) {
                val item = statesArray.getJSONObject(index)
                array[item.getInt("state")] = SleepState(item.getLong("duration"), item.getDouble("percent").toFloat())
            }
            array
        } else {
            // Nap records keep only the first saved state entry.
            val item = statesArray.getJSONObject(0)
            arrayOf(SleepState(item.getLong("duration"), item.getDouble("percent").toFloat()))
        }

        // 睡眠期间步数减去苏醒步数
        val trimSleepSteps: Int =
            if (now) {
                // Steps count from sleepStart when the cycle lies within one calendar day,
                // otherwise from midnight of the sleepEnd day, matching the wake windows, which
                // never start before that midnight either.
                val stepStart = if (isSameDayWith(sleepData.sleepStart, sleepData.sleepEnd)) sleepData.sleepStart else getDayStart(calendar)

                val loadSleepSteps =
                    AppDatabase.singleton.historicalDao?.loadStepsBetween(sleepData.account, stepStart, sleepData.sleepEnd)
                loge("parseJsonSleepStages -> read sleep steps from ${toDateString(stepStart)} to ${toDateString(sleepData.sleepEnd)} => $loadSleepSteps")

                // Example: 300 steps in the range minus 120 wake steps gives 180; a null step
                // query gives 0.
                val noWakeSleepSteps = loadSleepSteps?.let { step -> step - wakeSteps }
                noWakeSleepSteps ?: 0
            } else {
                0   // 小睡值为0
            }

        loge("parseJsonSleepStages -> calc no wake sleep steps $trimSleepSteps")

        return Triple(list, states, trimSleepSteps)
    }


    /**
     * Two-pass resting rate for the day: first the average of readings within 60..175, then the
     * average limited to 80%..120% of that, truncated to Int. Example: a first pass of 80.0 gives
     * bounds 96 and 64 for the second query. Returns null when the first query does.
     */
    private fun calcRhr(historicalDao: HistoricalDao, dayCal: Calendar): Double? {
        val dayStart = getDayStart(dayCal)
        val dayEnd = getDayEnd(dayCal)

        // 以全天平均心率的 80% ~ 120% 为范围，重新求平均值作为静息心率
        val rangeAvgHr = historicalDao.avgHr(account, dayStart, dayEnd, 175, 60) ?.let { value ->
            val maxHr = (value * 1.2).toInt()
            val minHr = (value * 0.8).toInt()

            logi("calcRhr rangeAvgHr $value, rangMaxHr $maxHr, rangMinHr $minHr")
            historicalDao.avgHr(account, dayStart, dayEnd, maxHr, minHr)
        }

        return rangeAvgHr
    }

    /**
     * 判断是否是小睡：
     * 开始时间在 09:00 - 21:59 之间，时长不超过3小时，
     * 且不是紧接在上一个非小睡周期结束后1小时内开始。
     */
    private fun isNapSleep(sleepStart: Long, sleepDuration: Long, lastSleepData: SleepData?): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sleepStart

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Example: a 2-hour cycle starting at 14:00 is a nap if the last record was a nap, or a
        // main sleep that ended at or before 13:00; if a main sleep ended at 13:30 it is not. A
        // cycle starting at 08:59 or 22:00 is never a nap.
        if (hour in 9..21) {
            val aSpan = 60 * 60 * 1000 // 1小时

            // 统计时长在 3小时之内
            if (sleepDuration > (3 * aSpan)) {
                // 时长大于3小时不算小睡
                return false
            }

            lastSleepData?.let { data ->
                val sleepEndLast = data.sleepEnd

                // A null nap counts as main sleep.
                val isLastNapSleep = data.nap?.let { nap -> if(nap == 1) true else false } ?: false
                // 上一个周期不是小睡，且当前开始时间在其结束后1小时以内
                if (!isLastNapSleep && sleepStart > sleepEndLast && (sleepEndLast + aSpan > sleepStart)) {
                    return false
                }
            }

            return true
        }
        return false
    }

}

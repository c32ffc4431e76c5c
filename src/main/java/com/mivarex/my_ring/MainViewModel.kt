/*
 * Keeps one shared object that receives historical records streamed from the ring, stores them
 * through DealHistoricalDataThread, and then rebuilds the selected day's cards as LiveData. The
 * ring SDK drives it in order: onNumberOfHistoricalData reports the count and sets the sync flag,
 * onHistoricalData gathers records and posts progress, and completion or timeout hands the
 * gathered list to the worker thread. The worker's callback then calls loadHistorical when a start
 * timestamp above zero comes back. loadHistorical's callbacks post every card and finish with
 * uploadData, which sends at most once per 60000 ms through the shared RingPluginDeposit
 * timestamp. refreshStatusCard re-scores from the cards and from fields saved by the last load, so
 * it needs a load first, and it assigns value directly, so it must run on the main thread.
 */
package com.mivarex.my_ring

import androidx.lifecycle.MutableLiveData
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.HrData
import com.mivarex.my_ring.db.StepData
import com.mivarex.my_ring.db.TempData
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.CalcCenter
import com.mivarex.my_ring.util.DealHistoricalDataThread
import com.mivarex.my_ring.util.DetailCard
import com.mivarex.my_ring.util.HistogramCard
import com.mivarex.my_ring.util.NapBonusCard
import com.mivarex.my_ring.util.Score
import com.mivarex.my_ring.util.SleepDataDetails
import com.mivarex.my_ring.util.SleepDetailCard
import com.mivarex.my_ring.util.SleepNapCard
import com.mivarex.my_ring.util.StatusCard
import com.mivarex.my_ring.util.asSimpleDateFormat
import com.mivarex.my_ring.util.compositeScore
import com.mivarex.my_ring.util.deepSleepScore
import com.mivarex.my_ring.util.hrDipScore
import com.mivarex.my_ring.util.hrvScore
import com.mivarex.my_ring.util.launchSilent
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.logi
import com.mivarex.my_ring.util.calPercent
import com.mivarex.my_ring.util.getDayEnd
import com.mivarex.my_ring.util.getDayStart
import com.mivarex.my_ring.util.getDayStartCal
import com.mivarex.my_ring.util.isToday
import com.mivarex.my_ring.util.qualitySleepScore
import com.mivarex.my_ring.util.sleepScore
import com.mivarex.my_ring.util.temperatureFluctuationScore
import com.mivarex.my_ring.util.todayCalendar
import com.mivarex.my_ring.util.toBrStatus
import com.mivarex.my_ring.util.toFormat
import com.mivarex.my_ring.util.toSpo2Status
import com.mivarex.my_ring.util.post
import com.mivarex.my_ring.util.postDelay
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import lib.linktop.carering.api.CareRingManager
import lib.linktop.carering.api.HistoricalData
import lib.linktop.carering.api.OnHistoricalDataListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor registers the ring listener in init, so the first call to get() is what starts
 * this object receiving historical data.
 */
class MainViewModel {
    private val tag = "MainViewModel"

    /**
     * Each access builds a new CalcCenter from the context and account RingMediator holds at that
     * moment, so every loadHistorical call works with the current sign-in.
     */
    private val calcCenter get() = CalcCenter(RingMediator.context, RingMediator.signInAccount)
    /**
     * The completion path and the timeout path both hand this one formatter to their worker
     * threads.
     */
    private val sdf = asSimpleDateFormat()

    /**
     * sourceBy is read once, when the single instance is built; the account is read at each use,
     * as the signed-in account changes with saveUserProfile.
     */
    private var sourceBy: String? = AccountSp.singleton.bondBleDeviceString
    private val account get() = AccountSp.singleton.signInAccount

    /**
     * Set only by onNumberOfHistoricalData; it is the divisor for the progress percentage and
     * decides whether the ring is asked to clear its data after a completed sync that produced no
     * start timestamp.
     */
    private var mTotalNumber = 0
    /**
     * Set true only when the ring reports more than zero records. It goes back to false in the
     * clear-data callbacks or at the end of the timeout callback.
     */
    var isSynchronizingHistoricalData = false
    private val onHistoricalDataListener =
        object : OnHistoricalDataListener {
            // Records from every onHistoricalData call pile up here and are cleared only inside
            // the worker thread's callback, so the worker receives this same list object rather
            // than a snapshot.
            private val list = ArrayList<HistoricalData>()

            override fun onHistoricalData(
                index: Int,
                historicalData: HistoricalData,
                data: ByteArray,
            ) {
                logi(tag, "onHistoricalData index $index, HistoricalData $historicalData")
                // Float division, then truncation: record index 30 of 120 gives 30 * 100f / 120 =
                // 25.0, posted as 25.
                progress.postValue((index * 100f / mTotalNumber).toInt())
                list.add(historicalData)
            }

            override fun onHistoricalDataCompleted() {
                loge(tag, "onHistoricalDataCompleted")
                // The worker gets the gathered list with false as its last argument, where the
                // timeout path passes true; it calls back with the start timestamp of the new
                // data, or zero or less when there is none to reload.
                DealHistoricalDataThread(list, account, sourceBy, sdf, false) { startTs ->
                    list.clear()
                    progress.postValue(0)

                    // Order here: reload the day from startTs, save startTs as
                    // lastLoadHistoricalDataTs, then ask the ring to clear its stored data. The
                    // flag reset and the firmware check run inside the clear callback whatever its
                    // success value is.
                    if (startTs > 0) {
                        loadHistorical(startTs)
                        AccountSp.singleton.lastLoadHistoricalDataTs = startTs
                        CareRingManager.get().healthApi().clearHistoricalData { success ->
                            isSynchronizingHistoricalData = false
                            checkFirmwareUpgrade()
                        }
                    } else {
                        // No start timestamp, but the ring did report records, so its data is
                        // still cleared. loadHistorical is not run on this path, so the step count
                        // is refreshed directly.
                        if (mTotalNumber > 0) {
                            CareRingManager.get().healthApi().clearHistoricalData { success ->
                                isSynchronizingHistoricalData = false
                                getCurrStepCount("onHistoricalDataCompleted mTotalNumber > 0")
                                checkFirmwareUpgrade()
                            }
                        } else {
                            // The ring reported no records, so there is nothing to clear on it.
                            getCurrStepCount("onHistoricalDataCompleted")
                            checkFirmwareUpgrade()
                        }
                    }
                }.start()
            }

            override fun onHistoricalDataTimeout() {
                loge(tag, "onHistoricalDataTimeout")
                // Same worker, with true as its last argument. Unlike completion, this path never
                // asks the ring to clear data and never checks for firmware, and the sync flag is
                // reset at the end of the callback on either branch.
                DealHistoricalDataThread(list, account, sourceBy, sdf, true) { startTs ->
                    list.clear()
                    progress.postValue(0)

                    if (startTs > 0) {
                        loadHistorical(startTs)
                    } else {
                        getCurrStepCount("onHistoricalDataTimeout")
                    }
                    isSynchronizingHistoricalData = false
                }.start()
            }

            override fun onSyncHistoricalDataError(code: Int) {
                // Only logged; the gathered list, the progress value and the sync flag are left as
                // they are.
                loge(tag, "onSyncHistoricalDataError: code: $code")
            }

            // uuidMax and uuidMin are not used; only the total drives what follows.
            override fun onNumberOfHistoricalData(totalNumber: Int, uuidMax: Int, uuidMin: Int) {
                mTotalNumber = totalNumber
                try {
                    // A failure to store the connection time is swallowed, so the count is still
                    // handled.
                    AccountSp.singleton.lastConnectedTs = System.currentTimeMillis()
                } catch (_: Exception) {
                }
                // A count of zero or less means no record stream will follow, so the step count is
                // refreshed now. Any positive count marks a sync in progress.
                if (mTotalNumber <= 0) {
                    getCurrStepCount("onNumberOfHistoricalData")
                } else {
                    isSynchronizingHistoricalData = true
                }

            }
        }

    // 选择今天
    val selectedDay = MutableLiveData<Calendar?>(todayCalendar())
    // 静息心率
    val restingHr = MutableLiveData<Int?>(null)

    /**
     * Histogram of the selected day's heart rate, posted by loadHistorical.
     */
    val hrLd = MutableLiveData<HistogramCard?>(null)
    /**
     * Steps for the day minus mNoWakeSleepSteps, floored at 0. It is null when a load finds no
     * step record and the step refresh was skipped.
     */
    val lastStepDataLd = MutableLiveData<Int?>(null)
    /**
     * Histogram of the selected day's temperature fluctuation.
     */
    val tempFluLd = MutableLiveData<HistogramCard?>(null)

    // 当前心率
    val lastHrLd = MutableLiveData<HrData?>(null)
    // 当前体温
    val lastTempFluLd = MutableLiveData<TempData?>(null)

    // 离线数据同步进度
    val progress = MutableLiveData<Int?>(0)

    /**
     * Readiness composite of the hr dip, HRV, sleep and temperature scores plus the readiness
     * bonus, capped at 100.
     */
    val readinessCompositeScore = MutableLiveData<Score?>(null)

    // 心率状态
    val hrDipStatus = MutableLiveData<StatusCard?>(null)
    // 心率变异状态
    val hrvStatus = MutableLiveData<StatusCard?>(null)
    // 睡眠时长状态
    val sleepStatus = MutableLiveData<StatusCard?>(null)
    // 体温波动状态
    val tempFluStatus = MutableLiveData<StatusCard?>(null)

    // 当天静息心率详情
    val hrDetail = MutableLiveData<DetailCard?>(null)
    // 当天心率变异详情
    val hrvDetail = MutableLiveData<DetailCard?>(null)
    // 当天体温波动详情
    val tempFluDetail = MutableLiveData<DetailCard?>(null)

    /**
     * Sleep composite of the bonus-flagged sleep and hr dip scores plus quality and deep sleep,
     * with the sleep bonus added and capped at 100.
     */
    val sleepCompositeScore = MutableLiveData<Score?>(null)

    // 质量睡眠状态
    val qualitySleepStatus = MutableLiveData<StatusCard?>(null)
    // 深度睡眠状态
    val deepSleepStatus = MutableLiveData<StatusCard?>(null)
    // 当天睡眠详情
    val sleepDetailList = MutableLiveData<Triple<List<SleepDetailCard>, List<SleepNapCard>, Long>?>(null)
    // 小睡能量
    val napBonus = MutableLiveData<NapBonusCard?>(null)

    // 血氧
    val spo2HealthStatus = MutableLiveData<Score?>(null)
    // 呼吸率
    val brHealthStatus = MutableLiveData<Score?>(null)

    // Values kept from the last load, used again when the cards are re-scored.
    private var mHrDipPositive = false
    /**
     * Both bonuses are 0 when the loaded details carry no bonusPoint; refreshStatusCard adds them
     * back on every re-score.
     */
    private var mReadinessBonus = 0
    private var mSleepBonus = 0

    init {
        CareRingManager.get().healthApi().setOnHistoricalDataListener(onHistoricalDataListener)
    }

    /**
     * Loads the selected day, or today when none is selected, passing lastTsNew on to CalcCenter.
     * The callbacks use postValue, so they may arrive on any thread.
     */
    fun loadHistorical(lastTsNew: Long) {
        calcCenter.loadHistoricalData(selectedDay.value ?: todayCalendar(), lastTsNew, object :
            CalcCenter.OnLoadHistoricalDataListener {
            // 记录更新完成后，重新加载图表数据，以及图表所能查询到的上一次心率值
            override fun onLoadHistogramData(
                hr: HistogramCard?,
                tempFlu: HistogramCard?,
                lastHr: HrData?,
                lastTempFlu: TempData?,
                lastStepData: StepData?,
                noWakeSleepSteps: Int
            ) {
                // Saved before getCurrStepCount runs, so that its delayed database read subtracts
                // this load's value.
                mNoWakeSleepSteps = noWakeSleepSteps
                hrLd.postValue(hr)
                tempFluLd.postValue(tempFlu)
                lastHrLd.postValue(lastHr)
                lastTempFluLd.postValue(lastTempFlu)
                // When today is selected and the ring is connected, getCurrStepCount reads the
                // steps from the database and this load's step record is ignored. Otherwise the
                // record is used here: 5200 steps minus 300 gives 4900, while 200 minus 300 gives
                // -100, which is posted as 0.
                if (!getCurrStepCount("onLoadHistogramData")) {
                    if (lastStepData != null) {
                        val result = lastStepData.steps - (mNoWakeSleepSteps ?: 0)
                        logi("CurrStepCount , result ${lastStepData.steps}, $mNoWakeSleepSteps, $result")
                        lastStepDataLd.postValue(if (result >= 0) result else 0)
                    } else {
                        lastStepDataLd.postValue(null)
                    }
                }
            }

            // 加载静息心率
            override fun onLoadRestingHeartRate(rhr: Double?) {
                // Rounds to the nearest whole number with ties going up, so 58.5 becomes 59; a
                // null rate posts null.
                restingHr.postValue(rhr?.roundToInt())
            }

            // 更新当日睡眠准备度
            override fun onLoadSleepDataDetail(details: SleepDataDetails?) {
                // No details for the day: every score, status and detail card is cleared. napBonus
                // is not touched here.
                if (details == null) {
                    readinessCompositeScore.postValue(null)
                    hrDipStatus.postValue(null)
                    hrvStatus.postValue(null)
                    sleepStatus.postValue(null)
                    tempFluStatus.postValue(null)

                    hrDetail.postValue(null)
                    hrvDetail.postValue(null)
                    tempFluDetail.postValue(null)

                    sleepCompositeScore.postValue(null)
                    qualitySleepStatus.postValue(null)
                    deepSleepStatus.postValue(null)
                    sleepDetailList.postValue(null)

                    spo2HealthStatus.postValue(null)
                    brHealthStatus.postValue(null)
                } else {
                    // The hr dip card shows dailyHr as its actual value, so a dip only counts when
                    // the heart rate is present too.
                    val actualHrDip = details.dailyHrDip != null && details.dailyHr != null
                    val actualHrv = details.dailyHrv != null
                    // 睡眠相关评分也以心率下降是否为正作为依据
                    val hrDipPositive = actualHrDip && details.dailyHrDip!! > 0.0
                    mHrDipPositive = hrDipPositive
                    // Saved so that refreshStatusCard can re-score later without reloading the
                    // details.
                    mReadinessBonus = details.bonusPoint?.readinessBonus ?: 0
                    mSleepBonus = details.bonusPoint?.sleepBonus ?: 0

                    val isTodayCalendar = isToday(selectedDay.value)
                    var readinessRefuelingPoint = 0
                    var sleepRefuelingPoint = 0
                    // Refuelling points come from bonusPoint when there is one. Otherwise they are
                    // estimated only for today, and only when the sleep list and the cycle list
                    // are both non-empty.
                    if (details.bonusPoint != null) {
                        readinessRefuelingPoint = details.bonusPoint!!.readinessBonus
                        sleepRefuelingPoint = details.bonusPoint!!.sleepBonus
                    } else if (isTodayCalendar) {
                        // Expects sleepDetails to be non-null from this point on; every !! on it
                        // throws otherwise.
                        val sleepCycleNum = details.sleepDetails!!.second.size
                        if (!(details.sleepDetails!!.first.isEmpty() || sleepCycleNum <= 0)) {
                            // A dailySleepDuration below 18000000 adds one point to each, before
                            // the cycle-based points below.
                            if (details.dailySleepDuration != null && details.dailySleepDuration!! < 18000000L) {
                                readinessRefuelingPoint++
                                sleepRefuelingPoint++
                            }
                            // More than one sleep cycle: +3 readiness and +4 sleep. With exactly
                            // one, the points follow the nap length in minutes.
                            if (sleepCycleNum > 1) {
                                readinessRefuelingPoint += 3
                                sleepRefuelingPoint += 4
                            } else {
                                // third is divided down to whole minutes: 1,800,000 gives 30,
                                // which falls in the 20 to 59 band for +3 and +4. With a short
                                // total sleep that becomes 4 and 5. Under 6 minutes, or over 180,
                                // adds nothing.
                                val napTs = details.sleepDetails!!.third / 1000 / 60
                                if (napTs in 6L..<20L) {
                                    readinessRefuelingPoint++
                                    sleepRefuelingPoint += 2
                                } else if (napTs in 20L..<60L) {
                                    readinessRefuelingPoint += 3
                                    sleepRefuelingPoint += 4
                                } else if (napTs in 60L..<181L) {
                                    readinessRefuelingPoint += 2
                                    sleepRefuelingPoint += 3
                                }
                            }
                        }
                    }

                    // Both hr dip scores use the same level and dip and differ only in the third
                    // argument. The false one feeds the readiness composite and the status card,
                    // the true one feeds the sleep composite.
                    val hrDipScore = if (actualHrDip) {
                        hrDipScore(
                            AccountSp.singleton.hrDipLevel,
                            details.dailyHrDip!!,
                            false,
                            details.dailyHrDip!! > 0.0
                        )
                    } else null
                    val hrDipBonusScore = if (actualHrDip) {
                        hrDipScore(
                            AccountSp.singleton.hrDipLevel,
                            details.dailyHrDip!!,
                            true,
                            details.dailyHrDip!! > 0.0
                        )
                    } else null
                    var hrDipStatus: StatusCard? = null
                    if (actualHrDip) {
                        // The card pairs the account's hrDipLevel as goal with the rounded dailyHr
                        // as actual.
                        hrDipStatus = StatusCard(
                            AccountSp.singleton.hrDipLevel.toLong(),
                            null,
                            details.dailyHr!!.roundToLong(),
                            null,
                            hrDipScore!!
                        )
                    }
                    this@MainViewModel.hrDipStatus.postValue(hrDipStatus)
                    // When dailyHrv is present, preTwoWeeksHrv must be too; the !! throws
                    // otherwise.
                    val hrvScore = if (actualHrv) {
                        hrvScore(
                            details.dailyHrv!!,
                            details.preTwoWeeksHrv!!
                        )
                    } else null
                    var hrvStatus: StatusCard? = null
                    if (actualHrv) {
                        // The two-week HRV is the goal and the day's HRV is the actual, both
                        // rounded to Long.
                        hrvStatus = StatusCard(
                            details.preTwoWeeksHrv!!.roundToLong(),
                            null,
                            details.dailyHrv!!.roundToLong(),
                            null,
                            hrvScore!!
                        )
                    }
                    this@MainViewModel.hrvStatus.postValue(hrvStatus)

                    // Score and card exist only when the day has a skin temperature fluctuation.
                    val skinTempFluScore = details.dailySkinTempFlu?.let {
                        temperatureFluctuationScore(
                            it
                        )
                    }
                    // The actual value is the fluctuation times ten, truncated (0.37 becomes 3),
                    // against a fixed goal of 0.
                    this@MainViewModel.tempFluStatus.postValue(
                        if (skinTempFluScore == null) null else StatusCard(
                            0L,
                            null,
                            (details.dailySkinTempFlu!! * 10).toLong(),
                            null,
                            skinTempFluScore
                        )
                    )

                    // Sleep only counts with a recorded duration and at least one sleep detail
                    // entry.
                    val actualSleep =
                        details.dailySleepDuration != null && details.sleepDetails!!.first.isNotEmpty()

                    // As with hr dip, the false and true variants feed the status card and the
                    // sleep composite respectively.
                    val sleepScore = if (actualSleep) {
                        sleepScore(
                            AccountSp.singleton.sleepDuration,
                            details.dailySleepDuration!!,
                            false,
                            hrDipPositive
                        )
                    } else null
                    val sleepBonusScore = if (actualSleep) {
                        sleepScore(
                            AccountSp.singleton.sleepDuration,
                            details.dailySleepDuration!!,
                            true,
                            hrDipPositive
                        )
                    } else null
                    var sleepStatus: StatusCard? = null
                    if (actualSleep) {
                        // Goal is the account's sleepDuration with goalPercent 1f. actualPercent
                        // comes from calPercent of the goal and the day's duration.
                        sleepStatus = StatusCard(
                            AccountSp.singleton.sleepDuration,
                            1f,
                            details.dailySleepDuration!!,
                            calPercent(
                                AccountSp.singleton.sleepDuration,
                                details.dailySleepDuration!!
                            ).toFloat(),
                            sleepScore!!
                        )
                    }
                    this@MainViewModel.sleepStatus.postValue(sleepStatus)

                    // Quality sleep needs both the total and the quality duration; its percent on
                    // the card is taken against total sleep, not against the goal.
                    val qualitySleepScore =
                        if (details.dailySleepDuration == null || details.dailyQualitySleepDuration == null) {
                            null
                        } else {
                            qualitySleepScore(
                                AccountSp.singleton.qualitySleepDuration,
                                details.dailyQualitySleepDuration!!,
                                hrDipPositive
                            )
                        }
                    val qualitySleepStatus =
                        if (details.dailySleepDuration == null || details.dailyQualitySleepDuration == null) {
                            null
                        } else {
                            StatusCard(
                                AccountSp.singleton.qualitySleepDuration,
                                AccountSp.singleton.qualitySleepPercent,
                                details.dailyQualitySleepDuration!!,
                                calPercent(
                                    details.dailySleepDuration!!,
                                    details.dailyQualitySleepDuration!!
                                ).toFloat(),
                                qualitySleepScore!!
                            )
                        }
                    this@MainViewModel.qualitySleepStatus.postValue(qualitySleepStatus)

                    // Deep sleep follows the same rule as quality sleep, using the deep duration
                    // and deepSleepPercent.
                    val deepSleepScore =
                        if (details.dailySleepDuration == null || details.dailyDeepSleepDuration == null) {
                            null
                        } else {
                            deepSleepScore(
                                AccountSp.singleton.deepSleepDuration,
                                details.dailyDeepSleepDuration!!,
                                hrDipPositive
                            )
                        }
                    val deepSleepStatus =
                        if (details.dailySleepDuration == null || details.dailyDeepSleepDuration == null) {
                            null
                        } else {
                            StatusCard(
                                AccountSp.singleton.deepSleepDuration,
                                AccountSp.singleton.deepSleepPercent,
                                details.dailyDeepSleepDuration!!,
                                calPercent(
                                    details.dailySleepDuration!!,
                                    details.dailyDeepSleepDuration!!
                                ).toFloat(),
                                deepSleepScore!!
                            )
                        }
                    this@MainViewModel.deepSleepStatus.postValue(deepSleepStatus)


                    // The composites are built only when the day has sleep detail entries.
                    // Otherwise both composite LiveData keep whatever they held before. Missing
                    // parts count as 0.0.
                    if (details.sleepDetails!!.first.isNotEmpty()) {
                        var rs = compositeScore(
                            hrDipScore?.score ?: 0.0,
                            hrvScore?.score ?: 0.0,
                            sleepScore?.score ?: 0.0,
                            skinTempFluScore?.score ?: 0.0
                        )
                        // Bonus is added after the composite and capped: 92.5 plus 10 gives 102.5,
                        // which is stored as 100.0.
                        if (details.bonusPoint != null) {
                            val rsScore = rs.score + details.bonusPoint!!.readinessBonus
                            rs = Score(
                                rs.percent,
                                if (rsScore > 100.0) 100.0 else rsScore
                            )
                        }
                        var ss = compositeScore(
                            sleepBonusScore?.score ?: 0.0,
                            qualitySleepScore?.score ?: 0.0,
                            hrDipBonusScore?.score ?: 0.0,
                            deepSleepScore?.score ?: 0.0
                        )
                        if (details.bonusPoint != null) {
                            val ssScore = ss.score + details.bonusPoint!!.sleepBonus
                            ss = Score(
                                ss.percent,
                                if (ssScore > 100.0) 100.0 else ssScore
                            )
                        }

                        this@MainViewModel.readinessCompositeScore.postValue(rs)
                        this@MainViewModel.sleepCompositeScore.postValue(ss)

                        // The nap card is posted only for today and only when some point was
                        // earned. It carries the cycle list and the selected day's millis, or 0
                        // when no day is set.
                        if (isTodayCalendar && (readinessRefuelingPoint > 0 || sleepRefuelingPoint > 0)) {
                            napBonus.postValue(
                                NapBonusCard(
                                    details.sleepDetails!!.second,
                                    readinessRefuelingPoint,
                                    sleepRefuelingPoint,
                                    selectedDay.value?.timeInMillis ?: 0
                                )
                            )
                        }
                    }

                    // Posted whether or not the composites were built.
                    this@MainViewModel.sleepDetailList.postValue(details.sleepDetails)

                    this@MainViewModel.hrDetail.postValue(details.hrDetailCard)
                    this@MainViewModel.hrvDetail.postValue(details.hrvDetailCard)
                    this@MainViewModel.tempFluDetail.postValue(details.tempDetailCard)

                    spo2HealthStatus.postValue(details.dailySpo2?.toSpo2Status())
                    brHealthStatus.postValue(details.dailyBr?.toBrStatus())
                }

                // Runs after every detail load, including the null case; uploadData applies its
                // own throttle.
                this@MainViewModel.uploadData()
            }
        })
    }

    /**
     * Re-scores the cards against the account goals now in AccountSp, using the actual values
     * stored in the posted cards and the fields saved by the last load. A card is rebuilt only
     * when its goal has changed. Because it assigns value directly, it has to be called on the
     * main thread.
     */
    fun refreshStatusCard() {
        val accountSp = AccountSp.singleton
        val actualHrDip = mHrDipPositive
        val hrDipScore =
            hrDipStatus.value?.let {
                // The dip value fed back in is the stored card's score percent; the sign flag is
                // the saved mHrDipPositive.
                hrDipScore(accountSp.hrDipLevel, it.score.percent, false, actualHrDip)
            }
        val hrDipBonusScore =
            hrDipStatus.value?.let {
                hrDipScore(accountSp.hrDipLevel, it.score.percent, true, actualHrDip)
            }
        hrDipStatus.value?.let {
            // Goal and level are compared as Int, so only a whole-number change rebuilds the card.
            if (it.goal.toInt() != accountSp.hrDipLevel.toInt()) {
                hrDipStatus.value = StatusCard(
                    accountSp.hrDipLevel.toLong(), it.goalPercent, it.actual,
                    it.actualPercent, hrDipScore!!
                )
            }
        }
        val sleepScore = sleepStatus.value?.let {
            sleepScore(accountSp.sleepDuration, it.actual, false, actualHrDip)
        }
        val sleepBonusScore =
            sleepStatus.value?.let {
                sleepScore(accountSp.sleepDuration, it.actual, true, actualHrDip)
            }
        sleepStatus.value?.let {
            if (it.goal != accountSp.sleepDuration) {
                // The rebuilt card keeps goalPercent and recomputes actualPercent against the new
                // goal.
                sleepStatus.value = StatusCard(
                    accountSp.sleepDuration, it.goalPercent, it.actual,
                    calPercent(accountSp.sleepDuration, it.actual).toFloat(), sleepScore!!
                )
            }
        }
        // Quality and deep sleep score only when their goal changed; otherwise the stored score is
        // used below.
        qualitySleepStatus.value?.let {
            if (it.goal != accountSp.qualitySleepDuration) {
                val qualitySleepScore =
                    qualitySleepScore(accountSp.qualitySleepDuration, it.actual, actualHrDip)
                qualitySleepStatus.value = StatusCard(
                    accountSp.qualitySleepDuration, accountSp.qualitySleepPercent, it.actual,
                    it.actualPercent, qualitySleepScore
                )
            }
        }
        deepSleepStatus.value?.let {
            if (it.goal != accountSp.deepSleepDuration) {
                val deepSleepScore =
                    deepSleepScore(accountSp.deepSleepDuration, it.actual, actualHrDip)
                deepSleepStatus.value = StatusCard(
                    accountSp.deepSleepDuration, accountSp.deepSleepPercent, it.actual,
                    it.actualPercent, deepSleepScore
                )
            }
        }

        // Every status card must be non-null. If any one is missing, the !! throws, the exception
        // is swallowed, and both composites keep their old values.
        try {
            readinessCompositeScore.value = compositeScore(
                hrDipStatus.value!!.score.score,
                hrvStatus.value!!.score.score,
                sleepStatus.value!!.score.score,
                tempFluStatus.value!!.score.score
            ).let { Score(it.percent, (it.score + mReadinessBonus).coerceAtMost(100.0)) }
            // The bonus-flagged sleep and hr dip scores are recomputed above even when their cards
            // were not rebuilt.
            sleepCompositeScore.value = compositeScore(
                sleepBonusScore?.score ?: 0.0,
                qualitySleepStatus.value!!.score.score,
                hrDipBonusScore?.score ?: 0.0,
                deepSleepStatus.value!!.score.score
            ).let { Score(it.percent, (it.score + mSleepBonus).coerceAtMost(100.0)) }
        } catch (_: Exception) {
        }
    }

    /**
     * Counts the days from the first stored record to today, both ends included, on a background
     * coroutine. Nothing is posted when the account has no records.
     */
    fun initDayCount() {
        launchSilent {
            val firstRecordTs = AppDatabase.singleton.historicalDao?.firstTs(account)
            if (firstRecordTs != null) {
                val oldestCalendar = Calendar.getInstance().apply {
                    timeInMillis = firstRecordTs
                }
                // Millis are divided down to whole days and truncated, then 1 is added. A gap of
                // 172,800,000 ms gives 2 + 1 = 3 days.
                val days = ((todayCalendar().timeInMillis - getDayStartCal(oldestCalendar).timeInMillis) / 1000 / 3600 / 24 + 1).toInt()
                // Posts only a positive count that differs from the current value, so observers do
                // not fire on repeats.
                if (days > 0 && (RingMediator.dayCount.value == null || RingMediator.dayCount.value!! != days)) {
                    RingMediator.dayCount.postValue(days)
                }
                if (RingMediator.firstRecordTs.value != firstRecordTs) {
                    RingMediator.firstRecordTs.postValue(firstRecordTs)
                }
            }
        }
    }

    /**
     * The shared timestamp is set before either upload starts, so any call within 60000 ms of it
     * skips both. A call 45000 ms after the last one is skipped; one 60000 ms after it proceeds.
     */
    fun uploadData() {
        val uploadStartTs = System.currentTimeMillis()
        if (uploadStartTs - RingPluginDeposit.lastUploadTs.get() < 60000) { // 60s内最多上传一次
            logi(tag, "upload too frequently, pass")
        } else {
            RingPluginDeposit.lastUploadTs.set(uploadStartTs)
            uploadHistorical()
            uploadSleepData()
        }
    }

    /**
     * Reads this account's historical records past historicalUploadOffsetTs and sends them only
     * when there are at least 200. Fewer than that waits for a later call. The offset is not
     * changed here.
     */
    fun uploadHistorical() {
        launchSilent {
            val account = AccountSp.singleton.signInAccount
            val offsetTs = AccountSp.singleton.historicalUploadOffsetTs

            val historicalDao = AppDatabase.singleton.historicalDao
            if (historicalDao == null) {
                return@launchSilent
            }

            // If the DAO is missing, the coroutine ends without sending.
            val list = historicalDao.loadForUploadService(account, offsetTs)
            logi(tag, "loadHistoricalData $offsetTs, size ${list.size}")
            if (list.size >= 200) {
                // One JSON object per record; the whole array goes as a string under the key data.
                val dataStr = JSONArray()
                list.forEach { data ->
                    dataStr.put(
                        JSONObject().apply {
                            put("Ts", data.ts)
                            put("Date", toFormat(asSimpleDateFormat(), data.ts))
                            put("Account", data.account)
                            put("Motion", data.motion)
                            put("Hr", data.hr)
                            put("RawHr", data.rawHr)
                            put("Hrv", data.hrv)
                            put("Spo2", data.spo2)
                            put("Steps", data.steps)
                            put("SkinTc", data.skinTc)
                            put("Rr", data.rr)
                        }
                    )
                }
                val arg = LinkedHashMap<String, Any>()
                arg["data"] = dataStr.toString()

                // The channel is checked inside the posted block, at the moment it runs. If it is
                // absent, nothing is sent.
                post {
                    if (RingPluginDeposit.getChannel() != null) {
                        RingPluginDeposit.getChannel()!!.invokeMethod("uploadHistorical", arg)
                    } else {
                        logi(tag, "channel not ready to upload historical")
                    }
                }
            } else {
                logi(tag, "wait next time to upload historical")
            }
        }
    }


    /**
     * Same flow as uploadHistorical, but any non-empty batch past sleepUploadOffsetTs is sent,
     * with no 200-record minimum.
     */
    fun uploadSleepData() {
        launchSilent {
            val account = AccountSp.singleton.signInAccount
            val offsetTs = AccountSp.singleton.sleepUploadOffsetTs

            val sleepDataDao = AppDatabase.singleton.sleepDataDao
            if (sleepDataDao == null) {
                return@launchSilent
            }
            val list = sleepDataDao.loadForUploadService(account, offsetTs)
            loge(tag, "loadSleepData $offsetTs, size ${list.size}")
            if (list.isNotEmpty()) {
                val dataStr = JSONArray()
                list.forEach { data ->
                    dataStr.put(
                        JSONObject().apply {
                            put("SleepEnd", data.sleepEnd)
                            put("SleepStart", data.sleepStart)
                            put("Date", data.date)
                            put("Account", data.account)
                            put("Hr", data.hr)
                            put("Hrv", data.hrv)
                            put("Br", data.br)
                            put("Spo2", data.spo2)
                            put("FtcBase", data.ftcBase)
                            put("FtcAvg", data.ftcAvg)
                            put("FtcMax", data.ftcMax)
                            put("FtcMin", data.ftcMin)
                            put("HrDip", data.hrDip)
                            put("Duration", data.duration)
                            put("QualityDuration", data.qualityDuration)
                            put("DeepDuration", data.deepDuration)
                            put("Efficiency", data.efficiency)
                            put("SleepStages", data.sleepStages)
                            put("Nap", data.nap)
                        }
                    )
                }
                // Sent as the string form of the array under data, to the channel method
                // uploadSleepData.
                val arg = LinkedHashMap<String, Any>()
                arg["data"] = dataStr.toString()

                post {
                    if (RingPluginDeposit.getChannel() != null) {
                        RingPluginDeposit.getChannel()!!.invokeMethod("uploadSleepData", arg)
                    } else {
                        logi(tag, "channel not ready to upload sleep")
                    }
                }
            } else {
                logi(tag, "wait next time to upload sleep")
            }
        }
    }

    /**
     * Null until the first histogram callback of loadHistorical sets it. Until then
     * getCurrStepCount can return true yet post nothing.
     */
    private var mNoWakeSleepSteps: Int? = null
    /**
     * Returns true when today is selected and the ring is connected, telling callers the step
     * value is handled here; false means they must supply it themselves.
     */
    fun getCurrStepCount(where: String): Boolean {
        // 蓝牙状态 2 表示已连接
        if (isToday(selectedDay.value) && BleDevManager.getSingleton().bleState.value == 2) {
            logi("getCurrStepCount($where) done")
            if (mNoWakeSleepSteps != null) {
                // 500 ms later, reads today's last step record and subtracts mNoWakeSleepSteps. A
                // missing record or a negative result posts 0: 1000 minus 1200 posts 0.
                postDelay({
                    AppDatabase.singleton.historicalDao?.run {
                        val stepData = this.lastSteps(
                            account,
                            getDayStart(todayCalendar()),
                            getDayEnd(todayCalendar())
                        )
                        val result = stepData?.steps?.minus(mNoWakeSleepSteps ?: 0)
                        lastStepDataLd.postValue(if (result != null && result >= 0) result else 0)
                    }
                }, 500)
            }
            return true
        } else {
            logi("getCurrStepCount($where) skip")
            return false
        }
    }

    /**
     * Runs only when BleDevManager asks for another check, and delays it by 2000 ms.
     */
    private fun checkFirmwareUpgrade() {
        if (BleDevManager.getSingleton().needCheckUpgradeAgain) {
            postDelay({
                BleDevManager.getSingleton().checkUpgrade()
            }, 2000)
        }
    }


    companion object {
        /**
         * SYNCHRONIZED lazy creation builds exactly one instance, so the listener in init is
         * registered once however many threads call get().
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainViewModel() }
        fun get(): MainViewModel {
            return instance
        }
    }
}

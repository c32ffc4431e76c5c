/*
 * Runs timed measurement sessions on the ring: a combined session started by startTraining() and
 * single heart-rate or SpO2 sessions started by trainingHr and trainingSpo2. Each session uses a
 * java.util.Timer that ticks once a second. Every tick decrements countDown, posts it to
 * countDownTraining, and polls skin temperature on ticks ending in 5. At zero the session cancels
 * itself, posts a MeasureResult and, after 500 ms, starts any session queued in nextTraining.
 * Readings arrive through the blood-oxygen listener installed by enableOX, which uses process to
 * route them into currHr, lowestHr and hrList, or into avgSpo2.
 */
package com.mivarex.my_ring

import androidx.lifecycle.MutableLiveData
import com.mivarex.my_ring.bean.MeasureResult
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.Historical
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.GLog
import com.mivarex.my_ring.util.asSimpleDateFormat
import com.mivarex.my_ring.util.averageOrZero
import com.mivarex.my_ring.util.isCorrectHr
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.logi
import com.mivarex.my_ring.util.post
import com.mivarex.my_ring.util.postDelay
import com.mivarex.my_ring.util.removeAllHandlers
import com.mivarex.my_ring.util.round
import com.mivarex.my_ring.util.toFormat
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import kotlin.math.min
import lib.linktop.carering.api.BoMeasureResult
import lib.linktop.carering.api.CareRingManager
import lib.linktop.carering.api.OnBloodOxygenMeasurementListener

class TrainingUtility {
    /**
     * Set to true after a heart-rate row is written to the history table; nothing in this class
     * sets it back to false.
     */
    var needRefreshHistoryData = false

    /**
     * Stays true from the start of a session until cancelTraining; trainingHr and trainingSpo2
     * check it and queue themselves instead of starting a second timer.
     */
    var isTrainingRequested = false
    /**
     * True only while timerPeriodTraining is 120, which makes startTraining give its last 60
     * seconds to SpO2.
     */
    private var hasBoFunc: Boolean = false

    var mfTs = System.currentTimeMillis()
    /**
     * Running skin temperature; 0.0 means no reading yet, so the first reading is taken as is and
     * later ones are averaged with it.
     */
    var ftc = 0.0
    /**
     * Queued session to run after the current one ends: 1 heart rate, 2 SpO2, -1 none. There is
     * one slot, so a later request overwrites an earlier one.
     */
    var nextTraining = -1
    private var timerTaskTraining: Timer? = null

    /**
     * Phase flag read by the listener to decide whether a result is heart rate or SpO2; it is also
     * passed as the second argument to measureBloodOxygen.
     */
    private var process = 0
        private set(value) {
            if (value != field) {
                field = value
            }
        }
    private val processTakeHr = 1
    private val processTakeSpo = 2
    /**
     * Holds the highest SpO2 seen, capped at 100; null means no reading and is passed into
     * MeasureResult unchanged.
     */
    var avgSpo2: Int? = null
        set(value) {
            field = value
        }

    companion object {
        private const val TAG = "TrainingUtility"

        /**
         * One shared instance, created on first get() under a lock, so every caller sees the same
         * timer and readings.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TrainingUtility()
        }

        fun get() = instance
    }

    /**
     * Restores the countdown display to the full period and clears the readings; it neither stops
     * a running timer nor clears hrList.
     */
    fun reset() {
        countDownTraining.postValue(timerPeriodTraining)
        countDown = 0
        lowestHr = 0
        currHr = 0
        ftc = 0.0
        avgSpo2 = null

        nextTraining = -1
    }

    var countDown = 0L
    /**
     * The setter acts only when the value changes. Setting it to 120 turns on the SpO2 phase and
     * starts avgSpo2 at 0; any other value turns the phase off and sets avgSpo2 to null. It uses
     * LiveData.value, so it must be called on the main thread.
     */
    var timerPeriodTraining = 60L
        set(value) {
            if (value != field) {
                hasBoFunc = value == 120L
                avgSpo2 = if (hasBoFunc) 0 else null

                timerPeriodTrainingLd.value = value
                countDownTraining.value = value

                field = value
            }
        }
    val countDownTraining = MutableLiveData<Long>()
    /**
     * Starts from the initial 60, because timerPeriodTraining is initialized above this line.
     */
    val timerPeriodTrainingLd = MutableLiveData(timerPeriodTraining)
    /**
     * 0 until the first accepted reading; the listener treats anything below 50 as "no reading
     * yet".
     */
    var lowestHr: Int = 0
    var currHr: Int = 0
    var hrList: MutableList<Int> = mutableListOf()
    val measureResultLd = MutableLiveData<MeasureResult>()

    fun stopTraining() {
        cancelTraining()
    }

    /**
     * Combined session: heart rate for the whole period, or, when the period is 120, heart rate
     * for the first 60 seconds and SpO2 for the last 60.
     */
    fun startTraining() {
        loge("TrainingUtility startTraining")

        isTrainingRequested = true
        process = processTakeHr
        countDown = timerPeriodTraining

        timerTaskTraining = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Pre-decrement, so the first tick, one second after scheduling, already shows
                    // period minus one.
                    logi("TrainingUtility", "startTraining countDown ${--countDown}")
                    countDownTraining.postValue(countDown)
                    // With a period of 120, temperature is read at 115, 105 … 65 and not during
                    // the SpO2 phase; with 60 it is read at 55, 45 … 5.
                    if (if (hasBoFunc) countDown > 60 && countDown % 10 == 5L
                        else countDown % 10 == 5L
                    ) {
                        post {
                            CareRingManager.get().healthApi().getSkinTemperature { ft ->
                                val newFtc = ft.toDouble()
                                loge(
                                    TAG,
                                    "getSkinTemperature $newFtc"
                                )
                                // Average with the previous reading once one exists
                                ftc = if (ftc != 0.0) round((ftc + newFtc) / 2.0) else newFtc
                            }
                        }
                    }
                    // Switches to SpO2 at 60 seconds left: the listener is detached, process
                    // changes, and 500 ms later enableOX restarts the measurement with the
                    // heart-rate flag false.
                    if (hasBoFunc && countDown == 60L) {
                        post { disableOX() }
                        process = processTakeSpo
                        postDelay({ enableOX() }, 500)
                    }

                    if (countDown <= 0) {
                        // Copied before cancelTraining, which resets the field to -1.
                        val nextTraining = nextTraining
                        cancelTraining()
                        // Type 0 result that reports lowestHr rather than an average.
                        measureResultLd.postValue(
                            MeasureResult(
                                0,
                                lowestHr,
                                ftc,
                                avgSpo2
                            )
                        )
                        postDelay({ handleNextTraining(nextTraining) }, 500)
                    }
                    // Counts down only the heart-rate phase. For a period of 120, rows are saved
                    // at countDown 100, 80 and 60 (hrCountDown 40, 20, 0); for 60, at 40, 20 and
                    // 0.
                    val hrCountDown = if (hasBoFunc) countDown - 60 else countDown
                    if (hrCountDown == 0L
                        || hrCountDown == 20L
                        || hrCountDown == 40L
                    ) {
                        val newTs = System.currentTimeMillis()
                        // currHr is the last accepted reading (0 if none), so a row is written
                        // only when it passes isCorrectHr.
                        if (currHr.isCorrectHr()) {
                            AppDatabase.singleton
                                .historicalDao
                                ?.insert(
                                    Historical(
                                        newTs,
                                        asSimpleDateFormat().toFormat(newTs),
                                        AccountSp.singleton.signInAccount,
                                        AccountSp.singleton.bondBleDeviceString,
                                        -1,
                                        currHr,
                                        null,
                                        -1,
                                        -1,
                                        -1,
                                        0.0
                                    ).also {
                                        logi("TrainingUtility hrCountDown $hrCountDown ==> $it")
                                    }
                                )
                            // Set even when historicalDao is null and nothing was inserted.
                            needRefreshHistoryData = true
                        } else {
                            logi("TrainingUtility hrCountDown $hrCountDown ==> currHr < 50 or currHr > 179.")
                        }
                    } else if (hrCountDown > 0) {
                        logi("TrainingUtility hrCountDown $hrCountDown")
                    }
                }
            }, 1000, 1000)
        }

        // Called after the timer is scheduled, while process is still processTakeHr.
        enableOX()
    }

    /**
     * Types other than 1 and 2 do nothing.
     */
    fun startTraining(type: Int) {
        when (type) {
            1 -> {
                trainingHr()
            }
            2 -> {
                trainingSpo2()
            }
        }
    }

    fun trainingHr() {
        loge("TrainingUtility trainingHr")

        // A session is already running, so this request is parked and handleNextTraining starts it
        // when that session ends.
        if (isTrainingRequested) {
            nextTraining = 1
            loge("wait training $process finish")
            return
        }

        isTrainingRequested = true
        process = processTakeHr
        // A 20-second session ticks 19 … 0. Temperature is read at 15 and 5, and the history check
        // below matches only at 0.
        countDown = 20
        lowestHr = 0
        currHr = 0
        hrList.clear()
        ftc = 0.0

        timerTaskTraining = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    logi("TrainingUtility", "startTraining countDown ${--countDown}")
                    countDownTraining.postValue(countDown)
                    if (countDown % 10 == 5L) {
                        post {
                            CareRingManager.get().healthApi().getSkinTemperature { ft ->
                                val newFtc = ft.toDouble()
                                loge(
                                    TAG,
                                    "getSkinTemperature $newFtc"
                                )
                                ftc = if (ftc != 0.0) round((ftc + newFtc) / 2.0) else newFtc
                            }
                        }
                    }

                    if (countDown <= 0) {
                        val nextTraining = nextTraining

                        cancelTraining()
                        // Type 1 result: the average of all accepted heart rates, with -1 for
                        // SpO2.
                        measureResultLd.postValue(
                            MeasureResult(
                                1,
                                hrList.averageOrZero(),
                                ftc,
                                -1
                            )
                        )
                        postDelay({ handleNextTraining(nextTraining) }, 500)
                    }
                    val hrCountDown = countDown
                    if (hrCountDown == 0L
                        || hrCountDown == 20L
                        || hrCountDown == 40L
                    ) {
                        val newTs = System.currentTimeMillis()
                        if (currHr.isCorrectHr()) {
                            AppDatabase.singleton
                                .historicalDao
                                ?.insert(
                                    Historical(
                                        newTs,
                                        asSimpleDateFormat().toFormat(newTs),
                                        AccountSp.singleton.signInAccount,
                                        AccountSp.singleton.bondBleDeviceString,
                                        -1,
                                        currHr,
                                        null,
                                        -1,
                                        -1,
                                        -1,
                                        0.0
                                    ).also {
                                        logi("TrainingUtility hrCountDown $hrCountDown ==> $it")
                                    }
                                )
                            needRefreshHistoryData = true
                        } else {
                            logi("TrainingUtility hrCountDown $hrCountDown ==> currHr < 50 or currHr > 179.")
                        }
                    } else if (hrCountDown > 0) {
                        logi("TrainingUtility hrCountDown $hrCountDown")
                    }
                }
            }, 1000, 1000)
        }

        enableOX()
    }

    /**
     * SpO2-only session. It does not reset lowestHr or hrList and writes no history rows.
     */
    fun trainingSpo2() {
        loge("TrainingUtility trainingSpo2")

        if (isTrainingRequested) {
            nextTraining = 2
            loge("wait training $process finish")
            return
        }

        isTrainingRequested = true
        process = processTakeSpo
        countDown = 20
        // Null, so the result carries null if no SpO2 reading arrives.
        avgSpo2 = null
        ftc = 0.0

        timerTaskTraining = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    logi("TrainingUtility", "startTraining countDown ${--countDown}")
                    countDownTraining.postValue(countDown)
                    if (countDown % 10 == 5L) {
                        post {
                            CareRingManager.get().healthApi().getSkinTemperature { ft ->
                                val newFtc = ft.toDouble()
                                loge(
                                    TAG,
                                    "getSkinTemperature $newFtc"
                                )
                                ftc = if (ftc != 0.0) round((ftc + newFtc) / 2.0) else newFtc
                            }
                        }
                    }

                    if (countDown <= 0) {
                        val nextTraining = nextTraining

                        cancelTraining()
                        measureResultLd.postValue(
                            MeasureResult(
                                2,
                                -1,
                                ftc,
                                avgSpo2
                            )
                        )
                        postDelay({ handleNextTraining(nextTraining) }, 500)
                    }
                }
            }, 1000, 1000)
        }

        enableOX()
    }

    /**
     * Can be called repeatedly; the listener is detached only when a timer exists. Clearing
     * nextTraining means an explicit stop also drops any queued session.
     */
    fun cancelTraining() {
        loge("$TAG cancelTraining")

        removeAllHandlers()
        timerTaskTraining?.let {
            disableOX()
            it.cancel()
        }
        timerTaskTraining = null
        isTrainingRequested = false
        nextTraining = -1
    }

    private fun handleNextTraining(next: Int) {
        GLog.i(TAG, "handle next training $next")
        // -1 means nothing was queued.
        if (next <= 0) return
        when (next) {
            1 -> {
                trainingHr()
            }
            2 -> {
                trainingSpo2()
            }
            else -> {
                GLog.i(TAG, "unknown training $next")
            }
        }
    }

    /**
     * Replaces any earlier listener. Only onMeasurementResult is used; the other callbacks are
     * empty.
     */
    private fun enableOX() {
        val healthApi = CareRingManager.get().healthApi()
        healthApi.setOnBloodOxygenMeasurementListener(object : OnBloodOxygenMeasurementListener {
            override fun onMeasurementStart() {

            }

            override fun onMeasurementEnd() {
            }

            override fun onIrRawData(value: Int) {
            }

            override fun onRedRawData(value: Int) {
            }

            override fun onMeasurementResult(boMeasureResult: BoMeasureResult) {
                if (process == processTakeHr) {
                    loge(
                        TAG,
                        "onMeasurementResult lowestHr $lowestHr, new heartRate: ${boMeasureResult.heartRate}"
                    )
                    // Accepts 50 to 179. Example: with lowestHr at 0, a reading of 72 sets it to
                    // 72, and a later 65 lowers it to 65.
                    if (boMeasureResult.heartRate in 50 until 180) {
                        currHr = boMeasureResult.heartRate
                        lowestHr = if (lowestHr < 50) boMeasureResult.heartRate
                        else min(lowestHr, boMeasureResult.heartRate)
                        hrList.add(boMeasureResult.heartRate)
                    }
                } else if (process == processTakeSpo) {
                    loge(
                        TAG,
                        "onMeasurementResult spo2 ${boMeasureResult.spo2}"
                    )
                    // Keeps the maximum, not a mean. Example: from null, 97 gives 97, then 95
                    // keeps 97; when it starts at 0 because the period is 120, 98 gives 98. Values
                    // above 100 are stored as 100.
                    val maxSpo2 = avgSpo2?.let { max(it, boMeasureResult.spo2) } ?: boMeasureResult.spo2
                    avgSpo2 = if (maxSpo2 > 100) 100 else maxSpo2
                }
            }

        })
        // The second argument is true only in the heart-rate phase.
        healthApi.measureBloodOxygen(true, process == processTakeHr) { r ->
            loge("measureBloodOxygen: result: $r")
        }
    }

    /**
     * Only removes the listener, so later results are ignored until enableOX installs a new one.
     */
    private fun disableOX() {
        CareRingManager.get().healthApi().setOnBloodOxygenMeasurementListener(null)
    }
}

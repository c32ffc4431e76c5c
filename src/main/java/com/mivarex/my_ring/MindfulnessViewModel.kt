/*
 * Runs a timed session on a connected ring as a lazily created singleton. startPrepare counts 10
 * seconds down and then calls startTraining itself. Training counts down 60 or 120 seconds while
 * the ring's blood-oxygen listener supplies heart rates and skin temperature is sampled. In
 * 120-second mode the last 60 seconds switch to SpO2. At three points heart-rate samples are
 * stored to the database, and the final result is posted through measureResultLd. Both Timer tasks
 * share countDown, and the process flag decides how listener results are read; stopTraining
 * cancels both phases.
 */
package com.mivarex.my_ring

import androidx.lifecycle.MutableLiveData

import com.mivarex.my_ring.bean.MeasureResult
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.Historical
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.asSimpleDateFormat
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

import kotlin.math.max
import kotlin.math.min

import lib.linktop.carering.api.BoMeasureResult
import lib.linktop.carering.api.CareRingManager
import lib.linktop.carering.api.OnBloodOxygenMeasurementListener

class MindfulnessViewModel {
    companion object {
        /**
         * Every caller shares this one instance, so its timers and measurement fields are global.
         */
        private val instance: MindfulnessViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MindfulnessViewModel() }
        fun get() = instance
    }

    /**
     * process value 0 reads heartRate from listener results, and 1 reads spo2.
     */
    private val processTakeHr = 0
    private val processTakeSpo = 1
    private var hasBoFunc = false
    private var process = processTakeHr

    // 准备
    private var timerTaskPrepare: Timer? = null
    val timerPeriodPrepare = 10L // second
    val timerPeriodTrainingLd = MutableLiveData<Long>(60L)
    var timerPeriodTraining = 60L // second
        set(value) {
            // Only a changed value has an effect: 120 turns on the SpO2 phase and starts avgSpo2
            // at 0, while any other value turns it off and sets avgSpo2 to null. Because it uses
            // .value, it must be set on the main thread.
            if (value != field) {
                hasBoFunc = (value == 120L)
                avgSpo2 = if (hasBoFunc) 0 else null
                timerPeriodTrainingLd.value = value
                countDownTraining.value = value
                field = value
            }
        }
    val countDownPrepare = MutableLiveData<Long>(timerPeriodPrepare)

    // 训练
    private var timerTaskTraining: Timer? = null

    // 量测HR/BO
    var countDown = 0L // second
    val countDownTraining = MutableLiveData<Long>()
    /**
     * A lowestHr below 50 (0 at first) means there is no reading yet, so the first in-range heart
     * rate replaces it.
     */
    var lowestHr = 0
    var currHr = 0
    /**
     * Each temperature reading is averaged with the previous value and passed to round; for
     * example, 36.0 then 36.4 gives round(36.2).
     */
    var ftc = 0.0
    var avgSpo2: Int? = null
    var mfTs = System.currentTimeMillis()

    var needRefreshHistoryData = false

    val measureResultLd = MutableLiveData<MeasureResult>()

    var isTrainingRequested = false

    fun stopTraining() {
        cancelTraining()
        cancelPrepare()
    }

    /**
     * This uses postValue, so it can run off the main thread; it does not cancel the timers.
     */
    fun reset() {
        prepareTopTip.postValue(null)
        countDownPrepare.postValue(timerPeriodPrepare)
        countDownTraining.postValue(timerPeriodTraining)
        countDown = 0L
        lowestHr = 0
        currHr = 0
        ftc = 0.0
        avgSpo2 = null
    }

    /**
     * The task ticks every second after a 1 s delay; after 10 ticks countDown reaches 0 and
     * training begins on the Timer thread.
     */
    fun startPrepare() {
        countDown = timerPeriodPrepare
        timerTaskPrepare = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    --countDown
                    logi("MindfulnessViewModel", "startPrepare countDown $countDown")

                    countDownPrepare.postValue(countDown)
                    if (countDown <= 0L) {
                        // The prepare timer is cancelled first because both tasks decrement the
                        // same countDown.
                        cancelPrepare()
                        startTraining()
                    }
                }
            }, 1000, 1000)
        }
    }

    fun cancelPrepare() {
        loge("MindfulnessViewModel cancelPrepare")
        removeAllHandlers()
        timerTaskPrepare?.cancel()
        timerTaskPrepare = null
    }

    fun startTraining() {
        loge("MindfulnessViewModel startTraining")
        isTrainingRequested = true
        process = processTakeHr
        countDown = timerPeriodTraining
        timerTaskTraining = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    --countDown
                    logi("MindfulnessViewModel", "startTraining countDown $countDown")

                    countDownTraining.postValue(countDown)

                    // In 120 s mode temperature is read at 115, 105, 95, 85, 75 and 65; in 60 s
                    // mode it is read at 55, 45, 35, 25, 15 and 5.
                    if (if (hasBoFunc) countDown > 60 && countDown % 10L == 5L else countDown % 10 == 5L) {
                        post {
                            CareRingManager.get().healthApi().getSkinTemperature { temperature ->
                                loge("MindfulnessViewModel", "getSkinTemperature $temperature")
                                ftc = if (ftc != 0.0) round((ftc + temperature) / 2) else temperature
                            }
                        }
                    }

                    // At 60 s left the listener is removed and process becomes SpO2. 500 ms later
                    // enableOX registers again and restarts measurement with its second argument
                    // now false.
                    if (hasBoFunc && countDown == 60L) {
                        // 切换为血氧量测
                        post {
                            disableOX()
                        }
                        process = processTakeSpo
                        postDelay({ enableOX() }, 500)
                    }

                    // Reports the lowest heart rate seen, as type 0.
                    if (countDown <= 0L) {
                        // cancelTraining runs here on the Timer thread and stops further ticks.
                        // avgSpo2 is null in 60 s mode.
                        cancelTraining()
                        val msr = MeasureResult(
                            type = 0,
                            lowestHr = lowestHr,
                            ftc = ftc,
                            avgSpo2 = avgSpo2,
                        )
                        measureResultLd.postValue(msr)
                    }

                    // This maps the heart-rate phase onto 60 down to 0. In 120 s mode, countDown
                    // 100, 80 and 60 give 40, 20 and 0, so both modes save three samples, each
                    // holding the last accepted currHr.
                    val hrCountDown = if (hasBoFunc) countDown - 60 else countDown
                    if (hrCountDown == 0L || hrCountDown == 20L || hrCountDown == 40L) {
                        val ts = System.currentTimeMillis()
                        // A sample is inserted only when isCorrectHr passes, and the insert runs
                        // on the Timer thread. needRefreshHistoryData is set even when
                        // historicalDao is null.
                        if (currHr.isCorrectHr()) {
                            AppDatabase.singleton.historicalDao?.let { historicalDao ->
                                val historical = Historical(
                                    ts,
                                    asSimpleDateFormat().toFormat(ts),
                                    AccountSp.singleton.signInAccount,
                                    AccountSp.singleton.bondBleDeviceString,
                                    -1,
                                    currHr,
                                    null,
                                    -1,
                                    -1,
                                    -1,
                                    0.0,
                                )
                                logi("MindfulnessViewModel hrCountDown $hrCountDown ==> $historical")
                                historicalDao.insert(historical)
                            }
                            needRefreshHistoryData = true
                        } else {
                            logi("MindfulnessViewModel hrCountDown $hrCountDown ==> currHr < 50 or currHr > 179.")
                        }
                    } else if (hrCountDown > 0) {
                        logi("MindfulnessViewModel hrCountDown $hrCountDown")
                    }
                }
            }, 1000, 1000)
        }
        // Measurement starts in heart-rate mode about 1 s before the first tick.
        enableOX()
    }

    fun cancelTraining() {
        loge("MindfulnessViewModel cancelTraining")
        removeAllHandlers()
        // disableOX runs only when a training timer exists, so a second cancelTraining call skips
        // it.
        timerTaskTraining?.also {
            disableOX()
            it.cancel()
        }
        timerTaskTraining = null

        isTrainingRequested = false
    }

    private fun enableOX() {
        val healthApi = CareRingManager.get().healthApi()
        healthApi.setOnBloodOxygenMeasurementListener(object : OnBloodOxygenMeasurementListener {
            override fun onMeasurementStart() {
            }

            override fun onMeasurementResult(result: BoMeasureResult) {
                if (process == processTakeHr) {
                    loge("MindfulnessViewModel", "onMeasurementResult lowestHr $lowestHr, new heartRate: ${result.heartRate}")
                    // Readings outside 50..179 update neither currHr nor lowestHr.
                    if (result.heartRate in 50..<180) {
                        currHr = result.heartRate
                        lowestHr = if (lowestHr < 50) result.heartRate else min(lowestHr, result.heartRate)
                    }
                } else if (process == processTakeSpo) {
                    loge("MindfulnessViewModel", "onMeasurementResult spo2 ${result.spo2}")
                    // This keeps the highest SpO2 seen, capped at 100; for example, 96 then 98
                    // then 97 gives 98.
                    avgSpo2 = ((avgSpo2?.let { max(it, result.spo2) } ?: result.spo2)).run {
                        if (this > 100) 100 else this
                    }
                }
            }

            override fun onMeasurementEnd() {
            }

            override fun onIrRawData(data: Int) {
            }

            override fun onRedRawData(data: Int) {
            }
        })
        // The second argument is true only during the heart-rate phase, and the callback only
        // logs.
        healthApi.measureBloodOxygen(true, process == processTakeHr) { result ->
            loge("measureBloodOxygen: result: $result")
        }
    }

    private fun disableOX() {
        CareRingManager.get().healthApi().setOnBloodOxygenMeasurementListener(null)
    }

    /**
     * Within this class, reset is the only writer and clears it to null.
     */
    val prepareTopTip = MutableLiveData<String>()
}

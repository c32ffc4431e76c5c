/*
 * Wraps the ring SDK's sport-session commands for the app: checking whether a session can start,
 * starting, pausing, resuming, stopping, and stopping a session already running on the device.
 * Each command suspends the caller until the SDK's callback replies. Most resume with true only
 * for reply code 1; the start check instead looks at the reported status. While a session runs, a
 * main-looper Handler polls live data every 2000 ms, appends the samples to mSportDataList and
 * forwards each one through HwDispatcher. Finished records, and stops made on the device, go out
 * as SportRecordItem notifications. sportStart must come first, since pause, resume, stop and
 * polling all read mRequest, and polling only begins after a startSportSyncData call.
 */
package com.mivarex.gswellness.hardware.composer.aizo.diagnosis

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.SportDetailItem
import com.mivarex.gswellness.hardware.composer.model.SportRecordItem
import com.mivarex.gswellness.hardware.composer.model.SportRequest
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.bean.SportLiveData
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.bean.SportStatus
import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.callback.SportLiveDataCallback
import com.obdevex.ringsdk.callback.SportRecordCallback
import com.obdevex.ringsdk.callback.SportStatusCallback
import com.obdevex.ringsdk.ext.logBx

import kotlin.math.roundToInt

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Tracks one session at a time in mutable fields shared by the coroutine commands, the SDK
 * callbacks and the main-thread poll handler.
 */
class SportTask {

    private val TAG = "SportTask"

    /**
     * Changed only by sportStart and by the pause and resume SDK replies. While it is true,
     * polling skips the live-data request and drops any live data that arrives late.
     */
    private var mSportPaused = false

    /**
     * Set by sportStart and never cleared in this class. While it is null, pause, resume, stop,
     * polling and sendSportStatus all return early.
     */
    private var mRequest: SportRequest? = null

    /**
     * Live samples collected since the last sportStart, which is the only place the list is
     * cleared. Both record builders attach it as sportDetails.
     */
    private val mSportDataList = arrayListOf<SportDetailItem>()

    // 控制运动状态任务
    private val TYPE_GET_SPORT_DETAILY_EVENT = 101
    // 获取运动状态间隔时间
    private val GET_SPORT_DETAILY_TIME: Long = 2000
    // 设备停止运动,用户未手动停止
    private val SPORT_STATUS_DEVICESTOP = -1
    // 设备上传数据
    private val SPORT_STATUS_DEVICE_UPLOAD = 1


    /**
     * Last status reported to isSportCanStart, kept for resetSportStatus. It stays null until that
     * callback has fired at least once.
     */
    private var reSetBean: SportStatus? = null

    /**
     * Asks the device for its current sport status and caches the reply in reSetBean whatever it
     * says. Statuses 1 and 2, the same codes getSportDetails treats as an active session, make the
     * result false; any other status makes it true.
     */
    suspend fun isSportCanStart(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            run {
                Log.d(TAG, "isSportCanStart")
                ServiceSdkCommandV2.getSportStatus(
                    object : SportStatusCallback {
                        override fun status(bean: SportStatus) {
                            Log.d(
                                TAG, "status()::" + bean.sportStatus +
                                        ",type:" + bean.sportType + ",ID:" + bean.sportId
                            )
                            var result: Boolean = true
                            // For example, a device reporting status 2 with type 8 gives false,
                            // and reSetBean then lets resetSportStatus stop that type-8 session.
                            if (bean.sportStatus == 1 || bean.sportStatus == 2) {
                                result = false
                            }
                            reSetBean = bean
                            // The isActive guard drops a reply that arrives after cancellation or
                            // a second reply. Resuming a continuation twice throws
                            // IllegalStateException.
                            if (continuation.isActive) {
                                continuation.resume(result) {}
                            }
                        }
                    })
                // Cancelling sends nothing to the SDK, so its callback may still fire later and is
                // then ignored by the isActive check.
                continuation.invokeOnCancellation { }
            }
        }
    }

    /**
     * Stops the session described by reSetBean and returns whether the SDK replied 1. It returns
     * false at once if isSportCanStart has never stored a status. The record arrives separately
     * through the second callback.
     */
    suspend fun resetSportStatus(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            run {
                if (reSetBean == null) {
                    Log.d(TAG, "resetSportStatus--reSetBean is null")
                    if (continuation.isActive) {
                        continuation.resume(false) {}
                    }
                } else {
                    Log.d(
                        TAG, "resetSportStatus--res:" + reSetBean?.sportType +
                                ",zi::" + getSportType(reSetBean!!.sportType) +
                                ",ID:" + reSetBean!!.sportId
                    )
                    // reSetBean holds the device's own sport type, so it is passed unchanged here,
                    // while the other commands convert the app's type through getSportType.
                    ServiceSdkCommandV2.sportStopAndGetRecord(
                        reSetBean!!.sportId, reSetBean!!.sportType,
                        object : ICallback {
                            override fun result(r: Int) {
                                if (r == 1) {
                                    if (continuation.isActive) {
                                        continuation.resume(true) {}
                                    }
                                } else {
                                    if (continuation.isActive) {
                                        continuation.resume(false) {}
                                    }
                                }
                            }
                        },
                        object : SportRecordCallback {
                            override fun onSportRecord(record: SportRecord?) {

                                // A null record sends no notification, but the ICallback result
                                // still decides the return value.
                                if (record == null) return
                                val mac = DeviceManager.getMac()
                                val macOrEmpty = mac ?: ""
                                // The device type is converted back to the app's type; for
                                // example, SDK type 8 becomes app type 2. dateTime is filled with
                                // the sportId value.
                                val item = SportRecordItem(
                                    macOrEmpty,
                                    sportId = record.sportId,
                                    dateTime = record.sportId,
                                    sportType = getAppSportType(reSetBean!!.sportType),
                                    startTime = record.startTime,
                                    endTime = record.endTime,
                                    duration = record.duration,
                                    interval = record.interval,
                                    steps = record.steps.toInt(),
                                    calorie = record.calorie.toInt(),
                                    distance = record.distance.toInt(),
                                    avgPace = record.avgPace.toDouble(),
                                    maxPace = record.maxPace.toDouble(),
                                    minPace = record.minPace.toDouble(),
                                    avgSpeed = record.avgSpeed.toDouble(),
                                    maxSpeed = record.maxSpeed.toDouble(),
                                    minSpeed = record.minSpeed.toDouble(),
                                    avgCadence = record.avgCadence,
                                    maxCadence = record.maxCadence,
                                    minCadence = record.minCadence,
                                    avgHr = record.avgHr,
                                    maxHr = record.maxHr,
                                    minHr = record.minHr,
                                    sportDetails = mSportDataList,
                                    status = SPORT_STATUS_DEVICE_UPLOAD
                                )
                                // The record is published with status SPORT_STATUS_DEVICE_UPLOAD,
                                // marking it as data uploaded by the device.
                                HwDispatcher.instance().notificationSender()
                                    .activeSportRecordNotification(item)
                            }
                        }
                    )
                    continuation.invokeOnCancellation { }
                }

            }
        }
    }

    /**
     * Stores the request, clears earlier samples and clears the pause flag before the command is
     * sent. This state is therefore reset even when the device rejects the start with a code other
     * than 1.
     */
    suspend fun sportStart(request: SportRequest): Boolean {
        return suspendCancellableCoroutine<Boolean> { continuation ->
            mRequest = request
            mSportDataList.clear()
            mSportPaused = false
            Log.d("SportTask", "sportStart()::")
            Log.i(
                TAG, "sportStart--flutter type:" + mRequest!!.sportType +
                        ",changleType:" + getSportType(mRequest!!.sportType)
            )
            // The app's type is converted for the SDK; for example, app type 1 is sent as 10.
            ServiceSdkCommandV2.sportStart(
                getSportType(request.sportType),
                request.sportId,
                object : ICallback {
                    override fun result(r: Int) {
                        Log.d("SportTask", "sportStart():result:" + r)
                        if (r == 1) {
                            if (continuation.isActive) {
                                continuation.resume(true) {}
                            }
                        } else {
                            if (continuation.isActive) {
                                continuation.resume(false) {}
                            }
                        }
                    }

                }
            )
            continuation.invokeOnCancellation { }
        }
    }


    /**
     * Removing any pending poll first keeps a single poll chain alive, so calling this twice does
     * not double the poll rate. The first poll runs 2000 ms after the call.
     */
    fun startSportSyncData() {
        Log.d("SportTask", "startSportSyncData")
        mHandler.removeMessages(TYPE_GET_SPORT_DETAILY_EVENT)
        mHandler.sendEmptyMessageDelayed(
            TYPE_GET_SPORT_DETAILY_EVENT,
            GET_SPORT_DETAILY_TIME
        )
    }


    /**
     * Each poll schedules the next one, so the chain only ends through removeMessages: a
     * successful pause, a successful stop, or sendSportStatus. Early returns in getSportDetails do
     * not end it. Handling runs on the main thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                TYPE_GET_SPORT_DETAILY_EVENT -> {
                    getSportDetails()
                    sendEmptyMessageDelayed(
                        TYPE_GET_SPORT_DETAILY_EVENT,
                        GET_SPORT_DETAILY_TIME
                    )
                }
            }
        }
    }

    /**
     * Requests one live-data sample for the current request, using the same type conversion as the
     * other commands.
     */
    private fun getSportDetails() {
        if (mRequest == null) {
            Log.i(TAG, "no ongoing sport, pause failed")
            return
        }
        if (mSportPaused) {
            Log.i(TAG, "sport paused, data pass")
            return
        }
        ServiceSdkCommandV2.getSportLiveData(
            getSportType(mRequest!!.sportType), mRequest!!.sportId,
            object : SportLiveDataCallback {
                override fun onSportLiveData(liveData: SportLiveData) {
                    // This is checked again because a pause can succeed between sending the
                    // request and receiving its reply.
                    if (mSportPaused) {
                        Log.i(TAG, "sport paused, data pass")
                        return
                    }
                    Log.i(
                        TAG, "flutter type:" + mRequest!!.sportType +
                                ",changleType:" + getSportType(mRequest!!.sportType)
                    )
                    // Statuses 1 and 2 produce a sample, status 3 means the device ended the
                    // session, and any other status is ignored.
                    when (liveData.sportStatus) {
                        1, 2 -> {
                            // Steps are truncated with toInt, while calorie and distance are
                            // rounded; for example, 12.6 calories is stored as 13 and 12.4 as 12.
                            val item = SportDetailItem(
                                sportId = liveData.sportId,
                                timestamp = liveData.time,
                                steps = liveData.step.toInt(),
                                calorie = liveData.calorie.roundToInt(),
                                distance = liveData.dist.roundToInt(),
                                pace = liveData.pace,
                                speed = liveData.speed,
                                cadence = liveData.cadence,
                                heartRate = liveData.hr
                            )
                            mSportDataList.add(item)
                            Log.d("SportTask", "item::" + item)
                            HwDispatcher.instance().notificationSender()
                                .activeSportDataNotification(item)
                        }
                        3 -> {
                            logBx("设备已停止运动，停止运动计时，结束运动。")
                            // Publishes a bare record with status -1 and stops polling. mRequest
                            // and the collected samples are left as they are.
                            sendSportStatus(SPORT_STATUS_DEVICESTOP)
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns true only when the SDK replies 1, which also stops polling. A reply of 3 means the
     * device already stopped the session, so status -1 is published. Any other reply leaves
     * polling running.
     */
    suspend fun sportPause(): Boolean {

        return suspendCancellableCoroutine<Boolean> { continuation ->
            if (mRequest == null) {
                Log.i(TAG, "no ongoing sport, pause failed")
                if (continuation.isActive) {
                    continuation.resume(false) {}
                }
            } else {
                ServiceSdkCommandV2.sportPause(
                    getSportType(mRequest!!.sportType),
                    mRequest!!.sportId,
                    object : ICallback {
                        override fun result(r: Int) {
                            // The flag is cleared before the reply is checked. A reply other than
                            // 1 therefore leaves it false, even if the session was already paused.
                            mSportPaused = false
                            when (r) {
                                1 -> {
                                    mSportPaused = true
                                }
                                3 -> {
                                    sendSportStatus(SPORT_STATUS_DEVICESTOP)
                                }
                            }
                            Log.i(TAG, "sportPause:::" + mSportPaused + ",r:" + r)
                            if (mSportPaused) mHandler.removeMessages(
                                TYPE_GET_SPORT_DETAILY_EVENT
                            )
                            if (continuation.isActive) {
                                continuation.resume(mSportPaused) {}
                            }
                        }

                    }
                )
                continuation.invokeOnCancellation { }
            }
        }
    }

    /**
     * Resuming needs an earlier successful pause. It returns true only when the SDK replies 1,
     * which also restarts polling through startSportSyncData.
     */
    suspend fun sportResume(): Boolean {
        return suspendCancellableCoroutine<Boolean> { continuation ->

            if (mRequest == null) {
                Log.i(TAG, "no ongoing sport, resume failed")
                if (continuation.isActive) {
                    continuation.resume(false, onCancellation = {})
                }
            } else if (!mSportPaused) {
                Log.i(TAG, "sport not paused yet, resume failed")
                if (continuation.isActive) {
                    continuation.resume(false, onCancellation = {})
                }
            } else {

                ServiceSdkCommandV2.sportResume(
                    getSportType(mRequest!!.sportType),
                    mRequest!!.sportId,
                    object : ICallback {
                        override fun result(r: Int) {
                            // The flag is set to true first, so only a reply of 1 marks the
                            // session as running. A reply of 3 publishes status -1 and the session
                            // stays marked as paused.
                            mSportPaused = true
                            when (r) {
                                1 -> {
                                    mSportPaused = false
                                    startSportSyncData()
                                }
                                3 -> {
                                    sendSportStatus(SPORT_STATUS_DEVICESTOP)
                                }
                            }
                            Log.i(
                                TAG,
                                "sport sportResume  " + r + " ," + !mSportPaused
                            )
                            if (continuation.isActive) {
                                continuation.resume(!mSportPaused, onCancellation = {})
                            }
                        }
                    }
                )
                continuation.invokeOnCancellation { }
            }
        }

    }

    /**
     * Returns true only when the SDK replies 1, which also stops polling. mRequest and
     * mSportPaused are left unchanged, and the record arrives through the second callback.
     */
    suspend fun sportStop(): Boolean {

        return suspendCancellableCoroutine<Boolean> { continuation ->
            if (mRequest == null) {
                Log.i(TAG, "no ongoing sport, stop failed")
                if (continuation.isActive) {
                    continuation.resume(false) {}
                }
            } else {

                ServiceSdkCommandV2.sportStop(getSportType(mRequest!!.sportType),
                    mRequest!!.sportId,
                    object : ICallback {
                        override fun result(r: Int) {
                            if (r == 1) {
                                mHandler.removeMessages(TYPE_GET_SPORT_DETAILY_EVENT)
                            }
                            Log.i(
                                TAG,
                                "sport sportStop  " + r + " "
                            )
                            if (continuation.isActive) {
                                continuation.resume(if (r == 1) true else false) {}
                            }
                        }
                    },
                    object : SportRecordCallback {
                        override fun onSportRecord(record: SportRecord?) {
                            if (record == null) return
                            val mac = DeviceManager.getMac()
                            val macOrEmpty = mac ?: ""
                            // mRequest already holds the app's type, so unlike resetSportStatus no
                            // back-conversion is applied here.
                            val item = SportRecordItem(
                                macOrEmpty,
                                sportId = record.sportId,
                                dateTime = record.sportId,
                                sportType = mRequest!!.sportType,
                                startTime = record.startTime,
                                endTime = record.endTime,
                                duration = record.duration,
                                interval = record.interval,
                                steps = record.steps.toInt(),
                                calorie = record.calorie.toInt(),
                                distance = record.distance.toInt(),
                                avgPace = record.avgPace.toDouble(),
                                maxPace = record.maxPace.toDouble(),
                                minPace = record.minPace.toDouble(),
                                avgSpeed = record.avgSpeed.toDouble(),
                                maxSpeed = record.maxSpeed.toDouble(),
                                minSpeed = record.minSpeed.toDouble(),
                                avgCadence = record.avgCadence,
                                maxCadence = record.maxCadence,
                                minCadence = record.minCadence,
                                avgHr = record.avgHr,
                                maxHr = record.maxHr,
                                minHr = record.minHr,
                                sportDetails = mSportDataList,
                                status = SPORT_STATUS_DEVICE_UPLOAD
                            )
                            HwDispatcher.instance().notificationSender()
                                .activeSportRecordNotification(item)
                        }
                    }
                )
                continuation.invokeOnCancellation { }
            }
        }
    }

    /**
     * 发送sport状态
     */
    private fun sendSportStatus(sportStatus: Int) {
        // Publishes a record carrying only the MAC, the ids, the type and the given status, then
        // stops polling. Both callers pass SPORT_STATUS_DEVICESTOP.
        if (mRequest == null) {
            Log.i(TAG, "no ongoing sport, stop failed  sendSportStatus")
            return
        }

        val mac = DeviceManager.getMac()
        val macOrEmpty = mac ?: ""
        // all record values and the stage details keep their defaults
        val item = SportRecordItem(
            macOrEmpty,
            sportId = mRequest!!.sportId,
            dateTime = mRequest!!.sportId,
            sportType = mRequest!!.sportType,
            status = sportStatus
        )
        HwDispatcher.instance().notificationSender().activeSportRecordNotification(item)
        // Polling is stopped after publishing, so no further samples follow the status record.
        mHandler.removeMessages(TYPE_GET_SPORT_DETAILY_EVENT)
    }


    // maps the app's sport type to the ring SDK's sport type
    private fun getSportType(type: Int): Int {
        // Any app type outside 1 to 6 falls back to 9, the same value used for app type 3. For
        // example, app type 7 becomes 9, and getAppSportType maps that back to 3.
        var changeType = when (type) {
            1 -> 10
            2 -> 8
            3 -> 9
            4 -> 5
            5 -> 11
            6 -> 7
            else -> 9
        }
        return changeType
    }

    // maps the ring SDK's sport type back to the app's sport type
    private fun getAppSportType(type: Int): Int {
        // SDK types without a mapping are returned unchanged; for example, 4 stays 4.
        return when (type) {
            10 -> 1
            8 -> 2
            9 -> 3
            5 -> 4
            11 -> 5
            7 -> 6
            else -> type
        }
    }

}

/*
 * Tracks one live sport session and turns the device's cumulative step, calorie and distance
 * counters into running totals. The expected order is initialize to register under
 * KEY_ACTIVE_SPORT, then sportStart, any pause/resume pairs, and finally sportStop. sportStop
 * unregisters and sends one SportRecordItem with the totals, the active duration and every detail
 * sample. While running, each type-0 onGetCurSportData sample adds its difference from the
 * previous sample to the totals and emits a SportDetailItem. Heart-rate callbacks only store the
 * latest value for use in those samples.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import android.util.Log
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.huadu.utils.HDDeviceUtils
import com.mivarex.gswellness.hardware.composer.model.SportDetailItem
import com.mivarex.gswellness.hardware.composer.model.SportRecordItem
import com.mivarex.gswellness.hardware.composer.model.SportRequest
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * 运动检测
 */
class SportMonitorTask(private val mService: IRemoteService?,
                       private val mRemoteCall: RemoteCall,
                       private val mServiceCallback: HDServiceCallbackImpl)
    : HDServiceCallbackAdapter() {

    companion object {
        const val KEY_ACTIVE_SPORT = "active_sport"
        private val TAG = SportMonitorTask::class.simpleName
    }

    private var mStartTime: Long = 0
    private var mEndTime: Long = 0

    //最近一次心跳数据
    private var mLatestHeartBeatValue: Int = 0
    private var mLatestHeartBeatTime: Long = 0

    private var mTotalSteps: Int = 0
    private var mTotalCalorie: Int = 0
    private var mTotalDistance: Int = 0

    private val mSportDataList: ArrayList<SportDetailItem> = ArrayList()

    //是否暂停
    private var mSportPaused = false
    //最近一次运动数据
    private var mLastSportItem: SportDetailItem? = null
    //最近一次运动开始时间
    private var mLastSportStartTime: Long = 0
    //全部有效运动时间
    private var mSportDuration: Long = 0

    //当前运动请求
    private var mRequest: SportRequest? = null

    fun initialize() {
        mServiceCallback.registerServiceCallback(KEY_ACTIVE_SPORT, this)
    }

    /**
     * sportId doubles as the start time in milliseconds: samples are compared against it after
     * their seconds are multiplied by 1000, and the first active segment starts here.
     */
    fun sportStart(request: SportRequest) {
        mRequest = request
        mStartTime = request.sportId
        mLastSportStartTime = mStartTime
    }

    fun sportPause() {
        if (mRequest == null) {
            Log.i(TAG, "no ongoing sport, pause failed")
            return
        }
        mSportPaused = true
        // Clearing the baseline makes the first sample after resume a new baseline, so counts
        // gained while paused never reach the totals.
        mLastSportItem = null
        if (mLastSportStartTime > 0) {
            mSportDuration += (System.currentTimeMillis() - mLastSportStartTime)
        }
        // Zero marks that no segment is open, so a second pause or the stop adds nothing more.
        mLastSportStartTime = 0
    }

    fun sportResume() {
        if (mRequest == null) {
            Log.i(TAG, "no ongoing sport, resume failed")
            return
        }
        if (!mSportPaused) {
            Log.i(TAG, "sport not paused yet, resume failed")
            return
        }
        mSportPaused = false
        mLastSportStartTime = System.currentTimeMillis()
    }

    fun sportStop() {
        if (mRequest == null) {
            Log.i(TAG, "no ongoing sport, stop failed")
            return
        }
        mEndTime = System.currentTimeMillis()
        mSportPaused = true

        mServiceCallback.unregisterServiceCallback(KEY_ACTIVE_SPORT)

        // Closes the segment still open at stop; the duration is then rounded to seconds, so 90400
        // ms becomes 90.
        if (mLastSportStartTime > 0) {
            mSportDuration += (System.currentTimeMillis() - mLastSportStartTime)
        }

        // An unknown MAC is sent as an empty string.
        val mac = mServiceCallback.currentDeviceInfo().mac ?: ""
        val item = SportRecordItem(mac, mRequest!!.sportId, mRequest!!.sportId, mRequest!!.sportType,
                mStartTime, mEndTime, (mSportDuration / 1000F).roundToLong(), 0, mTotalSteps,
                mTotalCalorie, mTotalDistance, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0, 0, 0, 0, 0, 0, 0,
                mSportDataList)
        HwDispatcher.instance().notificationSender().activeSportRecordNotification(item)
    }

    fun startHeartBeat() {
        Log.i(TAG, "startHeartBeat")
        // Requires sportStart first, since the mode comes from mRequest and the !! throws when it
        // is null.
        mRemoteCall.callRemoteSetHeartRateMode(
                mService,
                true,
                0,
                HDDeviceUtils.sportModeAdapt(mRequest!!))
    }

    fun stopHeartBeat() {
        Log.i(TAG, "stopHeartBeat")
        mRemoteCall.callRemoteSetHeartRateMode(
                mService,
                false,
                0,
                HDDeviceUtils.sportModeAdapt(mRequest!!))
    }

    override fun onGetSenserData(result: Int, timestamp: Long, heartrate: Int, sleepstatus: Int) {
        // The stored timestamp is later compared with the raw sport timestamp, not its millisecond
        // value.
        mLatestHeartBeatValue = heartrate
        mLatestHeartBeatTime = timestamp
    }

    override fun onGetCurSportData(type: Int, timestamp: Long, step: Int, distance: Int, cal: Int, cursleeptime: Int, totalrunningtime: Int, steptime: Int) {
        if (mRequest == null) {
            Log.i(TAG, "sport has not start yet")
            return
        }
        if (mSportPaused) {
            Log.i(TAG, "sport paused, data pass")
            return
        }
        if (type != 0) {
            Log.i(TAG, "sport type is running, pass")
            return
        }
        val time = timestamp * 1000
        if (time < mStartTime) {
            Log.i(TAG, "sport timestamp is less than start time, data invalid")
            return
        }
        // The first accepted sample after start or resume is kept only as a baseline and emits
        // nothing.
        if (mLastSportItem == null) {
            mLastSportItem = SportDetailItem(mRequest!!.sportId, time, step, cal, distance)
            Log.i(TAG, "record the first data as start one")
            return
        }
        // Deltas are taken against the previous raw sample: step counters of 100 then 130 add 30
        // to the total.
        mTotalSteps += (step - mLastSportItem!!.steps)
        mTotalCalorie += (cal - mLastSportItem!!.calorie)
        mTotalDistance += (distance - mLastSportItem!!.distance)

        // The heart rate is attached only when its timestamp is within 5 units of the sample's;
        // otherwise 0 is sent.
        val tempHeartValue =
                if (abs(timestamp - mLatestHeartBeatTime) < 5) mLatestHeartBeatValue else 0
        // The detail time is the offset from the start in milliseconds, and the counts are the
        // running totals rather than the raw device values.
        val item = SportDetailItem(mRequest!!.sportId, time - mStartTime, mTotalSteps, mTotalCalorie,
                mTotalDistance, 0.0, 0.0, 0, tempHeartValue)
        mSportDataList.add(item)
        HwDispatcher.instance().notificationSender().activeSportDataNotification(item)

        // Raw device values are kept as the baseline for the next delta.
        mLastSportItem = SportDetailItem(mRequest!!.sportId, time, step, cal, distance)
    }

}

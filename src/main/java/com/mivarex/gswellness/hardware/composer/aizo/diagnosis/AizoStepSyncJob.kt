/*
 * Polls the ring every five seconds for the current steps, calories and distance while the device
 * is connected and the app is in the foreground. Each reading goes to HwDispatcher's notification
 * sender. A flag plus the send time hold back new requests while one is unanswered, for up to 15
 * seconds.
 */
package com.mivarex.gswellness.hardware.composer.aizo.diagnosis

import android.util.Log

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.blankj.utilcode.util.AppUtils
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.DeviceManager

import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt

class AizoStepSyncJob {

    companion object {
        private val TAG: String? = AizoStepSyncJob::class.simpleName

        private const val PERIODIC_TIME = 5 * 1000L
        private const val SYNC_TIMEOUT = 15 * 1000L
    }

    private var sportTimer: Timer? = null
    private var mDeviceSyncing = false
    private var mLastSyncTime = 0L

    fun startJob() {
        Log.i(TAG, "start job")
        sportTimer?.cancel()
        // Cancelling first means a repeated startJob replaces the timer instead of leaving two
        // running.
        sportTimer = Timer("AizoStepSyncJob")
        sportTimer?.schedule(object : TimerTask() {
            override fun run() {
                getCurStepData()
            }
        }, PERIODIC_TIME, PERIODIC_TIME)
    }

    private fun getCurStepData() {

        Log.i(TAG, "get cur step data")

        if (!DeviceManager.isConnect()) {
            Log.i(TAG, "cur step data failed for device disconnected")
            return
        }

        // 应用在后台时跳过
        if (!AppUtils.isAppForeground()) {
            Log.i(TAG, "app on background, pass")
            return
        }

        val currTime = System.currentTimeMillis()
        if (mDeviceSyncing) {
            // Example: a request sent at 0 s gets no reply. The ticks at 5 s and 10 s return here.
            // At 15 s the gap is 15000, which is not below SYNC_TIMEOUT, so a new request goes
            // out.
            if (currTime - mLastSyncTime < SYNC_TIMEOUT) {
                Log.i(TAG, "last sync has not timeout")
                return
            }
        }

        mDeviceSyncing = true
        mLastSyncTime = currTime

        ServiceSdkCommandV2.getStepData { step, calorie, distance ->

            Log.i(TAG, "step data [$step, $calorie, $distance]")

            // Distance is divided by 100 and calories are rounded to a whole number. currTime is
            // when the request was sent, not when the reply arrived.
            val data = DailySportData(currTime, step, distance / 100, calorie.roundToInt())
            HwDispatcher.instance().notificationSender().onSportDataUpdate(data)

            mDeviceSyncing = false
        }
    }

    fun stopJob() {
        Log.i(TAG, "stop job")
        sportTimer?.cancel()
        sportTimer = null
    }

    fun deInitialize() {
    }
}

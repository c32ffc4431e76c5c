/*
 * Polls the device for current sport data every five seconds while the last reported connection
 * state is 2, and stops polling on any other state. initialize registers the job with
 * HDServiceCallbackImpl under a fixed key. The Timer then runs getCurSportData on its own thread,
 * which calls callGetCurSportData unless a report arrived within the last four seconds.
 * onGetCurSportData only stamps lastReportTime, and deInitialize unregisters the job and cancels
 * the timer.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService
import java.util.Timer
import java.util.TimerTask

/**
 * 后台同步任务
 */

internal class BackgroundSyncJob(
    private val mService: IRemoteService?,
    private val mRemoteCall: RemoteCall
) : HDServiceCallbackAdapter() {

    private var lastReportTime = 0L
    private var sportTimer: Timer? = null

    companion object {
        private val TAG = BackgroundSyncJob::class.simpleName
        private const val CALLBACK_KEY = "background_sync_job"
        private const val PERIODIC_TIME = 5 * 1000L
    }

    fun initialize(serviceCallback: HDServiceCallbackImpl) {
        serviceCallback.registerServiceCallback(CALLBACK_KEY, this)
    }

    private fun startJob() {
        // Cancelling first keeps a repeated state-2 event from leaving a second timer running.
        sportTimer?.cancel()
        sportTimer = Timer("BackgroundSyncJob").apply {
            schedule(object : TimerTask() {
                override fun run() {
                    getCurSportData()
                }
            }, PERIODIC_TIME, PERIODIC_TIME)
        }
    }

    private fun getCurSportData() {
        val elapse = System.currentTimeMillis() - lastReportTime
        // The threshold is 4000 ms: a report 4500 ms ago still lets the call through, while one
        // 3000 ms ago skips this tick.
        if (elapse < PERIODIC_TIME - 1000L) {
            return
        }

        mRemoteCall.callGetCurSportData(mService)
    }

    private fun stopJob() {
        sportTimer?.cancel()
        sportTimer = null
    }

    fun deInitialize(serviceCallback: HDServiceCallbackImpl) {
        serviceCallback.unregisterServiceCallback(CALLBACK_KEY)
        stopJob()
    }

    // 只记录最近一次上报时间，运动数据不在此处理
    override fun onGetCurSportData(
        type: Int,
        timestamp: Long,
        step: Int,
        distance: Int,
        cal: Int,
        cursleeptime: Int,
        totalrunningtime: Int,
        steptime: Int
    ) {
        lastReportTime = System.currentTimeMillis()
        return
    }

    override fun onConnectStateChanged(state: Int) {
        if (state == 2) {
            startJob()
        } else {
            stopJob()
        }
    }
}

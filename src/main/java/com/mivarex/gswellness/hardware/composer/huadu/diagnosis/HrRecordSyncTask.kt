/*
 * Pulls heart-rate history from the device one day index at a time, starting at diffDays and
 * counting down to 0. startSync registers the task under a random key and requests the first day.
 * onGetDataByDay buffers valid samples, and onGetDataByDayEnd for type 3 posts the buffer, then
 * requests the next day or, after day 0, finishes. endSync unregisters the task, updates
 * lastCompletedTime only on success and reports the outcome through onTaskFinish; a disconnect
 * ends it with false.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import android.util.Log
import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.HuaduNotificationPoster
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.huadu.model.HDHrRecord
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService
import java.util.UUID

internal class HrRecordSyncTask(
    private val mService: IRemoteService?,
    private val mRemoteCall: RemoteCall,
    private val mServiceCallback: HDServiceCallbackImpl,
    private val diffDays: Int,
    private val onTaskFinish: (Boolean) -> Unit
): HDServiceCallbackAdapter() {

    companion object {
        private val TAG = HrRecordSyncTask::class.simpleName

        /**
         * Shared by all instances and set only when a sync runs through day 0.
         */
        var lastCompletedTime: Long = 0L
    }

    private var mCurrentSyncDays = diffDays
    private val callbackKey = "hr-${UUID.randomUUID()}"
    private var hrList = arrayListOf<HDHrRecord>()
    // sync data end time
    private val now = System.currentTimeMillis()

    fun startSync() {
        Log.e(TAG, "start sync hr record [$mCurrentSyncDays]")
        mServiceCallback.registerServiceCallback(callbackKey, this)
        syncRemoteData(mCurrentSyncDays)
    }

    private fun syncRemoteData(day: Int) {
        Log.e(TAG, "start sync remote data [$day]")
        mRemoteCall.callRemoteGetData(mService, 2, day)
    }

    private fun endSync(completed: Boolean) {
        Log.i(TAG, "end sync hr record [count=${hrList.size}]")
        if (completed) {
            lastCompletedTime = System.currentTimeMillis()
        }
        mServiceCallback.unregisterServiceCallback(callbackKey)
        onTaskFinish(completed)
    }

    private fun notifyHrRecords(timestamp: Long) {
        // A day with no samples posts nothing, and its empty list is kept for the next day.
        if (timestamp <= 0 || hrList.isEmpty()) {
            Log.i(TAG, "hr records invalid [timestamp=$timestamp, count=${hrList.size}]")
            return
        }

        HuaduNotificationPoster.instance.onSyncHrRecord(timestamp, hrList)
        // Assigning a new list instead of clearing this one leaves the list passed to
        // onSyncHrRecord untouched.
        this.hrList = arrayListOf()
    }

    override fun onConnectStateChanged(state: Int) {
        // state 0 or 1: device disconnected
        if (state == 0 || state == 1) {
            Log.i(TAG, "device disconnected [state=${state}], end sync")
            endSync(false)
        }
    }

    override fun onGetDataByDay(type: Int, dateMsec: Long, step: Int, heartrate: Int) {
        // Multiplying by 1000 treats the reported value as seconds, so 86400 becomes 86400000 ms
        // before it is compared with now; samples stamped after the task was built are dropped.
        val millisTime = dateMsec * 1000
        if (millisTime > now) {
            Log.i(TAG, "hr data invalid time [millisTime=$millisTime, heartrate=$heartrate]")
            return
        }

        when (type) {
            3 -> {// hr
                if (heartrate > 0) {
                    hrList.add(HDHrRecord(millisTime, heartrate))
                }
            }
            else -> { /* ignore other data */ }
        }
    }

    override fun onGetDataByDayEnd(type: Int, dateMsec: Long) {
        if (type == 3) {
            val millisTime = dateMsec * 1000
            Log.e(TAG, "get data by day [$millisTime] end [count=${hrList.size}]")
            notifyHrRecords(millisTime)
            // Each end event lowers mCurrentSyncDays by one, so diffDays = 2 requests days 2, 1
            // and 0, and the end event for day 0 calls endSync(true).
            if (mCurrentSyncDays > 0) {
                val nextDay = mCurrentSyncDays - 1
                syncRemoteData(nextDay)
                mCurrentSyncDays = nextDay
            } else {
                endSync(true)
            }
        }
    }
}

/*
 * Pulls per-day step and sleep records from the device, walking from day diffDays down to day 0.
 * startSync registers this object as a service callback under its own key and requests the first
 * day. onGetDataByDay fills the step and sleep buffers. Each onGetDataByDayEnd of type 1 or 2
 * posts both buffers through HuaduNotificationPoster and requests the next lower day. After day 0
 * the task ends with complete=true, a disconnect ends it with complete=false, and either way the
 * callback is unregistered before onTaskFinish runs.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import android.util.Log
import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.HuaduNotificationPoster
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.huadu.model.HDSleepRecord
import com.mivarex.gswellness.hardware.composer.huadu.model.HDStepRecord
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService
import java.util.UUID

/**
 * 睡眠&步数同步同步
 */
class SleepRecordSyncTask(private val mService: IRemoteService?,
                          private val mRemoteCall: RemoteCall,
                          private val mServiceCallback: HDServiceCallbackImpl,
                          private val diffDays: Int,
                          private val onTaskFinish: (complete: Boolean) -> Unit)
    : HDServiceCallbackAdapter() {

    companion object {
        /**
         * Shared by all instances; set to the wall-clock time only when a sync reaches day 0,
         * never on disconnect.
         */
        var lastCompletedTime: Long = 0
        private val TAG = SleepRecordSyncTask::class.simpleName
    }

    /**
     * Unique per instance; the same key registers in startSync and is removed in endSync.
     */
    private val callbackKey = "sleep-${UUID.randomUUID()}"

    private var mCurrentSyncDays = -1

    private var sleepList = ArrayList<HDSleepRecord>()
    private var stepList = ArrayList<HDStepRecord>()

    /**
     * Captured once at construction; any record whose time is later than this is discarded in
     * onGetDataByDay.
     */
    private val now = System.currentTimeMillis()

    init {
        mCurrentSyncDays = diffDays
    }

    fun startSync() {
        Log.e(TAG, "start sync sleep record [${mCurrentSyncDays}]")
        mServiceCallback.registerServiceCallback(callbackKey, this)
        syncRemoteData(mCurrentSyncDays)
    }

    private fun syncRemoteData(day: Int) {
        Log.e(TAG, "start sync remote data [${day}]")
        mRemoteCall.callRemoteGetData(mService, 1, day)
    }

    private fun endSync(complete: Boolean) {
        Log.i(TAG, "end sync sleep record [count=${sleepList.size}]")
        if (complete) {
            lastCompletedTime = System.currentTimeMillis()
        }
        mServiceCallback.unregisterServiceCallback(callbackKey)
        onTaskFinish.invoke(complete)
    }

    private fun notifySleepRecords(dayMillis: Long) {
        // A buffer is posted only with a positive day time and at least one record. After posting
        // it is replaced rather than cleared, so the posted list is not touched again here.
        // Otherwise the records stay and go out with the next day's post.
        if (dayMillis > 0 && sleepList.isNotEmpty()) {
            HuaduNotificationPoster.instance.onSyncSleepRecord(dayMillis, sleepList)
            sleepList = ArrayList()
        }else{
            Log.i(TAG, "sleep records invalid [timestamp=$dayMillis, count=${sleepList.size}]")
        }
    }

    private fun notifyStepRecords(dayMillis: Long) {
        if (dayMillis > 0 && stepList.isNotEmpty()) {
            HuaduNotificationPoster.instance.onSyncStepRecord(dayMillis, stepList)
            stepList = ArrayList()
        }else{
            Log.i(TAG, "step records invalid [timestamp=$dayMillis, count=${stepList.size}]")
        }
    }

    override fun onConnectStateChanged(state: Int) {
        when (state) {
            0, 1 -> {
                Log.i(TAG, "device disconnected [state=$state], end sync")
                endSync(false)
            }
        }
    }

    override fun onGetDataByDay(type: Int, timestamp: Long, step: Int, heartrate: Int) {
        // Device timestamps are seconds; 100 becomes 100000 ms before the comparison with now.
        var millisTime = timestamp * 1000
        if (millisTime > now){
            Log.i(TAG, "sleep/sport data invalid time [millisTime=$millisTime, type=$type, step=$step]")
            return
        }
        // For type 1 only nonzero step counts are kept; for type 2 the step argument is stored as
        // the sleep value.
        if (type == 1 && step > 0) {
            stepList.add(HDStepRecord(millisTime, step))
        }
        if (type == 2) {
            sleepList.add(HDSleepRecord(millisTime, step))
        }
    }

    override fun onGetDataByDayEnd(type: Int, timestamp: Long) {
        // Only day-ends of type 1 or 2 advance the walk; other types leave all state unchanged.
        // Both buffers are flushed whichever of the two types ended.
        when (type) {
            1, 2 -> {}
            else -> return
        }
        Log.e(TAG, "get data by day [${timestamp * 1000}] end [sleep count: ${sleepList.size}, step count: ${stepList.size}]")
        notifySleepRecords(timestamp * 1000)
        notifyStepRecords(timestamp * 1000)
        // With diffDays=2 the requests go to days 2, 1 and 0, and the third day-end finishes; a
        // diffDays of 0 or less gets a single request.
        if (mCurrentSyncDays > 0) {
            mCurrentSyncDays--
            syncRemoteData(mCurrentSyncDays)
        } else {
            endSync(true)
        }
    }
}

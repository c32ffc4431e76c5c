/*
 * Walks day requests from diffDays down to 0 through callRemoteGetData, collecting positive type-1
 * step values as HDSportRecord entries with millisecond times. Each onGetDataByDayEnd of type 1 or
 * 2 resets the buffer and requests the next lower day. After day 0 the task unregisters and calls
 * onTaskFinish. A disconnect ends the same way, and the callback carries no flag telling the two
 * apart.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import android.util.Log
import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.huadu.model.HDSportRecord
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService
import java.util.UUID

/**
 * 运动同步
 */
class SportRecordSyncTask(private val mService: IRemoteService?,
                          private val mRemoteCall: RemoteCall,
                          private val mServiceCallback: HDServiceCallbackImpl,
                          private val diffDays: Int,
                          private val onTaskFinish: () -> Unit)
    : HDServiceCallbackAdapter() {

    private val TAG = SportRecordSyncTask::class.simpleName

    /**
     * Prefixed and random per instance; the same key is used for both registration and removal.
     */
    private val callbackKey = "sport-${UUID.randomUUID()}"

    private var mCurrentSyncDays = -1

    private var sportList = ArrayList<HDSportRecord>()

    init {
        mCurrentSyncDays = diffDays
    }

    fun startSync() {
        Log.e(TAG, "start sync sport record [${mCurrentSyncDays}]")
        mServiceCallback.registerServiceCallback(callbackKey, this)
        syncRemoteData(mCurrentSyncDays)
    }

    private fun syncRemoteData(day: Int) {
        Log.e(TAG, "start sync remote data [${day}]")
        mRemoteCall.callRemoteGetData(mService, 1, day)
    }

    private fun endSync() {
        Log.i(TAG, "end sync record count [${sportList.size}]")
        mServiceCallback.unregisterServiceCallback(callbackKey)
        onTaskFinish.invoke()
    }

    private fun notifySportRecords(dayMillis: Long) {
        // records are not forwarded; only the buffer is reset
        sportList = ArrayList()
    }

    override fun onConnectStateChanged(state: Int) {
        when (state) {
            0, 1 -> {
                Log.e(TAG, "device disconnected [state=$state], end sync")
                endSync()
            }
        }
    }

    override fun onGetDataByDay(type: Int, timestamp: Long, step: Int, heartrate: Int) {
        // Unlike the sleep task, records later than the current time are not filtered out here.
        if (type == 1 && step > 0) {
            sportList.add(HDSportRecord(timestamp * 1000, step))
        }
    }

    override fun onGetDataByDayEnd(type: Int, timestamp: Long) {
        // Other types are ignored and do not advance the walk.
        when (type) {
            1, 2 -> {}
            else -> return
        }
        Log.e(TAG, "get data by day [${timestamp * 1000}] end [${sportList.size}]")
        notifySportRecords(timestamp * 1000)
        // With diffDays=1, day 1 and then day 0 are requested, and the second day-end finishes.
        if (mCurrentSyncDays > 0) {
            mCurrentSyncDays--
            syncRemoteData(mCurrentSyncDays)
        } else {
            endSync()
        }
    }
}

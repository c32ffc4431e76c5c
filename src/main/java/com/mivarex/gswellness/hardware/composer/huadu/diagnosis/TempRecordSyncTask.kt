/*
 * Collects temperature records from the device for a span of days and passes them to the
 * notification poster. startSync registers this object as a service callback under its own key,
 * then requests type 12 data. onGetDataByDay adds records to tempList. endSync runs on
 * onGetDataByDayEnd for type 12, or on connect state 0 or 1; it unregisters the key and posts
 * dateTime with the collected list.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import android.util.Log

import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.HuaduNotificationPoster
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.huadu.model.HDTempRecord
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService

import java.util.UUID

/**
 * 体温记录同步工具类
 */
class TempRecordSyncTask(private val mService: IRemoteService?,
                         private val mRemoteCall: RemoteCall,
                         private val mServiceCallback: HDServiceCallbackImpl,
                         private val dateTime: Long)
    : HDServiceCallbackAdapter() {

    private val TAG = TempRecordSyncTask::class.java.simpleName
    /**
     * Random per instance, so each task registers and unregisters under its own key.
     */
    private val callbackKey = UUID.randomUUID().toString()
    private val tempList = ArrayList<HDTempRecord>()

    fun startSync(diffDays: Int) {
        Log.e(TAG, "start sync temp record [$diffDays]")
        // Registration comes before the data request, so callbacks that arrive right after the
        // request still reach this task.
        mServiceCallback.registerServiceCallback(callbackKey, this)
        // 12: 按天获取体温数据
        mRemoteCall.callRemoteGetData(mService, 12, diffDays)
    }

    private fun endSync() {
        Log.e(TAG, "end sync temp record")
        mServiceCallback.unregisterServiceCallback(callbackKey)
        HuaduNotificationPoster.instance.onSyncTempRecord(dateTime, tempList)
    }

    override fun onConnectStateChanged(state: Int) {
        when (state) {
            // Any other state leaves the sync running.
            0, 1 -> {
                Log.e(TAG, "device connect changed [$state]")
                endSync()
            }
        }
    }

    override fun onGetDataByDay(type: Int, timestamp: Long, step: Int, heartrate: Int) {
        if (type == 12) {
            // 舍去超预期异常值
            val validStep = if (step < 300) step else 0
            val validHeartrate = if (heartrate < 300) heartrate else 0
            if (validStep > 0 || validHeartrate > 0) {
                // The incoming timestamp is multiplied by 1000 before it is stored.
                tempList.add(HDTempRecord(timestamp * 1000, validStep, validHeartrate))
            }
        }
    }

    override fun onGetDataByDayEnd(type: Int, timestamp: Long) {
        if (type == 12) {
            Log.e(TAG, "get data by day end [${tempList.size}]")
            endSync()
        }
    }

}

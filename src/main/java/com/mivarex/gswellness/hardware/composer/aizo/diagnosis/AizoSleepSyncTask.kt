/*
 * Fetches sleep records from the ring SDK day by day, with one callback per request. Each
 * sleepData callback adds its batch and posts it to AizoNotificationPoster under that day's
 * timestamp. It then requests the next day while mCurrentSyncDays is above zero. Otherwise it ends
 * by setting the shared lastCompletedTime and calling onTaskFinish(true).
 */
package com.mivarex.gswellness.hardware.composer.aizo.diagnosis

import android.util.Log

import com.mivarex.gswellness.hardware.composer.aizo.AizoNotificationPoster
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.callback.SleepDataCallback

class AizoSleepSyncTask(
    val syncSleepTime: Long,
    private val diffDays: Int,
    private val onTaskFinish: (Boolean) -> Unit
) {

    /**
     * Counts down from diffDays, so diffDays + 1 days are requested in all when diffDays is zero
     * or more.
     */
    private var mCurrentSyncDays = -1

    private var sleepList: ArrayList<SleepRecord> = ArrayList()

    companion object {
        private val TAG = AizoSleepSyncTask::class.simpleName

        var lastCompletedTime: Long = 0 // 最后一次完成同步的时间戳
    }

    init {
        mCurrentSyncDays = diffDays
    }

    fun startSync(timestamp: Long) {

        Log.i(TAG, "start sync sleep record [$mCurrentSyncDays, $timestamp]")

        ServiceSdkCommandV2.getSleepData(timestamp, object : SleepDataCallback {
            override fun sleepData(bean: MutableList<SleepRecord>) {
                Log.i(TAG, "收到睡眠数据数量 [${bean.size}]")
                sleepList.addAll(bean)
                notifySleepRecords(timestamp)

                if (mCurrentSyncDays > 0) {
                    --mCurrentSyncDays
                    val nextTime: Long = timestamp + 24 * 60 * 60 * 1000L
                    startSync(nextTime)
                } else {
                    endSync(true)
                }
            }
        })
    }

    private fun endSync(completed: Boolean) {
        Log.i(TAG, "end sync sleep record [completed=$completed]")
        if (completed) {
            lastCompletedTime = System.currentTimeMillis()
        }
        onTaskFinish.invoke(completed)
    }

    private fun notifySleepRecords(timestamp: Long) {
        Log.i(TAG, "notify sleep record [timestamp=$timestamp, count=${sleepList.size}]")
        // A timestamp of zero or below skips posting, but the list is still reset and the
        // countdown continues.
        if (timestamp > 0) {
            AizoNotificationPoster.instance.onSyncSleepRecord(timestamp, sleepList)
        }
        sleepList = ArrayList()
    }
}

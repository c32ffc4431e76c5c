/*
 * Pulls health data from the ring SDK one day at a time and hands each day's records to
 * AizoNotificationPoster. Packets collect in healthList until onFinish posts them. The next day is
 * then requested until the day counter runs out. After that, endSync records the shared completion
 * time and reports to onTaskFinish.
 */
package com.mivarex.gswellness.hardware.composer.aizo.diagnosis

import android.util.Log

import com.mivarex.gswellness.hardware.composer.aizo.AizoNotificationPoster
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.callback.HealthDataCallback
import com.obdevex.ringsdk.util.TimeUtil

class AizoHealthSyncTask(
    val syncHealthTime: Long,
    private val diffDays: Int,
    private val onTaskFinish: (Boolean) -> Unit
) {

    /**
     * Days still to request after the current one, counting down from diffDays. For example,
     * diffDays = 2 gives three requests: start, start + 1 day and start + 2 days. Zero or a
     * negative value gives one request.
     */
    private var mCurrentSyncDays = -1

    private var healthList: ArrayList<HealthDataBean> = ArrayList()

    companion object {
        private val TAG = AizoHealthSyncTask::class.simpleName

        var lastCompletedTime: Long = 0 // 最后一次完成同步的时间戳
    }

    init {
        mCurrentSyncDays = diffDays
    }

    fun startSync(lastSyncTime: Long) {

        Log.i(TAG, "start sync health record [$mCurrentSyncDays, $lastSyncTime]")

        ServiceSdkCommandV2.getHealthData(lastSyncTime, object : HealthDataCallback {
            override fun onFinish(timeInMills: Long) {
                Log.i(TAG, "数据结束，时间:" + TimeUtil.getTimeStr2(timeInMills))
                notifyHealthRecords(lastSyncTime)

                if (mCurrentSyncDays > 0) {
                    --mCurrentSyncDays
                    // Adds one day in milliseconds (86,400,000) to move the request window
                    // forward.
                    val nextTime: Long = lastSyncTime + 24 * 60 * 60 * 1000L
                    startSync(nextTime)
                } else {
                    endSync(true)
                }
            }

            override fun onReceive(data: MutableList<HealthDataBean>) {

                Log.i(TAG, "健康数据每一包获取到的大小：data:${data.size}")
                for (bean in data) {
                    Log.i(TAG, "健康数据data: $bean")
                }
                healthList.addAll(data)
            }
        });
    }

    private fun endSync(completed: Boolean) {
        Log.i(TAG, "end sync health record [count=${healthList.size}]")
        if (completed) {
            lastCompletedTime = System.currentTimeMillis()
        }
        onTaskFinish.invoke(completed)
    }

    private fun notifyHealthRecords(timestamp: Long) {
        Log.i(TAG, "notify health record [timestamp=$timestamp, count=${healthList.size}]")
        if (timestamp > 0) {
            AizoNotificationPoster.instance.onSyncHealthRecord(timestamp, healthList)
        }
        // A new list replaces the old one instead of clearing it, so the list just posted is never
        // changed by this task afterwards.
        healthList = ArrayList()
    }
}

/*
 * Schedules and cancels the download jobs that AgentJobService runs, each under a fixed job id,
 * and keeps string-keyed counters for diagnostics. Callers share one object through the companion,
 * so initialize must run before instance is read, or the lateinit field throws. Each schedule
 * method increases its counter, builds a JobInfo with network and battery constraints, and submits
 * it. The has and cancel methods query or remove the pending job by the same id. Scheduling an id
 * that is already pending replaces that job.
 */
package com.mivarex.bsamagent.butler.download.utils

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import com.mivarex.bsamagent.butler.AgentJobService
import java.util.concurrent.ConcurrentHashMap

class AgentJobScheduler(private val mContext: Context) {

    /**
     * Every job targets this one component, so only the job id tells them apart when they run.
     */
    private val serviceComponent = ComponentName(mContext, AgentJobService::class.java)
    private val jobScheduledCountMap = ConcurrentHashMap<String, Int>()
    private val checkStopReasonMap = ConcurrentHashMap<String, Int>()
    private val taskStartCountMap = ConcurrentHashMap<String, Int>()
    /**
     * These getters return the live maps, not copies, so readers see counts change as they are
     * increased.
     */
    val jobScheduledCount: ConcurrentHashMap<String, Int>
        get() {
            return jobScheduledCountMap
        }

    val checkStopReason: ConcurrentHashMap<String, Int>
        get() {
            return checkStopReasonMap
        }

    val taskStartCount: ConcurrentHashMap<String, Int>
        get() {
            return taskStartCountMap
        }

    companion object {
        private lateinit var sInstance: AgentJobScheduler

        /**
         * A later call replaces the shared instance, and with it every counter, with fresh ones.
         */
        @Synchronized
        fun initialize(context: Context) {
            sInstance = AgentJobScheduler(context.applicationContext)
        }

        val instance: AgentJobScheduler
            get() {
                return sInstance
            }
    }

    /**
     * When this is null every schedule and cancel call skips the scheduler, and each has check
     * reports false.
     */
    private var mJobScheduler: JobScheduler? =
        mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?

    // Job ids: 0 = waiting for Wi-Fi, 1 = wakeup download, 5 = retry, 8 = mobile network

    fun scheduleWaitingWiFiJob() {
        Log.i("DownloaderService", "scheduleWaitingWiFiJob")
        // The count is increased before the null check, so it records requests even when no job is
        // submitted.
        increaseJobScheduledCount("scheduleWaitingWiFiJob")
        mJobScheduler?.run {
            val builder: JobInfo.Builder =
                JobInfo.Builder(0, serviceComponent)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)

            // setRequiresBatteryNotLow exists only from API 26, so older devices get no battery
            // constraint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setRequiresBatteryNotLow(true)
            }
            schedule(builder.build())
        }
    }

    fun hasWaitingWiFiJob(): Boolean = mJobScheduler?.run {
        getPendingJob(0) != null
    } ?: false


    fun cancelWaitingWiFiJob() {
        Log.i("DownloaderService", "cancelWaitingWiFiJob")
        mJobScheduler?.cancel(0)
    }

    fun scheduleWakeupJob() {
        Log.i("DownloaderService", "scheduleWakeupJob")
        increaseJobScheduledCount("scheduleWakeupJob")
        mJobScheduler?.run {
            val builder: JobInfo.Builder =
                JobInfo.Builder(1, serviceComponent)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setRequiresBatteryNotLow(true)
            }
            schedule(builder.build())
        }
    }

    fun scheduleRetryJob(delay: Long) {
        Log.i("DownloaderService", "scheduleRetryJob -> $delay")
        // The delay is part of the key, so "scheduleRetryJob[30000]" and "scheduleRetryJob[60000]"
        // are counted separately.
        increaseJobScheduledCount("scheduleRetryJob[$delay]")
        mJobScheduler?.run {
            val builder: JobInfo.Builder =
                JobInfo.Builder(5, serviceComponent)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setRequiresBatteryNotLow(true)
            }

            // The delay is in milliseconds and is always applied, even when it is zero.
            builder.setMinimumLatency(delay)
            schedule(builder.build())
        }
    }

    fun hasRetryJob(): Boolean = mJobScheduler?.run {
        getPendingJob(5) != null
    } ?: false

    fun cancelWakeupJob() {
        Log.i("DownloaderService", "cancelWakeupJob")
        mJobScheduler?.cancel(1)
    }

    fun cancelRetryJob() {
        Log.i("DownloaderService", "cancelRetryJob")
        mJobScheduler?.cancel(5)
    }

    fun scheduleMobileJob(delay: Long) {
        Log.i("DownloaderService", "scheduleMobileJob -> $delay")
        increaseJobScheduledCount("scheduleMobileJob[$delay]")
        mJobScheduler?.run {
            val builder: JobInfo.Builder =
                JobInfo.Builder(8, serviceComponent)
            // Any connected network satisfies this job, while the other three require an unmetered
            // one.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setRequiresBatteryNotLow(true)
            }

            // A delay of zero or less sets no latency, so the job may run as soon as its
            // constraints are met.
            if (delay > 0) {
                builder.setMinimumLatency(delay)
            }
            schedule(builder.build())
        }
    }

    fun hasMobileJob(): Boolean = mJobScheduler?.run {
        getPendingJob(8) != null
    } ?: false


    fun cancelMobileJob() {
        Log.i("DownloaderService", "cancelMobileJob")
        mJobScheduler?.cancel(8)
    }

    private fun increaseJobScheduledCount(jobName: String) {
        // merge inserts 1 for a new key or adds 1 to the existing value atomically; three calls
        // with one name leave 3.
        jobScheduledCountMap.merge(jobName, 1) { old, inc -> old + inc }
    }

    fun increaseCheckStopCount(reason: String) {
        checkStopReasonMap.merge(reason, 1) { old, inc -> old + inc }
    }

    fun increaseTaskStartCount(msg: String) {
        taskStartCountMap.merge(msg, 1) { old, inc -> old + inc }
    }
}

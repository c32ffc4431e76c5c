/*
 * Registers and cancels Android JobScheduler jobs that run in two job services: most jobs target
 * CoreJobService, and the daily retry-quota job targets AgentJobService. initialize stores a
 * process-wide instance and getInstance returns it. Each job is built with a fixed numeric id, so
 * scheduling the same id again replaces the pending job. If the system service is missing, every
 * method does nothing beyond logging. The auto-update check job and the keep-up-with-new-version
 * job are scheduled and cancelled together.
 */
package com.mivarex.bsamagent.core

import android.app.AlarmManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import com.mivarex.bsamagent.butler.AgentJobService
import com.mivarex.common.CommonCarrier

class CoreJobScheduler(private val context: Context) {

    companion object {
        const val TAG: String = "CoreJobScheduler"

        /**
         * Calling getInstance before initialize throws UninitializedPropertyAccessException,
         * because this lateinit field has never been set.
         */
        private lateinit var sInstance: CoreJobScheduler

        @Synchronized
        fun initialize(context: Context) {
            // The application context is stored so the instance does not hold an Activity, and a
            // repeated call replaces the earlier instance.
            sInstance = CoreJobScheduler(context.applicationContext)
        }

        fun getInstance(): CoreJobScheduler {
            return sInstance
        }
    }

    /**
     * This is null when the system service is unavailable, and every method null-checks it before
     * use.
     */
    private var mJobScheduler: JobScheduler? =
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
    private val coreServiceComponent: ComponentName = ComponentName(context, CoreJobService::class.java)
    private val agentServiceComponent: ComponentName = ComponentName(context, AgentJobService::class.java)


    fun scheduleOmissionPreregisterTaskCheckJob() {
        Log.i(TAG, "scheduleOmissionPreregisterTaskCheckJob")
        mJobScheduler?.also {
            // Id 11 repeats every 3 hours on any network, and persisted jobs survive a reboot.
            val jobInfoBuilder = JobInfo.Builder(11, coreServiceComponent)
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            jobInfoBuilder.setPeriodic(3 * AlarmManager.INTERVAL_HOUR)
            jobInfoBuilder.setPersisted(true)
            it.schedule(jobInfoBuilder.build())
        }
    }

    fun scheduleAutoUpdateCheckJob() {
        Log.i(TAG, "scheduleAutoUpdateCheckJob")
        mJobScheduler?.also {
            val jobInfoBuilder = JobInfo.Builder(2, coreServiceComponent)
            // Id 2 needs an unmetered network and charging, while the storage condition is only
            // added from API 26, where that builder method exists.
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
            jobInfoBuilder.setRequiresCharging(true)
            if (Build.VERSION.SDK_INT >= 26) {
                jobInfoBuilder.setRequiresStorageNotLow(true)
            }
            jobInfoBuilder.setPeriodic(3 * AlarmManager.INTERVAL_HOUR)
            jobInfoBuilder.setPersisted(true)
            it.schedule(jobInfoBuilder.build())
        }
        // This runs even when the scheduler is null, since the called method performs its own null
        // check.
        scheduleKeepUpWithNewVersionJob()
    }

    fun scheduleRetryQuotaRefillJob() {
        Log.i(TAG, "scheduleRetryQuotaRefillJob")
        mJobScheduler?.also {
            val jobInfoBuilder = JobInfo.Builder(4, agentServiceComponent)
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            if (Build.VERSION.SDK_INT >= 26) {
                jobInfoBuilder.setRequiresBatteryNotLow(true)
            }
            // Id 4 repeats once every 24 hours; on API 26 and up it also waits until the battery
            // is not low.
            jobInfoBuilder.setPeriodic(AlarmManager.INTERVAL_DAY)
            jobInfoBuilder.setPersisted(true)
            it.schedule(jobInfoBuilder.build())
        }
    }

    private fun scheduleKeepUpWithNewVersionJob() {
        if (CommonCarrier.isToolBoxUse()) {
            Log.i(TAG, "toolbox should not run self upgrade service")
            return
        }
        mJobScheduler?.also {
            val pendingJobs = it.allPendingJobs
            // Unlike the other methods, an existing pending id 10 is left alone, so its period
            // timing is not restarted each time the auto-update job is scheduled.
            val isScheduled = pendingJobs.any { info -> info.id == 10 }
            if (!isScheduled) {
                Log.i(TAG, "schedule keep up with new version job")
                val jobInfoBuilder = JobInfo.Builder(10, coreServiceComponent)
                jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                if (Build.VERSION.SDK_INT >= 26) {
                    jobInfoBuilder.setRequiresStorageNotLow(true)
                }
                // Id 10 repeats every 4 hours on an unmetered network.
                jobInfoBuilder.setPeriodic(4 * AlarmManager.INTERVAL_HOUR)
                jobInfoBuilder.setPersisted(true)
                it.schedule(jobInfoBuilder.build())
            } else {
                Log.i(TAG, "already schedule KeepUpWithNewVersion job")
            }
        }
    }

    fun cancelAutoUpdateCheckJob() {
        Log.i(TAG, "cancelAutoUpdateCheckJob")
        mJobScheduler?.also {
            // Cancelling id 2 also removes its companion version job, matching how the two are
            // scheduled.
            it.cancel(2)
        }
        cancelKeepUpWithNewVersionJob()
    }

    fun cancelAutoInstallSubscribedCheckJob() {
        Log.i(TAG, "cancelAutoInstallSubscribedCheckJob")
        mJobScheduler?.also {
            // Id 3 is the same job that scheduleSubscribeGameOnlineJob creates.
            it.cancel(3)
        }
    }

    private fun cancelKeepUpWithNewVersionJob() {
        Log.i(TAG, "cancelKeepUpWithNewVersionJob")
        mJobScheduler?.also {
            it.cancel(10)
        }
    }

    /**
     * schedule subscribe game online
     * @param delay ms before execute the job
     */
    fun scheduleSubscribeGameOnlineJob(delay: Long) {
        Log.i(TAG, "scheduleSubscribeGameOnlineJob -> $delay")
        mJobScheduler?.also {
            // Id 3 is a one-shot job, and the old one is cancelled first. A delay of 5000 waits at
            // least 5 s, while 0 or a negative value sets no minimum latency.
            it.cancel(3)
            val jobInfoBuilder = JobInfo.Builder(3, coreServiceComponent)
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            jobInfoBuilder.setPersisted(true)
            if (delay > 0L) {
                jobInfoBuilder.setMinimumLatency(delay)
            }
            it.schedule(jobInfoBuilder.build())
        }
    }

    fun scheduleGameStartReminderJob() {
        mJobScheduler?.also {
            val jobInfoBuilder = JobInfo.Builder(12, coreServiceComponent)
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // Id 12 repeats hourly on any network, and unlike the other methods it logs nothing.
            jobInfoBuilder.setPeriodic(AlarmManager.INTERVAL_HOUR)
            jobInfoBuilder.setPersisted(true)
            it.schedule(jobInfoBuilder.build())
        }
    }
}

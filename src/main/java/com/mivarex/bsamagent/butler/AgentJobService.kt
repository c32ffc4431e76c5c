/*
 * Maps JobScheduler job ids to commands for DownloaderService. Each helper builds an intent that
 * differs only in its "flag" extra, then starts it through ServiceAdapter.startForegroundService.
 * No job runs while ButlerCenter.mInGaming is set. Both callbacks return false, so each job counts
 * as finished when onStartJob returns.
 */
package com.mivarex.bsamagent.butler

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.util.Log

import com.mivarex.bsamagent.butler.utils.ServiceAdapter

class AgentJobService : JobService() {
    companion object {
        const val TAG = "AgentJobService"
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // While gaming, the job is dropped without being handled. Returning false marks it done,
        // so it is not held open.
        if (ButlerCenter.mInGaming) return false
        if (params !== null) {
            Log.d(TAG, "StartJob---${params.jobId}")
            // Only ids 0, 1, 4, 5 and 8 are handled; any other id, such as 2, is just logged.
            when (params.jobId) {
                0 -> checkAndStartWaitingWiFiTasks()
                1 -> checkAndWakeupTasks()
                4 -> refillQuota()
                5 -> checkAndStartDelayTasks()
                8 -> checkAndRetryMobileTasks()
                else -> Log.i(TAG, "unsupported job id, ignore")
            }
        }
        // False tells the system that no work is still running for this job, because the work now
        // belongs to DownloaderService.
        return false
    }

    private fun refillQuota() {
        Log.i(TAG, "refillQuota")
        val intent = Intent(applicationContext, DownloaderService::class.java)
        intent.putExtra("flag", "refill_retry_quota")
        ServiceAdapter.startForegroundService(this.applicationContext, intent)
    }

    private fun checkAndWakeupTasks() {
        val intent = Intent(applicationContext, DownloaderService::class.java)
        intent.putExtra("flag", "wake_up_tasks")
        ServiceAdapter.startForegroundService(this.applicationContext, intent)
    }

    private fun checkAndStartWaitingWiFiTasks() {
        val intent = Intent(applicationContext, DownloaderService::class.java)
        intent.putExtra("flag", "start_waiting_wifi_tasks")
        ServiceAdapter.startForegroundService(this.applicationContext, intent)
    }

    private fun checkAndStartDelayTasks() {
        val intent = Intent(applicationContext, DownloaderService::class.java)
        intent.putExtra("flag", "start_delay_tasks")
        ServiceAdapter.startForegroundService(this.applicationContext, intent)
    }

    private fun checkAndRetryMobileTasks() {
        val intent = Intent(applicationContext, DownloaderService::class.java)
        intent.putExtra("flag", "retry_mobile")
        ServiceAdapter.startForegroundService(this.applicationContext, intent)
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False asks the system not to reschedule a job it stops.
        return false
    }
}

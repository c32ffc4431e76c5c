/*
 * Runs as a scheduled job that fetches activities, marks the hot fetch as done, and then reports
 * the job finished without asking for a reschedule.
 */
package com.mivarex.bsaccount.huodong

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log

class HuodongHotFetchService : JobService() {
    override fun onStopJob(params: JobParameters): Boolean {
        Log.d("Huodong", "HuodongHotFetchService.onStartJob")
        return false
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Log.d("Huodong", "HuodongHotFetchService.onStartJob")
        Huodong.fetchActivities(this) {
            Huodong.setHotFetchDone(this)
            jobFinished(params, false)
            Log.d("Huodong", "HuodongHotFetchService.setHotFetchDone")
        }
        // Returning true keeps the job running until jobFinished is called from the fetch
        // callback.
        return true
    }
}

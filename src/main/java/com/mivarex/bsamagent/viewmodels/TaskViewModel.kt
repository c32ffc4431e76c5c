/*
 * Wraps one download task's data and keeps its appStatus current as download status events arrive
 * for that task's package. Task lifecycle events are only logged.
 */
package com.mivarex.bsamagent.viewmodels

import android.util.Log
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.detail.model.ObservableViewModel

class TaskViewModel(data: DownloadData): ObservableViewModel() {
    private val TAG: String = "TaskViewModel"
    val bindData: DownloadData = data
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        Log.i(TAG, "onAppDownloadStatusChanged---status= " + status)
        // Matching is by package name alone, so any event for that package replaces the stored
        // status, whatever its kind.
        if(pkg == bindData.task.pkgName ){
            bindData.appStatus = status
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {
        when (status) {
            is TaskStatus.Added -> {
                Log.d(TAG,"task add")
            }
            is TaskStatus.Removed -> {
                Log.d(TAG,"task remove")
            }
            is TaskStatus.Finished -> {
                Log.d(TAG,"task finish")
            }
        }
    }
}

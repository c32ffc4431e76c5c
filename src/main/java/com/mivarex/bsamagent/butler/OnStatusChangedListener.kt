package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus

/**
 * Told by AgentDownloadManager of every change of the task list and of an app's download status.
 */
interface OnStatusChangedListener {
    fun onAppTaskStatusChanged(status: TaskStatus)

    fun onAppDownloadStatusChanged(pkg: String, status: APPStatus)
}

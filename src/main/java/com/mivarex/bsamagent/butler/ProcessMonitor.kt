package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

/**
 * Watches a task through download and install (notifications, records, reports); set on
 * ButlerCenter.processMonitor.
 */
interface ProcessMonitor {
    fun onPreDownload(task: Task)

    fun onBeginDownload(task: Task)

    fun onDownloadStart(task: Task)

    fun onDownloadSuccess(task: Task)

    fun onFileCheckFinish(task: Task, result: Int)

    fun onInstallStart(task: Task)

    fun onInstallFinish(task: Task, result: InstallResult, subscribeHandled: Boolean)

    fun onCancelNotification(task: Task, isRemove: Boolean = false)

    fun onCancelNotification()
}

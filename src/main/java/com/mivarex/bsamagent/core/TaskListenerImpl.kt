/*
 * Turns download-task lifecycle callbacks into notification updates, cached pause and failure
 * results, and background statistics reports. One lazily created instance is shared through
 * with(), and initialize must set the context before any callback that posts notifications or
 * reports. Pause and failure results are kept per package name so callers can read the latest one,
 * and a completed task clears both entries. Reporting runs in launchSilent coroutines, on the IO
 * dispatcher for the pause and failure paths.
 */
package com.mivarex.bsamagent.core

import android.content.Context
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.download.base.FallenResult
import com.mivarex.bsamagent.butler.download.base.IDownloadTask
import com.mivarex.bsamagent.butler.download.base.ITaskListener
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.ReportDataUtil
import com.mivarex.bsamagent.core.statistics.generateTaskDownloadKey
import com.mivarex.common.util.launchSilent
import kotlinx.coroutines.Dispatchers

class TaskListenerImpl : ITaskListener {

    /**
     * Latest pause result per package name; a repeat pause overwrites it, and only onTaskComplete
     * removes it.
     */
    private val pausedReasonMap = HashMap<String, FallenResult>()
    private val failedReasonMap = HashMap<String, FallenResult>()

    companion object {
        private const val TAG = "TaskListenerImpl"

        // Returns the shared instance; chain initialize on it once before callbacks arrive.
        fun with() = instance
        private val instance: TaskListenerImpl by lazy { TaskListenerImpl() }
    }

    /**
     * Must be set through initialize before a callback reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    /**
     * Returns this so it can be chained after with(); a later call replaces the stored context.
     */
    fun initialize(context: Context): TaskListenerImpl {
        mContext = context
        return this
    }

    override fun onTaskReady(task: IDownloadTask) {
        val downloadTask = task.task
    }

    override fun onTaskRunning(
        task: IDownloadTask,
        sofar: Long,
        total: Long,
        speed: String
    ) {
        val downloadTask = task.task
        // Progress snapshot handed to the notification helper.
        val downloading = APPStatus.Downloading(downloadTask.pkgName, sofar, total, speed)
        // Startup types 2, 5, 3 and 11 never show download notifications
        if (downloadTask.manualStop != 1 &&
            downloadTask.startupType != 2 &&
            downloadTask.startupType != 5 &&
            downloadTask.startupType != 3 &&
            downloadTask.startupType != 11
        ) {
            // Tasks with manualStop 1 get no running update; for the rest, the pause notification
            // is cancelled before each progress update is posted.
            NotificationHelper.getInstance().cancelPause(mContext)
            NotificationHelper.getInstance().onDownloadRunning(
                mContext,
                downloading,
                downloadTask.appName,
                downloadTask.startupType
            )
        }
    }

    override fun onTaskPaused(task: IDownloadTask, result: FallenResult) {
        val downloadTask = task.task
        val pkgName = downloadTask.pkgName
        val isRemove = result.isRemove
        // Stored before any branching, so removed tasks also keep an entry until completion.
        pausedReasonMap[pkgName] = result
        if (isRemove) {
            ProcessMonitorImpl.with().clearRecords(downloadTask)
        }
        // A non-removed Paused status shows the pause notification only when the reason is in the
        // notify set and the startup type allows it, otherwise the notification is cancelled; e.g.
        // reason 6 with startupType 1 shows, reason 6 with startupType 5 cancels.
        if (!isRemove && result.resultStatus is APPStatus.Paused) {
            if (shouldShowPauseNotification(result.reason) &&
                downloadTask.startupType != 2 &&
                downloadTask.startupType != 5 &&
                downloadTask.startupType != 3 &&
                downloadTask.startupType != 11
            ) {
                NotificationHelper.getInstance().onDownloadPause(
                    mContext,
                    result.resultStatus,
                    result.reason,
                    downloadTask.appName
                )
            } else {
                NotificationHelper.getInstance().cancel(mContext)
            }
        }
        // WaitingWiFi uses the same checks but has no cancel branch.
        if (!isRemove && result.resultStatus is APPStatus.WaitingWiFi
            && shouldShowPauseNotification(result.reason)
            && downloadTask.startupType != 2 &&
            downloadTask.startupType != 5 &&
            downloadTask.startupType != 3 &&
            downloadTask.startupType != 11
        ) {
            NotificationHelper.getInstance().onDownloadPause(
                mContext,
                result.resultStatus,
                result.reason,
                downloadTask.appName
            )
        }
        if (result.total > 0) {
            val progress = (result.sofar * 100) / result.total
        }
        // Branch order decides the reported code: removal first, then manual stop, which always
        // reports 5, then reasons 6 and 7, else the reason with its error message. E.g. manualStop
        // 1 with reason 6 reports 5.
        launchSilent(Dispatchers.IO) {
            BSAMAgentEventUtils.analyticsDownloadFail(downloadTask, result)
            if (result.isRemove) {
                // On removal a result is reported only for unfinished downloads, but the extension
                // record is removed either way.
                if (downloadTask.finished <= 0) {
                    BSAMAgentEventUtils.reportDownloadResultEvent(
                        downloadTask,
                        false,
                        result.reason,
                        null
                    )
                }
                Injection.provideAgentTaskExtensionDao(mContext)
                    .removeExtension(generateTaskDownloadKey(downloadTask))
            } else if (result.manualStop == 1) {
                BSAMAgentEventUtils.reportDownloadResultEvent(
                    downloadTask,
                    false,
                    5,
                    null
                )
            } else if (result.reason == 6) {
                BSAMAgentEventUtils.reportDownloadResultEvent(
                    downloadTask,
                    false,
                    6,
                    null
                )
            } else if (result.reason == 7) {
                BSAMAgentEventUtils.reportDownloadResultEvent(
                    downloadTask,
                    false,
                    7,
                    null
                )
            } else {
                BSAMAgentEventUtils.reportDownloadResultEvent(
                    downloadTask,
                    false,
                    result.reason,
                    msg = result.errorMsg
                )
            }
            // Paused report only for unfinished tasks that were removed or stopped manually.
            if (downloadTask.finished <= 0 && (result.isRemove || result.manualStop == 1)) {
                launchSilent {
                    ReportDataUtil.reportDownloadPaused(mContext, downloadTask, result.isRemove)
                }
            }
        }
    }

    override fun onTaskFailed(
        task: IDownloadTask,
        result: FallenResult
    ) {
        val downloadTask = task.task
        val pkgName = downloadTask.pkgName
        failedReasonMap[pkgName] = result
        if (result.total > 0) {
            val progress = (result.sofar * 100) / result.total
        }
        // A failure is shown to the user as a Paused status carrying the flag true and the failure
        // reason.
        val paused =
            APPStatus.Paused(
                downloadTask.pkgName,
                result.sofar,
                result.total,
                true,
                result.reason
            )
        // Unlike onTaskPaused, a reason outside the notify set leaves any existing notification
        // untouched.
        if (shouldShowPauseNotification(result.reason) &&
            downloadTask.startupType != 2 &&
            downloadTask.startupType != 5 &&
            downloadTask.startupType != 3 &&
            downloadTask.startupType != 11
        ) {
            NotificationHelper.getInstance().onDownloadPause(
                mContext,
                paused,
                result.reason,
                downloadTask.appName
            )
        }
        launchSilent(Dispatchers.IO) {
            // Every failure is reported with its error message; reason 14 also triggers
            // reportUrlFailure.
            BSAMAgentEventUtils.reportDownloadResultEvent(
                downloadTask,
                false,
                result.reason,
                msg = result.errorMsg
            )
            BSAMAgentEventUtils.analyticsDownloadFail(downloadTask, result)
            if (result.reason == 14) {
                ReportDataUtil.reportUrlFailure(mContext, downloadTask)
            }
        }
    }

    override fun onTaskComplete(task: IDownloadTask) {
        val downloadTask = task.task
        val pkgName = downloadTask.pkgName
        // Clearing both caches makes the getters return null for this package afterwards.
        pausedReasonMap.remove(pkgName)
        failedReasonMap.remove(pkgName)
        launchSilent {
            ReportDataUtil.reportDownloadSuccess(mContext, downloadTask)
            BSAMAgentEventUtils.analyticsDownloadSuccess(downloadTask)
        }
    }

    /**
     * Null if the package never paused or has completed since.
     */
    fun getPausedReason(pkgName: String): FallenResult? {
        return pausedReasonMap[pkgName]
    }

    fun getFailedReason(pkgName: String): FallenResult? {
        return failedReasonMap[pkgName]
    }

    /**
     * True only for reasons 6, 7, 8, 10 and 99; any other reason gets no pause notification.
     */
    private fun shouldShowPauseNotification(pauseReason: Int): Boolean {
        return (pauseReason == 6
                || pauseReason == 7
                || pauseReason == 10
                || pauseReason == 8
                || pauseReason == 99)
    }

}

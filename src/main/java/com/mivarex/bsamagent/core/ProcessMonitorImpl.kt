/*
 * Receives download and install lifecycle callbacks for tasks, keyed by package name, and turns
 * them into notifications, statistics events and server reports. A single lazily created instance
 * comes from with(). initialize() must give it a context before any callback runs, because the
 * context and the core download manager are lateinit. Per-package state lives in five hash maps:
 * onPreDownload fills the start-tracking maps, onInstallFinish keeps failed install results and
 * fail-report times, and clearRecords wipes all of them. A stored install result is included later
 * if the same package is reported for abnormal restarts.
 */
package com.mivarex.bsamagent.core

import android.content.Context
import android.util.Log

import com.mivarex.bsamagent.butler.InstallResult
import com.mivarex.bsamagent.butler.ProcessMonitor
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.download.utils.AgentJobScheduler
import com.mivarex.bsamagent.core.data.TaskExtension
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.ReportDataUtil
import com.mivarex.bsamagent.core.statistics.generateTaskDownloadKey
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.EncryptUtils
import com.liulishuo.okdownload.OkDownload

import java.io.File

import kotlinx.coroutines.Dispatchers

import com.mivarex.bsamagent.butler.injection.Injection as ButlerInjection

class ProcessMonitorImpl : ProcessMonitor {

    private lateinit var mContext: Context

    private lateinit var mCoreDownloadManager: CoreDownloadManager

    /**
     * Set to true the first time a package passes onPreDownload, so the start-download report goes
     * out at most once per package until clearRecords removes the entry.
     */
    private val reportRecordMap = hashMapOf<String, Boolean>()

    /**
     * Start of the current one-minute window per package; it is written only when a new window
     * opens, not on each start inside it.
     */
    private val abnormalStartTimeMap = hashMapOf<String, Long>()
    /**
     * Number of starts inside the current window, reset to 1 whenever a new window opens.
     */
    private val abnormalStartCountMap = hashMapOf<String, Int>()
    /**
     * Latest install result that was not a matching success, read by reportRelatedReason when an
     * abnormal start is reported.
     */
    private val installResultMap = hashMapOf<String, InstallResult>()

    /**
     * Time of the last fail-action report per package, limiting statuses -101, -104 and -105 to
     * one report per package per minute.
     */
    private val appFailReportTimeMap = hashMapOf<String, Long>()

    companion object {
        private val instance by lazy { ProcessMonitorImpl() }
        fun with(): ProcessMonitorImpl = instance
        private const val TAG = "ProcessMonitorImpl"
    }

    /**
     * Returns this so it can be chained after with(); calling it again replaces both the context
     * and the manager.
     */
    fun initialize(context: Context): ProcessMonitorImpl {
        mContext = context
        mCoreDownloadManager = Injection.provideCoreDownloadManager(context)
        return this
    }

    override fun onPreDownload(task: Task) {
        val currentTime = System.currentTimeMillis()
        val lastStartTime = abnormalStartTimeMap[task.pkgName] ?: 0L
        // A start counts toward the burst only if a window exists and began at most 60000 ms ago.
        // Example: a start at t=0 opens the window with count 1; a start at t=30000 makes it 2; a
        // start at t=61000 falls outside and reopens the window at 61000 with count 1.
        if (lastStartTime > 0 && currentTime - lastStartTime <= 60 * 1000) {
            var abnormalStartCount = abnormalStartCountMap[task.pkgName] ?: 0
            abnormalStartCount += 1
            // Too many starts within a minute: report diagnostics and pause the task
            if (abnormalStartCount == 20) {
                // The check is equality, so diagnostics and the pause run once per window; the
                // 21st and later starts in that window only keep counting.
                launchSilent {
                    // The extension row may be null; both reporters accept a null extension.
                    val taskDownloadKey = generateTaskDownloadKey(task.pkgName, task.createTime.toString())
                    val taskExtension = AppDatabase.getInstance(mContext).agentTaskExtensionDao().queryExtension(taskDownloadKey)
                    reportRelatedReason(task, taskExtension)
                    reportActiveTasks(task, taskExtension)
                    // 暂停任务
                    ButlerInjection.provideAgentDownloadManager(mContext).pauseDownload(mContext, task)
                }
            }
            abnormalStartCountMap[task.pkgName] = abnormalStartCount
        } else {
            abnormalStartTimeMap[task.pkgName] = currentTime
            abnormalStartCountMap[task.pkgName] = 1
        }

        val record = reportRecordMap[task.pkgName] ?: false
        if (!record) {
            reportRecordMap[task.pkgName] = true
            launchSilent {
                val appStatus = mCoreDownloadManager.queryAppStatus(task.pkgName)
                // A pause with zero progress and zero total still counts as not started and gets a
                // start report, while a pause with any progress does not.
                val isOnlyPause = (appStatus is APPStatus.Paused) && appStatus.sofar == 0L && appStatus.total == 0L
                if (appStatus is APPStatus.None || appStatus is APPStatus.NeedUpdate || appStatus is APPStatus.Waiting || isOnlyPause) {
                    ReportDataUtil.reportStartDownload(mContext, task)
                } else {
                    Log.i(TAG, "not report start for [$appStatus]")
                }
            }
        }
    }

    override fun onBeginDownload(task: Task) {
    }

    override fun onDownloadSuccess(task: Task) {
        // Success reports true with value 100; the install paths below report false with their own
        // codes.
        BSAMAgentEventUtils.reportDownloadResultEvent(task, true, 100)
    }

    override fun onInstallStart(task: Task) {
        // The two parts of the returned pair are passed in order into the Installing status shown
        // by the notification.
        val downloadSize = DownloaderProxy.get().getDownloadedSize(AgentTask(task))
        val installingStatus = APPStatus.Installing(task.pkgName, downloadSize.first, downloadSize.second)
        // No installing notification is shown for startup types 2, 5, 3 and 11, but the
        // start-install analytics run for every type.
        if (task.startupType != 2 && task.startupType != 5 && task.startupType != 3 && task.startupType != 11) {
            NotificationHelper.getInstance().onInstalling(mContext, installingStatus, task.appName)
        }
        launchSilent {
            BSAMAgentEventUtils.analyticsStartInstall(task)
        }
    }

    override fun onInstallFinish(task: Task, result: InstallResult, subscribeHandled: Boolean) {
        val pkg = result.pkg
        // Each branch stores or clears per-package state and sends its own event; shared handling
        // for non-zero statuses follows the when block.
        when (result.status) {
            0 -> {
                // Status 0 alone is not success: the installed package must equal the expected
                // one, otherwise the result is kept and reported with code 3.
                if (result.expectedPkg == result.installedPkg) {
                    // Success resets all per-package tracking, so a later download of the same
                    // package gets a fresh start report and start window.
                    clearRecords(task)
                    launchSilent {
                        ReportDataUtil.reportInstallSuccess(mContext, task)
                    }
                    val succStatus = APPStatus.Updated(pkg, result.status)
                    // The success notification is skipped only for types 3 and 11; the other
                    // notifications here also skip types 2 and 5.
                    if (task.startupType != 3 && task.startupType != 11) {
                        NotificationHelper.getInstance().onInstallSuccess(mContext, succStatus, task.appName, task.from, task.appIcon, task.appDesc, 0, task.startupType)
                    }
                    launchSilent {
                        NotificationHelper.getInstance().createAppStartReminderData(mContext, task)
                        BSAMAgentEventUtils.reportDownloadResultEvent(task, false, 1)
                        BSAMAgentEventUtils.analyticsInstallSuccess(task)
                        Injection.provideAgentTaskExtensionDao(mContext).removeExtension(generateTaskDownloadKey(task))
                        if (task.startupType == 2 || task.startupType == 5) {
                            Injection.provideAgentSubscribeOnlineGameDao(mContext).removeSubscribeOnlineGame(task.pkgName)
                        }
                        if (task.startupType == 3 || task.startupType == 4) {
                            Injection.provideAgentUpgradeAppDao(mContext).removeSuccessUpdatedApp(task.pkgName)
                        }
                    }
                } else {
                    installResultMap[pkg] = result

                    // 安装结果错误
                    launchSilent {
                        BSAMAgentEventUtils.reportDownloadResultEvent(task, false, 3)
                        BSAMAgentEventUtils.analyticsInstallFail(task, result)
                    }
                }
            }
            -101 -> {
                installResultMap[pkg] = result
                BSAMAgentEventUtils.reportDownloadResultEvent(task, false, 9, "install_fail_pkg_name_check_error")
            }
            -102 -> {
                installResultMap[pkg] = result
                val failStatus = APPStatus.Updated(task.pkgName, -102)
                if (task.startupType != 2 && task.startupType != 5 && task.startupType != 3 && task.startupType != 11) {
                    NotificationHelper.getInstance().onDownloadComplete(mContext, failStatus, task.appName, task.from, task.startupType)
                }
                BSAMAgentEventUtils.reportDownloadResultEvent(task, false, 99, "background_install_disable")
            }
            -106, 6 -> {
                installResultMap[pkg] = result
                val failStatus = APPStatus.Updated(pkg, result.status)
                if (task.startupType != 2 && task.startupType != 5 && task.startupType != 3 && task.startupType != 11) {
                    NotificationHelper.getInstance().onDownloadComplete(mContext, failStatus, task.appName, task.from, task.startupType)
                }
                BSAMAgentEventUtils.reportDownloadResultEvent(task, false, 7, "space_insufficient_before_install")
                // 删除下载的应用包
                if (task.startupType == 2 || task.startupType == 5) {
                    deleteApkFile(task, result.status)
                }
            }
            -301 -> {
                installResultMap[pkg] = result
                // Only this branch launches on Dispatchers.IO.
                launchSilent(Dispatchers.IO) {
                    BSAMAgentEventUtils.reportDownloadResultEvent(task, false, 14, "install_url_failure")
                    ReportDataUtil.reportUrlFailure(mContext, task)
                }
            }
            else -> {
                installResultMap[pkg] = result
                // 安装失败
                if (result.status != -103) {
                    // Fields are joined with underscores and a null becomes the text null; for
                    // example, status -7, no blocked package and message abc give -7_null_abc.
                    val installFailDesc = "${result.status}_${result.blockedPkgName}_${result.statusMsg}"
                    BSAMAgentEventUtils.reportDownloadResultEvent(task, false, 99, installFailDesc)
                }
            }
        }
        // Runs for every non-zero status, after the branch-specific handling above.
        if (result.status != 0) {
            if (result.status == -101 || result.status == -104 || result.status == -105) {
                val currentTime = System.currentTimeMillis()
                val lastReportTime = appFailReportTimeMap[task.pkgName] ?: 0L
                // Per-package throttle: after a report at t=0, further failures with these three
                // statuses are only logged while at most 60000 ms have passed.
                if (lastReportTime > 0 && currentTime - lastReportTime <= 60 * 1000) {
                    Log.i(TAG, "fail result has reported in last 1 minute:::${task.pkgName}:::${result.status}")
                } else {
                    appFailReportTimeMap[task.pkgName] = currentTime
                    Log.i(TAG, "fail result to report:::${task.pkgName}:::${result.status}")
                    launchSilent {
                        // A null versionCode is sent as -1.
                        ReportDataUtil.reportAppFailAction(mContext, task.pkgName, task.createTime, task.versionCode
                                ?: "-1", result.status)
                    }
                }
            }
            launchSilent {
                if (result.status != -103) {
                    BSAMAgentEventUtils.analyticsInstallFail(task, result)
                }
            }
        }
    }

    override fun onFileCheckFinish(task: Task, result: Int) {
    }

    override fun onCancelNotification(task: Task, isRemove: Boolean) {
        // The result notification is keyed by the MD5 hex of the package name, so one package
        // always maps to the same id.
        val id = EncryptUtils.encryptMD5ToString(task.pkgName)
        NotificationHelper.getInstance().cancelResult(mContext, id)
        NotificationHelper.getInstance().cancel(mContext)

        // The pause notification is cleared only when the task is being removed.
        if (isRemove) {
            NotificationHelper.getInstance().cancelPause(mContext)
        }
    }

    override fun onDownloadStart(task: Task) {
        val downloadSize = DownloaderProxy.get().getDownloadedSize(AgentTask(task))
        val prepareStatus = APPStatus.Connecting(task.pkgName, downloadSize.first, downloadSize.second)
        if (task.startupType != 2 && task.startupType != 5 && task.startupType != 3 && task.startupType != 11) {
            NotificationHelper.getInstance().onDownloadStart(mContext, prepareStatus, task.appName, task.startupType)
        }
    }

    /**
     * Public so callers can reset a package; within this class it runs only after an install of
     * the expected package succeeds.
     */
    fun clearRecords(task: Task) {
        val pkg = task.pkgName
        reportRecordMap.remove(pkg)
        abnormalStartTimeMap.remove(pkg)
        abnormalStartCountMap.remove(pkg)
        installResultMap.remove(pkg)
        appFailReportTimeMap.remove(pkg)
    }

    /**
     * Combines the task fields, any paused or failed reason held by TaskListenerImpl, the stored
     * install result and the scheduler's counters into one abnormal-download event.
     */
    private fun reportRelatedReason(task: Task, taskExtension: TaskExtension?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("Task[taskId=${task.taskId}, finished=${task.finished}, downloadUrl=${task.downURL}, requireWiFi=${task.requireWiFi}, waitWiFi=${task.waitWiFi}, appStatusCode=${task.appStatusCode}]")

        val pausedReason = TaskListenerImpl.with().getPausedReason(task.pkgName)
        if (pausedReason != null) {
            stringBuilder.append(", PausedReason[reason=${pausedReason.reason}, sofar=${pausedReason.sofar}, total=${pausedReason.total}, resultStatus=${pausedReason.resultStatus}, manualStop=${pausedReason.manualStop}, isRemove=${pausedReason.isRemove}, errorMsg=${pausedReason.errorMsg}]")
        }

        val failedReason = TaskListenerImpl.with().getFailedReason(task.pkgName)
        if (failedReason != null) {
            stringBuilder.append(", FailedReason[reason=${failedReason.reason}, sofar=${failedReason.sofar}, total=${failedReason.total}, resultStatus=${failedReason.resultStatus}, manualStop=${failedReason.manualStop}, isRemove=${failedReason.isRemove}, errorMsg=${failedReason.errorMsg}]")
        }

        val installResult = installResultMap[task.pkgName]
        if (installResult != null) {
            stringBuilder.append(", InstallResult[status=${installResult.status}, expectedPkg=${installResult.expectedPkg}, installedPkg=${installResult.installedPkg}, pkg=${installResult.pkg}, taskId=${installResult.taskId}, statusMsg=${installResult.statusMsg}, blockedPkgName=${installResult.blockedPkgName}]")
        }

        // These scheduler values are sent as their toString text, so their full contents go into
        // the event.
        val checkStopMap = AgentJobScheduler.instance.checkStopReason
        val jobCountMap = AgentJobScheduler.instance.jobScheduledCount
        val taskStartCount = AgentJobScheduler.instance.taskStartCount

        BSAMAgentEventUtils.analyticsAbnormalDownload(task, taskExtension, stringBuilder.toString(), checkStopMap.toString(), jobCountMap.toString(), taskStartCount.toString())
    }

    /**
     * Sends one event per currently active task, each tied to the task that hit the start limit,
     * so the report shows what else was downloading.
     */
    private fun reportActiveTasks(abnormalTask: Task, taskExtension: TaskExtension?) {
        val downloadManager = ButlerInjection.provideAgentDownloadManager(mContext)
        downloadManager.activeTaskMap.values.forEach { task ->
            val stringBuilder = StringBuilder()
            stringBuilder.append("ActiveTask[pkgName=${task.pkgName}, appName=${task.appName}, taskId=${task.taskId}, versionCode=${task.versionCode}, finished=${task.finished}, from=${task.from}, subFrom=${task.subFrom}, requireWiFi=${task.requireWiFi}, waitWiFi=${task.waitWiFi}, manualStop=${task.manualStop}, startupType=${task.startupType}, installType=${task.installType}, createTime=${task.createTime}, appStatusCode=${task.appStatusCode}, retryTime=${task.retryTime}, inspectPerformed=${task.inspectPerformed}]")
            BSAMAgentEventUtils.analyticsAbnormalDownload(abnormalTask, taskExtension, stringBuilder.toString())
        }
    }

    /**
     * Deletes the downloaded package and, under OkDownload, its breakpoint record so no stored
     * progress points at the removed file; any exception is printed and swallowed so install
     * handling continues.
     */
    private fun deleteApkFile(task: Task, reason: Int) {
        try {
            Log.i(TAG, "delete apk file for ${task.pkgName}")
            val targetFilePath = DownloaderProxy.get().getTargetFile(AgentTask(task))
            val targetFile = File(targetFilePath)
            if (targetFile.exists()) {
                targetFile.delete()
                Log.i(TAG, "delete apk file[${task.pkgName}::${task.startupType}::${targetFile.name}] for reason $reason")
            }
            // Task ids of 0 or below are skipped; the id is narrowed to Int for the breakpoint
            // store.
            if (task.taskId > 0 && DownloaderProxy.get().brand == DownloaderBrand.OKDOWNLOAD) {
                OkDownload.with().breakpointStore().remove(task.taskId.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCancelNotification() {
    }
}

/*
 * Runs app package downloads through the Android system DownloadManager and turns its status
 * callbacks into listener events for the agent. enqueue builds a DownloadManager request from a
 * Task, choosing the full or diff-patch URL, then resumes, restarts or replaces any download id
 * already stored in task.taskId; pause, delete and cancelAll act on those ids through
 * DownloaderReflection. DownloadChangeObserver calls the onDownload* methods, and each of them
 * maps the download id back to an active Task with queryActiveTask before it reports to
 * taskListeners or AgentDownloadManager. Per-package maps hold the last byte count, recent running
 * times, and the times of the last paused, removed and success events, which are used to drop
 * repeats. Construction gets the DownloadManager and registers the observer listener and the
 * broadcast receiver before any other method is used.
 */
package com.mivarex.bsamagent.butler.download.downloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsamagent.butler.AgentDownloadManager
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.MIUIHomeUpdateHelper
import com.mivarex.bsamagent.butler.R
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.database.dao.AgentTaskDao
import com.mivarex.bsamagent.butler.download.DownloadChangeObserver
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.download.base.FallenResult
import com.mivarex.bsamagent.butler.download.base.IDownloadTask
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.download.model.SystemDownloaderConfig
import com.mivarex.bsamagent.butler.download.utils.DownloaderReflection
import com.mivarex.bsamagent.butler.download.utils.SystemDownloadUtils
import com.mivarex.bsamagent.butler.extensions.isSelfUpdateTask
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.ButlerUtils
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.bsamagent.butler.utils.RedirectUtils
import com.mivarex.bsamagent.butler.utils.getApksParentFile
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.NetworkUtils
import com.liulishuo.okdownload.core.Util
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves as a SimpleDownloader and also receives DownloadChangeObserver progress callbacks; the
 * context is used for the system service, receiver registration and every task lookup.
 */
class SystemDownloader(private val context: Context, private val config: SystemDownloaderConfig) :
    SimpleDownloader(), DownloadChangeObserver.ProgressListener {

    /**
     * Assigned in the init block by acquireDownloadManager; every query, enqueue, remove and
     * reflective pause, resume or restart goes through this instance.
     */
    private lateinit var downloadManager: DownloadManager
    private val mAgentDownloadManager: AgentDownloadManager = Injection.provideAgentDownloadManager(context)
    private val mAgentTaskDao: AgentTaskDao = Injection.provideAgentTaskDao(context)
    private val mMainHandler = Handler(Looper.getMainLooper())
    private val downloadChangeObserver = DownloadChangeObserver(context)

    /**
     * Last downloaded byte count seen per package name. onDownloadRunning uses it to work out the
     * per-callback delta; delete, success, not-really-success and failure remove the entry.
     */
    private val mSofarRecord = HashMap<String, Long>()
    /**
     * Time in milliseconds of the last handled onDownloadPaused per package; a repeat within 2000
     * ms is dropped.
     */
    private val pkgDownloadPausedTime = HashMap<String, Long>()
    /**
     * Time of the last handled onDownloadRemove per package; a repeat within 1000 ms of it is
     * dropped.
     */
    private val pkgDownloadRemovedTime = HashMap<String, Long>()
    /**
     * Time of the last onDownloadSuccess per package; a repeat within 3000 ms is dropped.
     * onDownloadRunning clears the entry, so a task that runs again can still report a new
     * success.
     */
    private val pkgDownloadSuccessTime = HashMap<String, Long>()

    /**
     * Only logs the three system download broadcasts and changes no task state; all state changes
     * come from the DownloadChangeObserver callbacks.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            Log.i(TAG, "receive $action")
            when (action) {
                DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                    // -1 is logged when the broadcast carries no download id extra.
                    val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    Log.i(TAG, "download complete[$downloadId]")
                }
                DownloadManager.ACTION_NOTIFICATION_CLICKED -> {
                    val ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS)
                    Log.i(TAG, "notification clicked[${ids?.toString()}]")
                }
                DownloadManager.ACTION_VIEW_DOWNLOADS -> {
                    Log.i(TAG, "view downloads")
                }
            }
        }
    }

    /**
     * The order matters: the manager must be set before the observer can deliver callbacks that
     * query it.
     */
    init {
        acquireDownloadManager()
        downloadChangeObserver.setListener(this)
        registerDownloadReceiver()
    }

    private fun acquireDownloadManager() {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    private fun registerDownloadReceiver() {
        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS)
        context.registerReceiver(downloadReceiver, filter)
    }

    /**
     * Starts or continues a download for the task and stores the resulting system download id in
     * appTask.taskId, then tells every listener the task is ready.
     */
    override fun enqueue(task: IDownloadTask) {
        val appTask = task.task
        // Clears the manual-stop flag so that later pause callbacks for this run are not taken as
        // a user pause; onDownloadPaused treats manualStop == 1 as one.
        appTask.manualStop = 0
        // The diff patch is used only when OTA updates are enabled, callbackCode is not 6 and
        // diffPatchUrl is non-empty. isDiffPatch records the choice and is read later by
        // queryActiveTask and onDownloadSuccess. Example: OTA on, callbackCode 6, patch URL set
        // gives downURL with isDiffPatch 0.
        val targetUrl = if (ButlerCenter.mEnableOtaUpdate) {
            if (appTask.callbackCode == 6) {
                appTask.isDiffPatch = 0
                appTask.downURL
            } else if (appTask.diffPatchUrl.isNullOrEmpty()) {
                appTask.isDiffPatch = 0
                appTask.downURL
            } else {
                appTask.isDiffPatch = 1
                appTask.diffPatchUrl
            }
        } else {
            appTask.isDiffPatch = 0
            appTask.downURL
        }

        // The declared size follows the chosen URL: diffPatchSize for a patch, apkSize otherwise.
        val downloadTotalBytes = if (ButlerCenter.mEnableOtaUpdate && appTask.isDiffPatch == 1) {
            appTask.diffPatchSize
        } else {
            appTask.apkSize
        }
        Log.d(TAG, "enqueue isDiffPatch: ${appTask.isDiffPatch}")
        val request = DownloadManager.Request(Uri.parse(targetUrl))
        request.setTitle(appTask.appName)
        request.setMimeType("application/vnd.android.package-archive")
        request.setNotificationVisibility(config.notificationVisibility)

        // 设置fileIcon
        DownloaderReflection.reflectSetFileIconUri(request, task.task.appIcon)
        // For a task with no id yet this is the default pkg_versionCode.apk path under the apks
        // folder; for an existing id it is the path already held by DownloadManager.
        request.setDestinationUri(Uri.fromFile(File(getTargetFile(task))))

        if (CommonCarrier.isMarketUse() || config.visibleInDownloadsUi) {
            request.setVisibleInDownloadsUi(true)
        } else {
            request.setVisibleInDownloadsUi(false)
        }

        // Only requireWiFi == 1 forbids metered networks; any other value keeps the request
        // default.
        if (appTask.requireWiFi == 1) {
            request.setAllowedOverMetered(false)
        }

        // A failure to set the file size by reflection is only printed, and the download is still
        // queued.
        try {
            DownloaderReflection.setFileSize(request, downloadTotalBytes.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Three cases. The id exists and its stored URI equals the target URL: restart it if it
        // failed or only looked successful, otherwise resume it. The id exists but with another
        // URL: replace it. There is no id: queue a new download. getDownloadUriById returns "" for
        // a missing row, so a stale id falls into the replace case.
        if (appTask.taskId > 0 && targetUrl == getDownloadUriById(appTask.taskId)) {
            if (isFailed(task) || isNotActuallySuccess(task)) {
                DownloaderReflection.restartDownload(downloadManager, longArrayOf(appTask.taskId))
            } else {
                DownloaderReflection.resumeDownload(downloadManager, longArrayOf(appTask.taskId))
            }
        } else if (appTask.taskId > 0 && targetUrl != getDownloadUriById(appTask.taskId)) {
            Log.i(TAG, "update Before taskId = ${appTask.taskId}")
            // Marks the active entry under this package name so that the removal callback caused
            // by the remove below is ignored by onDownloadRemove instead of dropping the task from
            // the list.
            mAgentDownloadManager.activeTaskMap[appTask.pkgName]?.let {
                it.manualStop = 1
                it.excludeFromTaskList = -1
            }
            downloadManager.remove(appTask.taskId)
            // The new id overwrites the old one, so later callbacks for the removed id no longer
            // match this task in queryActiveTask.
            appTask.taskId = downloadManager.enqueue(request)
            Log.i(TAG, "update After taskId = ${appTask.taskId}")
            val status = TaskStatus.Added(appTask)
            if (!context.isSelfUpdateTask(appTask)) {
                // Self-update tasks get no Added status. For others the status is posted to the
                // main thread.
                mMainHandler.post { mAgentDownloadManager.onTaskListStatusChanged(status) }
            }
        } else {
            appTask.taskId = downloadManager.enqueue(request)
        }

        Log.e(TAG, "launch task[${appTask.taskId}]")

        // Reached on all three enqueue paths, so listeners get onTaskReady for a resume as well as
        // for a new download.
        for (listener in taskListeners) {
            listener.onTaskReady(task)
        }
    }

    /**
     * Removes the system download and reports the task through notifyPaused with status None: code
     * 12 when StatusShareConn says another party is downloading the package, otherwise 2. With no
     * id the same result is sent with zero sizes.
     */
    override fun delete(task: IDownloadTask) {
        val appTask = task.task
        val downloadId = appTask.taskId
        var status: APPStatus
        if (downloadId > 0) {
            // Sizes are read before remove, because the row is gone from DownloadManager after
            // removal.
            val sizePair = SystemDownloadUtils.getDownloadedSize(downloadManager, downloadId)
            val sofar = sizePair.first
            val total = sizePair.second
            downloadManager.remove(downloadId)
            val downloadingByOthers =
                StatusShareConn.get(context).isDownloadingByOthers(appTask.pkgName)
            val code: Int = if (downloadingByOthers) {
                12
            } else {
                2
            }
            status = APPStatus.None(appTask.pkgName)
            notifyPaused(
                appTask,
                FallenResult(code, sofar, total, status, 1, true)
            )
        } else {
            val downloadingByOthers =
                StatusShareConn.get(context).isDownloadingByOthers(appTask.pkgName)
            val code = if (downloadingByOthers) {
                12
            } else {
                2
            }
            status = APPStatus.None(appTask.pkgName)
            notifyPaused(appTask, FallenResult(code, 0, 0, status, 1, true))
            Log.i(TAG, "delete task ${appTask.pkgName} failed for no task id")
        }
        // Drops the running timestamp and byte record so later speed and justDownloading checks do
        // not see the deleted task.
        mDownloadRunningPkg.remove(appTask.pkgName)
        mSofarRecord.remove(appTask.pkgName)
    }

    /**
     * Pauses the system download for the task's id and does nothing when no id is set. Only a
     * pending download gets a paused notification here (code 5, with the task's current
     * manualStop); others get none from this method.
     */
    override fun pause(task: IDownloadTask) {
        val appTask = task.task
        val downloadId = appTask.taskId
        Log.i(TAG, "pause task $downloadId")
        if (downloadId > 0) {
            if (isPending(task)) {
                val sizePair = SystemDownloadUtils.getDownloadedSize(downloadManager, downloadId)
                val sofar = sizePair.first
                val total = sizePair.second
                val status = APPStatus.Paused(appTask.pkgName, sofar, total)
                notifyPaused(
                    appTask,
                    FallenResult(
                        5, sofar,
                        total, status, appTask.manualStop, false
                    )
                )
            }
            DownloaderReflection.pauseDownload(downloadManager, longArrayOf(downloadId))
        }
    }

    /**
     * Each status check looks up the single row for task.taskId through SystemDownloadUtils and
     * compares it with one DownloadManager status constant.
     */
    override fun isPending(task: IDownloadTask): Boolean {
        val appTask = task.task
        val downloadStatus =
            SystemDownloadUtils.getDownloadStatus(downloadManager, appTask.taskId)
        return downloadStatus == DownloadManager.STATUS_PENDING
    }

    override fun isRunning(task: IDownloadTask): Boolean {
        val appTask = task.task
        return SystemDownloadUtils.getDownloadStatus(
            downloadManager,
            appTask.taskId
        ) == DownloadManager.STATUS_RUNNING
    }

    private fun isFailed(task: IDownloadTask): Boolean {
        val appTask = task.task
        return SystemDownloadUtils.getDownloadStatus(
            downloadManager,
            appTask.taskId
        ) == DownloadManager.STATUS_FAILED
    }

    /**
     * True when DownloadManager reports success but the total is at most 22500 bytes or the target
     * file is missing. Example: status successful with a total of 18000 gives true, and enqueue
     * then restarts the id instead of resuming it.
     */
    fun isNotActuallySuccess(task: IDownloadTask): Boolean {
        val appTask = task.task
        val sizePair =
            SystemDownloadUtils.getDownloadedSize(downloadManager, appTask.taskId)
        val totalSize = sizePair.second
        val downloadStatus =
            SystemDownloadUtils.getDownloadStatus(downloadManager, appTask.taskId)
        return downloadStatus == DownloadManager.STATUS_SUCCESSFUL && (totalSize <= NOT_ACTUALLY_SUCCESS_TOTAL_BYTES || !isTargetFileExist(
            task
        ))
    }

    /**
     * getTargetFile prefers DownloadManager's local path, so this checks the file the system wrote
     * when that path is known.
     */
    fun isTargetFileExist(task: IDownloadTask): Boolean {
        return File(getTargetFile(task)).exists()
    }

    /**
     * Pauses every running or pending system download, with one reflective call for all ids. Only
     * pending ids get a paused notification here, sent to every active task that shares each id;
     * running ones get none from this method.
     */
    override fun cancelAll() {
        val query: DownloadManager.Query = DownloadManager.Query()
        // The status filter is a bit mask, so OR-ing the two constants returns rows in either
        // state.
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PENDING)
        val cursor: Cursor = downloadManager.query(query)
        val runningDownloadIds = arrayListOf<Long>()
        val pendingDownloadIds = arrayListOf<Long>()
        while (cursor.moveToNext()) {
            val id: Long = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
            when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_PENDING -> pendingDownloadIds.add(id)
                DownloadManager.STATUS_RUNNING -> runningDownloadIds.add(id)
            }
        }
        // The pending ids are appended so runningDownloadIds holds every id for the single pause
        // call, while pendingDownloadIds still drives the notifications.
        runningDownloadIds.addAll(pendingDownloadIds)
        cursor.close()
        if (runningDownloadIds.isNotEmpty()) {
            for (downloadId in pendingDownloadIds) {
                val tasks = getTaskByDownloadId(downloadId)
                val sizePair = SystemDownloadUtils.getDownloadedSize(downloadManager, downloadId)
                val sofar = sizePair.first
                val total = sizePair.second
                for (task in tasks) {
                    val status = APPStatus.Paused(task.pkgName, sofar, total)
                    notifyPaused(
                        task,
                        FallenResult(
                            5, sofar,
                            total, status, task.manualStop, false
                        )
                    )
                }
            }
            DownloaderReflection.pauseDownload(downloadManager, runningDownloadIds.toLongArray())
        }
    }

    /**
     * Returns every active task whose taskId equals the download id; the list is empty when none
     * match and can hold several tasks.
     */
    private fun getTaskByDownloadId(downloadId: Long): List<Task> {
        val tasks = mAgentDownloadManager.activeTaskMap.filter {
            it.value.taskId == downloadId
        }
        return tasks.values.toList()
    }

    /**
     * True only when the row for taskId has status SUCCESSFUL. A missing row leaves -1, which
     * gives false. Unlike isNotActuallySuccess, neither size nor file is checked.
     */
    override fun isDownloadFinished(task: IDownloadTask): Boolean {
        val appTask = task.task
        val status = DownloadManager.STATUS_SUCCESSFUL
        var result = -1
        val query = DownloadManager.Query().setFilterById(appTask.taskId)
        val c = downloadManager.query(query)
        if (c.moveToFirst()) {
            result = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
        }
        c.close()
        return result == status
    }

    /**
     * Looks up the task, tells MIUIHomeUpdateHelper, and posts a Waiting status with the current
     * sizes to the main thread. Unknown ids are ignored, and no taskListeners are called.
     */
    override fun onDownloadPending(
        downloadId: Long,
        title: String,
        description: String,
        sofar: Long,
        total: Long,
        downloadUri: String,
    ) {
        Log.i(TAG, "onDownloadPending[$downloadId, $title]")
        val appTask = queryActiveTask(context, downloadId, downloadUri)
        if (appTask != null) {
            val pkgName: String = appTask.pkgName
            val status = APPStatus.Waiting(appTask.pkgName, sofar, total)
            MIUIHomeUpdateHelper.getInstance().onAppDownloadPending(context, appTask)
            mMainHandler.post {
                mAgentDownloadManager.onAppDownloadStatusChanged(pkgName, status)
            }
        }
    }

    /**
     * Package name mapped to the time of its latest running callback. Written from callbacks, read
     * by notifyPaused to set justDownloading, and cleared on delete and success.
     */
    private val mDownloadRunningPkg = ConcurrentHashMap<String, Long>()

    /**
     * Handles each running callback. It records activity, reports the byte delta since the
     * previous callback as a speed string, and informs listeners only when the byte count has
     * grown.
     */
    override fun onDownloadRunning(
        downloadId: Long,
        title: String,
        description: String,
        sofar: Long,
        total: Long,
        downloadUri: String,
    ) {
        val appTask = queryActiveTask(context, downloadId, downloadUri)

        if (appTask != null) {
            mDownloadRunningPkg[appTask.pkgName] = System.currentTimeMillis()
        }
        // An id with no active task makes the process monitor cancel its notification on the main
        // thread; nothing else is done.
        if (appTask == null) {
            Log.i(TAG, "downloadId = $downloadId appTask is null")
            mMainHandler.post {
                ButlerCenter.processMonitor?.onCancelNotification()
            }
            return
        }

        // 任务仍在下载，清除该任务的下载成功记录
        if (pkgDownloadSuccessTime.containsKey(appTask.pkgName)) {
            pkgDownloadSuccessTime.remove(appTask.pkgName)
        }

        // The first callback shows the whole sofar as the rate. Example: a previous 1,000,000 and
        // a current 1,524,288 give the formatted 524,288-byte delta followed by "/s".
        val lastSofar = mSofarRecord[appTask.pkgName]
        val offset = if (lastSofar == null) {
            "${Util.humanReadableBytes(sofar, true)}/s"
        } else {
            Util.humanReadableBytes(sofar - lastSofar, true) + "/s"
        }
        // The record is updated even when listeners are skipped below, so the next delta is
        // measured from this value.
        mSofarRecord[appTask.pkgName] = sofar

        // With no previous record the base is 0, so a first callback at 0 bytes is not reported. A
        // count that is equal or smaller is also skipped.
        if (sofar - (lastSofar ?: 0) > 0) {
            for (listener in taskListeners) {
                listener.onTaskRunning(AgentTask(appTask), sofar, total, offset)
            }
        }
    }

    /**
     * Turns a system pause into one result: a manual pause (code 5), a Wi-Fi wait (6),
     * insufficient space (7) or an error pause (10, 6 or 99), each followed by
     * checkShouldStopSelf.
     */
    override fun onDownloadPaused(
        downloadId: Long,
        title: String,
        description: String,
        sofar: Long,
        total: Long,
        reason: Int,
        downloadUri: String,
    ) {
        Log.i(TAG, "onDownloadPaused[$downloadId]")
        val appTask = queryActiveTask(context, downloadId, downloadUri)
        if (appTask == null) {
            mMainHandler.post {
                ButlerCenter.processMonitor?.onCancelNotification()
            }
            return
        }

        val now = System.currentTimeMillis()
        val duration = pkgDownloadPausedTime[appTask.pkgName]

        // 保存暂停时间
        pkgDownloadPausedTime[appTask.pkgName] = now
        if (duration != null && (now - duration) < 2000) {
            Log.i(TAG, "onDownloadPaused[$downloadId]  too frequently, return")
            return
        }
        Log.i(
            TAG,
            "onDownloadPaused[$downloadId, $title, $reason]"
        )

        // Reason PAUSED_BY_APP (5) counts as a manual stop even when the pause did not come from
        // pause() here.
        if (appTask.manualStop != 1 && reason == PAUSED_BY_APP) {
            appTask.manualStop = 1
        }
        // Any other non-manual pause, except waiting to retry, lowers finished. queryActiveTask
        // only matches tasks with finished <= 0.
        if (appTask.manualStop != 1 && reason != DownloadManager.PAUSED_WAITING_TO_RETRY) {
            appTask.finished--
        }
        val pkgName: String = appTask.pkgName
        if (appTask.manualStop == 1) {
            Log.i(TAG, "download pause---$reason")
            val status = APPStatus.Paused(appTask.pkgName, sofar, total)
            notifyPaused(
                appTask,
                FallenResult(
                    5, sofar,
                    total, status, appTask.manualStop, false
                )
            )
            DownloaderProxy.get().checkShouldStopSelf("download_pause")
            return
        } else if (reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI) {
            Log.i(TAG, "meet NetworkPolicyException")
            val status = DownloaderProxy.get().callbackNeedWiFi(appTask, sofar, total)
            notifyPaused(
                appTask,
                FallenResult(
                    6, sofar,
                    total, status, appTask.manualStop, false, "need_wifi"
                )
            )
            DownloaderProxy.get().checkShouldStopSelf("download_network_policy_exception")
            return
        } else if (reason == PAUSE_INSUFFICIENT_SPACE) {
            handleInsufficientSpace(appTask, sofar, total)
            return
        }

        Log.i(TAG, "paused by exception: reason = $reason")
        // Remaining reasons start as a failed Paused status; the code chosen below decides the
        // result, and the waiting-for-network branch clears the failure flag.
        val status = APPStatus.Paused(pkgName, sofar, total, true)
        val code = when (reason) {
            DownloadManager.PAUSED_WAITING_TO_RETRY -> {
                ButlerUtils.showForegroundToast(R.string.server_exception_download_failed)
                10
            }
            // Waiting for network: code 10 when Wi-Fi is not required or is connected. When Wi-Fi
            // is required and missing but mobile data is on, the need-Wi-Fi result is sent and the
            // method returns. Otherwise code 6.
            DownloadManager.PAUSED_WAITING_FOR_NETWORK -> {
                status.isFailure = false
                if (appTask.requireWiFi != 1 || NetworkUtils.isWifiConnected()) {
                    10
                } else if (NetworkUtils.getMobileDataEnabled()) {
                    Log.i(TAG, "PAUSED_WAITING_FOR_NETWORK: wifi not connected")
                    val wifiStatus = DownloaderProxy.get().callbackNeedWiFi(appTask, sofar, total)
                    notifyPaused(
                        appTask,
                        FallenResult(
                            6,
                            sofar, total, wifiStatus, appTask.manualStop, false,
                            "need_wifi"
                        )
                    )
                    DownloaderProxy.get().checkShouldStopSelf("download_network_policy_exception")
                    return
                } else {
                    Log.i(TAG, "PAUSED_WAITING_FOR_NETWORK: mobile data not connected")
                    6
                }
            }
            else -> {
                ButlerUtils.showForegroundToast(R.string.server_exception_download_failed)
                99
            }
        }

        // Sends the chosen code with a readable form of the system reason as the error message.
        val reasonStr = SystemDownloadUtils.getReadableReason(reason)
        Log.i(TAG, "pause by exception: result = $code")
        notifyPaused(
            appTask,
            FallenResult(
                code, sofar, total,
                status, appTask.manualStop, false, reasonStr
            )
        )
        DownloaderProxy.get().checkShouldStopSelf("download_error")
    }

    /**
     * Copies the result reason into the status, marks justDownloading when this is not a removal
     * and the package is one of the two most recently running ones, then calls every listener's
     * onTaskPaused.
     */
    private fun notifyPaused(appTask: Task, result: FallenResult) {
        if (result.resultStatus is APPStatus.Paused) {
            (result.resultStatus as APPStatus.Paused).apply { pauseReason = result.reason }
        }
        if (result.resultStatus is APPStatus.WaitingWiFi) {
            (result.resultStatus as APPStatus.WaitingWiFi).apply { parseReason = result.reason }
        }
        if (!result.isRemove) {
            // With one or two entries this is plain membership. An empty map leaves
            // justDownloading unchanged.
            if (mDownloadRunningPkg.size == 1) {
                val keys = mDownloadRunningPkg.keys
                if (keys.toList()[0] == appTask.pkgName) {
                    result.justDownloading = true
                }
            } else if (mDownloadRunningPkg.size == 2) {
                val keys = mDownloadRunningPkg.keys
                for (key in keys) {
                    if (key == appTask.pkgName) {
                        result.justDownloading = true
                    }
                }
            } else {
                // With three or more entries they are sorted by timestamp, newest first, and only
                // the top two count. Example: a=100, b=300, c=200 sorts to b, c, a, so pausing a
                // is not marked.
                val sortedValues =
                    mDownloadRunningPkg.entries.sortedWith(object : Comparator<MutableMap.MutableEntry<String, Long>> {
                        override fun compare(o1: MutableMap.MutableEntry<String, Long>, o2: MutableMap.MutableEntry<String, Long>): Int {
                            return compareValues(o2.value, o1.value)
                        }
                    })
                if (sortedValues.size > 0 && sortedValues[0].key == appTask.pkgName || sortedValues.size > 1 && sortedValues[1].key == appTask.pkgName) {
                    result.justDownloading = true
                }
            }
        }
        for (listener in taskListeners) {
            listener.onTaskPaused(AgentTask(appTask), result)
        }
    }

    /**
     * Resets callbackCode, sets finished to -16 (still <= 0, so the task stays matchable in
     * queryActiveTask), reports code 7 with a non-failure Paused status and the
     * insufficient_storage_space message, opens the insufficient-space screen and checks whether
     * to stop.
     */
    private fun handleInsufficientSpace(appTask: Task, sofar: Long, total: Long) {
        appTask.callbackCode = 0
        appTask.finished = -16L
        val code = 7
        val status = APPStatus.Paused(appTask.pkgName, sofar, total, false)
        notifyPaused(
            appTask,
            FallenResult(
                code, sofar, total, status,
                errorMsg = "insufficient_storage_space"
            )
        )
        RedirectUtils.openInSufficientActivity(context, appTask)
        DownloaderProxy.get().checkShouldStopSelf("insufficient_storage_space")
    }

    /**
     * Accepts a system success only after dropping repeats and checking the reported total. A
     * small total is reported as a failure with code 14 or 10; otherwise install is started and
     * listeners get onTaskComplete.
     */
    override fun onDownloadSuccess(
        downloadId: Long,
        title: String,
        description: String,
        sofar: Long,
        total: Long,
        downloadUri: String,
    ) {
        Log.i(TAG, "onDownloadSuccess[$downloadId]")
        val appTask = queryActiveTask(context, downloadId, downloadUri)

        // The running entry is removed even when no task matches. Map keys are never null, so a
        // null package name matches nothing.
        val runnings = mDownloadRunningPkg.filter {
            it.key == appTask?.pkgName
        }
        if (runnings.keys.isNotEmpty()) {
            mDownloadRunningPkg.remove(runnings.keys.first())
        }

        if (appTask == null) {
            mMainHandler.post {
                ButlerCenter.processMonitor?.onCancelNotification()
            }
            return
        }

        val now = System.currentTimeMillis()
        val duration = pkgDownloadSuccessTime[appTask.pkgName]
        // 保存下载成功时间
        pkgDownloadSuccessTime[appTask.pkgName] = now
        if (duration != null && (now - duration) < 3000) {
            Log.i(TAG, "onDownloadSuccess[$downloadId]  too frequently, return")
            return
        }

        Log.i(TAG, "onDownloadSuccess[$downloadId], start do something")

        // Diff patch with OTA on: a total of at most 22500 is rejected unless the expected patch
        // size is also at most 22500 and equals the total. Example: patch 20000 with total 20000
        // passes, total 15000 fails, and patch 50000 with total 20000 fails. Full APK: any total
        // of at most 22500 fails.
        val totalUse = if (ButlerCenter.mEnableOtaUpdate
            && appTask.isDiffPatch == 1
        ) {
            total <= NOT_ACTUALLY_SUCCESS_TOTAL_BYTES && (appTask.diffPatchSize.toInt() > NOT_ACTUALLY_SUCCESS_TOTAL_BYTES || total != appTask.diffPatchSize.toLong())
        } else {
            total <= NOT_ACTUALLY_SUCCESS_TOTAL_BYTES
        }

        if (totalUse) {
            Log.i(TAG, "onDownloadSuccess[$downloadId],  actually not success")
            // checkUrlFailure on the downloaded file returning 1 gives code 14, "invalid download
            // url"; any other value gives 10, "unuseable network".
            val reason = PMUtil.checkUrlFailure(
                File(
                    DownloaderProxy.get()
                        .getTargetFile(AgentTask(appTask) as IDownloadTask)
                )
            )
            var callbackCode = 10
            if (reason == 1) {
                callbackCode = 14
            }
            appTask.callbackCode = 0
            // Sets manualStop to 1 and sends a failed Paused status with 0 downloaded and apkSize
            // as the total, reported through notifyFailed rather than notifyPaused.
            appTask.manualStop = 1
            val reasonStatus = if (
                14 == callbackCode
            ) "invalid download url" else "unuseable network"
            val paused = APPStatus.Paused(
                appTask.pkgName,
                0,
                appTask.apkSize.toLong(),
                true,
                callbackCode
            )
            notifyFailed(
                appTask, FallenResult(
                    callbackCode, 0, appTask.apkSize.toLong(),
                    paused, errorMsg = reasonStatus
                )
            )
            ButlerUtils.showForegroundToast(R.string.server_exception_download_failed)
            DownloaderProxy.get().checkShouldStopSelf("download_error")
            mSofarRecord.remove(appTask.pkgName)
            return
        }

        // Real success: the process monitor is told first, then install checking is requested for
        // the package, then listeners get onTaskComplete.
        ButlerCenter.processMonitor?.onDownloadSuccess(appTask)
        Injection.provideAgentDownloadManager(context).notifyCheckAndInstall(context, appTask.pkgName)

        for (listener in taskListeners) {
            listener.onTaskComplete(AgentTask(appTask))
        }
        mSofarRecord.remove(appTask.pkgName)
    }

    /**
     * Lowers finished, then maps the system error to a result: insufficient space goes to
     * handleInsufficientSpace, HTTP data, unhandled code and too many redirects give code 10, and
     * anything else gives 99.
     */
    override fun onDownloadFailed(
        downloadId: Long,
        title: String,
        description: String,
        sofar: Long,
        total: Long,
        reason: Int,
        downloadUri: String,
    ) {
        Log.i(TAG, "onDownloadFailed[$downloadId, $title, $reason]")
        val appTask = queryActiveTask(context, downloadId, downloadUri)

        if (appTask == null) {
            mMainHandler.post {
                ButlerCenter.processMonitor?.onCancelNotification()
            }
            return
        }

        // Runs for every reason; for insufficient space, handleInsufficientSpace then overwrites
        // finished with -16.
        appTask.finished--

        val pkgName: String = appTask.pkgName
        when (reason) {
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                handleInsufficientSpace(appTask, sofar, total)
            }
            DownloadManager.ERROR_HTTP_DATA_ERROR, DownloadManager.ERROR_UNHANDLED_HTTP_CODE, DownloadManager.ERROR_TOO_MANY_REDIRECTS -> {
                appTask.callbackCode = 0
                val paused = APPStatus.Paused(pkgName, sofar, total, true, 10)
                val reasonStr = SystemDownloadUtils.getReadableReason(reason)
                notifyFailed(appTask, FallenResult(10, sofar, total, paused, errorMsg = reasonStr))
                ButlerUtils.showForegroundToast(R.string.server_exception_download_failed)
                DownloaderProxy.get().checkShouldStopSelf("download_error")
            }
            else -> {
                appTask.callbackCode = 0
                val paused = APPStatus.Paused(pkgName, sofar, total, true, 99)
                val reasonStr = SystemDownloadUtils.getReadableReason(reason)
                notifyFailed(appTask, FallenResult(99, sofar, total, paused, errorMsg = reasonStr))
                ButlerUtils.showForegroundToast(R.string.server_exception_download_failed)
                DownloaderProxy.get().checkShouldStopSelf("download_error")
            }
        }

        mSofarRecord.remove(appTask.pkgName)
    }

    /**
     * Calls every listener's onTaskFailed; unlike notifyPaused, the result gets no justDownloading
     * marking.
     */
    private fun notifyFailed(appTask: Task, result: FallenResult) {
        for (listener in taskListeners) {
            listener.onTaskFailed(AgentTask(appTask), result)
        }
    }

    /**
     * 不处理 downloadUri
     */
    override fun onDownloadRemove(downloadId: Long) {
        // No URI is passed, so the match uses only the id and finished <= 0.
        val appTask = queryActiveTask(context, downloadId, null)
        if (appTask != null) {
            val now = System.currentTimeMillis()
            val duration = pkgDownloadRemovedTime[appTask.pkgName]
            // The time is stored only after this check passes, so removals within 1 s of the last
            // handled one are dropped.
            if (duration != null && (now - duration) < 1000) {
                return
            }
            pkgDownloadRemovedTime[appTask.pkgName] = now
            Log.i(TAG, "onDownloadRemove[$downloadId, ${appTask.appName}]")
            // 任务因更换下载地址而被重新加入队列时不移除
            if (appTask.manualStop == 1 && appTask.excludeFromTaskList == -1) {
                return
            }
            if (appTask.finished > 0) {
                Log.i(TAG, "task is finished, do not call removeDownloadTask")
                return
            }
            // Posted to the main thread, like the other AgentDownloadManager calls here.
            mMainHandler.post { mAgentDownloadManager.removeDownloadTask(appTask) }
        }
    }

    /**
     *
     * @return apk已下载文件大小
     */
    override fun getDownloadedSize(task: IDownloadTask): Pair<Long, Long> {
        // Returns DownloadManager's downloaded and total bytes for the id. When both are 0 and the
        // target file exists, its length is used for both. Example: a 5 MB file gives (5 MB, 5
        // MB). With no id it returns (0, 0).
        val appTask = task.task
        if (appTask.taskId > 0) {
            val sizePair = SystemDownloadUtils.getDownloadedSize(downloadManager, appTask.taskId)
            return if (sizePair.first == 0L && sizePair.second == 0L) {
                val file = File(getTargetFile(task))
                if (file.exists()) {
                    Pair(file.length(), file.length())
                } else {
                    sizePair
                }
            } else sizePair
        } else {
            return Pair(0L, 0L)
        }
    }

    /**
     * Uses DownloadManager's local path when the task has an id and that path is non-empty;
     * otherwise builds the default name. Example: com.example with versionCode 12 gives
     * apks-folder/com.example_12.apk.
     */
    override fun getTargetFile(task: IDownloadTask): String {
        val appTask = task.task
        val realFileName = getRealTargetFileName(task)
        if (appTask.taskId > 0 && realFileName != "") {
            return realFileName
        }

        // 默认目标文件为 pkg_versionCode.apk
        val targetFileName = "${appTask.pkgName}_${appTask.versionCode}.apk"
        return getApksParentFile(context).absolutePath + File.separator + targetFileName
    }

    /**
     * Reads COLUMN_LOCAL_URI for taskId and returns the path part of that URI. It returns "" when
     * there is no row, the column is null or the URI has no path.
     */
    private fun getRealTargetFileName(task: IDownloadTask): String {
        val appTask = task.task

        val query: DownloadManager.Query = DownloadManager.Query().setFilterById(appTask.taskId)
        val cur = downloadManager.query(query)

        val localPath = if (cur.moveToFirst()) {
            cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) ?: ""
        } else {
            ""
        }
        cur.close()

        val uri = Uri.parse(localPath)
        val localFilePath = uri.path ?: ""
        Log.d(TAG, "downloadId:${appTask.taskId}, localPath: $localFilePath")

        return localFilePath
    }

    /**
     * Returns the source URI stored for the id, or "" when the id is not positive or has no row.
     * enqueue compares this with the target URL to choose between resuming and replacing.
     */
    private fun getDownloadUriById(downloadId: Long): String {
        if (downloadId <= 0) {
            Log.i(TAG, "getDownloadUriById downloadId 0")
            return ""
        }

        val query: DownloadManager.Query = DownloadManager.Query().setFilterById(downloadId)
        val cur = downloadManager.query(query)

        val downloadUri = if (cur.moveToFirst()) {
            cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_URI)) ?: ""
        } else {
            ""
        }
        cur.close()

        Log.i(TAG, "getDownloadUriById downloadUri: $downloadUri")
        return downloadUri
    }

    /**
     * Identifies this downloader as the system one.
     */
    override val brand get() = DownloaderBrand.SYSTEM

    companion object {
        /**
         * Log tag used by every method in this class.
         */
        private const val TAG = "SystemDownloader"

        //< 下载完成但总大小不超过该值时，认为并未真正下载成功
        const val NOT_ACTUALLY_SUCCESS_TOTAL_BYTES = 22500

        //< 存储空间不足导致的暂停
        private const val PAUSE_INSUFFICIENT_SPACE = 6

        //< 应用主动暂停
        private const val PAUSED_BY_APP = 5


        /**
         * 同一个下载id可能对应多个不同的任务, 选取未完成的那一个
         */
        fun queryActiveTask(context: Context, id: Long, downloadUri: String?): Task? {
            // Several tasks can share a download id. Only tasks with that id and finished <= 0 are
            // kept; when a URI is given and the carrier is not market use, the URI must also equal
            // downURL, or diffPatchUrl for a diff-patch task.
            val agentDownloadManager = Injection.provideAgentDownloadManager(context)
            val activeTaskMap = agentDownloadManager.activeTaskMap

            val filterTask = if (!TextUtils.isEmpty(downloadUri) && !CommonCarrier.isMarketUse()) {
                activeTaskMap.filter {
                    val task = it.value
                    task.taskId == id && task.finished <= 0 && (TextUtils.equals(task.downURL, downloadUri) ||
                        (task.isDiffPatch == 1 && TextUtils.equals(task.diffPatchUrl, downloadUri)))
                }.keys
            } else {
                activeTaskMap.filter {
                    val task = it.value
                    task.taskId == id && task.finished <= 0
                }.keys
            }

            // When several match, only a log line is written and the first key in the active map's
            // iteration order is used.
            val size = filterTask.size
            if (size > 1) {
                Log.i(TAG, "different $size tasks has same id $id")
            }
            // Returns null when nothing matches; every callback then stops early, and most also
            // cancel the monitor notification.
            return if (filterTask.isNotEmpty()) {
                activeTaskMap[filterTask.first()]
            } else {
                null
            }
        }
    }
}

/*
 * Tracks app download tasks and turns their state into an APPStatus for the UI. It keeps three
 * pieces of shared state: a map of tasks keyed by package name, loaded from the task DAO when the
 * singleton is built; a set of packages known to have a newer version; and a lock-guarded list of
 * status listeners. Commands such as start, pause, remove, install results and stop checks are not
 * carried out here. They are packed into Intents with a "flag" extra and sent to DownloaderService
 * as foreground-service starts. Status queries run on the IO context and combine the active
 * downloader's record (OkDownload or the system DownloadManager) with the task's callbackCode,
 * finished, manualStop and waitWiFi fields, the install state and the new-version set. Status
 * changes fan out to listeners under the lock and are mirrored into StatusShareConn.
 */
package com.mivarex.bsamagent.butler

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.LocalDataNotFoundException
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.download.DownloadStatusMemory
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.download.downloader.AgentOkDownloader
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.download.utils.SystemDownloadUtils
import com.mivarex.bsamagent.butler.events.DownloadingCountUpgrade
import com.mivarex.bsamagent.butler.extensions.isSelfUpdateTask
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.OkDownloadUtils
import com.mivarex.bsamagent.butler.utils.ServiceAdapter
import com.mivarex.bsamagent.butler.utils.getApksParentFile
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.common.util.launchSilent
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.blankj.utilcode.util.AppUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so instances come only from getInstance, which also starts loading
 * the task map.
 */
class AgentDownloadManager private constructor(
    private val mContext: Context, private val mAppExecutors: AppExecutors
) {
    /**
     * The system DownloadManager is used for status, size and URI lookups when the SYSTEM
     * downloader brand is active, and for removing its downloads.
     */
    private val downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Guards mOnStatusChangedListeners. Add, remove and both fan-out methods synchronize on it, so
     * a listener added from another thread waits until a running fan-out ends.
     */
    private val lockObject = Any()
    private val mOnStatusChangedListeners = ArrayList<OnStatusChangedListener>()
    /**
     * Keyed by package name, so there is at most one task per package and a later put for the same
     * package replaces the earlier task. It is filled by initActiveTaskMap.
     */
    private val mActiveTaskMap = ConcurrentHashMap<String, Task>()
    /**
     * Main-looper handler. onTaskListStatusChanged and notifyPackageRemoved post through it, so
     * listener callbacks from those paths run on the main thread.
     */
    internal var mHandler = Handler(Looper.getMainLooper())
    /**
     * Concurrent set of packages with a known newer version. Membership turns an installed app's
     * status into NeedUpdate instead of Updated, and allows Installing or WaitingInstall for a
     * completed download of an installed app.
     */
    private val mNewVersionPkgSet: MutableSet<String> =
        Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * Returns the live map rather than a copy. Callers that change it change what every later
     * status query and lookup sees.
     */
    val activeTaskMap: ConcurrentHashMap<String, Task>
        get() {
            return mActiveTaskMap
        }

    /**
     * Builds a fresh LinkedHashMap on each access and skips tasks that isSelfUpdateTask flags. The
     * result is a snapshot, so later changes to mActiveTaskMap do not show in it.
     */
    val filteredActiveTaskMap: Map<String, Task>
        get() {
            val finalMap = LinkedHashMap<String, Task>()
            mActiveTaskMap.forEach {
                if (!mContext.isSelfUpdateTask(it.value)) {
                    finalMap[it.key] = it.value
                }
            }
            return finalMap
        }

    fun addOnStatusChangedListener(inf: OnStatusChangedListener) {
        synchronized(lockObject) {
            mOnStatusChangedListeners.add(inf)
        }
    }

    fun removeStatusChangedListener(inf: OnStatusChangedListener) {
        synchronized(lockObject) {
            mOnStatusChangedListeners.remove(inf)
        }
    }

    /**
     * Runs on the caller's thread; it is not posted to mHandler, unlike onTaskListStatusChanged.
     * Listeners are called first, then the downloading flag in StatusShareConn is set or cleared
     * for the package.
     */
    fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
        Log.i(TAG, "onAppDownloadStatusChanged: $pkg - $status")
        synchronized(lockObject) {
            mOnStatusChangedListeners.forEach {
                it.onAppDownloadStatusChanged(pkg, status)
            }
            // Paused, Waiting, WaitingWiFi, Installing and WaitingInstall count as downloading
            // here along with Connecting and Downloading. Any other status, such as None, Updated
            // or NeedUpdate, clears the flag.
            if (status is APPStatus.Connecting
                || status is APPStatus.Downloading
                || status is APPStatus.WaitingWiFi
                || status is APPStatus.Waiting
                || status is APPStatus.Installing
                || status is APPStatus.Paused
                || status is APPStatus.WaitingInstall
            ) {
                StatusShareConn.get(mContext).setDownloading(pkg, true)
            } else {
                StatusShareConn.get(mContext).setDownloading(pkg, false)
            }
        }
    }

    /**
     * The whole fan-out is posted to the main thread. Each change also posts a
     * DownloadingCountUpgrade event, and only Finished statuses record the task as finished in
     * StatusShareConn.
     */
    fun onTaskListStatusChanged(status: TaskStatus) {
        Log.i(TAG, "onTaskListStatusChanged: $status")
        mHandler.post {
            synchronized(lockObject) {
                mOnStatusChangedListeners.forEach {
                    it.onAppTaskStatusChanged(status)
                }
                EventBus.getDefault().post(DownloadingCountUpgrade())
                if (status is TaskStatus.Finished) {
                    StatusShareConn.get(mContext).setDownloadFinished(status.task)
                }
            }
        }
    }

    /**
     * An empty list is reported as Result.Error with LocalDataNotFoundException rather than as an
     * empty Success, so callers must read that error as "no tasks". Self-update tasks are excluded
     * through filteredActiveTaskMap.
     */
    suspend fun queryDownloadTasks(): Result<List<Task>> {
        return withContext(mAppExecutors.ioContext) {
            val tasks = filteredActiveTaskMap.values.toList()
            if (tasks.isNotEmpty()) {
                Result.Success(tasks)
            } else {
                Result.Error(LocalDataNotFoundException())
            }
        }
    }

    /**
     * Keeps only tasks whose finished timestamp is positive, newest first. For example, finished
     * values 0, 1000 and 3000 give the list [3000, 1000]. An empty result is an Error, as in
     * queryDownloadTasks.
     */
    suspend fun queryDownloadHistory(): Result<List<Task>> {
        return withContext(mAppExecutors.ioContext) {
            val tasks = filteredActiveTaskMap.values.toList().filter { it.finished > 0 }
                .sortedByDescending { it.finished }
            if (tasks.isNotEmpty()) {
                Result.Success(tasks)
            } else {
                Result.Error(LocalDataNotFoundException())
            }
        }
    }

    /**
     * With no task for the package, the status depends only on install state and the new-version
     * set. With a task, the work goes to the query for the current downloader brand, and a brand
     * that is neither OKDOWNLOAD nor SYSTEM yields None. Every branch here returns Success.
     */
    suspend fun queryGameStatus(pkg: String): Result<APPStatus> {
        return withContext(mAppExecutors.ioContext) {
            val task = activeTaskMap[pkg]
            val appInstalled = isAppInstalled(pkg)
            if (task == null) {
                if (appInstalled) {
                    if (mNewVersionPkgSet.contains(pkg)) {
                        Result.Success(APPStatus.NeedUpdate(pkg))
                    } else {
                        Result.Success(APPStatus.Updated(pkg))
                    }
                } else {
                    Result.Success(APPStatus.None(pkg))
                }
            } else {
                // The brand is read on each query, so a brand switch changes which record is
                // consulted for existing tasks.
                val brand = DownloaderProxy.get().brand
                if (brand === DownloaderBrand.OKDOWNLOAD) {
                    val status = queryOkDownloadStatus(pkg, task, appInstalled)
                    Result.Success(status)
                } else if (brand === DownloaderBrand.SYSTEM) {
                    val status = querySystemDownloadStatus(pkg, task, appInstalled)
                    Result.Success(status)
                } else {
                    Result.Success(APPStatus.None(pkg))
                }
            }
        }
    }

    // Callback codes: 1 connecting, 2 downloading, 3 installing, 4 uninstalled, 8/9 waiting for install
    private fun queryOkDownloadStatus(pkg: String, task: Task, appInstalled: Boolean): APPStatus {
        // Rebuilds the download from the task's URL, the APK directory and the "<pkgName>.apk"
        // filename, the same scheme task2DownloadTask uses. OkDownload matches tasks by URL and
        // file, so StatusUtil looks up the record of the real download.
        val downloadTask = DownloadTask.Builder(
            task.downURL,
            getApksParentFile(mContext)
        ).setFilename(task.pkgName + ".apk").build()
        // Null when OkDownload keeps no breakpoint record. Every use below falls back to 0 for
        // offset and length.
        val breakpointInfo = StatusUtil.getCurrentInfo(downloadTask)
        val status = when (StatusUtil.getStatus(downloadTask)) {
            // A completed file is judged by a fresh isAppInstalled check here rather than by the
            // appInstalled argument.
            StatusUtil.Status.COMPLETED -> {
                if (isAppInstalled(pkg)) {
                    if (mNewVersionPkgSet.contains(pkg)) {
                        // The app is installed and a newer version is known. The completed file is
                        // the update, and callbackCode picks Installing, WaitingInstall or
                        // NeedUpdate.
                        if (task.callbackCode == 3) {
                            APPStatus.Installing(pkg)
                        } else if (task.callbackCode == 8
                            || task.callbackCode == 9
                        ) {
                            APPStatus.WaitingInstall(
                                pkg, breakpointInfo?.totalOffset ?: 0,
                                breakpointInfo?.totalLength ?: 0
                            )
                        } else {
                            APPStatus.NeedUpdate(pkg)
                        }
                    } else {
                        // 2 * 60 * 1000 is 120000 ms. Code 3 means Installing only within two
                        // minutes of finished. A task finished 150 s ago falls through to Updated,
                        // and a task with finished 0 never passes because the difference is the
                        // whole current time, so it lands on Paused.
                        if (task.callbackCode == 3 &&
                            System.currentTimeMillis() - task.finished < 2 * 60 * 1000
                        ) {
                            APPStatus.Installing(pkg)
                        } else {
                            // The file is complete but the task was never stamped finished, so it
                            // is shown as Paused with its breakpoint progress instead of Updated.
                            if (task.finished <= 0) {
                                APPStatus.Paused(
                                    pkg, breakpointInfo?.totalOffset ?: 0,
                                    breakpointInfo?.totalLength ?: 0
                                )
                            } else {
                                APPStatus.Updated(pkg)
                            }
                        }
                    }
                } else {
                    // The download is complete but the app is not installed. Codes 3, 8/9 and 4
                    // decide the status directly, and any other code falls through to checking the
                    // file.
                    if (task.callbackCode == 3) {
                        APPStatus.Installing(pkg)
                    } else if (task.callbackCode == 8
                        || task.callbackCode == 9
                    ) {
                        APPStatus.WaitingInstall(
                            pkg,
                            breakpointInfo?.totalOffset ?: 0,
                            breakpointInfo?.totalLength ?: 0
                        )
                    } else if (task.callbackCode == 4) {
                        APPStatus.None(pkg)
                    } else {
                        // Parses the downloaded file as an APK archive; flag 1 is
                        // PackageManager.GET_ACTIVITIES. If the file cannot be parsed, it is
                        // deleted and the status is Paused with zero progress. If it parses, the
                        // status is None.
                        val packageArchiveInfo = mContext.packageManager.getPackageArchiveInfo(
                            downloadTask.file?.absolutePath ?: "", 1
                        )
                        if (packageArchiveInfo == null) {
                            downloadTask.file?.let {
                                val corruptFile = File(it.absolutePath)
                                if (corruptFile.exists()) {
                                    corruptFile.delete()
                                }
                            }
                            APPStatus.Paused(pkg, 0, 0)
                        } else {
                            APPStatus.None(pkg)
                        }
                    }
                }
            }
            // The running status depends on callbackCode. Code 2 takes progress from
            // DownloadStatusMemory, where the pair's first value is downloaded and the second is
            // total. A total of 0 gives Downloading without numbers.
            StatusUtil.Status.RUNNING -> {
                when (task.callbackCode) {
                    1 -> {
                        APPStatus.Connecting(pkg)
                    }
                    2 -> {
                        val pair =
                            DownloadStatusMemory.with().getDownloadingLength(pkg)
                        if (pair.second > 0) {
                            APPStatus.Downloading(pkg, pair.first, pair.second)
                        } else {
                            APPStatus.Downloading(pkg)
                        }
                    }
                    else -> {
                        Log.w(TAG, "task running but callback code is default")
                        APPStatus.Waiting(pkg)
                    }
                }
            }
            // Idle means not scheduled. A manual stop wins and gives Paused; otherwise waitWiFi ==
            // 1 gives WaitingWiFi, and anything else gives Paused. Both Paused results carry
            // breakpoint progress.
            StatusUtil.Status.IDLE -> {
                if (task.manualStop != 0) {
                    APPStatus.Paused(
                        pkg, breakpointInfo?.totalOffset
                            ?: 0, breakpointInfo?.totalLength ?: 0
                    )
                } else {
                    if (task.waitWiFi == 1) {
                        APPStatus.WaitingWiFi(pkg)
                    } else {
                        APPStatus.Paused(
                            pkg, breakpointInfo?.totalOffset
                                ?: 0, breakpointInfo?.totalLength ?: 0
                        )
                    }
                }
            }
            // Queued in OkDownload but not yet started.
            StatusUtil.Status.PENDING -> {
                APPStatus.Waiting(pkg)
            }
            else -> {
                // Any other status, such as UNKNOWN. Precedence is: WaitingWiFi, then Paused with
                // progress if a breakpoint record exists, then Paused without progress for an
                // unfinished task. The installed and not-installed branches differ only in the
                // last fallback: NeedUpdate or Updated versus None.
                if (appInstalled) {
                    if (task.waitWiFi == 1) {
                        APPStatus.WaitingWiFi(
                            pkg,
                            breakpointInfo?.totalOffset ?: 0,
                            breakpointInfo?.totalLength ?: 0
                        )
                    } else if (breakpointInfo != null) {
                        APPStatus.Paused(
                            pkg,
                            breakpointInfo.totalOffset,
                            breakpointInfo.totalLength
                        )
                    } else {
                        // The task came from mActiveTaskMap in queryGameStatus, so containsKey
                        // fails only if the entry was removed after that read.
                        if (mActiveTaskMap.containsKey(pkg) && task.finished <= 0) {
                            APPStatus.Paused(pkg)
                        } else {
                            if (mNewVersionPkgSet.contains(pkg)) {
                                APPStatus.NeedUpdate(pkg)
                            } else {
                                APPStatus.Updated(pkg)
                            }
                        }
                    }
                } else {
                    if (task.waitWiFi == 1) {
                        APPStatus.WaitingWiFi(
                            pkg,
                            breakpointInfo?.totalOffset ?: 0,
                            breakpointInfo?.totalLength ?: 0
                        )
                    } else if (breakpointInfo != null) {
                        APPStatus.Paused(
                            pkg,
                            breakpointInfo.totalOffset,
                            breakpointInfo.totalLength
                        )
                    } else {
                        if (mActiveTaskMap.containsKey(pkg) && task.finished <= 0) {
                            APPStatus.Paused(pkg)
                        } else {
                            APPStatus.None(pkg)
                        }
                    }
                }
            }
        }
        return status
    }

    /**
     * Only tasks with a positive DownloadManager id are queried. Any other task skips the lookups
     * and gets None at the end.
     */
    private fun querySystemDownloadStatus(pkg: String, task: Task, appInstalled: Boolean): APPStatus {
        if (task.taskId > 0L) {
            val status = SystemDownloadUtils.getDownloadStatus(downloadManager, task.taskId)

            // The pair's first value is bytes downloaded and its second is total bytes. These
            // stand in for OkDownload's breakpoint offsets in every branch below.
            val downloadedSize =
                SystemDownloadUtils.getDownloadedSize(downloadManager, task.taskId)
            val downloadedLength = downloadedSize.first
            val totalLength = downloadedSize.second

            return when (status) {
                // Mirrors the OkDownload COMPLETED branch, including the 120000 ms Installing
                // window and Paused for an unstamped task, but uses DownloadManager byte counts.
                DownloadManager.STATUS_SUCCESSFUL -> {
                    if (isAppInstalled(pkg)) {
                        if (mNewVersionPkgSet.contains(pkg)) {
                            if (task.callbackCode == 3) {
                                APPStatus.Installing(pkg)
                            } else if (task.callbackCode == 8
                                || task.callbackCode == 9
                            ) {
                                APPStatus.WaitingInstall(pkg, downloadedLength, totalLength)
                            } else {
                                APPStatus.NeedUpdate(pkg)
                            }
                        } else {
                            if (task.callbackCode == 3 &&
                                System.currentTimeMillis() - task.finished < 2 * 60 * 1000
                            ) {
                                APPStatus.Installing(pkg)
                            } else {
                                if (task.finished <= 0) {
                                    APPStatus.Paused(pkg, downloadedLength, totalLength)
                                } else {
                                    APPStatus.Updated(pkg)
                                }
                            }
                        }
                    } else {
                        if (task.callbackCode == 3) {
                            APPStatus.Installing(pkg)
                        } else if (task.callbackCode == 8
                            || task.callbackCode == 9
                        ) {
                            APPStatus.WaitingInstall(pkg, downloadedLength, totalLength)
                        } else if (task.callbackCode == 4) {
                            APPStatus.None(pkg)
                        } else {
                            // Instead of parsing the APK, this checks whether DownloadManager
                            // still returns a URI for the id. No URI gives Paused with the current
                            // sizes, a URI gives None, and no file is deleted on this path.
                            val uri =
                                SystemDownloadUtils.getDownloadUri(downloadManager, task.taskId)
                            if (uri == null) {
                                APPStatus.Paused(pkg, downloadedLength, totalLength)
                            } else {
                                APPStatus.None(pkg)
                            }
                        }
                    }
                }
                // Unlike the OkDownload path, callbackCode is ignored here. Progress comes from
                // DownloadStatusMemory rather than from DownloadManager's own sizes.
                DownloadManager.STATUS_RUNNING -> {
                    val pair =
                        DownloadStatusMemory.with().getDownloadingLength(pkg)
                    if (pair.second > 0) {
                        APPStatus.Downloading(pkg, pair.first, pair.second)
                    } else {
                        APPStatus.Downloading(pkg)
                    }
                }
                // Same precedence as OkDownload's IDLE case: manual stop, then waitWiFi, then
                // Paused.
                DownloadManager.STATUS_PAUSED -> {
                    if (task.manualStop != 0) {
                        APPStatus.Paused(pkg, downloadedLength, totalLength)
                    } else {
                        if (task.waitWiFi == 1) {
                            APPStatus.WaitingWiFi(pkg, downloadedLength, totalLength)
                        } else {
                            APPStatus.Paused(pkg, downloadedLength, totalLength)
                        }
                    }
                }
                // A failed system download is shown as Paused, passing true as the fourth
                // argument, which no other branch passes.
                DownloadManager.STATUS_FAILED -> {
                    APPStatus.Paused(pkg, downloadedLength, totalLength, true)
                }
                // Queued in DownloadManager; the sizes are passed along even before transfer
                // starts.
                DownloadManager.STATUS_PENDING -> {
                    APPStatus.Waiting(pkg, downloadedLength, totalLength)
                }
                else -> {
                    // Fallback for unknown status codes. A positive totalLength plays the role
                    // that a breakpoint record plays in the OkDownload fallback.
                    if (appInstalled) {
                        if (task.waitWiFi == 1) {
                            APPStatus.WaitingWiFi(pkg, downloadedLength, totalLength)
                        } else if (totalLength > 0) {
                            APPStatus.Paused(pkg, downloadedLength, totalLength)
                        } else {
                            if (mActiveTaskMap.containsKey(pkg) && task.finished <= 0) {
                                APPStatus.Paused(pkg)
                            } else {
                                if (mNewVersionPkgSet.contains(pkg)) {
                                    APPStatus.NeedUpdate(pkg)
                                } else {
                                    APPStatus.Updated(pkg)
                                }
                            }
                        }
                    } else {
                        if (task.waitWiFi == 1) {
                            APPStatus.WaitingWiFi(pkg, downloadedLength, totalLength)
                        } else if (totalLength > 0) {
                            APPStatus.Paused(pkg, downloadedLength, totalLength)
                        } else {
                            if (mActiveTaskMap.containsKey(pkg) && task.finished <= 0) {
                                APPStatus.Paused(pkg)
                            } else {
                                APPStatus.None(pkg)
                            }
                        }
                    }
                }
            }
        }

        // Reached only when the task has no positive DownloadManager id.
        return APPStatus.None(pkg)
    }

    /**
     * Unwraps queryGameStatus and maps any non-Success result to None, so callers always get a
     * status.
     */
    suspend fun queryAppStatus(pkg: String): APPStatus {
        val result = queryGameStatus(pkg)
        return if (result is Result.Success) {
            Log.i(TAG, "queryAppStatus: $pkg---${result.data}")
            result.data
        } else {
            APPStatus.None(pkg)
        }
    }

    /**
     * Uses the same URL, directory and "<pkgName>.apk" naming as the status query, so both refer
     * to the same OkDownload task.
     */
    private fun task2DownloadTask(appTask: Task): DownloadTask {
        return DownloadTask.Builder(
            appTask.downURL, getApksParentFile(mContext)
        )
            .setFilename(appTask.pkgName + ".apk")
            .build()
    }

    /**
     * Runs inspectTaskStatus on the task before it is put into the Intent. The removal itself is
     * carried out by DownloaderService under the "remove" flag.
     */
    fun removeDownloadTask(task: Task) {
        Log.i(TAG, "removeDownloadTask: $task")

        inspectTaskStatus(task)

        val intent = Intent(mContext, DownloaderService::class.java)
        intent.putExtra("task", task)
        intent.putExtra("flag", "remove")
        ServiceAdapter.startForegroundService(mContext, intent)
    }

    /**
     * Looks the task up by package in the live map. A null package or a missing task only logs a
     * warning and sends nothing.
     */
    fun removeDownloadTask(pkg: String?) {
        Log.i(TAG, "removeDownloadTask: $pkg")
        if (pkg != null) {
            val task = activeTaskMap[pkg]
            if (task != null) {
                removeDownloadTask(task)
            } else {
                Log.w(TAG, "remove task not exist")
            }
        } else {
            Log.w(TAG, "null pkg")
        }
    }

    /** Cancels the stalled download of task; its listener then reports the task paused. */
    fun cancelFailedTask(task: Task) {
        Log.i(TAG, "cancelFailedTask: ${task.pkgName}")
        // The id is recomputed from a rebuilt DownloadTask rather than taken from task.taskId, so
        // it matches the id OkDownload assigned to that URL and file.
        OkDownload.with().downloadDispatcher().cancel(OkDownloadUtils.task2DownloadTask(mContext, task).id)
    }

    /**
     * Same pattern as removal: inspect, then hand the task to DownloaderService with the "start"
     * flag.
     */
    fun startDownload(task: Task) {
        Log.i(TAG, "startDownload: $task")

        inspectTaskStatus(task)

        val intent = Intent(mContext, DownloaderService::class.java)
        intent.putExtra("task", task)
        intent.putExtra("flag", "start")
        ServiceAdapter.startForegroundService(mContext, intent)
    }

    /**
     * Every task is inspected first, then the whole list goes in one Intent under "taskList", so
     * the service receives a single start command.
     */
    fun startDownloadList(taskList: ArrayList<Task>) {
        Log.i(TAG, "startDownloadList: $taskList")

        taskList.forEach {
            inspectTaskStatus(it)
        }

        val intent = Intent(mContext, DownloaderService::class.java)
        intent.putParcelableArrayListExtra("taskList", taskList)
        intent.putExtra("flag", "startList")
        ServiceAdapter.startForegroundService(mContext, intent)
    }

    /**
     * Uses the passed context, not mContext, both for the Intent and for starting the service.
     */
    fun pauseDownload(context: Context, task: Task) {
        Log.i(TAG, "pauseDownload: $task")

        inspectTaskStatus(task)

        val intent = Intent(context, DownloaderService::class.java)
        intent.putExtra("task", task)
        intent.putExtra("flag", "pause")
        ServiceAdapter.startForegroundService(context, intent)
    }

    /**
     * Same list handling as startDownloadList, but with the "pauseList" flag.
     */
    fun pauseDownloadList(context: Context, taskList: ArrayList<Task>) {
        Log.i(TAG, "pauseDownloadList: $taskList")

        taskList.forEach {
            inspectTaskStatus(it)
        }

        val intent = Intent(context, DownloaderService::class.java)
        intent.putParcelableArrayListExtra("taskList", taskList)
        intent.putExtra("flag", "pauseList")
        ServiceAdapter.startForegroundService(context, intent)
    }

    /**
     * Carries no task; the service decides what "cancelAll" covers.
     */
    fun cancelAllDownloadTask(context: Context) {
        Log.i(TAG, "cancelAllDownloadTask")
        val intent = Intent(context, DownloaderService::class.java)
        intent.putExtra("flag", "cancelAll")
        ServiceAdapter.startForegroundService(context, intent)
    }

    /**
     * The "auto" flag leaves DownloaderService to choose the action for the task's current state.
     */
    fun autoHandleDownload(task: Task) {
        Log.i(TAG, "autoHandleDownload: $task")

        inspectTaskStatus(task)

        val intent = Intent(mContext, DownloaderService::class.java)
        intent.putExtra("task", task)
        intent.putExtra("flag", "auto")
        ServiceAdapter.startForegroundService(mContext, intent)
    }

    /**
     * Resolves the package through the live map like removeDownloadTask(pkg); a null package or a
     * missing task only logs.
     */
    fun autoHandleDownload(pkg: String?) {
        Log.i(TAG, "autoHandleDownload")
        if (pkg != null) {
            val task = activeTaskMap[pkg]
            if (task != null) {
                autoHandleDownload(task)
            } else {
                Log.w(TAG, "auto handle task not exist")
            }
        } else {
            Log.w(TAG, "null pkg")
        }
    }

    /**
     * Passes the package under "key_pkg"; confirmInstall defaults to false.
     */
    fun notifyCheckAndInstall(context: Context, pkg: String, confirmInstall: Boolean = false) {
        Log.i(TAG, "notifyCheckAndInstall")
        val intent = Intent(context, DownloaderService::class.java)
        intent.putExtra("key_pkg", pkg)
        intent.putExtra("flag", "notify_checking_installing")
        intent.putExtra("confirmInstall", confirmInstall)
        ServiceAdapter.startForegroundService(context, intent)
    }

    /**
     * Sends only the flag; the service works out which subscribed tasks to handle.
     */
    fun handleSubscribedAutoTask() {
        Log.i(TAG, "handleSubscribedAutoTask")
        val intent = Intent(mContext, DownloaderService::class.java)
        intent.putExtra("flag", "handle_subscribed_online")
        ServiceAdapter.startForegroundService(mContext, intent)
    }

    @JvmOverloads
    fun notifyInstallResult(
        context: Context,
        installedPkg: String,
        expectedPkg: String?,
        res: Int,
        startId: Int,
        taskId: Int,
        statusMsg: String?,
        blockedPkgName: String?,
        legacyCode: Int = -1000
    ) {
        Log.i(TAG, "notifyInstallResult: $installedPkg-$res")
        val intent = Intent(context, DownloaderService::class.java)
        intent.putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, installedPkg)
        intent.putExtra(PackageInstaller.EXTRA_STATUS, res)
        intent.putExtra("flag", "notify")
        if (expectedPkg != null) {
            intent.putExtra("expectedPkg", expectedPkg)
        }
        intent.putExtra("startId", startId)
        intent.putExtra("android.content.pm.extra.LEGACY_STATUS", legacyCode)
        intent.putExtra("taskId", taskId)

        if (statusMsg != null) {
            intent.putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, statusMsg)
        }

        if (blockedPkgName != null) {
            intent.putExtra("android.content.pm.extra.OTHER_PACKAGE_NAME", blockedPkgName)
        }

        ServiceAdapter.startForegroundService(context, intent)
    }

    /**
     * True when the active downloader reports the task as either pending or running. Each check
     * wraps the task in a new AgentTask.
     */
    fun isTaskRunning(task: Task): Boolean {
        return DownloaderProxy.get().isPending(AgentTask(task))
                || DownloaderProxy.get().isRunning(AgentTask(task))
    }

    /**
     * The label is logged and forwarded as "reason"; DownloaderService decides whether to stop.
     */
    fun checkStopService(at: String) {
        Log.i(TAG, "checkStopService[$at]")
        val intent = Intent(mContext, DownloaderService::class.java)
        intent.putExtra("flag", "check_stop_service")
        intent.putExtra("reason", at)
        ServiceAdapter.startForegroundService(mContext, intent)
    }

    /**
     * Runs in a coroutine through launchSilent, so the map may still be empty right after
     * getInstance returns and early queries can report no tasks. Each stored task goes into the
     * map. An unfinished task whose file is fully downloaded and whose installed version code
     * equals the task's is treated as installed: it is stamped finished, saved again and has its
     * leftover download cleaned up.
     */
    private fun initActiveTaskMap() {
        launchSilent {
            val dirtyTaskList = HashMap<String, Task>()
            Injection.provideAgentTaskDao(mContext).queryAllTask().forEach { task ->
                val verCode = try {
                    task.versionCode?.toInt() ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }

                if (task.finished <= 0
                    && OkDownloadUtils.isTaskDownloadFinished(task)
                    && AppUtils.getAppVersionCode(task.pkgName) == verCode) {
                    // Clears waitWiFi and stamps finished with the current time so later status
                    // queries give Updated or NeedUpdate instead of Paused. subscribedAutoHandled
                    // is raised to 1 only when it is 0.
                    task.waitWiFi = 0
                    task.finished = System.currentTimeMillis()
                    if (task.subscribedAutoHandled == 0) {
                        task.subscribedAutoHandled = 1
                    }
                    dirtyTaskList[task.pkgName] = task
                    Log.i(
                        TAG,
                        "match consistent unhandled task[${task.pkgName}, ${task.taskId}]"
                    )
                }

                // The reconciled task is the same object stored in the map, so the map reflects
                // the changes before insertAll persists them.
                mActiveTaskMap[task.pkgName] = task
            }

            if (dirtyTaskList.isNotEmpty()) {
                val tasks = dirtyTaskList.values.toList()
                // Only reconciled tasks are written back, in one batch; unchanged tasks are not
                // rewritten.
                Injection.provideAgentTaskDao(mContext).insertAll(tasks)

                clearDirtyFiles(tasks)
            }
        }
    }

    /**
     * For each task with a positive id and an OkDownload breakpoint record, removes the record and
     * then deletes the target file. The Long id is narrowed to Int for the breakpoint store.
     * Exceptions are caught per task, so one failure does not stop the rest.
     */
    private fun clearDirtyFiles(tasks: List<Task>) {
        tasks.forEach {
            try {
                if (it.taskId > 0) {
                    val breakpointInfo: BreakpointInfo? =
                        OkDownload.with().breakpointStore().get(it.taskId.toInt())
                    if (breakpointInfo != null) {
                        Log.i(
                            TAG, "remove breakpoint info for unhandled task[${it.pkgName}---${it.taskId}]"
                        )
                        OkDownload.with().breakpointStore().remove(it.taskId.toInt())

                        val filePath =
                            AgentOkDownloader.get(mContext).getTargetFile(AgentTask(it))
                        val file = File(filePath)
                        if (file.exists()) {
                            Log.i(TAG, "delete dirty file for unhandled task[${it.pkgName}]")
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True when the task's package is this app's own package.
     */
    fun isPrivateTask(task: Task): Boolean {
        return task.pkgName == mContext.packageName
    }

    /**
     * Stamps finished only if it is not yet set, before the coroutine starts. The task is then
     * saved to the DAO in the background and is not put into mActiveTaskMap here.
     */
    fun addDownloadedTask(task: Task) {
        if (task.finished <= 0) {
            task.finished = System.currentTimeMillis()
        }
        launchSilent {
            Injection.provideAgentTaskDao(mContext).insert(task)
        }
    }

    /**
     * Marks the map's task with callbackCode 4 before querying, so a completed download for the
     * removed app resolves to None. A None result is flagged isRemove, and listeners are notified
     * on the main thread.
     */
    fun notifyPackageRemoved(pkg: String) {
        launchSilent {
            val existTask = activeTaskMap[pkg]
            // 4: the app has been uninstalled
            existTask?.callbackCode = 4

            val result = queryAppStatus(pkg)

            // Only None results get isRemove set; any other status is passed on unchanged.
            val appStatus = if (result is APPStatus.None) {
                result.isRemove = true
                result

            } else {
                result
            }
            mHandler.post {
                onAppDownloadStatusChanged(pkg, appStatus)
            }

            // 3: auto update startup type
            if (existTask != null && existTask.finished <= 0 && existTask.startupType == 3) {
                // Only an unfinished auto-update task is removed; finished or other tasks stay in
                // the map.
                Log.i(TAG, "remove auto update task[$pkg] for app uninstalled")
                removeDownloadTask(pkg)
            }
        }
    }

    /**
     * Delegates to SystemDownloadUtils with this manager's DownloadManager, so it affects only
     * system downloads, not OkDownload ones.
     */
    fun removeAllDownloadTaskFromOwner(context: Context) {
        SystemDownloadUtils.removeAllDownloadTaskFromOwner(context, downloadManager)
    }

    /**
     * Removes the system download with this id directly, without going through DownloaderService
     * or touching mActiveTaskMap.
     */
    fun removeTaskById(downloadId: Long) {
        downloadManager.remove(downloadId)
    }

    /**
     * Changes to the new-version set send no notification; they show up in the next status query.
     */
    fun addNewVersionApp(pkg: String) {
        mNewVersionPkgSet.add(pkg)
    }

    /**
     * Adds every package in elements; packages already present stay as they are.
     */
    fun addNewVersionApp(elements: Collection<String>) {
        mNewVersionPkgSet.addAll(elements)
    }

    fun removeNewVersionApp(pkg: String) {
        mNewVersionPkgSet.remove(pkg)
    }

    /**
     * After clearing, installed apps with no task report Updated until packages are added again.
     */
    fun resetNewVersionApp() {
        mNewVersionPkgSet.clear()
    }

    /**
     * Calls inspectAttribute(true, true) only when inspectPerformed is false, and it mutates the
     * task before it is sent to DownloaderService.
     */
    fun inspectTaskStatus(task: Task) {
        if (!task.inspectPerformed) {
            task.inspectAttribute(true, true)
        }
    }

    companion object {
        const val TAG = "AgentDownloadManager"

        @Volatile
        private var INSTANCE: AgentDownloadManager? = null

        /**
         * Double-checked locking: the context and executors from the first call win, and later
         * arguments are ignored. initActiveTaskMap runs before INSTANCE is assigned, but it only
         * starts a coroutine, so loading can finish after the instance is returned.
         */
        fun getInstance(context: Context, appExecutors: AppExecutors): AgentDownloadManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: AgentDownloadManager(context, appExecutors).also {
                    it.initActiveTaskMap()
                    INSTANCE = it
                }
            }
    }
}

/*
 * A process-wide singleton that wraps one concrete IDownloader built by DownloaderFactory and
 * stands between callers and it. Actions and queries are forwarded to the wrapped downloader,
 * while the proxy keeps the shared active-task map, the task DAO and the main-thread status
 * callbacks in step. It registers itself as the wrapped downloader's listener, so every ready,
 * running, paused and failed event passes through here first. Here the event becomes an APPStatus
 * update and is then relayed to the proxy's own taskListeners. initialize must run before get or
 * any member is used, because both the instance and downloader are lateinit.
 */
package com.mivarex.bsamagent.butler.download

import android.app.job.JobScheduler
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.MIUIHomeUpdateHelper
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.download.base.FallenResult
import com.mivarex.bsamagent.butler.download.base.IDownloadTask
import com.mivarex.bsamagent.butler.download.base.IDownloader
import com.mivarex.bsamagent.butler.download.base.ITaskListener
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.download.downloader.SimpleDownloader
import com.mivarex.bsamagent.butler.download.downloader.SystemDownloader
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.download.model.DownloaderConfig
import com.mivarex.bsamagent.butler.download.utils.AgentJobScheduler
import com.mivarex.bsamagent.butler.extensions.isSelfUpdateTask
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.ButlerUtils
import com.mivarex.bsamagent.butler.utils.RedirectUtils
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * The constructor is private, so the only way to build an instance is the companion's initialize.
 */
class DownloaderProxy private constructor(private val mContext: Context)
    : SimpleDownloader(), ITaskListener {

    /**
     * Assigned once in initDownloader; reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloader: IDownloader
        private set

    /**
     * Time of the last internal-space check made in onTaskRunning. It is volatile so a write made
     * on one callback thread is visible to the next caller.
     */
    @Volatile
    private var checkInternalSpaceTime = 0L

    private val mAgentDownloadManager = Injection.provideAgentDownloadManager(mContext)

    private var mJobScheduler: JobScheduler? = null

    /**
     * Returns the inherited taskListeners list itself rather than a copy, so adding to or removing
     * from it changes who receives the relayed callbacks.
     */
    val attachedTaskListeners: ArrayList<ITaskListener>
        get() = taskListeners

    /**
     * Attaching this proxy as the listener is what routes all download events through the on*
     * overrides below before they reach outside listeners.
     */
    private fun initDownloader(config: DownloaderConfig) {
        downloader = DownloaderFactory.createDownloader(mContext, config)
        downloader.attachTaskListener(this)
        mJobScheduler = mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }

    internal val mAgentTaskDao = Injection.provideAgentTaskDao(mContext)

    private val mMainHandler = Handler(Looper.getMainLooper())
    private val mH = Handler(Looper.getMainLooper())

    /**
     * Throttles repeat calls, records the task in the active map and reports Waiting. It then
     * takes one of three paths: pause for low storage, install an already-complete file, or hand
     * the task to the wrapped downloader.
     */
    override fun enqueue(task: IDownloadTask) {
        val transTask = task.task
        val now = System.currentTimeMillis()
        val lastTime = taskEnqueueTime[transTask.pkgName] ?: 0L
        // A repeat within one second is dropped without updating the stored time. With an accepted
        // call at 5000 ms, a call at 5800 is ignored (800 < 1000), but one at 6000 is accepted
        // (1000 is not < 1000).
        if (now - lastTime < 1000) {
            Log.i(TAG, "task[${transTask.pkgName}] enqueued too frequently, ignore")
            return
        }
        taskEnqueueTime[transTask.pkgName] = now
        val isNewTask: Boolean
        val newTask: Task
        val activeTaskMap = mAgentDownloadManager.activeTaskMap
        val originFile = File(getTargetFile(task))
        // Locking the map makes the check-then-put atomic, so two concurrent enqueues of one
        // package cannot both take the absent branch and insert twice.
        synchronized(activeTaskMap) {
            val tempTask = activeTaskMap[transTask.pkgName]
            if (tempTask != null) {
                // Keeps the earlier taskId when the previous run finished and its file is still on
                // disk, so the existing download is reused.
                if (isDownloadFinished(AgentTask(tempTask)) && originFile.exists()) {
                    transTask.taskId = tempTask.taskId
                }
                // For an installed package isNewTask is false, which stops callbackWaiting from
                // posting a TaskStatus.Added list entry.
                if (isAppInstalled(transTask.pkgName)) {
                    newTask = transTask
                    activeTaskMap[transTask.pkgName] = newTask
                    isNewTask = false
                } else {
                    newTask = transTask
                    activeTaskMap[transTask.pkgName] = newTask
                    isNewTask = true
                }
            } else {
                newTask = transTask
                // The DAO insert runs asynchronously and a failure is only logged, so the
                // in-memory map entry exists even if the database row does not.
                launchSilent {
                    try {
                        mAgentTaskDao.insert(newTask)
                    } catch (e: Exception) {
                        Log.e(TAG, "insert into task dao fail.", e)
                    }
                }
                activeTaskMap[newTask.pkgName] = newTask
                isNewTask = true
            }
        }
        val downloadedSize = getDownloadedSize(task)
        // For the system downloader, a result it flags as not really successful, or a missing
        // file, is reported as 0 of apkSize instead of its recorded size.
        if (downloader is SystemDownloader) {
            if ((downloader as SystemDownloader).isNotActuallySuccess(task) || !originFile.exists()) {
                callbackWaiting(newTask, isNewTask, 0L, newTask.apkSize.toLong())
            } else {
                callbackWaiting(newTask, isNewTask, downloadedSize.first, downloadedSize.second)
            }
        } else {
            callbackWaiting(newTask, isNewTask, downloadedSize.first, downloadedSize.second)
        }
        // On low space the map entry gets finished = -16, a paused event with reason 7 is raised,
        // and the insufficient-space screen opens. In market use the task is also removed from the
        // DAO and the downloader.
        if (!ButlerUtils.checkFreeSpace(mContext, newTask.apkSize, false)) {
            Log.i(TAG, "space not enough when downloading ${newTask.appName}")
            activeTaskMap[newTask.pkgName]?.run {
                callbackCode = 0
                finished = -16L
            }
            onTaskPaused(task,
                FallenResult(
                    reason = 7,
                    sofar = downloadedSize.first,
                    total = downloadedSize.second,
                    resultStatus = APPStatus.Paused(
                        newTask.pkgName,
                        downloadedSize.first,
                        downloadedSize.second,
                        pauseReason = 7
                    )
                )
            )
            RedirectUtils.openInSufficientActivity(mContext, newTask)
            if (CommonCarrier.isMarketUse()) {
                val realTask = mAgentDownloadManager.activeTaskMap[newTask.pkgName]
                realTask?.apply {
                    manualStop = 1
                    excludeFromTaskList = -1
                }
                val result = mAgentTaskDao.removeTask(newTask)
                Log.i(TAG, "$result task removed")
                downloader.delete(task)
            }
            checkShouldStopSelf("insufficient_storage_space")
        } else if (isDownloadFinished(task) && downloadedSize.second > 22500 && originFile.exists()) {
            // already downloaded: install it without running the downloader again
            newTask.installType = 2
            // Reached only when the download is finished, the total exceeds 22500 and the file
            // exists. The install check runs on a new thread so the caller is not blocked.
            thread {
                Log.i(TAG, "task finish without running[${transTask.pkgName}]")
                val agentDM = Injection.provideAgentDownloadManager(ButlerCenter.context)
                agentDM.notifyCheckAndInstall(ButlerCenter.context, transTask.pkgName)
                // await is called only when no party is already waiting at the barrier. It blocks
                // this thread until the barrier's other parties arrive.
                if (ButlerCenter.cyclicBarrier?.numberWaiting == 0) {
                    ButlerCenter.cyclicBarrier?.await()
                }
                Log.i(TAG, "task finished install[${transTask.pkgName}]")
                Log.i(TAG, "targetFile exists: ${File(getTargetFile(task)).exists()} ," +
                        "[${newTask.pkgName}]")
            }
        } else {
            // Every other case, such as an unfinished download, a small total or a missing file,
            // goes to the wrapped downloader.
            downloader.enqueue(task)
        }
    }

    /**
     * Last accepted enqueue time per package name; a concurrent map because enqueue has no lock
     * around these reads and writes.
     */
    private val taskEnqueueTime = ConcurrentHashMap<String, Long>()

    /**
     * The DAO row is removed on the calling thread. The active-map entry is kept but marked
     * manually stopped and excluded from the task list.
     */
    override fun delete(task: IDownloadTask) {
        val transTask = task.task
        val realTask = mAgentDownloadManager.activeTaskMap[transTask.pkgName]
        realTask?.apply {
            manualStop = 1
            excludeFromTaskList = -1
        }
        val result = mAgentTaskDao.removeTask(transTask)
        Log.i(TAG, "$result task removed")
        downloader.delete(task)
        DownloadStatusMemory.with().removeDownloadedLength(transTask.pkgName)
    }

    /**
     * The manual-stop flag is set in memory at once, while the matching database update happens
     * later, asynchronously.
     */
    override fun pause(task: IDownloadTask) {
        val newTask = task.task
        val realTask = mAgentDownloadManager.activeTaskMap[newTask.pkgName]
        realTask?.apply {
            manualStop = 1
        }
        downloader.pause(task)
        launchSilent {
            mAgentTaskDao.updateManualStop(newTask.pkgName, 1)
        }
    }

    /**
     * Only entries whose finished value is zero or negative are marked manually stopped; the rest
     * keep their flags. The wrapped downloader's cancelAll runs in every case.
     */
    override fun cancelAll() {
        val activeTaskMap = mAgentDownloadManager.activeTaskMap
        val allTaskList = hashMapOf<String, Task>()
        for ((key, value) in activeTaskMap) {
            if (value.finished <= 0) {
                allTaskList[key] = value
            }
        }
        allTaskList.forEach {
            it.value.manualStop = 1
        }
        downloader.cancelAll()
    }

    override fun isPending(task: IDownloadTask): Boolean {
        return downloader.isPending(task)
    }

    override fun isRunning(task: IDownloadTask): Boolean {
        return downloader.isRunning(task)
    }

    /**
     * The task is persisted asynchronously and the ready event is relayed without waiting for the
     * insert.
     */
    override fun onTaskReady(task: IDownloadTask) {
        val transportTask = task.task
        launchSilent {
            try {
                mAgentTaskDao.insert(transportTask)
            } catch (e: Exception) {
                Log.e(TAG, "insert into task dao fail.", e)
            }
        }
        taskListeners.forEach { it.onTaskReady(task) }
    }

    /**
     * Records progress and posts Downloading on the main thread. It also updates the home-screen
     * progress and checks storage at most every five seconds.
     */
    override fun onTaskRunning(task: IDownloadTask, sofar: Long, total: Long, speed: String) {
        val transTask = task.task
        val pkg = transTask.pkgName
        val status = DownloadStatusMemory.with()
        status.updateDownloadedLength(pkg, sofar, total)
        val outAppStatus = APPStatus.Downloading(
            pkg, sofar, total, speed
        )
        mMainHandler.post {
            mAgentDownloadManager.onAppDownloadStatusChanged(pkg, outAppStatus)
        }
        if (total > 0) {
            // Long arithmetic, guarded by total > 0 against division by zero; for example sofar
            // 512 and total 2048 give 100*512/2048 = 25.
            val rate = (100 * sofar / total).toInt()
            MIUIHomeUpdateHelper.getInstance()
                .onAppDownloadProgressing(mContext, transTask, rate)
        }
        val current = System.currentTimeMillis()
        // The timestamp is updated whether or not the check ran or failed. System-brand downloads
        // skip the space check, and a failed check cancels every task.
        if (current - checkInternalSpaceTime > 5000) {
            if (brand != DownloaderBrand.SYSTEM
                && !ButlerUtils.checkInternalSpace(mContext)) {
                cancelAll()
                RedirectUtils.openInSufficientActivity(mContext, transTask)
            }
            checkInternalSpaceTime = current
        }
        taskListeners.forEach {
            it.onTaskRunning(task, sofar, total, speed)
        }
    }

    /**
     * isRemove clears the task and posts None. A Paused status is posted to the download manager.
     * Any other non-remove status only notifies the home-screen helper, and every case is relayed
     * to listeners.
     */
    override fun onTaskPaused(task: IDownloadTask, result: FallenResult) {
        val transportTask = task.task
        val pkg = transportTask.pkgName
        if (!result.isRemove) {
            if (result.resultStatus is APPStatus.Paused) {
                MIUIHomeUpdateHelper.getInstance()
                    .onAppDownloadPaused(mContext, transportTask)
                mMainHandler.post {
                    mAgentDownloadManager.onAppDownloadStatusChanged(pkg, result.resultStatus)
                }
            }
        } else {
            clearTaskAndCallback(transportTask)
        }
        if (!result.isRemove && result.resultStatus !is APPStatus.Paused) {
            MIUIHomeUpdateHelper.getInstance()
                .onAppDownloadPaused(mContext, transportTask)
        }
        taskListeners.forEach {
            it.onTaskPaused(task, result)
        }
    }

    /**
     * Posts whatever status the failure result carries, unchanged, after telling the home-screen
     * helper that the download paused.
     */
    override fun onTaskFailed(task: IDownloadTask, result: FallenResult) {
        val transTask = task.task
        val pkg = transTask.pkgName
        val outAppStatus = result.resultStatus
        MIUIHomeUpdateHelper.getInstance()
            .onAppDownloadPaused(mContext, transTask)
        mMainHandler.post {
            mAgentDownloadManager.onAppDownloadStatusChanged(pkg, outAppStatus)
        }
        taskListeners.forEach { it.onTaskFailed(task, result) }
    }

    override fun onTaskComplete(task: IDownloadTask) {
        taskListeners.forEach { it.onTaskComplete(task) }
    }

    /**
     * Null sizes become 0. A task-list Added event is posted only for new tasks that are not
     * self-update tasks, and the Waiting status is both posted and returned.
     */
    fun callbackWaiting(
        appTask: Task,
        isNewTask: Boolean = false,
        soFar: Long?,
        total: Long?
    ): APPStatus.Waiting {
        Log.i(TAG, "callbackWaiting")
        val soFarValue = soFar ?: 0L
        val totalValue = total ?: 0L
        val outAppStatus = APPStatus.Waiting(appTask.pkgName, soFarValue, totalValue)
        val outTaskStatus = TaskStatus.Added(appTask)
        if (isNewTask && !mContext.isSelfUpdateTask(appTask)) {
            mMainHandler.post {
                mAgentDownloadManager.onTaskListStatusChanged(outTaskStatus)
            }
        }
        mMainHandler.post {
            mAgentDownloadManager.onAppDownloadStatusChanged(appTask.pkgName, outAppStatus)
        }
        return outAppStatus
    }

    /**
     * Removes the map entry and cancels its notification under this object's lock, then posts
     * None. A Removed list event is posted unless it is a self-update task.
     */
    private fun clearTaskAndCallback(task: Task): APPStatus.None {
        Log.i(TAG, "clearTaskAndCallback")
        val activeTaskMap = mAgentDownloadManager.activeTaskMap
        synchronized(this) {
            activeTaskMap.remove(task.pkgName)
            ButlerCenter.processMonitor?.onCancelNotification(task, true)
        }
        val outAppStatus = APPStatus.None(task.pkgName)
        mMainHandler.post {
            mAgentDownloadManager.onAppDownloadStatusChanged(task.pkgName, outAppStatus)
        }
        MIUIHomeUpdateHelper.getInstance()
            .onAppDownloadFail(mContext, task)
        if (!mContext.isSelfUpdateTask(task)) {
            val outTaskStatus = TaskStatus.Removed(task)
            mMainHandler.post {
                mAgentDownloadManager.onTaskListStatusChanged(outTaskStatus)
            }
        }
        return outAppStatus
    }

    override val brand: DownloaderBrand
        get() = downloader.brand

    override fun getTargetFile(task: IDownloadTask): String {
        return downloader.getTargetFile(task)
    }

    override fun isDownloadFinished(task: IDownloadTask): Boolean {
        return downloader.isDownloadFinished(task)
    }

    /**
     * Passes a reason tag to the download manager, which decides whether the service should stop.
     */
    fun checkShouldStopSelf(at: String) {
        mAgentDownloadManager.checkStopService(at)
    }

    /**
     * Marks the active entry as waiting for Wi-Fi and posts WaitingWiFi while cancelling its
     * notification. A Wi-Fi job is scheduled only if none is already pending.
     */
    fun callbackNeedWiFi(
        appTask: Task,
        sofar: Long = 0,
        total: Long = 0
    ): APPStatus.WaitingWiFi {
        Log.i(TAG, "callbackNeedWiFi")
        val realTask = mAgentDownloadManager.activeTaskMap[appTask.pkgName]
        realTask?.apply {
            waitWiFi = 1
        }
        val outAppStatus = APPStatus.WaitingWiFi(appTask.pkgName, sofar, total)
        mMainHandler.post {
            mAgentDownloadManager.onAppDownloadStatusChanged(appTask.pkgName, outAppStatus)
            ButlerCenter.processMonitor?.onCancelNotification(appTask)
        }
        if (!AgentJobScheduler.instance.hasWaitingWiFiJob())
            AgentJobScheduler.instance.scheduleWaitingWiFiJob()
        return outAppStatus
    }

    override fun getDownloadedSize(task: IDownloadTask): Pair<Long, Long> {
        return downloader.getDownloadedSize(task)
    }

    companion object {
        private const val TAG = "DownloaderProxy"
        private lateinit var instance: DownloaderProxy

        @JvmStatic
        fun initialize(context: Context, config: DownloaderConfig) {
            // Each call replaces the previous instance, and it keeps the application context
            // rather than the caller's context.
            instance = DownloaderProxy(context.applicationContext)
            instance.initDownloader(config)
        }

        @JvmStatic
        fun get(): DownloaderProxy {
            return instance
        }
    }
}

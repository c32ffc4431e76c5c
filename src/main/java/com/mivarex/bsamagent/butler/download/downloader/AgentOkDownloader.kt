/*
 * Wraps the OkDownload library as a single shared downloader for package APK tasks, each saved as
 * "<pkgName>.apk" under the APK parent directory. enqueue builds an OkDownload task, tags it with
 * the package name and either queues it or, for this app's own package, runs it on a separate
 * thread. The listener from listener4 maps each OkDownload callback back to an agent task in the
 * download manager's active task map. It then turns the end cause into an APPStatus plus a
 * FallenResult reason code, which it forwards to taskListeners. delete and pause rebuild a
 * matching DownloadTask from the same URL and file name so the running one can be found or
 * cancelled; delete adds remove tags so the CANCELED callback clears the cache instead of
 * reporting a pause.
 */
package com.mivarex.bsamagent.butler.download.downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.R
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.database.dao.AgentTaskDao
import com.mivarex.bsamagent.butler.download.DownloadStatusMemory
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.ProcessChecker
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.download.base.FallenResult
import com.mivarex.bsamagent.butler.download.base.IDownloadTask
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.download.model.OkDownloaderConfig
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.ButlerUtils
import com.mivarex.bsamagent.butler.utils.OkDownloadUtils
import com.mivarex.bsamagent.butler.utils.RedirectUtils
import com.mivarex.bsamagent.butler.utils.getApksParentFile
import com.mivarex.common.util.isAppInstalled
import com.blankj.utilcode.util.NetworkUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.exception.NetworkPolicyException
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.kotlin.listener.createListener4WithSpeed
import java.io.File
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.concurrent.thread

/**
 * 封装了一层下载器的包装
 */
class AgentOkDownloader private constructor(private val context: Context) : SimpleDownloader() {

    /**
     * DAO handed out by Injection for this context.
     */
    private val mAgentTaskDao: AgentTaskDao = Injection.provideAgentTaskDao(context)
    /**
     * Main-thread handler; status updates and delayed error handling are posted through it, so
     * that work runs on the UI thread.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Source of activeTaskMap, which every callback searches to find the agent task behind an
     * OkDownload task.
     */
    private val mAgentDownloadManager = Injection.provideAgentDownloadManager(context)


    /**
     * Optional library configuration, replaced through setDownloaderConfig.
     */
    private var config: OkDownloaderConfig? = null

    /**
     * Identifies this implementation as the OkDownload-backed downloader.
     */
    override val brand: DownloaderBrand
        get() = DownloaderBrand.OKDOWNLOAD

    /**
     * Starts a download for the task's URL and reports onTaskReady to all listeners before the
     * task starts.
     */
    override fun enqueue(task: IDownloadTask) {
        val agentTask = task.task
        // Callbacks fire at most once per 1000 ms. A file that is already complete passes without
        // downloading again. requireWiFi == 1 turns on the Wi-Fi rule behind the
        // NetworkPolicyException branch, and pre-allocation is what can end a task with
        // PRE_ALLOCATE_FAILED.
        val okTask = DownloadTask.Builder(agentTask.downURL, getApksParentFile(context))
                .setFilename(agentTask.pkgName + ".apk")
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(true)
                .setWifiRequired(agentTask.requireWiFi == 1)
                .setPreAllocateLength(true)
                .build()
        // exist and new only feed the log line below.
        val exist = isAppInstalled(agentTask.pkgName)
        val taskFile = okTask.file
        val new = taskFile == null || !taskFile.exists()
        // The package-name tag is the key the progress callback uses to look up the active task.
        okTask.addTag(R.id.tag_keg_package_name, agentTask.pkgName)
        // Storing OkDownload's id is what lets the callback lookup match t.taskId against dt.id.
        agentTask.taskId = okTask.id.toLong()
        // Resetting manualStop means a later cancel is reported with reason 99 unless manualStop
        // is set to 1 again.
        agentTask.manualStop = 0
        Log.i(TAG, "Task update: $exist, new: $new, ${agentTask.taskId}]")

        // Listeners hear about the task before OkDownload can call back, so they can set up any
        // state the callbacks need.
        taskListeners.forEach { it.onTaskReady(task) }
        okTask.replaceListener(listener4())
        // For this app's own package, execute runs the download synchronously on a new thread,
        // outside OkDownload's shared queue. Every other package goes through enqueue.
        if (TextUtils.equals(agentTask.pkgName, context.packageName)) {
            /*
               自升级，抛入独立线程下载完成
             */
            thread(name = "SelfUpgrade") { okTask.execute(listener4()) }
        } else {
            /*
                普通任务，加入下载队列
             */
            okTask.enqueue(listener4())
        }
    }

    /**
     * Builds the listener; positional nulls leave connect-end, info-ready, progress-block and
     * block-end unhandled.
     */
    fun listener4(): DownloadListener4WithSpeed {
        // Task-start handler: marks the task as connecting and publishes its current progress.
        return createListener4WithSpeed({ dt ->
            Log.d(TAG, "Download started: ${StatusUtil.getStatus(dt)}")
            //按文件名前缀和任务ID匹配活动任务
            val task = try {
                val map = mAgentDownloadManager.activeTaskMap
                // Picks the first active task whose taskId equals dt.id and, when dt has a file
                // name, whose pkgName is a prefix of it. For example, file "com.x.apk" with id 42
                // matches pkgName "com.x" with taskId 42. When nothing matches, first throws and
                // the task is null.
                map.values.first { t -> dt.filename?.let { fn -> fn.startsWith(t.pkgName) && t.taskId.toInt() == dt.id } ?: (t.taskId.toInt() == dt.id) }
            } catch (e: NoSuchElementException) {
                Log.w(TAG, "no task found, but active")
                null
            }
            if (task != null) {
                // Breakpoint info may not exist yet, so the sizes fall back to 0.
                val offset = dt.info?.totalOffset ?: 0L
                val total = dt.info?.totalLength ?: 0L
                // callbackCode moves from 1 at start to 2 at connect, and is reset to 0 on failure
                // paths.
                task.callbackCode = 1
                DownloadStatusMemory.with()
                        .updateDownloadedLength(task.pkgName, offset, total)
                // The status change is delivered on the main thread through the handler.
                APPStatus.Connecting(task.pkgName, offset, total).also { status ->
                    mMainHandler.post { mAgentDownloadManager.onAppDownloadStatusChanged(task.pkgName, status) }
                }
                // The monitor clears any earlier notification for this task, then records that the
                // download started.
                ButlerCenter.processMonitor?.onCancelNotification(task)
                ButlerCenter.processMonitor?.onDownloadStart(task)
            }
        }, { dt, _, _ ->
            val task = try {
                // Connect-start handler: same lookup as at start, and only raises callbackCode to
                // 2.
                val map = mAgentDownloadManager.activeTaskMap
                map.values.first { t -> dt.filename?.let { fn -> fn.startsWith(t.pkgName) && t.taskId.toInt() == dt.id } ?: (t.taskId.toInt() == dt.id) }
            } catch (e: NoSuchElementException) {
                Log.w(TAG, "no task found, but active")
                null
            }
            if (task != null) {
                Log.w(TAG, "${task.pkgName} Download connected")
                task.callbackCode = 2
            }
        }, null, null, null, { dt, currentOffset, speedMs ->
            //实时进度变化回告
            val task = mAgentDownloadManager.activeTaskMap[dt.getTag(R.id.tag_keg_package_name) as? String]
            task?.also {
                // The total comes from StatusUtil's current info and is 0 when that info is
                // missing.
                val currentInfo = StatusUtil.getCurrentInfo(dt)
                val total = currentInfo?.totalLength ?: 0L
                taskListeners.forEach { listener ->
                    listener.onTaskRunning(
                            AgentTask(it),
                            currentOffset,
                            total,
                            speedMs.averageSpeed()
                    )
                }
            }

        }, null, { dt, cause, e, taskSpeed ->
            when (cause) {
                // On completion, listeners are told first. Then ProcessChecker receives the
                // package name with the OkDownload task.
                EndCause.COMPLETED -> { //下载成功
                    Log.i(TAG, "download completed: ${dt.filename}")
                    val task = try {
                        val map = mAgentDownloadManager.activeTaskMap
                        map.values.first { t -> dt.filename?.let { fn -> fn.startsWith(t.pkgName) && t.taskId.toInt() == dt.id } ?: (t.taskId.toInt() == dt.id) }
                    } catch (e: NoSuchElementException) {
                        null
                    }
                    task?.also {
                        taskListeners.forEach { l -> l.onTaskComplete(AgentTask(it)) }
                        ProcessChecker.instance.addAndPost(task.pkgName, dt)
                    }
                }
                // A cancel is either a removal, flagged by delete through tags, or a pause.
                EndCause.CANCELED -> { //手动cancel
                    Log.i(TAG, "Download canceled")
                    //是否是移除操作？
                    val isRemove = (dt.getTag(R.id.tag_key_remove_flag) as? Boolean) ?: false
                    Log.i(TAG, "isRemove: $isRemove")
                    val offset = dt.info?.totalOffset ?: 0L
                    val total = dt.info?.totalLength ?: 0L
                    val task = try {
                        val map = mAgentDownloadManager.activeTaskMap
                        map.values.first { t -> dt.filename?.let { fn -> fn.startsWith(t.pkgName) && t.taskId.toInt() == dt.id } ?: (t.taskId.toInt() == dt.id) }
                    } catch (e: NoSuchElementException) {
                        Log.w(TAG, "canceled no task found, but active")
                        // With no matching task, the handler returns without clearing the cache or
                        // notifying anyone.
                        return@createListener4WithSpeed
                    }
                    //移除操作时清理缓存
                    if (isRemove) {
                        // The cache is cleared only when the remove-task tag holds a Task, and
                        // only for removals.
                        if (dt.getTag(R.id.tag_key_remove_task) is Task) {
                            clearCache(dt)
                        }
                    }
                    val isManualStop = task.manualStop == 1
                    Log.i(TAG, "isManualStop: $isManualStop")
                    val status = if (isRemove) {
                        APPStatus.None(task.pkgName)
                    } else {
                        APPStatus.Paused(task.pkgName, offset, total)
                    }
                    // Removal gives reason 12 when StatusShareConn says another party is
                    // downloading the same package, otherwise 2. A pause gives 5 when manualStop
                    // is 1, otherwise 99. For example, a non-removal cancel with manualStop 0 is
                    // reported as Paused with reason 99.
                    val canceledCallbackStatus = if (isRemove) {
                        if (StatusShareConn.get(context).isDownloadingByOthers(task.pkgName)) 12
                        else 2
                    } else {
                        if (isManualStop) 5
                        else 99
                    }
                    // Only a Paused status carries the pause reason; None has no such field here.
                    if (status is APPStatus.Paused) {
                        status.pauseReason = canceledCallbackStatus
                    }
                    val result = FallenResult(
                            reason = canceledCallbackStatus,
                            sofar = offset,
                            total = total,
                            resultStatus = status, manualStop = task.manualStop, isRemove = isRemove, errorMsg = ""
                            )
                    // Removals and pauses both reach listeners through onTaskPaused; isRemove in
                    // the result tells them apart.
                    taskListeners.forEach { l -> l.onTaskPaused(AgentTask(task), result) }
                }
                // Errors without a matched task end here after the stop-self check, with no
                // listener callback.
                EndCause.ERROR -> { //下载错误（包含网络错误）
                    Log.i(TAG, "Download error: ${e?.javaClass?.simpleName}, ${e?.message}")
                    e?.printStackTrace()
                    val task = try {
                        val map = mAgentDownloadManager.activeTaskMap
                        map.values.first { t -> dt.filename?.let { fn -> fn.startsWith(t.pkgName) && t.taskId.toInt() == dt.id } ?: (t.taskId.toInt() == dt.id) }
                    } catch (e: NoSuchElementException) {
                        Log.w(TAG, "no task found, but active")
                        DownloaderProxy.get().checkShouldStopSelf(at = "download_error")
                        return@createListener4WithSpeed
                    }
                    //超时不计入
                    if (e !is SocketTimeoutException) {
                        task.finished = task.finished - 1
                    }
                    val taskPackageName = task.pkgName
                    val offset = dt.info?.totalOffset ?: 0L
                    val total = dt.info?.totalLength ?: 0L
                    val tag = if (dt.getTag(R.id.tag_key_start_id) != null && dt.getTag(R.id.tag_key_start_id) is Int) {
                        dt.getTag(R.id.tag_key_start_id) as Int
                    } else 0

                    // OkDownload raises NetworkPolicyException for a Wi-Fi-required task off
                    // Wi-Fi. It is reported right away as a pause with reason 6 and "need_wifi",
                    // with no toast and no delay.
                    if (e is NetworkPolicyException) {
                        Log.i(TAG, "meet NetworkPolicyException")
                        //任务需要wifi，回告等待wifi
                        val status = DownloaderProxy.get().callbackNeedWiFi(task)
                        status.parseReason = 6
                        val result = FallenResult(
                                reason = 6,
                                sofar = offset,
                                total = total,
                                resultStatus = status,
                                manualStop = task.manualStop,
                                isRemove = false, errorMsg = "need_wifi"
                        )
                        taskListeners.forEach { l -> l.onTaskPaused(task = AgentTask(task), result = result) }
                        DownloaderProxy.get().checkShouldStopSelf(at = "download_network_policy_exception")
                        return@createListener4WithSpeed
                    }
                    //延时0.5s后处理错误
                    mMainHandler.postDelayed({
                        // A Wi-Fi-only task on mobile data is not failed. It is marked as waiting
                        // for Wi-Fi, then 500 ms later re-enqueued through DownloaderProxy, and no
                        // failure callback is sent.
                        if (NetworkUtils.isMobileData()) {
                            if (task.requireWiFi == 1) {
                                Log.w(TAG, "task require wifi")
                                DownloaderProxy.get().callbackNeedWiFi(task)
                                mMainHandler.postDelayed({
                                    task.waitWiFi = 1
                                    DownloaderProxy.get().enqueue(task = AgentTask(task))
                                }, 500L)
                                return@postDelayed
                            }
                        }
                        val status = APPStatus.Paused(pkgName = taskPackageName, sofar = offset, total = total, isFailure = true)
                        task.callbackCode = 0
                        // Checks run in order and the first match wins. A timeout gives 8; a
                        // Wi-Fi-required task with Wi-Fi down gives 6; socket, unknown-host or SSL
                        // errors give 10; anything else gives 99. So an SSLException on a
                        // Wi-Fi-only task without Wi-Fi gets 6, not 10.
                        val pauseCode = when {
                            e is SocketTimeoutException -> 8
                            task.requireWiFi == 1 && !NetworkUtils.isWifiConnected() -> 6
                            e is SocketException || e is UnknownHostException || e is SSLException -> 10
                            else -> 99
                        }
                        // The message is "<ExceptionClass>_<message>", or the cause's name when
                        // there is no exception.
                        val msg = e?.run { "${this.javaClass.simpleName}_${this.message}" } ?: cause.toString()
                        status.pauseReason = pauseCode
                        val result = FallenResult(
                                reason = pauseCode,
                                sofar = offset,
                                total = total,
                                resultStatus = status, manualStop = task.manualStop, isRemove = false, errorMsg = msg
                        )
                        // Failures go to onTaskFailed as a Paused status with isFailure = true,
                        // followed by a user toast and a stop-self check.
                        taskListeners.forEach { l -> l.onTaskFailed(AgentTask(task), result) }
                        ButlerUtils.showForegroundToast(R.string.server_exception_download_failed)
                        DownloaderProxy.get().checkShouldStopSelf(at = "download_error")
                    }, 500L)
                }
                // Pre-allocation failed, so the file could not be reserved at full length.
                EndCause.PRE_ALLOCATE_FAILED -> { //容量不够
                    val task = try {
                        val map = mAgentDownloadManager.activeTaskMap
                        map.values.first { t -> dt.filename?.let { fn -> fn.startsWith(t.pkgName) && t.taskId.toInt() == dt.id } ?: (t.taskId.toInt() == dt.id) }
                    } catch (e: NoSuchElementException) {
                        Log.w(TAG, "no task found, but active")
                        null
                    }
                    val offset = dt.info?.totalOffset ?: 0L
                    val total = dt.info?.totalLength ?: 0L
                    task?.also { t ->
                        val pauseCode = 7
                        t.callbackCode = 0
                        t.finished = -16L
                        val status = APPStatus.Paused(pkgName = t.pkgName, sofar = offset, total = total, isFailure = false, pauseReason = pauseCode)
                        val result = FallenResult(
                                reason = pauseCode,
                                sofar = offset,
                                total = total,
                                resultStatus = status,
                                errorMsg = "insufficient_storage_space")
                        taskListeners.forEach { l -> l.onTaskPaused(AgentTask(t), result) }
                        // Opens the insufficient-storage screen for the task.
                        RedirectUtils.openInSufficientActivity(context, t)
                        //删除缓存文件
                        dt.file?.apply {
                            try {
                                Log.i(TAG, "remove cache file for storage not sufficient")
                                this.delete()
                            } catch (e: SecurityException) {
                                e.printStackTrace()
                            }
                            OkDownload.with().breakpointStore().remove(t.taskId.toInt())
                        }
                    }
                    // Runs even when no task matched.
                    DownloaderProxy.get().checkShouldStopSelf(at = "download_pre_allocate_failed")
                }
                else -> { //其他结束原因
                    Log.w(TAG, "Download warn{$cause}: ${dt.filename}, ${e?.javaClass?.simpleName}, ${e?.message}")
                    val task = try {
                        val map = mAgentDownloadManager.activeTaskMap
                        map.values.first { t -> dt.filename?.let { fn -> fn.startsWith(t.pkgName) && t.taskId.toInt() == dt.id } ?: (t.taskId.toInt() == dt.id) }
                    } catch (e: NoSuchElementException) {
                        Log.w(TAG, "no task found, but active")
                        null
                    }
                    val isTimeout = e is SocketTimeoutException
                    if (!isTimeout) {
                        // Same finished counter rule as the error branch: non-timeout endings
                        // lower it by one.
                        task?.also { --it.finished }
                    }
                    val offset = dt.info?.totalOffset ?: 0L
                    val total = dt.info?.totalLength ?: 0L
                    task?.also {
                        it.callbackCode = 0
                        // DownloaderProxy.callbackWaiting supplies the status, which is sent to
                        // listeners through onTaskPaused.
                        val status = DownloaderProxy.get().callbackWaiting(task, soFar = offset, total = total)
                        // Here a ServerCanceledException maps to 10. Timeouts map to 8 and
                        // anything else to 99.
                        val pauseCode = when {
                            isTimeout -> 8
                            e is ServerCanceledException -> 10
                            else -> 99
                        }
                        val msg = e?.run { "${this.javaClass.simpleName}_${this.message}" } ?: cause.toString()
                        val result = FallenResult(
                                reason = pauseCode,
                                sofar = offset,
                                total = total,
                                resultStatus = status, manualStop = task.manualStop, isRemove = false, errorMsg = msg
                        )
                        taskListeners.forEach { l -> l.onTaskPaused(AgentTask(task), result) }
                    }
                    // The toast appears only when an exception came with the cause.
                    if (e != null) {
                        ButlerUtils.showForegroundToast(R.string.server_exception_download_failed)
                    }
                    DownloaderProxy.get().checkShouldStopSelf(at = "download_warn")
                }
            }
        }
        )
    }

    /**
     * Removes the breakpoint record by task id first, then deletes the file if the task has one.
     * It is called with the running task from the CANCELED branch, or with the rebuilt task from
     * delete.
     */
    private fun clearCache(dts: DownloadTask) {
        OkDownload.with().breakpointStore().remove(dts.id)
        dts.file?.apply { delete() }
    }

    /**
     * Removes a task, whether it is running or stopped.
     */
    override fun delete(task: IDownloadTask) {
        val agentTask = task.task
        // Built with the same URL, directory and file name as in enqueue, so the dispatcher can
        // match it.
        val okTask = DownloadTask.Builder(agentTask.downURL, getApksParentFile(context))
                .setFilename(agentTask.pkgName + ".apk")
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(true)
                .setWifiRequired(agentTask.requireWiFi == 1)
                .setPreAllocateLength(true).build()
        // A running or queued match is tagged and cancelled. Its CANCELED callback then clears the
        // cache and reports None, with reason 2 or 12.
        val dts = OkDownload.with().downloadDispatcher().findSameTask(okTask)
        dts?.also {
            Log.i(TAG, "task to remove running")
            ButlerCenter.processMonitor?.onCancelNotification(task.task, true)
            //this task is running ready remove
            it.addTag(R.id.tag_key_remove_flag, true)
            it.addTag(R.id.tag_key_remove_task, agentTask)
            it.cancel()
        } ?: let {
            //this task is just stopped, directly
            clearCache(okTask)
            val status = APPStatus.None(pkgName = agentTask.pkgName)
            val result = FallenResult(
                    reason = 2,
                    sofar = 0L,
                    total = 0L,
                    resultStatus = status,
                    manualStop = agentTask.manualStop,
                    isRemove = true, errorMsg = ""
            )
            taskListeners.forEach { l -> l.onTaskPaused(AgentTask(agentTask), result) }
        }
    }

    /*
        取消对应的下载任务以暂停
     */
    override fun pause(task: IDownloadTask) {
        val agentTask = task.task
        DownloadTask.Builder(agentTask.downURL, getApksParentFile(context))
                .setFilename(agentTask.pkgName + ".apk")
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(false)
                .setWifiRequired(agentTask.requireWiFi == 1)
                .build().cancel()
    }

    /**
     * The dispatcher is asked about a DownloadTask built by OkDownloadUtils from the agent task.
     */
    override fun isPending(task: IDownloadTask): Boolean {
        return OkDownload.with().downloadDispatcher().isPending(OkDownloadUtils.task2DownloadTask(context, task.task))
    }

    override fun isRunning(task: IDownloadTask): Boolean {
        return OkDownload.with().downloadDispatcher().isRunning(OkDownloadUtils.task2DownloadTask(context, task.task))
    }

    /**
     * Cancels all OkDownload tasks. Any CANCELED callbacks this triggers carry no remove tag, so
     * they are reported as pauses.
     */
    override fun cancelAll() {
        OkDownload.with().downloadDispatcher().cancelAll()
    }

    override fun isDownloadFinished(task: IDownloadTask): Boolean {
        val agentTask = task.task
        return OkDownloadUtils.isTaskDownloadFinished(agentTask)
    }

    /**
     * Same path that enqueue downloads to.
     */
    override fun getTargetFile(task: IDownloadTask): String {
        val agentTask = task.task
        return getApksParentFile(context).absolutePath + File.separator + agentTask.pkgName + ".apk"
    }

    /**
     * When OkDownloadUtils reports 0 and 0 but the APK file exists, for example a finished file
     * whose breakpoint info is gone, both values become the file length. So a 5,000,000-byte file
     * returns (5000000, 5000000).
     */
    override fun getDownloadedSize(task: IDownloadTask): Pair<Long, Long> {
        val agentTask = task.task
        val sizes = OkDownloadUtils.queryDownloadInfo(agentTask)
        if (sizes.first == 0L && sizes.second == 0L) {
            val file = File(getTargetFile(task))
            if (file.exists()) {
                return Pair(file.length(), file.length())
            }
        }
        return sizes
    }

    /**
     * Only stores the config in the field.
     */
    fun setDownloaderConfig(newConfig: OkDownloaderConfig) {
        this.config = newConfig
    }

    companion object {
        private const val TAG = "AgentOkDownloader"
        const val NOT_ACTUALLY_SUCCESS_TOTAL_BYTES: Int = 22500

        private var sInstance: AgentOkDownloader? = null

        /**
         * Lazily creates the single instance under a lock, checking once before and once inside
         * it. The first caller's context is the one kept for the process.
         */
        fun get(context: Context): AgentOkDownloader {
            sInstance ?: synchronized(this) {
                sInstance ?: AgentOkDownloader(context).also { sInstance = it }
            }
            return sInstance!!
        }
    }
}

/*
 * Runs a foreground service that turns start commands into messages on one background handler
 * thread and carries app download tasks from enqueue through merge, signature and file checks to
 * installation and result handling. onStartCommand maps the intent's "flag" extra to a message
 * code and posts it, with the intent and startId, to ServiceHandler. handleMessage picks tasks
 * from the download manager's shared activeTaskMap and calls startTask, pauseTaskList, removeTask
 * or a batch restart path. A "notify_checking_installing" start runs triggerCheckingAndInstalling,
 * and a "notify" start carrying PackageInstaller extras runs postInstall. Most paths end in
 * checkShouldStopSelf, which reschedules retry jobs from each task's finished counter, persists
 * tasks and stops the service once no download is running.
 */
package com.mivarex.bsamagent.butler

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.mivarex.bsamagent.butler.R
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.database.dao.AgentTaskDao
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.ProcessChecker
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.download.downloader.AgentOkDownloader
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.download.utils.AgentJobScheduler
import com.mivarex.bsamagent.butler.extensions.isSelfUpdateTask
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.ButlerUtils
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.bsamagent.butler.utils.RedirectUtils
import com.mivarex.bsamagent.butler.utils.TaskUtils
import com.mivarex.bsamagent.butler.utils.getApksParentFile
import com.mivarex.bsamagent.butler.utils.getTopActivityActivity
import com.mivarex.bsamagent.butler.utils.getTopActivityPackage
import com.mivarex.bsamagent.butler.utils.getVersionCode
import com.mivarex.bsamagent.butler.utils.isInteractive
import com.mivarex.common.util.launchSilent
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.UnifiedListenerManager
import ha.excited.BigNews
import java.io.File
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

/**
 * Task state is not held in this class: it lives in the Task objects of
 * mAgentDownloadManager.activeTaskMap. The service changes their fields in place (finished,
 * waitWiFi, requireWiFi, callbackCode, appStatusCode, installType, manualStop) and writes them
 * back through mAgentTaskDao. Any new field that drives scheduling therefore has to be read from
 * and written to those shared objects.
 */
class DownloaderService : Service() {

    companion object {
        const val TAG = "DownloaderService"

        const val CODE_APP_STATUS_None = 0
        const val CODE_APP_STATUS_Need_Update = 1
        const val CODE_APP_STATUS_Updated = 2
        const val CODE_APP_STATUS_Connecting = 3
        const val CODE_APP_STATUS_Downloading = 4
        const val CODE_APP_STATUS_Waiting = 5
        const val CODE_APP_STATUS_Installing = 6
        const val CODE_APP_STATUS_Paused = 7
        const val CODE_APP_STATUS_Need_WiFi = 8

        /**
         * Marks a task that has used its one retry after a merge or file-check failure.
         * triggerCheckingAndInstalling sets it on the first such failure, and on a second one it
         * resets the code to None. A passing file check also clears it. The wake-up, WiFi and
         * mobile batch paths skip any task that carries it, and postInstall resets such a task's
         * finished value to -1 so it can be retried once.
         */
        const val CODE_APP_STATUS_RETRY_ONE = 1001

        /**
         * These values are stored in task.callbackCode. existTaskInstalling looks only for
         * INSTALLING. triggerWaitInstallTask looks for WAIT_INSTALL or WAIT_INSTALL_CONFIRM, and
         * the latter is passed on as confirmInstall = true.
         */
        const val CODE_CALLBACK_OTHER = 0
        const val CODE_CALLBACK_STARTED = 1       //任务开始提交到downloader
        const val CODE_CALLBACK_CONNECTED = 2       //已连接到下载服务器
        const val CODE_CALLBACK_INSTALLING = 3      //下载完成，并且满足安装条件，拉起安装流程
        const val CODE_CALLBACK_UNINSTALL = 4       //应用已被删除，再次被安装初始化状态
        const val CODE_CALLBACK_INSTALLED = 5       //安装完毕
        const val CODE_CALLBACK_FAILED = 6          //下载、安装中任意节点失败
        const val CODE_CALLBACK_FOREGROUND_UPDATE_DISABLE = 7       //检测到前台安装，已禁止本次安装

        const val CODE_CALLBACK_WAIT_INSTALL = 8    //目前有应用安装，下载完成，但还没有开始安装
        const val CODE_CALLBACK_WAIT_INSTALL_CONFIRM = 9    //目前有应用安装，下载完成，但还没有开始安装(需要二次确认)

        const val CODE_CALLBACK_SIGN_CHECK_FAILED = 10      //下载完成，但是签名校验失败, 禁止安装

        const val CODE_PRE_REGISTER_OK = 100               //预注册，资源准备完成
        const val CODE_PRE_REGISTER_ERROR_WS_INVALID_REQ_PARAMS = 103               //预注册，ws参数缺失
        const val CODE_PRE_REGISTER_ERROR_NETWORK = 104               //预注册，没有网络

        const val ID_JOB_WAITING_WIFI = 0
        const val ID_JOB_UNFINISHED_WAKE_UP = 1
        const val ID_JOB_GAME_SUBSCRIBED_AUTO_INSTALL = 3
        const val ID_JOB_RETRY_QUOTA_REFILL = 4
        const val ID_JOB_UNFINISHED_DELAY = 5
        const val ID_JOB_RETRY_MOBILE = 8

        // 签名、文件校验错误码
        const val FILE_CHECK_OK = 0
        /**
         * fileCheckHandle and triggerCheckingAndInstalling produce these codes, and postInstall
         * receives them in the same status parameter as PackageInstaller results. PackageInstaller
         * uses 0, small positive values and -1, so keeping these codes at -100 and below stops the
         * when branches in postInstall from matching an installer status by accident.
         */
        const val TEMPORARY_FAIL_MARK = -103
        const val PKG_NAME_CHECK_ERROR = -101
        const val BACKGROUND_INSTALL_DISABLED = -102
        const val VERSION_CODE_VERIFY_FAILED = -105
        const val SPACE_INSUFFICIENT_BEFORE_INSTALL = -106
        const val MD5_VERIFY_FAILED = -107
        const val FOREGROUND_UPDATE_DISABLE = -108
        const val SIGN_CHECK_FAILED = -300
        const val URL_FAILURE = -301
        const val DIFF_MERGE_FAILED = -2001
        const val DIFF_MD5_VERIFY_FAILED = -2002

        const val APK_INFO_PARSE_FAILED = -104
        const val FILE_CHECK_NUMBER_FORMAT_EXCEPTION_ERROR = -1000

        // 标记任务失败后的下载失败，安装失败重试次数
        const val FLAG_NO_RETRY = -16L
        const val FLAG_MAX_RETRY = -15L
    }

    /**
     * Created in onCreate on its own HandlerThread, so all message-driven work runs one message at
     * a time in arrival order. PauseReceiver and ResumeReceiver are registered without a handler
     * and therefore run on the main thread, outside that order. This is why the pause paths lock
     * activeTaskMap.
     */
    var mServiceHandler: ServiceHandler? = null
    private var mServiceLooper: Looper? = null
    private val mBinder: IBinder = DownloaderServiceBinder()
    /**
     * Status callbacks to mAgentDownloadManager are posted here so that listeners of
     * onAppDownloadStatusChanged and onTaskListStatusChanged run on the main thread, whatever
     * thread produced the status.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    private val PAUSE_ACTION = "pause_download"
    private val RESUME_ACTION = "resume_download"

    private lateinit var pauseReceiver: PauseReceiver
    private lateinit var resumeReceiver: ResumeReceiver

    private lateinit var mAgentTaskDao: AgentTaskDao

    lateinit var mUnifiedListenerManager: UnifiedListenerManager
    lateinit var mAgentDownloadManager: AgentDownloadManager

    /**
     * Time of the last sign-check warning dialog in milliseconds. triggerCheckingAndInstalling
     * opens the dialog only if more than 1000 ms have passed since this value, so repeated checks
     * within a second fall through to a SIGN_CHECK_FAILED report instead.
     */
    private var showSignCheckWarningTime: Long = 0

    /**
     * Message codes for ServiceHandler. REQ codes come from onStartCommand. RESP codes are posted
     * back by the service itself after a request has been handed to the downloader, and most of
     * them lead to checkShouldStopSelf.
     */
    private val MSG_UNDEFINE = -1
    private val MSG_REQ_START = 1
    private val MSG_REQ_PAUSE = 2
    private val MSG_REQ_REMOVE = 3
    private val MSG_RESP_START = 4
    private val MSG_RESP_PAUSE = 5
    private val MSG_RESP_REMOVE = 6
    /**
     * The "auto" flag maps to this code. It is a var compared inside handleMessage's subject-less
     * when, so its value 0 has to stay distinct from the other codes for the branch to be reached.
     */
    private var MSG_REQ_AUTO = 0
    private val MSG_RESP_AUTO = 7
    private val MSG_NOTIFY_INSTALL_RESULT = 8
    private val MSG_START_WAITING_WIFI_TASKS = 9
    private val MSG_WAKE_UP_TASKS = 10
    private val MSG_HANDLE_SUBSCRIBED_ONLINE = 11
    private val MSG_REFILL_RETRY_QUOTA = 12
    private val MSG_NOTIFY_CHECKING_INSTALLING = 13
    private val MSG_START_DOWNLOAD_LIST = 14
    private val MSG_PAUSE_DOWNLOAD_LIST = 15
    private val MSG_CANCEL_ALL = 16

    private val MSG_CHECK_STOP = 17
    private val MSG_START_DELAY_TASKS = 18
    private val MSG_CHECK_STOP_SERVICE = 19

    private val MSG_RETRY_MOBILE = 20

    inner class DownloaderServiceBinder : Binder() {
        fun getService(): DownloaderService {
            return this@DownloaderService
        }
    }

    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        val service: DownloaderService get() = this@DownloaderService

        /**
         * Each branch reads the Intent from msg.obj and the startId from msg.arg1, as
         * onStartCommand packed them. A missing intent or missing extra makes most request
         * branches do nothing. The stop-check branches call checkShouldStopSelf so the service can
         * still shut down.
         */
        override fun handleMessage(msg: Message) {
            Log.i(TAG, "handleMessage: $msg")
            val intent = msg.obj as? Intent
            val startMsg = msg.what
            when {
                startMsg == MSG_REQ_START -> {
                    val task: Task? = intent?.getParcelableExtra("task")
                    if (task != null) {
                        // Counts how many starts each entry point triggers, keyed by a reason
                        // string. The batch branches below use their own keys, so the counters
                        // show which path started a download.
                        AgentJobScheduler.instance.increaseTaskStartCount("start")
                        startTask(msg.arg1, task)
                    } else {
                        Log.w(TAG, "auto task msg is null")
                    }
                }
                startMsg == MSG_REQ_PAUSE -> {
                    val task: Task? = intent?.getParcelableExtra("task")
                    if (task != null) {
                        pauseTask(msg.arg1, task)
                    }
                }
                startMsg == MSG_REQ_REMOVE -> {
                    val task: Task? = intent?.getParcelableExtra("task")
                    if (task != null) {
                        removeTask(msg.arg1, task)
                    }
                }
                startMsg == MSG_REQ_AUTO -> {
                    val task: Task? = intent?.getParcelableExtra("task")
                    if (task != null) {
                        autoHandleTask(msg.arg1, task)
                    }
                }
                // Posted by sendStartRespMsg, for example one second after an install result or
                // right after a network dialog opens. It gives the service a chance to stop once
                // that work has been handed off.
                startMsg == MSG_RESP_START -> {
                    checkShouldStopSelf("resp_start")
                }
                startMsg == MSG_RESP_PAUSE -> {
                    // After a pause, only tool-box use re-checks whether to stop. In other uses
                    // the service stays up after a pause until some other message runs the check.
                    if (CommonCarrier.isToolBoxUse()) {
                        checkShouldStopSelf("resp_pause")
                    }
                }
                startMsg == MSG_RESP_REMOVE -> {
                    checkShouldStopSelf("resp_remove")
                }
                startMsg == MSG_RESP_AUTO -> {

                }
                // Result of an install session. The extras come partly from PackageInstaller
                // (package name, status, message, other package) and partly from values the
                // service put into the callback intent (expectedPkg, startId, taskId). A missing
                // LEGACY_STATUS defaults to -1000, the same value postInstall uses as its default.
                startMsg == MSG_NOTIFY_INSTALL_RESULT -> {
                    if (intent != null) {
                        val pkg =
                            intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
                        val expectedPkg =
                            intent.getStringExtra("expectedPkg")
                        val status: Int =
                            intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)
                        val startId: Int = intent.getIntExtra("startId", -1)
                        val taskId = intent.getIntExtra("taskId", -1)
                        val legacyStatus: Int =
                            intent.getIntExtra("android.content.pm.extra.LEGACY_STATUS", -1000)
                        val statusMessage: String? =
                            intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                        val otherPkg: String? =
                            intent.getStringExtra(PackageInstaller.EXTRA_OTHER_PACKAGE_NAME)
                        val activeTask: ConcurrentHashMap<String, Task> = mAgentDownloadManager.activeTaskMap
                        Log.i(
                            TAG,
                            "nofity: " + pkg + "-" + status + "-" + expectedPkg + "，" +
                                    "activeTask: ${activeTask.size}"
                        )
                        // A self-update is looked up by the installed package name, and that name
                        // is passed as both expected and installed package. postInstall's name
                        // comparison therefore always succeeds here.
                        if (pkg == packageName) {
                            val agentTask: Task? = activeTask[pkg]
                            if (agentTask != null) {
                                postInstall(status, pkg, pkg, agentTask, pkg, taskId, statusMessage, otherPkg, legacyStatus)
                            } else {
                                Log.w(TAG, "agent why not in activeTaskMap?")
                            }
                        } else {
                            // Other packages are matched by the expectedPkg extra rather than by
                            // the package the installer reports. For example, if expectedPkg is
                            // "a.b" but EXTRA_PACKAGE_NAME is "a.c" with status 0, postInstall
                            // takes its "apk NOT right" branch and parks the task with
                            // FLAG_NO_RETRY. A missing package name is passed on as an empty
                            // string.
                            activeTask.filter { task ->
                                task.value.pkgName == expectedPkg
                            }.forEach { _, agentTask ->
                                postInstall(
                                    status,
                                    expectedPkg ?: "",
                                    pkg ?: "",
                                    agentTask,
                                    agentTask.pkgName,
                                    taskId,
                                    statusMessage,
                                    otherPkg,
                                    legacyStatus
                                )
                            }
                        }

                        // Schedules a stop check one second later, giving the barrier release and
                        // follow-up installs started by postInstall time to mark tasks as
                        // installing first.
                        sendStartRespMsg(1000)
                    }
                }
                startMsg == MSG_START_WAITING_WIFI_TASKS -> {
                    // Restarts unfinished tasks parked for WiFi. The comparator puts startupType 2
                    // tasks last, newest subTime first, and sorts the rest by ascending priority
                    // and then id. Example: A(type 1, priority 2, id 5), B(type 1, priority 2, id
                    // 3), C(type 2, subTime 100) and D(type 2, subTime 200) come out as B, A, D,
                    // C.
                    val shouldRestartTaskList = Injection.provideAgentDownloadManager(applicationContext)
                        .activeTaskMap
                        .values
                        .asSequence()
                        .filter { task ->task.finished <= 0 }
                        .filter { task ->task.waitWiFi == 1 }
                        .filter { task -> task.appStatusCode != CODE_APP_STATUS_RETRY_ONE }
                        .filter { task -> task.installType != 2 }
                        .sortedWith(Comparator { o1, o2 ->
                            if (o1.startupType == 2 && o2.startupType == 2) return@Comparator o2.subTime.compareTo(o1.subTime)
                            if (o1.startupType == 2) return@Comparator 1
                            if (o2.startupType == 2) return@Comparator -1
                            if (o1.priority != o2.priority) return@Comparator o1.priority.compareTo(o2.priority)
                            o1.id.compareTo(o2.id)
                        })
                        .toList()
                    if (shouldRestartTaskList.isNotEmpty()) {
                        AgentJobScheduler.instance.increaseTaskStartCount("start_waiting_wifi_tasks")
                        for (task in shouldRestartTaskList) {
                            if (!StatusShareConn.get(applicationContext).isDownloadingByOthers(task.pkgName)) {
                                // Clearing waitWiFi before the start also removes the task from
                                // the waitingWiFi test in checkShouldStopSelf, so the WiFi job can
                                // be cancelled once none are left.
                                task.waitWiFi = 0
                                Log.i(TAG, "start auto task for wifi: " + task.pkgName)
                                startTask(msg.arg1, task)
                            } else {
                                Log.i(TAG, "wifi task is downloading by others: " + task.pkgName)
                            }
                        }
                    } else {
                        checkShouldStopSelf("handle_waiting_wifi_empty")
                    }
                }
                startMsg == MSG_WAKE_UP_TASKS -> {
                    // Picks tasks whose finished value lies between -16 and 0, both ends included.
                    // Subscribed tasks (startupType 2), tasks already using their one retry, tasks
                    // with installType 2 and tasks the user stopped by hand (manualStop 1) are
                    // left out. The sort order is the same as in the WiFi branch.
                    val shouldWakeUpTaskList = Injection.provideAgentDownloadManager(applicationContext)
                        .activeTaskMap
                        .values
                        .asSequence()
                        .filter { task -> task.finished in FLAG_NO_RETRY..0 }
                        .filter { task -> task.appStatusCode != CODE_APP_STATUS_RETRY_ONE }
                        .filter { task -> task.installType != 2 }
                        .filter { task -> task.startupType != 2 }
                        .filter { task -> task.manualStop != 1 }
                        .sortedWith(Comparator { o1, o2 ->
                            if (o1.startupType == 2 && o2.startupType == 2) return@Comparator o2.subTime.compareTo(o1.subTime)
                            if (o1.startupType == 2) return@Comparator 1
                            if (o2.startupType == 2) return@Comparator -1
                            if (o1.priority != o2.priority) return@Comparator o1.priority.compareTo(o2.priority)
                            o1.id.compareTo(o2.id)
                        })
                        .toList()
                    if (shouldWakeUpTaskList.isNotEmpty()) {
                        AgentJobScheduler.instance.increaseTaskStartCount("wake_up_tasks")
                        val nowTime = System.currentTimeMillis()
                        for (task in shouldWakeUpTaskList) {
                            // A task started less than a second ago is skipped, and retryTime is
                            // stamped before each start to enforce this. Example: retryTime 10_000
                            // and now 10_600 gives a difference of 600, which is below 1000, so
                            // the task is ignored this round.
                            if (nowTime - task.retryTime < 1000) {
                                Log.i(TAG, "wake up task [" + task.pkgName + "] retried too frequently, ignore")
                                continue
                            }
                            if (!StatusShareConn.get(applicationContext).isDownloadingByOthers(task.pkgName)) {
                                Log.i(TAG, "start auto install task for wake up unfinished: " + task.pkgName)
                                if (task.waitWiFi == 1) {
                                    task.waitWiFi = 0
                                }
                                task.retryTime = nowTime
                                startTask(msg.arg1, task)
                            } else {
                                Log.i(TAG, "wake up unfinished task is downloading by others: " + task.pkgName)
                            }
                        }
                    } else {
                        checkShouldStopSelf("handle_wake_up_empty")
                    }
                }
                // Same selection as the wake-up branch, but only for startupType 1 tasks, and only
                // when the sp_data_on preference allows mobile data. The preference is checked
                // inside the filter and again below, so with it off the list is empty and the
                // branch goes to a stop check.
                startMsg == MSG_RETRY_MOBILE -> {
                    val shouldStartMobileRetryTask = Injection.provideAgentDownloadManager(applicationContext)
                        .activeTaskMap
                        .values
                        .asSequence()
                        .filter { task -> task.finished in FLAG_NO_RETRY..0 }
                        .filter { task -> task.appStatusCode != CODE_APP_STATUS_RETRY_ONE }
                        .filter { task -> task.installType != 2 }
                        .filter { task -> task.startupType == 1 } // 手动下载
                        .filter { task -> task.manualStop != 1 }
                        .filter { _ ->
                            SPUtils.getInstance().getBoolean("sp_data_on")
                        }
                        .sortedWith(Comparator { o1, o2 ->
                            if (o1.startupType == 2 && o2.startupType == 2) return@Comparator o2.subTime.compareTo(o1.subTime)
                            if (o1.startupType == 2) return@Comparator 1
                            if (o2.startupType == 2) return@Comparator -1
                            if (o1.priority != o2.priority) return@Comparator o1.priority.compareTo(o2.priority)
                            o1.id.compareTo(o2.id)
                        })
                        .toList()
                    val allowMobile = SPUtils.getInstance().getBoolean("sp_data_on")
                    if (shouldStartMobileRetryTask.isNotEmpty() && allowMobile) {
                        AgentJobScheduler.instance.increaseTaskStartCount("retry_mobile")
                        val nowTime = System.currentTimeMillis()
                        for (task in shouldStartMobileRetryTask) {
                            if (nowTime - task.retryTime < 1000) {
                                Log.i(TAG, "mobile task [" + task.pkgName + "] retried too frequently, ignore")
                                continue
                            }
                            if (!StatusShareConn.get(applicationContext).isDownloadingByOthers(task.pkgName)) {
                                Log.i(TAG, "start auto install task for retry mobile: " + task.pkgName)
                                // Clears waitWiFi so the task is no longer counted as waiting for
                                // WiFi once it has been started on mobile data.
                                task.waitWiFi = 0
                                task.retryTime = nowTime
                                startTask(msg.arg1, task)
                            } else {
                                Log.i(TAG, " retry mobile task is downloading by others: " + task.pkgName)
                            }
                        }
                    } else {
                        checkShouldStopSelf("retry_mobile")
                    }
                }
                startMsg == MSG_HANDLE_SUBSCRIBED_ONLINE -> {
                    // Reads from the DAO rather than from the active map. The first filter is true
                    // only when finished > 0, so it keeps tasks that already carry a timestamp, of
                    // startupType 2 or 5, not yet marked subscribedAutoHandled. This comparator
                    // has no "type 2 last" rule: two type-2 tasks sort newest first, and any other
                    // pair sorts by priority and then id.
                    val shouldInstallTaskList = Injection.provideAgentTaskDao(applicationContext)
                        .queryAllTask()
                        .asSequence()
                        .filter { task -> task.finished <= 0 != true }
                        .filter { task -> task.installType != 2 }
                        .filter { task -> task.startupType == 2 || task.startupType == 5 }
                        .filter { task -> task.subscribedAutoHandled != 1 }
                        .sortedWith(Comparator { o1, o2 ->
                            if (o1.startupType == 2 && o2.startupType == 2) return@Comparator o2.subTime.compareTo(o1.subTime)
                            if (o1.priority != o2.priority) return@Comparator o1.priority.compareTo(o2.priority)
                            o1.id.compareTo(o2.id)
                        })
                        .toList()
                    if (shouldInstallTaskList.isNotEmpty()) {
                        AgentJobScheduler.instance.increaseTaskStartCount("handle_subscribed_online")
                        for (task in shouldInstallTaskList) {
                            if (!StatusShareConn.get(applicationContext).isDownloadingByOthers(task.pkgName)) {
                                Log.i(TAG, "start auto install task when game online: " + task.pkgName)
                                startTask(msg.arg1, task)
                            } else {
                                Log.i(TAG, "game online task is downloading by others: " + task.pkgName)
                            }
                        }
                    } else {
                        checkShouldStopSelf("handle_subscribed_empty")
                    }
                }
                // Resets the retry counter of each queried task to 0 when it is above
                // FLAG_NO_RETRY. For example, -7 becomes 0 and -16 stays -16. The changed objects
                // are the DAO results, and nothing in this branch writes them back.
                startMsg == MSG_REFILL_RETRY_QUOTA -> {
                    val allTask = Injection.provideAgentTaskDao(applicationContext).queryAllTask()
                    val unfinishedTaskList = allTask.filter { task -> task.finished <= 0 }
                    for (task in unfinishedTaskList) {
                        if (task.finished > FLAG_NO_RETRY) {
                            task.finished = 0
                        }
                    }
                    checkShouldStopSelf("refill_retry_quota")
                }
                // Entry point after a download completes. A missing package only triggers a stop
                // check. Otherwise the check and install run inside launchSilent, and
                // confirmInstall tells the install step that the user has already accepted.
                startMsg == MSG_NOTIFY_CHECKING_INSTALLING -> {
                    if (intent != null) {
                        val pkgToInstall = intent.getStringExtra("key_pkg")
                        val startId: Int = intent.getIntExtra("startId", -1)
                        val confirmInstall: Boolean = intent.getBooleanExtra("confirmInstall", false)
                        if (pkgToInstall == null) {
                            checkShouldStopSelf("notify_checking_installing")
                        } else {
                            launchSilent {
                                triggerCheckingAndInstalling(pkgToInstall, startId, confirmInstall)
                            }
                        }
                    } else {
                        checkShouldStopSelf("notify_checking_installing")
                    }
                }
                startMsg == MSG_START_DOWNLOAD_LIST -> {
                    if (intent != null) {
                        val taskList = intent.getParcelableArrayListExtra<Task>("taskList")
                        if (taskList != null) {
                            startTaskList(msg.arg1, taskList)
                        }
                    }
                }
                startMsg == MSG_PAUSE_DOWNLOAD_LIST -> {
                    if (intent != null) {
                        val taskList =
                            intent.getParcelableArrayListExtra<Task>("taskList")
                        if (taskList != null) {
                            pauseTaskList(msg.arg1, taskList)
                        }
                    }
                }
                startMsg == MSG_CANCEL_ALL -> {
                    cancelAllTask()
                }
                // Posted by scheduleCheckStop one second after onCreate. onStartCommand removes it
                // first, so it only runs when no start command arrives in that second.
                startMsg == MSG_CHECK_STOP -> {
                    checkShouldStopSelf("check_stop")
                }
                startMsg == MSG_START_DELAY_TASKS -> {
                    AgentJobScheduler.instance.scheduleWakeupJob()
                }
                // The "reason" extra becomes the tag under which checkShouldStopSelf logs and
                // counts the check. Without it, nothing runs.
                startMsg == MSG_CHECK_STOP_SERVICE -> {
                    val action = intent?.getStringExtra("reason")
                    if (action != null) {
                        checkShouldStopSelf(action)
                    }
                }
                else -> {
                    super.handleMessage(msg)
                    checkShouldStopSelf("undefine")
                }
            }
        }
    }

    @Synchronized
    private fun checkShouldStopSelf(at: String) {
        AgentJobScheduler.instance.increaseCheckStopCount(at)
        val activeTaskMap = mAgentDownloadManager.activeTaskMap
        val allowMobile = SPUtils.getInstance().getBoolean("sp_data_on")
        // With mobile data allowed, every task whose finished value is 0 or below (FLAG_NO_RETRY
        // tasks included) drops its WiFi requirement and its WiFi wait.
        if (allowMobile) {
            // 设备已允许下载，确保需要wifi的任务下载状态
            val needWiFiTaskList = activeTaskMap.filter { task ->task.value.finished <= 0 && task.value.requireWiFi == 1 }
            needWiFiTaskList.forEach { task ->
                task.value.apply {
                    requireWiFi = 0
                    waitWiFi = 0
                }
            }
        } else {
            // With mobile data not allowed, the same unfinished tasks are marked as needing WiFi,
            // so needShowNetworkHint can later stop them on a mobile connection.
            val wiFiTaskList = activeTaskMap.filter { it.value.finished <= 0 && it.value.requireWiFi == 0 }
            wiFiTaskList.forEach { it.value.requireWiFi = 1 }
        }
        // 是否存在等待wifi的任务
        val waitingWiFi = activeTaskMap.filter {
            it.value.waitWiFi == 1
        }.isNotEmpty()
        val unfinishedTaskList = activeTaskMap
            .values
            .asSequence()
            .filter { task ->
                val unfinished = task.finished <= 0 && task.finished > FLAG_NO_RETRY
                if (unfinished) {
                    Log.i(TAG, "unfinished task@$at: ${task.pkgName}")
                }
                unfinished
            }
            .toList()
        val hasUnfinished = unfinishedTaskList.isNotEmpty()
        Log.i(TAG, "checkShouldStopSelf@$at, [waitingWiFi: $waitingWiFi, hasUnfinished: $hasUnfinished, allowMobile: $allowMobile]")
        if (!waitingWiFi) {
            AgentJobScheduler.instance.cancelWaitingWiFiJob()
        }
        if (hasUnfinished) {
            var earliestScheduleDelay = Long.MAX_VALUE
            unfinishedTaskList.forEach { task ->
                val readyToDownload = !DownloaderProxy.get().isPending(AgentTask(task)) && !DownloaderProxy.get().isRunning(AgentTask(task))
                if (readyToDownload) {
                    val scheduleDelay = getTaskRetryDelay(task)
                    earliestScheduleDelay = min(earliestScheduleDelay, scheduleDelay)
                }
            }
            // The order decides which job is used. If mobile data is allowed, the mobile job is
            // replaced at any finite delay, 0 included. Otherwise a delay of 0 starts the wake-up
            // job and a positive delay replaces the retry job. Example: idle tasks at -2 and -5
            // give delays of 3000 and 30000, so a job is scheduled 3000 ms out.
            if (allowMobile && earliestScheduleDelay < Long.MAX_VALUE) {
                // 重置延时任务
                AgentJobScheduler.instance.cancelMobileJob()
                AgentJobScheduler.instance.scheduleMobileJob(earliestScheduleDelay)
            } else if (earliestScheduleDelay == 0L) {
                AgentJobScheduler.instance.scheduleWakeupJob()
            } else if (earliestScheduleDelay < Long.MAX_VALUE) {
                AgentJobScheduler.instance.cancelRetryJob()
                AgentJobScheduler.instance.scheduleRetryJob(earliestScheduleDelay)
            }
        } else {
            AgentJobScheduler.instance.cancelWakeupJob()
            AgentJobScheduler.instance.cancelMobileJob()
            AgentJobScheduler.instance.cancelRetryJob()
        }
        // Whether the service may stop depends only on running downloads, not on unfinished tasks.
        // Retries are left to the jobs scheduled above.
        val runningTaskList = activeTaskMap.filter { task -> DownloaderProxy.get().isRunning(AgentTask(task.value)) }
        val running = runningTaskList.isNotEmpty()
        Log.i(TAG, "checkShouldStopSelf@$at, [idle=${!running}]")
        if (!running) {
            launchSilent {
                try {
                    // Writes every active task except those with excludeFromTaskList == -1. It
                    // runs in launchSilent, so stopSelf below can be called before the write
                    // finishes.
                    mAgentTaskDao.insertAll(activeTaskMap.map { it.value }.filter { it.excludeFromTaskList != -1 })
                } catch (e: Exception) {
                    Log.e(TAG, "insert into task dao fail.", e)
                }
            }
            // In market use, a task whose callbackCode is INSTALLING keeps the service alive, so
            // that postInstall can still run when the install result arrives.
            if (CommonCarrier.isMarketUse() && existTaskInstalling()) {
                return
            }
            stopSelf()
        }
    }

    /**
     * Rebuilds an OkDownload task from the same URL and the same "<pkgName>.apk" file in the APK
     * folder. It is used only so that findSameTask can find an identical download the dispatcher
     * is already running.
     */
    private fun task2DownloadTask(appTask: Task): DownloadTask {
        return DownloadTask.Builder(appTask.downURL, getApksParentFile(applicationContext))
            .setFilename(appTask.pkgName + ".apk")
            .build()
    }

    /**
     * The handler, DAO and manager must exist before anything else, because scheduleCheckStop and
     * the receivers rely on them. Listeners are re-attached to dispatcher tasks that survived a
     * restart of the service, so their progress keeps reaching AgentOkDownloader's listener.
     */
    override fun onCreate() {
        Log.i(TAG, "onCreate")
        val thread = HandlerThread("DownloadService", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(thread.looper)
        mAgentTaskDao = Injection.provideAgentTaskDao(applicationContext)
        mAgentDownloadManager = Injection.provideAgentDownloadManager(applicationContext)

        //注册暂停、恢复下载广播
        val filter = IntentFilter(PAUSE_ACTION)
        val filter2 = IntentFilter(RESUME_ACTION)
        pauseReceiver = PauseReceiver()
        resumeReceiver = ResumeReceiver()
        registerReceiver(pauseReceiver, filter)
        registerReceiver(resumeReceiver, filter2)

        //注册进度监听
        mUnifiedListenerManager = UnifiedListenerManager()
        val activeTasks = mAgentDownloadManager.activeTaskMap

        activeTasks.values.forEach { task ->
            val originTask = task2DownloadTask(task)
            val same = OkDownload.with().downloadDispatcher().findSameTask(originTask)
            if (same != null) {
                mUnifiedListenerManager.attachListener(same, AgentOkDownloader.get(applicationContext).listener4())
            }
        }
        startForeground()
        scheduleCheckStop()
    }

    private fun startForeground() {
        val title = if (CommonCarrier.isMarketUse()) getString(R.string.market_downloader) else
            if (CommonCarrier.isToolBoxUse()) getString(R.string.shark_arsenal_downloader) else
                getString(R.string.game_center_downloader)
        // Uses notification channel id "6". On API 26 and above that channel has to be created
        // beforehand for startForeground to accept the notification.
        val notification = NotificationCompat.Builder(this, "6").setContentTitle(title)
            .setContentText(getString(R.string.notif_download_ready))
            .build()
        startForeground(1, notification)
    }

    /**
     * Posts a stop check one second out. It only fires when the service was created without a
     * following start command, because onStartCommand removes it.
     */
    private fun scheduleCheckStop() {
        mServiceHandler?.sendEmptyMessageDelayed(MSG_CHECK_STOP, 1000L)
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "onBind")
        return mBinder
    }

    /**
     * Tool-box use calls startForeground again on each start. The pending MSG_CHECK_STOP is
     * removed so the stop check cannot run ahead of this request. startId travels in arg1 and the
     * intent in obj, and every flag not listed maps to MSG_UNDEFINE.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand: $startId")
        if (CommonCarrier.isToolBoxUse()) {
            startForeground()
        }
        mServiceHandler?.removeMessages(MSG_CHECK_STOP)
        mServiceHandler?.obtainMessage()?.also { message ->
            message.what = when {
                intent != null -> {
                    val flag = intent.getStringExtra("flag")
                    Log.i(TAG, "service starting: $startId, $flag")
                    when {
                        flag == null -> MSG_UNDEFINE
                        flag == "start_waiting_wifi_tasks" -> MSG_START_WAITING_WIFI_TASKS
                        flag == "wake_up_tasks" -> MSG_WAKE_UP_TASKS
                        flag == "handle_subscribed_online" -> MSG_HANDLE_SUBSCRIBED_ONLINE
                        flag == "refill_retry_quota" -> MSG_REFILL_RETRY_QUOTA
                        flag == "notify_checking_installing" -> MSG_NOTIFY_CHECKING_INSTALLING
                        flag == "startList" -> MSG_START_DOWNLOAD_LIST
                        flag == "pauseList" -> MSG_PAUSE_DOWNLOAD_LIST
                        flag == "start" -> MSG_REQ_START
                        flag == "pause" -> MSG_REQ_PAUSE
                        flag == "remove" -> MSG_REQ_REMOVE
                        flag == "notify" -> MSG_NOTIFY_INSTALL_RESULT
                        flag == "auto" -> MSG_REQ_AUTO
                        flag == "cancelAll" -> MSG_CANCEL_ALL
                        flag == "check_stop_service" -> MSG_CHECK_STOP_SERVICE
                        flag == "start_delay_tasks" -> MSG_START_DELAY_TASKS
                        flag == "retry_mobile" -> MSG_RETRY_MOBILE
                        else -> MSG_UNDEFINE
                    }
                }
                else -> MSG_UNDEFINE
            }
            message.arg1 = startId
            message.obj = intent
            val sendRes = mServiceHandler?.sendMessage(message) ?: false
            Log.i(TAG, "route msg sent res = $sendRes")
        }
        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it. Unfinished work resumes only through the scheduled jobs or new start
        // commands.
        return START_NOT_STICKY
    }

    /**
     * The isInitialized guard matters because mUnifiedListenerManager is lateinit. quitSafely lets
     * messages that are already due finish but drops delayed ones, such as a pending
     * MSG_RESP_START.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        unregisterReceiver(pauseReceiver)
        unregisterReceiver(resumeReceiver)
        if (::mUnifiedListenerManager.isInitialized) {
            mUnifiedListenerManager.detachListener(AgentOkDownloader.get(applicationContext).listener4())
        }
        stopForeground(true)
        mServiceLooper?.quitSafely()
    }

    /**
     * Builds a MSG_RESP_AUTO message carrying the startId and hands it, with the task, to
     * autoHandleTaskInlined inside launchSilent. The target-file probe only logs.
     */
    private fun autoHandleTask(startId: Int, task: Task) {
        Log.i(TAG, "autoHandleTask[${task.pkgName}@$startId]")
        mServiceHandler?.obtainMessage()?.also { msg ->
            msg.what = MSG_RESP_AUTO
            msg.arg1 = startId
            launchSilent {
                val target = File(DownloaderProxy.get().getTargetFile(AgentTask(task)))
                if (target.exists()) {
                    Log.i(TAG, "autoHandleTask[${task.pkgName}@$startId]: target file exist")
                }
                // by the game's status: an installed game opens, a download pauses, any other starts
                autoHandleTaskInlined(msg, startId, task)
            }
        }
    }

    /**
     * reason is only logged. startTask passes 100 for a rejected URL and 101 for a bad version.
     * The downloader delete happens before MSG_RESP_REMOVE is posted, so the stop check that
     * follows sees the task gone.
     */
    private fun removeTask(startId: Int, task: Task, reason: Int = -1) {
        Log.i(TAG, "removeTask[${task.pkgName}@$startId-${task.taskId}@$reason]")
        mServiceHandler?.obtainMessage()?.also { msg ->
            msg.what = MSG_RESP_REMOVE
            msg.arg1 = startId
            DownloaderProxy.get().delete(AgentTask(task))
            mServiceHandler?.sendMessage(msg)
        }
    }

    private fun pauseTask(startId: Int, task: Task) {
        pauseTaskList(startId, arrayListOf(task))
    }

    /**
     * Locks activeTaskMap, the same lock that handleClickAction and the notification pause take,
     * so pauses from the main thread and from binder callers do not interleave with this loop.
     */
    private fun pauseTaskList(startId: Int, taskList: ArrayList<Task>) {
        Log.i(TAG, "pauseTaskList[${taskList.size}@sid_$startId]")
        synchronized(mAgentDownloadManager.activeTaskMap) {
            taskList.forEach { task ->
                DownloaderProxy.get().pause(AgentTask(task))
                Log.i(TAG, "pauseTask[appName: ${task.appName}]")
            }
        }
        mServiceHandler?.obtainMessage()?.also { msg ->
            msg.what = MSG_RESP_PAUSE
            msg.arg1 = startId
            mServiceHandler?.sendMessage(msg)
        }
    }

    private fun cancelAllTask() {
        Log.i(TAG, "cancelAllTask")
        DownloaderProxy.get().cancelAll()
    }

    /**
     * Checks the URL before the version. The version parses to 0 when it is null or not numeric,
     * so for example "12a" or "0" both remove the task with reason 101 and show a toast. Only a
     * task that passes both checks is started, as a one-item list.
     */
    private fun startTask(startId: Int, task: Task) {
        val conn = StatusShareConn.get(applicationContext)
        val downloadingByOthers = conn.isDownloadingByOthers(task.pkgName)
        Log.i(
            TAG, "startTask[${task.pkgName}@sid_" +
                    "$startId, needWiFi=${task.requireWiFi == 1}, downloadingByOthers=${downloadingByOthers}]"
        )
        val verCode = try {
            task.versionCode?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (!TaskUtils.verifyDownloadUrl(task)) {
            Log.w(TAG, "unexpected url---${task.downURL}")
            removeTask(startId, task, 100)
            ToastUtils.showShort(R.string.invalid_url)
        } else if (verCode <= 0) {
            Log.w(TAG, "unexpected version info---${task.versionCode}")
            removeTask(startId, task, 101)
            ToastUtils.showShort(R.string.invalid_version_info)
        } else {
            startTaskList(startId, arrayListOf(task))
        }
    }

    /**
     * Without a connection, only a toast is shown: nothing is enqueued and no response message is
     * posted. The network dialog gets the whole list when any task needs it, unless all files are
     * already downloaded or any task is subscribed. Otherwise every task is enqueued.
     */
    private fun startTaskList(startId: Int, taskList: ArrayList<Task>) {
        Log.i(TAG, "startTaskList[${taskList.size}@sid_$startId]")
        if (taskList.isNotEmpty()) {
            if (NetworkUtils.isConnected()) {
                val showNetworkHint = needShowNetworkHint(taskList)
                val isTaskAllFinished = isTaskAllDownloadFinished(taskList)
                val isSubscribedTask = isSubscribedTask(taskList)
                Log.i(
                    TAG,
                    "showNetworkHint: $showNetworkHint, isTaskAllFinished: $isTaskAllFinished, isSubscribedTask: $isSubscribedTask"
                )
                if (showNetworkHint && !isTaskAllFinished && !isSubscribedTask) {
                    showNetworkHintDialogActivity(taskList, startId)
                } else {
                    // The mobile toast is only informative. It shows when mobile data is allowed
                    // and in use, and the download still starts.
                    val showMobileHint = needShowMobileHint() && !isTaskAllFinished
                    Log.i(TAG, "showMobileHint: $showMobileHint")
                    if (showMobileHint) {
                        ToastUtils.showShort(R.string.toast_download_via_mobile)
                    }
                    taskList.forEach { task -> beginDownload(task, startId) }
                }
            } else {
                Log.w(TAG, "no network")
                Toast.makeText(this, getString(R.string.network_error_tips), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Wraps one task in a list so handleClickAction uses the same rule as startTaskList: a hint
     * only for a task that still has data to download and is not subscribed.
     */
    private fun needShowNetworkHint(task: Task): Boolean {
        val taskList = ArrayList<Task>().apply { this.add(task) }
        val isTaskAllFinished = isTaskAllDownloadFinished(taskList)
        val isSubscribedTask = isSubscribedTask(taskList)
        return needShowNetworkHint(taskList) && !isTaskAllFinished && !isSubscribedTask
    }

    /**
     * Changes the tasks as a side effect: when sp_data_on is set, requireWiFi is cleared. The
     * SYSTEM downloader never asks. Otherwise the first task needing WiFi, not yet waiting, with
     * mobile data disallowed and on a mobile connection returns true at once, and later tasks in
     * the list are not updated.
     */
    private fun needShowNetworkHint(taskList: ArrayList<Task>): Boolean {
        if (DownloaderProxy.get().brand == DownloaderBrand.SYSTEM) {
            taskList.forEach {
                if (SPUtils.getInstance().getBoolean("sp_data_on")) {
                    it.requireWiFi = 0
                }
            }
            return false
        }
        taskList.forEach { task ->
            val mobile = NetworkUtils.isMobileData()
            val allowSetting = SPUtils.getInstance().getBoolean("sp_data_on")
            if (allowSetting) {
                task.requireWiFi = 0
            }
            if (task.requireWiFi == 1 && task.waitWiFi == 0 && !allowSetting && mobile) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true for an empty list. Its callers pass non-empty lists, so the result depends on
     * the downloader's view of each file.
     */
    private fun isTaskAllDownloadFinished(taskList: ArrayList<Task>): Boolean {
        taskList.forEach { task ->
            if (!DownloaderProxy.get().isDownloadFinished(AgentTask(task))) {
                return false
            }
        }
        return true
    }

    private fun needShowMobileHint(): Boolean {
        val mobile = NetworkUtils.isMobileData()
        val allowSetting = SPUtils.getInstance().getBoolean("sp_data_on")
        return allowSetting && mobile
    }

    /**
     * startupType 2 or 5 marks subscribed tasks, the same two types that
     * MSG_HANDLE_SUBSCRIBED_ONLINE starts. One such task in a list suppresses the network dialog
     * for the whole list.
     */
    private fun isSubscribedTask(taskList: ArrayList<Task>): Boolean {
        taskList.forEach { task ->
            if (task.startupType == 2 || task.startupType == 5) {
                return true
            }
        }
        return false
    }

    /**
     * The process monitor and home-update hooks run before enqueue, so they see the task before
     * the downloader reports any progress.
     */
    private fun beginDownload(task: Task, startId: Int) {
        ButlerCenter.processMonitor?.onPreDownload(task)
        Log.i(
            TAG,
            "beginDownload[$task@sid_$startId, needWiFi=${task.requireWiFi == 1}]"
        )
        MIUIHomeUpdateHelper.getInstance().onAppDownloadPending(applicationContext, task)
        DownloaderProxy.get().enqueue(AgentTask(task))
    }

    /**
     * The order of the checks decides which code is returned. A diff-hash mismatch, a small-file
     * URL failure, an unparsable APK, a wrong package name and a version that is too low each
     * return at once. An APK MD5 mismatch is noted first but reported only when all the others
     * pass. Example: a wrong hash plus a wrong package returns PKG_NAME_CHECK_ERROR.
     */
    private fun fileCheckHandle(info: PackageInfo?, appTask: Task, targetFile: File): Int {
        var apkHashError = false
        if (appTask.apkHash.isNullOrEmpty()) {
            Log.i(TAG, "apkHash is  ${appTask.apkHash}")
        } else {
            // The file hash is lowercased but the expected apkHash is compared as it is, so a
            // match needs the stored hash in lowercase hex.
            val apkHash = EncryptUtils.encryptMD5File2String(targetFile.absolutePath).lowercase()
            if (apkHash != appTask.apkHash) {
                apkHashError = true
                Log.w(
                    TAG, "apkHash is error " +
                            " info.apkHash: $apkHash, appTask.apkHash: ${appTask.apkHash}"
                )
            }
        }

        // For a diff task the caller passes the merged file, so this compares the merged APK's MD5
        // with diffCheckHash.
        if (appTask.isDiffPatch == 1 && !appTask.diffCheckHash.isNullOrEmpty()) {
            val diffHash = EncryptUtils.encryptMD5File2String(targetFile.absolutePath).lowercase()
            if (diffHash != appTask.diffCheckHash) {
                Log.w(
                    TAG, "diff apkHash is error " +
                            " info.apkHash: $diffHash, appTask.diffCheckHash: ${appTask.diffCheckHash}"
                )
                return DIFF_MD5_VERIFY_FAILED
            }
        }

        // Files of 22500 bytes or less that are not diff patches are handed to
        // PMUtil.checkUrlFailure. Only a result of 1 fails the check here, and any other result
        // continues with the checks below.
        if (targetFile.length() <= 22500 && appTask.isDiffPatch != 1) {
            Log.w(TAG, "file size error")
            val failure = PMUtil.checkUrlFailure(targetFile)
            if (failure == 1) {
                return URL_FAILURE
            }
        }

        if (info == null) {
            Log.w(TAG, "ApkInfo is error")
            return APK_INFO_PARSE_FAILED
        }
        if (info.packageName != appTask.pkgName) {
            Log.w(
                TAG, "packageName is error " +
                        " info.packageName: ${info.packageName}, appTask.pkgName: ${appTask.pkgName}"
            )
            return PKG_NAME_CHECK_ERROR
        }
        try {
            // A null version counts as 1 and an unparsable one is caught and also becomes 1, so
            // the inner try handles the NumberFormatException itself. A parsed value is compared
            // with the archive's versionCode, except when subFrom equals one specific source
            // string.
            val versionCode = try {
                appTask.versionCode?.toInt() ?: 1
            } catch (e: Exception) {
                e.printStackTrace()
                1
            }

            if (info.versionCode < versionCode && appTask.subFrom != "baidu_dsp") {
                Log.w(
                    TAG, "versionCode is error " +
                            " info.versionCode: ${info.versionCode}, appTask.versionCode: ${appTask.versionCode}"
                )
                return VERSION_CODE_VERIFY_FAILED
            }
        } catch (ex: NumberFormatException) {
            Log.w(TAG, "versionCode is NumberFormatException : $ex")
            return FILE_CHECK_NUMBER_FORMAT_EXCEPTION_ERROR
        }

        if (apkHashError) {
            return MD5_VERIFY_FAILED
        }
        return FILE_CHECK_OK
    }

    /**
     * With the default -1, sendMessageDelayed treats the negative delay as 0, so the message is
     * posted at once.
     */
    private fun sendStartRespMsg(toMillis: Long = -1) {
        mServiceHandler?.obtainMessage()?.also { msg ->
            msg.what = MSG_RESP_START
            mServiceHandler?.sendMessageDelayed(msg, toMillis)
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. Setting manualStop is
     * what keeps the wake-up and mobile-retry batches from restarting a download the user paused
     * from the notification.
     */
    inner class PauseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val downloadTaskPkg = intent.getStringExtra("pkg")
            Log.d(TAG, "PauseReceiver onReceive: $downloadTaskPkg")
            downloadTaskPkg?.also { stopDownloadTaskViaNotificationAction(it) }
        }
    }

    inner class ResumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val pkg = intent.getStringExtra("pkg")
            val url = intent.getStringExtra("url")
            val wifiRequired = intent.getBooleanExtra("wifiRequired", true)
            Log.d(TAG, "ResumeReceiver onReceive: $pkg")
        }
    }

    /**
     * Uses taskId as the request code, so each task gets its own PendingIntent and
     * FLAG_UPDATE_CURRENT replaces only that task's extras.
     */
    private fun getTapPendingIntent(pkg: String, taskId: Int): PendingIntent {
        val action = applicationContext.packageName + ".action.DETAILS"
        val tapIntent = Intent(action).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        return PendingIntent.getActivity(
            applicationContext,
            taskId,
            tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Called directly through the binder, on the caller's thread, so it locks activeTaskMap like
     * the other pause paths. An Updated status of 0 launches the app, or only shows a toast when
     * the app is this package. A non-zero Updated status and the default branch start the download
     * or show the network dialog. Waiting pauses the download and marks it as stopped by hand,
     * while Downloading delegates to pauseDownload.
     */
    fun handleClickAction(task: Task, appStatus: APPStatus, startId: Int) {
        Log.i(TAG, "handleClickAction[$task]-[$appStatus]")
        when (appStatus) {
            is APPStatus.Updated -> {
                if (appStatus.status == 0) {
                    if (task.pkgName == applicationContext.packageName) {
                        if (!CommonCarrier.isMarketUse()) {
                            ToastUtils.showShort(R.string.find_good_game_always_installed)
                        }
                    } else {
                        AppUtils.launchApp(task.pkgName)
                    }
                    checkShouldStopSelf("handle_click_action_start_activity")
                } else {
                    if (needShowNetworkHint(task)) {
                        showNetworkHintDialogActivity(task, startId)
                    } else {
                        mAgentDownloadManager.startDownload(task)
                    }
                }
            }
            is APPStatus.Downloading -> {
                synchronized(mAgentDownloadManager.activeTaskMap) {
                    mAgentDownloadManager.activeTaskMap.filter { item ->
                        item.value.pkgName == task.pkgName
                    }.forEach { item ->
                        mAgentDownloadManager.pauseDownload(applicationContext, item.value)
                    }
                }
            }
            is APPStatus.Connecting -> {
                // do nothing
            }
            is APPStatus.Installing -> {
                // do nothing
            }
            is APPStatus.Waiting -> {
                synchronized(mAgentDownloadManager.activeTaskMap) {
                    mAgentDownloadManager.activeTaskMap.filter { item ->
                        item.value.pkgName == task.pkgName
                    }.forEach { item ->
                        mAgentDownloadManager.activeTaskMap[item.key]?.apply { manualStop = 1 }
                        DownloaderProxy.get().pause(AgentTask(item.value))
                    }
                }
            }
            else -> {
                if (needShowNetworkHint(task)) {
                    showNetworkHintDialogActivity(task, startId)
                } else {
                    mAgentDownloadManager.startDownload(task)
                }
            }
        }
    }

    /**
     * Matches by package name, so every active entry for pkg is paused and marked manualStop = 1,
     * not only the first one.
     */
    private fun stopDownloadTaskViaNotificationAction(pkg: String) {
        Log.d(TAG, "stopDownloadTaskViaNotificationAction")
        synchronized(mAgentDownloadManager.activeTaskMap) {
            mAgentDownloadManager.activeTaskMap.filter { item ->
                item.value.pkgName == pkg
            }.forEach { item ->
                mAgentDownloadManager.activeTaskMap[item.key]?.apply { manualStop = 1 }
                DownloaderProxy.get().pause(AgentTask(item.value))
            }
        }
    }

    private fun showNetworkHintDialogActivity(task: Task, startId: Int) {
        Log.i(
            TAG, "showNetworkHintDialogActivity[${task.pkgName}@$startId "
                    + "on ${task.requireWiFi}]"
        )
        showNetworkHintDialogActivity(arrayListOf(task), startId)
    }

    /**
     * Posts MSG_RESP_START with no delay, so a stop check runs while the dialog is open. The tasks
     * are not enqueued here: the dialog receives the list in the "taskList" extra.
     */
    private fun showNetworkHintDialogActivity(task: ArrayList<Task>, startId: Int) {
        Log.i(TAG, "showNetworkHintDialogActivity list[${task.size}@$startId]")
        val dialogIntent = Intent(applicationContext, NetworkPolicyDialogActivity::class.java)
        dialogIntent.putParcelableArrayListExtra("taskList", task)
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(dialogIntent)
        sendStartRespMsg(0)
    }

    /**
     * A package that is not installed throws NameNotFoundException, which is caught, so the method
     * returns true for it. Otherwise it is true only when the first-install time equals the
     * last-update time.
     */
    private fun isFirstInstall(context: Context, pkg: String): Boolean {
        var firstInstall = true
        try {
            firstInstall = context.packageManager.getPackageInfo(pkg, 0).firstInstallTime ==
                    context.packageManager.getPackageInfo(pkg, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return firstInstall
    }

    // 按已失败次数返回重试延时
    private fun getTaskRetryDelay(task: Task): Long {
        // Examples: finished -4 gives 30000 ms, and -10 gives 300000 ms. checkShouldStopSelf
        // passes only tasks with finished between -15 and 0, so the else branch covers -14 and
        // -15, giving 3000000 ms.
        return when (task.finished) {
            0L, -1L -> 0L
            -2L, -3L -> 3000L
            -4L, -5L, -6L -> 30000L
            -7L, -8L, -9L ->60000L
            -10L, -11L -> 300000L
            -12L, -13L -> 600000L
            else -> 3000000L
        }
    }

    /**
     * The dialog gets the package, startId and taskId, so a confirmation can come back later
     * through the notify_checking_installing path with confirmInstall set.
     */
    private fun showUpdateWarningDialogActivity(task: Task, startId: Int) {
        val dialogIntent = Intent(applicationContext, UpdateWarningActivity::class.java)
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        dialogIntent.putExtra("pkgToInstall", task.pkgName)
        dialogIntent.putExtra("startId", startId)
        dialogIntent.putExtra("taskId", task.taskId.toInt())
        applicationContext.startActivity(dialogIntent)
    }

    private fun showSignCheckWarningDialogActivity(task: Task, startId: Int) {
        val dialogIntent = Intent(applicationContext, SignCheckWarningActivity::class.java)
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        dialogIntent.putExtra("appName", task.appName)
        dialogIntent.putExtra("pkgToInstall", task.pkgName)
        dialogIntent.putExtra("startId", startId)
        dialogIntent.putExtra("taskId", task.taskId.toInt())
        applicationContext.startActivity(dialogIntent)
    }

    /**
     * Scans a snapshot of activeTaskMap. Market-use stops and postInstall's follow-up install both
     * rely on callbackCode INSTALLING staying set until postInstall overwrites it.
     */
    private fun existTaskInstalling(): Boolean {
        val runningTaskList = mAgentDownloadManager.activeTaskMap.values.toList()
        val existInstalling = runningTaskList.any { task -> task.callbackCode == CODE_CALLBACK_INSTALLING }
        Log.i(TAG, "existInstalling: $existInstalling")
        return existInstalling
    }

    /**
     * Uses the same ordering as the batch paths, then takes the first task waiting to install, so
     * only one deferred install is restarted per postInstall. Example: two waiting tasks with
     * priorities 1 and 3 restart the priority-1 task, and a CONFIRM code passes confirmInstall =
     * true.
     */
    private fun triggerWaitInstallTask() {
        val runningTaskList = mAgentDownloadManager.activeTaskMap.values
        val firstWaitInstallTask = runningTaskList.asSequence().sortedWith(Comparator { o1, o2 ->
            if (o1.startupType == 2 && o2.startupType == 2) return@Comparator o2.subTime.compareTo(o1.subTime)
            if (o1.startupType == 2) return@Comparator 1
            if (o2.startupType == 2) return@Comparator -1
            if (o1.priority != o2.priority) return@Comparator o1.priority.compareTo(o2.priority)
            o1.id.compareTo(o2.id)
        }).firstOrNull { task -> task.callbackCode == CODE_CALLBACK_WAIT_INSTALL || task.callbackCode == CODE_CALLBACK_WAIT_INSTALL_CONFIRM }
        if (firstWaitInstallTask != null) {
            Log.i(
                TAG,
                "triggerWaitInstallTask: ${firstWaitInstallTask.pkgName}, confirmInstall: ${firstWaitInstallTask.callbackCode == CODE_CALLBACK_WAIT_INSTALL_CONFIRM}"
            )
            val agentDownloadManager = Injection.provideAgentDownloadManager(applicationContext)
            agentDownloadManager.notifyCheckAndInstall(
                applicationContext,
                firstWaitInstallTask.pkgName,
                firstWaitInstallTask.callbackCode == CODE_CALLBACK_WAIT_INSTALL_CONFIRM
            )
        }
    }

    /**
     * Steps in order: look up the task, merge a diff patch, parse the archive, stamp finished,
     * check the signature, check the file, check free space, then install silently or through an
     * activity. Every early exit reports through notifyInstallResult, except a missing task, the
     * sign-check dialog, the update-warning dialog and the wait-install deferrals.
     */
    fun triggerCheckingAndInstalling(
        packageToInstall: String,
        startId: Int,
        confirmInstall: Boolean
    ) {
        val activeTaskMap = mAgentDownloadManager.activeTaskMap
        // An unknown package returns without any result or stop check, so nothing else happens
        // until another message arrives.
        val task = activeTaskMap[packageToInstall] ?: return
        ProcessChecker.instance.removeFinishTask(task)
        var targetFile = File(DownloaderProxy.get().getTargetFile(AgentTask(task)))
        val taskId = task.taskId.toInt()
        if (task.isDiffPatch == 1) {
            val pair = mergeNewApk(packageToInstall, task)
            val mergeResult = pair.first
            val newPath = pair.second
            if (!mergeResult || newPath.isEmpty()) {
                Log.d(TAG, "merged failed")
                // The first merge failure marks the one retry and the second clears it. Both
                // report DIFF_MERGE_FAILED, and only the first leaves the task eligible for the
                // one retry postInstall allows.
                if (task.appStatusCode != CODE_APP_STATUS_RETRY_ONE) {
                    task.appStatusCode = CODE_APP_STATUS_RETRY_ONE
                } else {
                    task.appStatusCode = CODE_APP_STATUS_None
                }
                mAgentDownloadManager.notifyInstallResult(
                    applicationContext, packageToInstall, packageToInstall,
                    DIFF_MERGE_FAILED,
                    startId, taskId, "merge diff patch failed", null
                )
                return
            }
            Log.d(TAG, "merged success, set new targetFile")
            targetFile = File(newPath)
        }

        val info = applicationContext.packageManager
            .getPackageArchiveInfo(
                targetFile.absolutePath,
                PackageManager.GET_SIGNING_CERTIFICATES
            )

        task.callbackCode = CODE_CALLBACK_OTHER
        // finished becomes a timestamp before any check runs, so the task drops out of
        // checkShouldStopSelf's unfinished list while it is being checked. It also means
        // postInstall's failure branch sees a positive value and parks the task, unless it carries
        // CODE_APP_STATUS_RETRY_ONE.
        task.finished = System.currentTimeMillis()

        // do signature check
        if (ButlerCenter.mEnableSignCheck
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && info != null
            && !PMUtil.isSystemApp(info.packageName, applicationContext)
        ) {
            val signInfo = info.signingInfo
            if (signInfo != null) {
                val signs = signInfo.apkContentsSigners
                if (signs != null && signs.isNotEmpty()) {
                    Log.d(TAG, "signInfo.size: ${signs.size}")
                    val md5 = EncryptUtils.encryptMD5ToString(signs[0].toByteArray())
                    val localMd5 = PMUtil.getSignMd5String(applicationContext, packageToInstall)
                    if (!localMd5.isEmpty() && !md5.equals(localMd5, ignoreCase = true)) {
                        Log.d(TAG, "SignCheck result Fail!!! [download: $md5, local: $localMd5]")
                        val timestamp = System.currentTimeMillis()
                        // The warning dialog is shown only when this app is on top, the dialog is
                        // not already on top, the screen is interactive and more than a second has
                        // passed since the last one. In that case the method returns without
                        // reporting a result. In every other case SIGN_CHECK_FAILED is reported at
                        // once.
                        if (getTopActivityPackage(applicationContext) == packageName) {
                            if (getTopActivityActivity(applicationContext) != SignCheckWarningActivity::class.java.name) {
                                if (isInteractive(applicationContext)
                                    && (timestamp - showSignCheckWarningTime) > 1000L
                                ) {
                                    Log.i(
                                        TAG,
                                        "${info.packageName} sign check failed, show sign check warning dialog"
                                    )
                                    showSignCheckWarningDialogActivity(
                                        task,
                                        startId
                                    )
                                    showSignCheckWarningTime = timestamp
                                    return
                                }
                            }
                        }
                        task.appStatusCode = CODE_APP_STATUS_None
                        mAgentDownloadManager.notifyInstallResult(
                            applicationContext,
                            packageToInstall,
                            packageToInstall,
                            SIGN_CHECK_FAILED,
                            startId,
                            taskId,
                            "abort update when signCheck fail",
                            null
                        )
                        return
                    } else {
                        Log.d(TAG, "SignCheck result Ok !!!")
                    }
                }
            }
        }

        // do file check
        val checkStatus = fileCheckHandle(info, task, targetFile)
        ButlerCenter.processMonitor?.onFileCheckFinish(task, checkStatus)
        if (checkStatus != FILE_CHECK_OK) {
            val errMsg = when (checkStatus) {
                URL_FAILURE -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_error)
                    "url_failure"
                }
                APK_INFO_PARSE_FAILED -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_error)
                    "apk_info_parse_failed"
                }
                VERSION_CODE_VERIFY_FAILED -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_error)
                    "version_code_verify_failed"
                }
                FILE_CHECK_NUMBER_FORMAT_EXCEPTION_ERROR -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_exception_error)
                    "file_check_number_format_exception_error"
                }
                PKG_NAME_CHECK_ERROR -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_error)
                    "pkg_name_check_error"
                }
                DIFF_MD5_VERIFY_FAILED -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_error)
                    "diff_patch_hash_error"
                }
                MD5_VERIFY_FAILED -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_error)
                    "md5_verify_failed"
                }
                else -> {
                    ButlerUtils.showForegroundToast(R.string.file_check_error)
                    "file_check_error_$checkStatus"
                }
            }
            // Only parse, diff-hash and MD5 failures earn the one retry, and only when it has not
            // been used. Example: a first MD5_VERIFY_FAILED sets RETRY_ONE, a second one resets
            // the code to None, and PKG_NAME_CHECK_ERROR always resets it.
            if ((checkStatus == APK_INFO_PARSE_FAILED || checkStatus == DIFF_MD5_VERIFY_FAILED
                        || checkStatus == MD5_VERIFY_FAILED)
                && task.appStatusCode != CODE_APP_STATUS_RETRY_ONE) {
                task.appStatusCode = CODE_APP_STATUS_RETRY_ONE
            } else {
                task.appStatusCode = CODE_APP_STATUS_None
            }
            mAgentDownloadManager.notifyInstallResult(
                applicationContext, packageToInstall, packageToInstall,
                checkStatus, startId, taskId, errMsg, null
            )
            return
        }

        // A clean file check clears the retry mark, so a later failure of this task gets its own
        // single retry again.
        if (task.appStatusCode == CODE_APP_STATUS_RETRY_ONE) {
            task.appStatusCode = CODE_APP_STATUS_None
        }

        // check free space before install
        if (!ButlerUtils.checkFreeSpace(this, task.apkSize, true)) {
            Log.i(TAG, "space not enough when install " + task.pkgName)
            mAgentDownloadManager.notifyInstallResult(
                applicationContext, packageToInstall, packageToInstall,
                SPACE_INSUFFICIENT_BEFORE_INSTALL, startId, taskId,
                "space_insufficient_before_install", null
            )
            RedirectUtils.openInSufficientActivity(this, task)
            return
        }

        MIUIHomeUpdateHelper.getInstance().onAppDownloadFinishing(applicationContext, task)
        val apkPath: String = targetFile.absolutePath
        Log.i(TAG, "start install, can silent: ${ButlerCenter.canInstallSilent}")
        if (ButlerCenter.canInstallSilent) {
            if ((CommonCarrier.isMarketUse() || CommonCarrier.isBSAMAgentUse())) {
                // A self-update while this app is in the foreground is deferred when another task
                // is installing: the task is marked WAIT_INSTALL or WAIT_INSTALL_CONFIRM, and
                // triggerWaitInstallTask picks it up after the current install's postInstall.
                if (packageToInstall == applicationContext.packageName &&
                    ButlerCenter.isAppForeground()
                ) {
                    if (existTaskInstalling()) {
                        Log.i(TAG, "exist installing task, confirmInstall: $confirmInstall")
                        val waitingInstallStatus = APPStatus.WaitingInstall(
                            packageToInstall,
                            FileUtils.getLength(targetFile),
                            FileUtils.getLength(targetFile)
                        )
                        mMainHandler.post {
                            mAgentDownloadManager.onAppDownloadStatusChanged(packageToInstall, waitingInstallStatus)
                        }
                        if (confirmInstall) {
                            task.callbackCode = CODE_CALLBACK_WAIT_INSTALL_CONFIRM
                        } else {
                            task.callbackCode = CODE_CALLBACK_WAIT_INSTALL
                        }
                        return
                    }
                    Log.i(TAG, "confirmInstall: $confirmInstall")
                    Log.i(TAG, "forceUpdate: ${task.forceUpdate}")
                    // Without confirmation, market use always asks first. BSAM agent use asks
                    // unless forceUpdate is 1, in which case the update proceeds.
                    if (!confirmInstall && (CommonCarrier.isMarketUse() || (CommonCarrier.isBSAMAgentUse() && task.forceUpdate != 1))) {
                        Log.i(TAG, "application is in foreground, show update warning dialog")
                        showUpdateWarningDialogActivity(task, startId)
                        return
                    }
                }
                // Installing over an app the user is using is refused. FOREGROUND_UPDATE_DISABLE
                // makes postInstall count a failure but keep the file and skip the failure toast.
                if (packageToInstall != applicationContext.packageName) {
                    val topActivityPackage = getTopActivityPackage(applicationContext)
                    if (packageToInstall == topActivityPackage) {
                        Log.d(TAG, "$packageToInstall is in foreground, abort to install")
                        mAgentDownloadManager.notifyInstallResult(
                            applicationContext, packageToInstall, packageToInstall,
                            FOREGROUND_UPDATE_DISABLE,
                            startId, taskId, "abort update when foreground", null
                        )
                        return
                    }
                }
            }

            // silent install
            val installingStatus = APPStatus.Installing(
                packageToInstall,
                FileUtils.getLength(targetFile),
                FileUtils.getLength(targetFile)
            )
            mMainHandler.post {
                mAgentDownloadManager.onAppDownloadStatusChanged(packageToInstall, installingStatus)
            }
            ButlerCenter.processMonitor?.onInstallStart(task)
            // Marking INSTALLING before the install request means existTaskInstalling sees this
            // task while the session is open. installType 1 also keeps silent installs in the
            // batch restart paths, which skip installType 2.
            task.callbackCode = CODE_CALLBACK_INSTALLING
            task.finished = System.currentTimeMillis()
            task.installType = 1

            // In market use, a second package arriving while another is INSTALLING is switched to
            // WAIT_INSTALL instead. The INSTALLING mark set just above is overwritten, so
            // postInstall of the first package can start this one later.
            if (CommonCarrier.isMarketUse()) {
                // ensure only one pkg installing
                val installingTasks = activeTaskMap.filter {
                        item -> packageToInstall != item.value.pkgName && item.value.callbackCode == CODE_CALLBACK_INSTALLING
                }
                if (installingTasks.isNotEmpty()) {
                    Log.d(TAG, "has other app installing")
                    installingTasks.forEach {
                        Log.d(TAG, "other app is task name: ${it.value.appName} ,task package: ${it.value.pkgName}")
                    }
                    val waitingInstallStatus = APPStatus.WaitingInstall(
                        packageToInstall,
                        FileUtils.getLength(targetFile),
                        FileUtils.getLength(targetFile)
                    )
                    mMainHandler.post {
                        mAgentDownloadManager.onAppDownloadStatusChanged(packageToInstall, waitingInstallStatus)
                    }
                    task.callbackCode = CODE_CALLBACK_WAIT_INSTALL
                    return
                }
            }

            // If the installed version is newer than the archive, nothing is installed and status
            // 0 is reported, so the task follows postInstall's success path.
            val localGameVersionCode = getVersionCode(applicationContext, task.pkgName)
            if (localGameVersionCode != null && info!!.versionCode < localGameVersionCode) {
                Log.w(
                    TAG, "local game version " + localGameVersionCode +
                            "  > info.versionCode " + info.versionCode + " "
                )
                mAgentDownloadManager.notifyInstallResult(
                    applicationContext, packageToInstall, packageToInstall,
                    0, startId, taskId, null, null
                )
                return
            }
            val reqStatus = PMUtil.installApkSilent(
                applicationContext,
                targetFile.absolutePath, startId, taskId, packageToInstall
            )
            Log.i(TAG, "install req status: $reqStatus")
            var statusMsg: String? = null
            var installStatus = 1
            // reqStatus 2 becomes status 0, 4 becomes 1 with a commit message, and 8 becomes the
            // insufficient-space code. Any other value keeps status 1 with no message.
            when (reqStatus) {
                2 -> {
                    installStatus = 0
                    statusMsg = null
                }
                4 -> {
                    installStatus = 1
                    statusMsg = "install_session_commit_failed"
                }
                8 -> {
                    installStatus = SPACE_INSUFFICIENT_BEFORE_INSTALL
                    statusMsg = "space_insufficient_when_commit"
                }
            }
            if (packageToInstall == applicationContext.packageName) {
                mAgentDownloadManager.notifyInstallResult(
                    applicationContext, packageToInstall, packageToInstall,
                    installStatus, startId, taskId, statusMsg, null
                )
            } else {
                // For other packages a reqStatus of 2 reports nothing here, leaving the result to
                // the MSG_NOTIFY_INSTALL_RESULT path. A self-update reports at once whatever
                // reqStatus is.
                if (reqStatus != 2) {
                    mAgentDownloadManager.notifyInstallResult(
                        applicationContext, packageToInstall, packageToInstall,
                        installStatus, startId, taskId, statusMsg, null
                    )
                }
            }
        } else {
            // background install
            val apkSize = FileUtils.getLength(targetFile)
            val installingStatus = APPStatus.Installing(
                packageToInstall,
                apkSize, apkSize
            )
            mMainHandler.post {
                mAgentDownloadManager.onAppDownloadStatusChanged(packageToInstall, installingStatus)
            }
            ButlerCenter.processMonitor?.onInstallStart(task)
            task.callbackCode = CODE_CALLBACK_INSTALLING
            task.finished = System.currentTimeMillis()
            // installType 2 excludes the task from the WiFi, wake-up, mobile-retry and subscribed
            // batches, so an activity-based install is not restarted automatically.
            task.installType = 2

            // Only a foreground app may open the install activity, which receives the APK path,
            // package, startId and taskId. In the background the install is refused with
            // BACKGROUND_INSTALL_DISABLED, which postInstall reports without parking the task or
            // deleting the file.
            if (ButlerCenter.isAppForeground()) {
                // 前台显示自定义的确认弹出框
                Log.i(TAG, "app foreground, start install activity")
                val intent = Intent(applicationContext, InstallApkActivity::class.java)
                intent.putExtra(
                    "apk_path",
                    apkPath
                )
                    .putExtra(
                        "pkg",
                        packageToInstall
                    )
                    .putExtra("startId", startId)
                    .putExtra("taskId", taskId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(intent)
            } else {
                Log.i(TAG, "app background, install disabled")
                mAgentDownloadManager.notifyInstallResult(
                    applicationContext,
                    packageToInstall,
                    packageToInstall,
                    BACKGROUND_INSTALL_DISABLED,
                    startId,
                    taskId,
                    null,
                    null
                )
            }
        }
        if (apkPath == null) {
            Log.w(TAG, "apk file path empty")
        }
    }

    /**
     * Handles one install result for task at. It updates finished and callbackCode, notifies
     * listeners on the main thread, deletes or keeps the APK and its breakpoint, reports to the
     * process monitor, then starts the next waiting install if none is running. When exactly one
     * thread waits on ButlerCenter.cyclicBarrier, this call joins it first, and it blocks if the
     * barrier needs more parties.
     */
    fun postInstall(
        status: Int,
        expectedPkg: String,
        installedPkg: String,
        at: Task,
        pkg: String,
        taskId: Int,
        statusMsg: String?,
        blockedPkgName: String?,
        legacyCode: Int = -1000
    ) {
        Log.i(TAG, "postInstall-$status-$blockedPkgName-$statusMsg")
        val cyclicBarrier = ButlerCenter.cyclicBarrier
        if (cyclicBarrier != null && cyclicBarrier.numberWaiting == 1) {
            ButlerCenter.cyclicBarrier?.await()
        }
        var subscribedHandled = false
        if (status == 0) {
            Log.i(TAG, "install apk success")
            // Success only counts when the installed package is the expected one. finished then
            // becomes a timestamp, which removes the task from every retry path, and it is stored
            // in the DAO at once.
            if (expectedPkg == installedPkg) {
                Log.i(TAG, "task success")
                at.waitWiFi = 0
                val installedStatus = APPStatus.Updated(pkg, status)
                mMainHandler.post {
                    mAgentDownloadManager.onAppDownloadStatusChanged(pkg, installedStatus)
                }
                val finishedStatus = TaskStatus.Finished(at)
                at.finished = System.currentTimeMillis()
                at.callbackCode = CODE_CALLBACK_INSTALLED
                // subscribedHandled is true only when this install is the one that first set
                // subscribedAutoHandled, so the monitor sees it once per task.
                if (at.subscribedAutoHandled == 0) {
                    at.subscribedAutoHandled = 1
                    subscribedHandled = true
                }
                if (!applicationContext.isSelfUpdateTask(at)) {
                    mMainHandler.post {
                        mAgentDownloadManager.onTaskListStatusChanged(finishedStatus)
                    }
                }
                launchSilent {
                    try {
                        mAgentTaskDao.insert(at)
                    } catch (e: Exception) {
                        Log.e(TAG, "insert into task dao fail.", e)
                    }
                }
            } else {
                Log.w(TAG, "task failed, apk NOT right")
                at.finished = FLAG_NO_RETRY
                val installedStatus = APPStatus.Updated(pkg, 1)
                mMainHandler.post {
                    mAgentDownloadManager.onAppDownloadStatusChanged(pkg, installedStatus)
                }
                if (CommonCarrier.isMarketUse()) {
                    if (at.startupType != 4 && at.startupType != 1) {
                        Log.d(TAG, "silent install ,ignore toast")
                    } else {
                        ButlerUtils.showInstallFailedToastForManual(applicationContext, legacyCode, at.appName)
                    }
                } else {
                    ButlerUtils.showForegroundToast(R.string.install_failed)
                }
                subscribedHandled = false
            }
        } else {
            when (status) {
                // File-check failures that a retry would not cure park the task with FLAG_NO_RETRY
                // and show it as paused with zero sizes.
                PKG_NAME_CHECK_ERROR, VERSION_CODE_VERIFY_FAILED, URL_FAILURE -> {
                    at.callbackCode = CODE_CALLBACK_FAILED
                    MIUIHomeUpdateHelper.getInstance().onAppDownloadFail(applicationContext, at)
                    Log.w(TAG, "FileCheckFailedException")
                    at.finished = FLAG_NO_RETRY
                    val appStatus = APPStatus.Paused(at.pkgName, 0L, 0L, true)
                    mMainHandler.post {
                        mAgentDownloadManager.onAppDownloadStatusChanged(at.pkgName, appStatus)
                    }
                }
                BACKGROUND_INSTALL_DISABLED -> {
                    at.callbackCode = CODE_CALLBACK_FAILED
                    MIUIHomeUpdateHelper.getInstance().onAppDownloadFail(applicationContext, at)
                    val appStatus = APPStatus.Updated(at.pkgName, BACKGROUND_INSTALL_DISABLED)
                    mMainHandler.post {
                        mAgentDownloadManager.onAppDownloadStatusChanged(at.pkgName, appStatus)
                    }
                }
                // Insufficient space and status 6 park the task but keep its file, since both are
                // in the list of statuses excluded from deletion below.
                SPACE_INSUFFICIENT_BEFORE_INSTALL, 6 -> {
                    at.finished = FLAG_NO_RETRY
                    val installedStatus = APPStatus.Updated(pkg, status)
                    mMainHandler.post {
                        mAgentDownloadManager.onAppDownloadStatusChanged(pkg, installedStatus)
                    }
                    at.callbackCode = CODE_CALLBACK_FAILED
                    MIUIHomeUpdateHelper.getInstance().onAppDownloadFail(applicationContext, at)
                }
                else -> {
                    Log.e(TAG, "install failed")
                    // The retry counter: a task using its one retry goes to -1, a task holding a
                    // timestamp is parked at FLAG_NO_RETRY, and any other value loses one.
                    // Example: -3 becomes -4, which raises getTaskRetryDelay from 3000 to 30000
                    // ms.
                    if (at.appStatusCode == CODE_APP_STATUS_RETRY_ONE) {
                        at.finished = -1L
                    } else if (at.finished > 0L) {
                        at.finished = FLAG_NO_RETRY
                    } else {
                        at.finished = at.finished - 1L
                    }
                    if ((CommonCarrier.isMarketUse() || CommonCarrier.isBSAMAgentUse())
                        && status == FOREGROUND_UPDATE_DISABLE
                    ) {
                        at.callbackCode = CODE_CALLBACK_FOREGROUND_UPDATE_DISABLE
                    } else if (status == SIGN_CHECK_FAILED) {
                        at.callbackCode = CODE_CALLBACK_SIGN_CHECK_FAILED
                    } else {
                        at.callbackCode = CODE_CALLBACK_FAILED
                    }
                    MIUIHomeUpdateHelper.getInstance().onAppDownloadFail(applicationContext, at)
                    val installedStatus = APPStatus.Updated(pkg, status)
                    mMainHandler.post {
                        mAgentDownloadManager.onAppDownloadStatusChanged(pkg, installedStatus)
                    }
                    // Temporary, foreground-blocked and sign-check failures stay silent. In market
                    // use other failures toast only for startupType 1 or 4.
                    if (status != TEMPORARY_FAIL_MARK && status != FOREGROUND_UPDATE_DISABLE && status != SIGN_CHECK_FAILED) {
                        if (CommonCarrier.isMarketUse()) {
                            if (at.startupType != 4 && at.startupType != 1) {
                                Log.d(TAG, "silent install ,ignore toast")
                            } else {
                                ButlerUtils.showInstallFailedToastForManual(applicationContext, legacyCode, at.appName)
                            }
                        } else {
                            ButlerUtils.showForegroundToast(R.string.install_failed)
                        }
                    }
                }
            }
            subscribedHandled = false
        }
        val targetFile = File(DownloaderProxy.get().getTargetFile(AgentTask(at)))
        val fileMd5 = EncryptUtils.encryptMD5File2String(targetFile.absolutePath).lowercase()
        // The file is kept for status 2, background-disabled, temporary, no-space, status 6,
        // foreground-blocked and sign-check results. For anything else, non-market use deletes the
        // APK even after a successful install, while market use deletes the APK and its
        // "_merge.apk" only on failure. The OkDownload breakpoint for taskId is removed in both
        // cases.
        if (status != 2 && status != BACKGROUND_INSTALL_DISABLED && status != TEMPORARY_FAIL_MARK
            && status != SPACE_INSUFFICIENT_BEFORE_INSTALL && status != 6
            && status != FOREGROUND_UPDATE_DISABLE && status != SIGN_CHECK_FAILED
        ) {
            if (!CommonCarrier.isMarketUse()) {
                try {
                    Log.i(TAG, "remove cache file")
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
                Log.i(TAG, "remove task cache")
            } else if (status != 0) {
                try {
                    Log.i(TAG, "install failed, installedPkg: $installedPkg , encryptMD5File2String:  $fileMd5")
                    Log.i(TAG, "remove market cache file")
                    val absolutePath = File(DownloaderProxy.get().getTargetFile(AgentTask(at))).absolutePath
                    val mergeFile = File(absolutePath.substringBeforeLast(".apk") + "_merge.apk")
                    if (mergeFile.exists()) {
                        mergeFile.delete()
                    }
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            OkDownload.with().breakpointStore().remove(taskId)
        } else {
            Log.i(TAG, "cancel install for reason $status, retain cache")
        }
        ButlerCenter.processMonitor?.onInstallFinish(
            at,
            InstallResult(status, expectedPkg, installedPkg, at, pkg, taskId, statusMsg, blockedPkgName, fileMd5),
            subscribedHandled
        )
        // Chains deferred installs: once no task is INSTALLING, the highest-ranked WAIT_INSTALL
        // task is sent back through notifyCheckAndInstall.
        if (!existTaskInstalling()) {
            triggerWaitInstallTask()
        }
    }

    /**
     * Any exception, including a package that is not installed, gives (false, ""). Example: a
     * target of "/d/com.x.apk" produces "/d/com.x_merge.apk" from the installed app's sourceDir
     * and the downloaded file, and BigNews.make's result is returned with that path.
     */
    private fun mergeNewApk(packageToInstall: String, task: Task): Pair<Boolean, String> {
        return try {
            val targetFile = File(DownloaderProxy.get().getTargetFile(AgentTask(task)))
            Log.d(TAG, "targetFile: $targetFile")
            val applicationInfo = packageManager.getApplicationInfo(packageToInstall, 0)
            if (applicationInfo != null) {
                Log.d(TAG, "start merge")
                var newPath =
                    "${targetFile.absolutePath.substringBeforeLast(".apk")}_merge.apk"
                Log.d(TAG, "newPath: $newPath")
                val result = BigNews.make(applicationInfo.sourceDir, newPath, targetFile.absolutePath)
                Log.d(TAG, "finish merge, result: $result")
                return Pair(result, newPath)
            }
            Pair(false, "")
        } catch (exception: Exception) {
            return Pair(false, "")
        }
    }
}

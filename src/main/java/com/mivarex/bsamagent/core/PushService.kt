/*
 * A foreground service that, when started with the flag "subscribe_game_online", walks the stored
 * subscribe-online game records and turns each eligible one into a download task handed to
 * DownloaderService. onCreate builds a background HandlerThread and its handler, then queues a
 * delayed stop check; each onStartCommand goes foreground, cancels that pending check and posts
 * one message carrying the start id and intent. For each stored game the handler loads the
 * profile, checks the subscription and download state remotely, and drops records that no longer
 * apply. It skips games that already have a task, are being downloaded elsewhere or do not fit in
 * free space, and otherwise inserts a Task and starts DownloaderService. A remote failure
 * reschedules the job and stops the service.
 */
package com.mivarex.bsamagent.core

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import androidx.core.app.NotificationCompat
import com.mivarex.bsamagent.butler.DownloaderService
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.utils.ButlerUtils
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.data.SubscribeOnlineGame
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getReadableTaskBuildFailedMsg
import com.mivarex.bsamagent.core.statistics.maybeInsertTaskExtension
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.mivarex.bsamagent.butler.injection.Injection as ButlerInjection

class PushService : Service() {
    /**
     * Kept so onDestroy can quit the HandlerThread's looper; both fields stay null until onCreate
     * runs.
     */
    private var mServiceLooper: Looper? = null
    private var mServiceHandler: ServiceHandler? = null

    // Handler that receives messages from the thread
    private inner class ServiceHandler(looper: Looper): Handler(looper) {

        /**
         * Runs on the HandlerThread; for MSG_SUBSCRIBE_GAME_ONLINE it only launches the coroutine
         * and returns, and the coroutine itself calls stopSelf when it ends.
         */
        override fun handleMessage(msg: Message) {
            Log.i(TAG, "handleMessage: ${msg}")
            when(msg.what) {
                // Fires 5 s after onCreate unless an onStartCommand removed it first, so a service
                // created without a usable start stops itself.
                MSG_CHECK_STOP -> stopSelf("check_stop")
                MSG_SUBSCRIBE_GAME_ONLINE -> launchSilent {
                    val list = AppDatabase.getInstance(applicationContext).agentSubscribeOnlineGameDao()
                        .queryAllSubscribeOnlineGame()
                    Log.i(TAG, "MSG_SUBSCRIBE_GAME_ONLINE list size ${list.size}")
                    list.forEach { game ->
                        val mediatorResult = CoreCenter.mediatorRepository.loadProfile()
                        if (mediatorResult !is Result.Success) {
                            Log.i(TAG, "token is null")
                            reportInvalidEvent("online_msg_but_not_login", game.msgId)
                            stopSelf("online_msg_but_not_login")
                            return@launchSilent
                        }
                        val token = mediatorResult.data.accessToken
                        // A null access token is sent as an empty string rather than skipping the
                        // call.
                        val subscribeData = Injection.provideAgentGameRepository(applicationContext).checkGameSubscribeState(token.orEmpty(), game.pkgName)
                        if (subscribeData !is Result.Success) {
                            Log.e(TAG, "online_msg_get_subscribe_status_error-${(subscribeData as Result.Error).exception.message}")
                            reportInvalidEvent("online_msg_get_subscribe_status_error-${subscribeData.exception.message}", game.msgId)
                            // Retry in 60 * 1000 = 60000 ms; return@launchSilent skips the
                            // remaining games and the final stopSelf, which is why stopSelf is
                            // called here.
                            CoreJobScheduler.getInstance().scheduleSubscribeGameOnlineJob(60*1000L)
                            stopSelf("online_msg_get_subscribe_status_error")
                            return@launchSilent
                        }
                        // Not subscribed any more: the record is deleted so later runs ignore it,
                        // and return@forEach moves on to the next game.
                        if (!subscribeData.data) {
                            Log.w(TAG, "receive online msg, but not subscribed")
                            AppDatabase.getInstance(applicationContext).agentSubscribeOnlineGameDao()
                                .removeSubscribeOnlineGame(game)
                            reportInvalidEvent("online_msg_but_not_subscribed", game.msgId)
                            return@forEach
                        }
                        val downloadStatusData = Injection.provideAgentGameRepository(applicationContext).checkGameDownloadStatus(token.orEmpty(), game.pkgName)
                        if (downloadStatusData !is Result.Success) {
                            Log.e(TAG, "online_msg_get_download_status_error-${(downloadStatusData as Result.Error).exception.message}")
                            reportInvalidEvent("online_msg_get_download_status_error-${downloadStatusData.exception.message}", game.msgId)
                            CoreJobScheduler.getInstance().scheduleSubscribeGameOnlineJob(60*1000L)
                            stopSelf("online_msg_get_download_status_error")
                            return@launchSilent
                        }
                        // The user already downloaded the game, so its record is deleted and the
                        // next game is checked.
                        if (downloadStatusData.data.userDownloadStatus) {
                            Log.w(TAG, "receive online msg, but downloaded")
                            AppDatabase.getInstance(applicationContext).agentSubscribeOnlineGameDao()
                                .removeSubscribeOnlineGame(game)
                            reportInvalidEvent("online_msg_but_downloaded", game.msgId)
                            return@forEach
                        }
                        // Reached only by games that passed both remote checks; it reports only
                        // when the package is already installed.
                        reportSubscribeGameInstallerInfo(game)
                        val savedTask = ButlerInjection.provideAgentDownloadManager(applicationContext)
                            .filteredActiveTaskMap[game.pkgName]
                        //当任务存在于下载列表中且未完成(finish_time <= 0)或今天已完成时直接忽略本次推送
                        if (savedTask != null && (savedTask.finished <= 0 || TimeUtils.isToday(savedTask.finished))) {
                            Log.w(TAG, "task already in download list: [${savedTask.pkgName}, ${savedTask.finished}]")
                            reportInvalidEvent("task_already_in_download_list", game.msgId)
                            return@forEach
                        } else if (StatusShareConn.get(applicationContext).isDownloadingByOthers(game.pkgName)) {
                            Log.w(TAG, "${game.appName} is downloading by others")
                            // Code 1003 marks a build that failed because another client is
                            // downloading the same package.
                            BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                                errorCode = 1003,
                                message = getReadableTaskBuildFailedMsg(1003)
                            )
                            return@forEach
                        } else if (!ButlerUtils.checkFreeSpace(applicationContext, game.size, false)) {
                            Log.w(TAG, "device is low storage, can not process ${game.pkgName}")
                            BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                                errorCode = 1006,
                                message = "subscribe_online_job_in_low_storage"
                            )
                            return@forEach
                        }
                        // The network flag is read from SPUtils at build time, so a later change
                        // to "sp_data_on" does not affect this task.
                        val newTask = Task(
                                game.pkgName,
                                game.appName,
                                game.appIcon,
                                game.downloadUrl,
                                -1L,
                                // 1 when mobile data downloads are not enabled
                                if (SPUtils.getInstance().getBoolean("sp_data_on")) 0 else 1,
                                "subscribe_push",
                                "auto_task",
                                game.apkHash,
                                game.versionCode.toString(),
                                game.size,
                                0,
                                startupType = 2
                            ).inspectAttribute()
                        //传递游戏描述
                                .also { task ->
                                    game.desc?.let {
                                        // The description only replaces the value inspectAttribute
                                        // left when the game has one; a null desc leaves the task
                                        // untouched.
                                        task.appDesc = it
                                    }
                                }
                        // The extension is written before the task row is inserted.
                        maybeInsertTaskExtension(applicationContext, newTask, game, null)
                        ButlerInjection.provideAgentTaskDao(applicationContext).insert(newTask)
                        // Called once for every inserted task, so DownloaderService may get
                        // several starts in one run.
                        handleSubscribedAutoTask()
                    }
                    // Reached only when every game was handled without an early
                    // return@launchSilent.
                    stopSelf("foreach end")
                }
                else -> {
                    // Covers any other flag, a missing extra and a null intent, each of which maps
                    // to MSG_UN_DEFINED.
                    super.handleMessage(msg)
                    stopSelf("undefine")
                }
            }
        }
    }

    override fun onCreate() {
        Log.i(TAG, "onCreate")

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread("PushService", Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()

            // Get the HandlerThread's Looper and use it for our Handler
            mServiceLooper = looper
            // The handler must exist before scheduleCheckStop, which does nothing while
            // mServiceHandler is null.
            mServiceHandler = ServiceHandler(looper)
        }
        scheduleCheckStop()
    }

    private fun scheduleCheckStop() {
        // What 0 is MSG_CHECK_STOP, delayed 5000 ms.
        mServiceHandler?.sendEmptyMessageDelayed(0, 5000L)
    }

    private fun startForeground() {
        // Posted on channel "6" with notification id 2; the same id is used for every start, so
        // repeated starts update one notification.
        val notification = NotificationCompat.Builder(this, "6")
            .setContentTitle(getString(R.string.subscribe_game_online))
            .setContentText(getString(R.string.download_online_game))
            .build()
        startForeground(2, notification)
        Log.e(TAG, "startForeground======>")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start before any work is queued, since callers may start this service with
        // startForegroundService.
        startForeground()
        // Removes the pending stop check so the service does not stop while this start's work is
        // queued.
        mServiceHandler?.removeMessages(0)
        mServiceHandler?.obtainMessage()?.also { msg ->
            msg.what = when(intent?.let { i -> i.getStringExtra("flag").also { Log.i(TAG, "service starting: ${startId}, ${it}") } }) {
                "subscribe_game_online" -> MSG_SUBSCRIBE_GAME_ONLINE
                else -> MSG_UN_DEFINED
            }
            msg.arg1 = startId
            msg.obj = intent
            Log.i(TAG, "onStartCommand send msg result = ${mServiceHandler?.sendMessage(msg) ?: false}")
        }
        // The system does not recreate the service after it is killed; only a new start command
        // runs it again.
        return START_NOT_STICKY
    }

    /**
     * The where argument only appears in the log line.
     */
    private fun handleSubscribedAutoTask(where: String = "") {
        Log.i(TAG, "handleSubscribedAutoTask -- ${where}")
        val intent = Intent(applicationContext, DownloaderService::class.java).apply {
            putExtra("flag", "handle_subscribed_online")
        }
        // Asks DownloaderService to pick up the inserted auto tasks through its
        // "handle_subscribed_online" flag.
        applicationContext.startForegroundService(intent)
    }

    private fun reportSubscribeGameInstallerInfo(game: SubscribeOnlineGame) {
        if (AppUtils.isAppInstalled(game.pkgName)) {
            // A null installer becomes an empty string, and then the installer name stays empty
            // too.
            val installerPkg = packageManager.getInstallerPackageName(game.pkgName) ?: ""
            val installerName = if (installerPkg.isNotEmpty()) AppUtils.getAppName(installerPkg) else ""
            val versionCode = AppUtils.getAppVersionCode(game.pkgName)
            val versionName = AppUtils.getAppVersionName(game.pkgName)
            BSAMAgentEventUtils.reportSubscribeGameInstallerInfo(
                msgId = game.msgId,
                pkgName = game.pkgName,
                appName = game.appName,
                versionCode = versionCode,
                versionName = versionName,
                installerPkg = installerPkg,
                installerName = installerName,
                type = 1
            )
        }
    }
    /**
     * Synchronized on the service instance because it is called from the handler thread and from
     * the coroutine. stopSelf() without a start id stops the service regardless of later starts.
     */
    @Synchronized
    private fun stopSelf(at: String) {
        Log.i(TAG, "checkShouldStopSelf@at = $at")
        stopSelf()
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        // Removes the foreground notification; quitSafely lets messages already due finish and
        // drops delayed ones such as a pending stop check.
        stopForeground(true)
        mServiceLooper?.quitSafely()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val TAG = "PushService"
        const val MSG_CHECK_STOP = 0
        const val MSG_SUBSCRIBE_GAME_ONLINE = 1
        const val MSG_UN_DEFINED = -1
        /**
         * Builds the attribute map for one discarded push: msg_id is added only when the id is not
         * null, and action is always -1. The map is sent under event 1770018 through
         * VerticalAnalytics.
         */
        fun reportInvalidEvent(msg: String, pushMsgId: String?) {
            val attr = mutableMapOf<String, Any>()
            pushMsgId?.let { attr["msg_id"] = it }
            attr["action"] = -1
            attr["msg"] = msg
            attr["notification_type"] = "sub_online_notice"
            VerticalAnalytics.onEvent(1770018L, attr)
        }
    }
}

/*
 * Dispatches JobScheduler jobs by job id to handlers that mostly pass the real work to a
 * foreground service or a coroutine, so onStartJob returns at once. The auto-update path is the
 * stateful one. A trigger registers a screen on/off receiver. While the screen is off, a 20-minute
 * coroutine runs. Screen-on cancels it and screen-off restarts it. When it finishes, it starts the
 * update service and unregisters the receiver. The trigger timestamp and the registration flag
 * live in the companion object, while the receiver and the coroutine handle belong to the service
 * instance.
 */
package com.mivarex.bsamagent.core

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.BatteryUtils
import com.mivarex.bsamagent.core.util.DeviceUtils
import com.mivarex.bsamagent.core.util.PMUtil
import com.mivarex.bsamagent.core.util.saveOmissionPreregisterTasksAsync
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoreJobService: JobService() {
    companion object {
        const val TAG = "CoreJobService"
        /**
         * Kept in the companion object, so the throttle holds across service instances in the same
         * process. Its start value of 0 lets the first trigger always pass.
         */
        private var mLastTimeAutoUpdateTrigger = 0L
        const val ID_JOB_AUTO_UPDATE_CHECK = 2 // 定时触发app检查更新(难以保系统保证在息屏下执行，故执行时机延迟20分钟以上，在息屏下执行)
        const val ID_JOB_KEEP_UP_WITH_NEW_VERSION = 10 // 定时触发app自更新
        const val ID_JOB_OMISSION_PRE_REGISTER_TASK_CHECK = 11
        const val ID_JOB_GAME_START_REMINDER = 12 // 定时检查游戏安装后开启状态，使用通知栏提示下载完游戏开启游戏

        /**
         * In milliseconds: auto-update triggers less than 10 seconds apart are dropped.
         */
        const val INTERVAL_AUTO_UPDATE = 10 * 1000

        /**
         * 86,400,000 ms, and VALUE_72_HOURS is 259,200,000 ms; both fit in an Int.
         */
        const val VALUE_24_HOURS = 24 * 3600 * 1000
        const val VALUE_72_HOURS = 3 * VALUE_24_HOURS

        /**
         * Boolean extra that marks an AppManagerOtherUpdateService start as coming from this job's
         * delayed check.
         */
        const val KEY_FROM_AUTO_UPDATE_JOB = "from_auto_update_job"

        /**
         * Read on the coroutine thread in startDelayAutoUpdateJob and written from receiver and
         * job callbacks; it stops the same receiver from being registered twice.
         */
        @Volatile
        private var mRegister = false
    }

    private var mScreenOnOffReceiver: ScreenOnOffReceiver? = null
    private var mJobAutoUpdate: Job? = null

    /**
     * Every job id is dropped while CoreCenter.inGaming is set. Only id 3 gets a retry scheduled;
     * the others wait for their next scheduled run.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        if (CoreCenter.inGaming) {
            Log.i(TAG, "device in inappropriate state, auto job[${params?.jobId}] ignore")
            // job 3: subscribe game online
            if (params?.jobId == 3) {
                Log.i(TAG, "subscribe game online trigger but in gaming")

                launchSilent {
                    BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                        errorCode = 1004,
                        message = "subscribe_online_job_in_gaming_scene"
                    )
                }
                // 30分钟后再进行游戏上线订阅
                CoreJobScheduler.getInstance().scheduleSubscribeGameOnlineJob(1800000L)
            }
            // Returning false tells the system no work is still running, so it won't wait for
            // jobFinished.
            return false
        }
        params?.let {
            Log.d(TAG, "StartJob---${it.jobId}")
            when (it.jobId) {
                ID_JOB_AUTO_UPDATE_CHECK -> {
                    // 记录最后触发的时间和处理
                    val time = System.currentTimeMillis()
                    // Example: a trigger at t=100000 followed by one at t=105000 gives 5000, which
                    // is not above 10000, so the second trigger is ignored.
                    if (time - mLastTimeAutoUpdateTrigger > INTERVAL_AUTO_UPDATE) {
                        mLastTimeAutoUpdateTrigger = time
                        Log.d(TAG, "auto update job trigger")
                        // With the screen on, only the receiver is registered, and the countdown
                        // begins on the next SCREEN_OFF. With the screen off, the countdown starts
                        // now and the receiver is registered so that a screen-on can cancel it.
                        when (DeviceUtils.isInteractive(applicationContext)) {
                            true -> {
                                Log.d(TAG, "auto update job trigger, current screen on, wait screen off")
                                registerReceiver()
                            }
                            false -> {
                                Log.d(TAG, "auto update job trigger, current screen off, start delay task")
                                startDelayAutoUpdateJob()
                                registerReceiver()
                            }
                        }
                    } else {
                        Log.d(TAG, "auto update trigger too frequently, ignore")
                    }
                }

                ID_JOB_KEEP_UP_WITH_NEW_VERSION -> {
                    keepUpWithNewVersion()
                }

                // Job id 3 is matched by its literal value. The online subscription is skipped and
                // retried in 30 minutes only when the battery is low and not charging at the same
                // moment.
                3 -> {
                    // check if in low battery
                    if (BatteryUtils.isBatteryLow(applicationContext)
                        && !BatteryUtils.isCharging(applicationContext)) {
                        Log.i(TAG, "subscribe game online trigger but in low battery and not charging, ignore")
                        launchSilent {
                            BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                                errorCode = 1005,
                                message = "subscribe_online_job_in_low_battery"
                            )
                        }
                        // 30分钟后再进行游戏上线订阅
                        CoreJobScheduler.getInstance().scheduleSubscribeGameOnlineJob(1800000L)
                    } else {
                        Log.i(TAG, "subscribe game online trigger")
                        dealSubscribeGameOnline()
                    }
                }

                ID_JOB_OMISSION_PRE_REGISTER_TASK_CHECK -> {
                    saveOmissionPreregisterTasks()
                }

                ID_JOB_GAME_START_REMINDER -> {
                    checkInstalledAppStatusAndNotify()
                }

                else -> Log.i(TAG, "unsupported job id, ignore")
            }
        }
        // Every branch also returns false, even when a started service or coroutine is still
        // working.
        return false
    }

    private fun saveOmissionPreregisterTasks() {
        Log.i(TAG, "saveOmissionPreregisterTasks")
        saveOmissionPreregisterTasksAsync(applicationContext)
    }

    private fun checkAutoUpdate() {
        Log.i(TAG, "checkAutoUpdate")
        val intent = Intent(this, AppManagerOtherUpdateService::class.java).apply {
            putExtra(KEY_FROM_AUTO_UPDATE_JOB, true)
        }
        applicationContext.startForegroundService(intent)
    }

    /**
     * Each stored reminder is deleted once its app is uninstalled or has been opened. Type 1 first
     * notifies at 24 hours while reminderTimes is 0, then once more at 72 hours while it is 1, and
     * is then deleted. Other types notify once at 72 hours and are deleted. Example: a type-1
     * entry installed 30 hours ago with count 0 notifies and stores count 1. A run at 50 hours
     * does nothing, and a run at 73 hours notifies and removes it.
     */
    private fun checkInstalledAppStatusAndNotify() {
        launchSilent {
            // One timestamp, taken before the query, is used for every row in this pass.
            val currentTime = System.currentTimeMillis()
            val reminderGames = AppDatabase.getInstance(CoreCenter.context).agentGameStartReminderDao().queryAllGameStartReminder()
            Log.i(TAG, "checkInstalledAppStatusAndNotify: reminderGames size = ${reminderGames.size}")
            reminderGames.forEach { game ->
                Log.i(TAG, "checkInstalledAppStatusAndNotify: currentTime = $currentTime packageName = ${game.packageName} appName = ${game.appName}")
                if (!PMUtil.checkApkExist(applicationContext, game.packageName)
                    || PMUtil.checkAppHasOpened(applicationContext, game.packageName)) {
                    Log.i(TAG, "checkInstalledAppStatusAndNotify: the ${game.appName} is uninstalled or has been opened")
                    AppDatabase.getInstance(CoreCenter.context).agentGameStartReminderDao().removeGameStartReminder(game)
                    return@forEach
                }
                val difference = currentTime - game.installedTime
                Log.i(TAG, "checkInstalledAppStatusAndNotify: difference = ${difference/1000f/60f/60f} hours")
                if (game.reminderType == 1) { // remind after 24 hours, then once more after 72 hours
                    if (difference >= VALUE_24_HOURS && game.reminderTimes == 0) {
                        NotificationHelper.getInstance().onStartGameTips(applicationContext, game)
                        AppDatabase.getInstance(applicationContext).agentGameStartReminderDao().apply {
                            // The count is raised on the object before insert, so the saved row
                            // carries 1 and later runs skip the 24-hour branch.
                            game.reminderTimes++
                            insert(game)
                        }
                    }
                    else if (difference >= VALUE_72_HOURS && game.reminderTimes == 1) {
                        NotificationHelper.getInstance().onStartGameTips(applicationContext, game)
                        AppDatabase.getInstance(applicationContext).agentGameStartReminderDao().removeGameStartReminder(game)
                    }
                } else { // remind once after 72 hours
                    if (difference >= VALUE_72_HOURS) {
                        NotificationHelper.getInstance().onStartGameTips(applicationContext, game)
                        AppDatabase.getInstance(applicationContext).agentGameStartReminderDao().removeGameStartReminder(game)
                    }
                }
            }
        }
    }

    private fun keepUpWithNewVersion() {
        Log.i(TAG, "keepUpWithNewVersion")
        // When the key was never written, it reads as true, so the self-update service starts.
        val enable = SPUtils.getInstance().getBoolean("sp_wlan_on", true)
        if (enable) {
            val intent = Intent(this, AppManagerSelfUpdateService::class.java)
            applicationContext.startForegroundService(intent)
        } else {
            Log.i(TAG, "wlan switch off, keep up failed")
        }

    }

    private fun dealSubscribeGameOnline() {
        val intent = Intent(applicationContext, PushService::class.java).apply {
            putExtra("flag", "subscribe_game_online")
        }
        applicationContext.startForegroundService(intent)
    }

    /**
     * Returning false means a job the system stops is not rescheduled by this call.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    /**
     * Cancels any pending countdown first, so at most one 20-minute delay is tracked in
     * mJobAutoUpdate. Example: screen off at minute 0 and on at minute 5 cancels the first
     * countdown; off again at minute 7 starts a new one that fires at minute 27.
     */
    private fun startDelayAutoUpdateJob() {
        mJobAutoUpdate?.cancel()
        mJobAutoUpdate = GlobalScope.launch {
            delay(20 * 60 * 1000L)
            Log.d(TAG, "really start check auto update")
            checkAutoUpdate()
            // Unregisters only when this service recorded a registration. The catch covers Android
            // throwing IllegalArgumentException for a receiver that is not registered.
            if (mRegister && mScreenOnOffReceiver != null) {
                try {
                    applicationContext.unregisterReceiver(mScreenOnOffReceiver)
                } catch (e: Exception) {
                    Log.e(TAG, "unregister receiver error")
                }
                // Cleared even if unregistering failed, so the next trigger registers a fresh
                // receiver.
                mRegister = false
            }
            mJobAutoUpdate?.cancel()
            mJobAutoUpdate = null
            Log.d(TAG, "unregister receiver")
        }.apply {
            start()
            Log.d(TAG, "start delay auto update job")
        }
    }

    private fun registerReceiver() {
        // The guard checks the companion-level flag, so repeated triggers inside one screen-on
        // period add no more receivers.
        if (!mRegister) {
            mScreenOnOffReceiver = ScreenOnOffReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            applicationContext.registerReceiver(mScreenOnOffReceiver, intentFilter)
            mRegister = true
            Log.d(TAG, "register receiver")
        } else {
            Log.d(TAG, "receiver already registered")
        }
    }

    /**
     * An inner class, so it reaches the service's mJobAutoUpdate and startDelayAutoUpdateJob
     * directly.
     */
    private inner class ScreenOnOffReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Screen-on only cancels the countdown and leaves the receiver registered, so the next
            // screen-off restarts the full 20 minutes from zero.
            if (Intent.ACTION_SCREEN_ON == intent?.action) {
                Log.d(TAG, "screen on, cancel auto update job")
                mJobAutoUpdate?.cancel()
            } else if (Intent.ACTION_SCREEN_OFF == intent?.action) {
                Log.d(TAG, "screen off, start delay auto update job")
                startDelayAutoUpdateJob()
            }
        }
    }
}

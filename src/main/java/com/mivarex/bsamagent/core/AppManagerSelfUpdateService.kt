/*
 * Runs as a foreground service that checks whether this app has a newer build of itself and, if
 * one is found, hands it to the download manager. onStartCommand stops at once unless the stored
 * statement flag is set. Otherwise it launches one coroutine per start, which gives up while in a
 * game, while the app is in the foreground, or when battery is below 40. Otherwise it queries one
 * of two repositories with this package's installed version code. Results are merged into the
 * download manager's cached update map, and the first result is queued for download. Each job ends
 * through cancelJob, which clears mJob only when it still refers to that start's job, then stops
 * the service for that startId.
 */
package com.mivarex.bsamagent.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getReadableTaskBuildFailedMsg
import com.mivarex.bsamagent.core.util.BatteryUtils
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.SelfUpdateUtil
import com.mivarex.bsamagent.core.util.isSelfUpdateOnKaiserOrPenrose
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppManagerSelfUpdateService : Service() {
    private val TAG = AppManagerSelfUpdateService::class.java.simpleName
    /**
     * Holds the job from the most recent start; a later start overwrites it, so an earlier job
     * finishing later leaves the newer one alone.
     */
    private var mJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onCreate has already posted the notification, so stopping here also removes the
        // foreground state through onDestroy.
        if (!SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT)) {
            Log.w(TAG, "statement not confirmed, skip checking")
            stopSelf()
            return Service.START_NOT_STICKY
        }

        startForeground()

        // cancelJob compares mJob with this start's job by identity; stopSelf(startId) stops the
        // service only when startId is still the latest start, so overlapping starts do not end
        // each other early.
        var job: Job? = null
        fun cancelJob() {
            if (mJob === job) {
                mJob?.cancel()
                mJob = null
            }
            stopSelf(startId)
        }
        // The job runs in GlobalScope, so onDestroy does not cancel it; it only stops the service
        // through cancelJob.
        job = GlobalScope.launch {
            if (ButlerCenter.mInGaming) {
                Log.i(TAG, "in game scene, update self next time, before check")
                launchSilent {
                    BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(errorCode = 1004, message = "self_update_job_in_gaming_scene")
                }
                cancelJob()
                return@launch
            }
            //游戏中心在前台时，不作启动checkUpdate
            if (ButlerCenter.isAppForeground()) {
                Log.i(TAG, "game center is foreground, update self next time, before check")
                cancelJob()
                return@launch
            }

            // 低电量的情况下不下载
            if (BatteryUtils.getSystemBattery(applicationContext) < 40) {
                Log.i(TAG, "battery below 40 , update self next time, before check")
                cancelJob()
                return@launch
            }
            val apps: MutableList<App> = mutableListOf()
            // The request holds exactly one entry, this package with its installed version code.
            apps.add(App(applicationContext.packageName, AppUtils.getAppVersionCode(applicationContext.packageName)))
            val result: Result<List<UpgradeApp>> =
                    if (!CommonCarrier.isToolBoxUse()) {
                        Injection.provideAgentGameRepository(applicationContext).checkUpdate(apps)
                    } else {

                        // If the profile load is not a Success or has no token, the check still
                        // runs with orEmpty() applied to the token.
                        val result = CoreCenter.mediatorRepository.loadProfile()
                        val token = (result as? Result.Success)?.data?.accessToken
                        Injection.provideArsenalRepository(applicationContext).checkGameUpdate(token.orEmpty(), apps)
                    }
            when {
                result is Result.Success -> {
                    if (result.data.isNullOrEmpty()) {
                        Log.i(TAG, "self update get empty result")
                    } else {
                        // 合并已缓存的待更新应用与本次查询结果
                        val updateMap = hashMapOf<String, UpgradeApp>()
                        updateMap.putAll(Injection.provideCoreDownloadManager(applicationContext).updateApps)
                        // Fresh results overwrite cached entries by pkgName: cache {a:v1, b:v3}
                        // plus result {a:v2} gives {a:v2, b:v3}.
                        result.data.forEach { updateMap[it.pkgName] = it }
                        Injection.provideCoreDownloadManager(applicationContext).resetUpdateApps(updateMap)
                        // In this branch result.data is non-empty, so the map is never empty and
                        // the tip is always shown.
                        Injection.provideCoreDownloadManager(applicationContext).showUpgradeTip(updateMap.isNotEmpty())
                        // The game state is checked again because it may have changed during the
                        // network call; the merged map is kept either way.
                        if (!ButlerCenter.mInGaming) {
                            // Only the first returned entry is considered for download.
                            val app = result.data[0]
                            val downloadUrl = app.downloadUrl
                            // A null downloadUrl skips the download, but the update map and tip
                            // are still updated.
                            if (downloadUrl != null) {
                                val taskDownloadName = if (isSelfUpdateOnKaiserOrPenrose(applicationContext, app.pkgName)) {
                                    getString(R.string.lable4_kaiser_penrose_katyusha_patriot_mikoyan)
                                } else {
                                    app.appName
                                }
                                if (!StatusShareConn.get(applicationContext).isDownloadingByOthers(app.pkgName)) {
                                    // processOldTask receives the new version code before the new
                                    // task is built and queued.
                                    SelfUpdateUtil.processOldTask(applicationContext, app.versionCode.toString())
                                    val task = Task(app.pkgName, taskDownloadName, app.appIcon, downloadUrl, -1L, 1,
                                            from = AgentEnv.routeSource, subFrom = AgentEnv.routeSource,
                                            apkHash = app.apkHash, versionCode = app.versionCode.toString(), apkSize = app.size,
                                            startupType = 11).inspectAttribute()

                                    Injection.provideCoreDownloadManager(applicationContext).autoHandleDownload(task, app)
                                } else {
                                    // The task is built here only to supply a name and data for
                                    // the log and the analytics report; it is never queued.
                                    val task = Task(app.pkgName, taskDownloadName, app.appIcon, downloadUrl, -1L, 1,
                                            from = AgentEnv.routeSource, subFrom = AgentEnv.routeSource,
                                            apkHash = app.apkHash, versionCode = app.versionCode.toString(), apkSize = app.size,
                                            startupType = 11).inspectAttribute()

                                    Log.w(TAG, "${task.appName} is downloading by others")
                                    BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(task, 1003, getReadableTaskBuildFailedMsg(1003))
                                }
                            }
                        } else {
                            Log.i(TAG, "in game scene, update self next time, after check")
                        }
                    }
                }
                result is Result.Error -> {
                    Log.i(TAG, "self update get error result: ${result.exception}")
                }
            }
            // Every path that reaches the end of the when, including an empty result, stops the
            // service here.
            cancelJob()
        }
        mJob = job
        mJob?.start()
        // START_NOT_STICKY means the system does not recreate the service if it is killed before
        // finishing.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        // Passing true also removes the notification posted by startForeground.
        stopForeground(true)

        Log.e(TAG, "onDestroy======>stopForeground")
    }

    private fun startForeground() {
        // This is called from both onCreate and onStartCommand; posting again under the same id 2
        // replaces the notification rather than adding a second one.
        val builder = NotificationCompat.Builder(this, "6").apply {
            setContentTitle(getString(R.string.notif_update_manager))
            setContentText(getString(R.string.notif_update_check))
        }
        val notification = builder.build()
        startForeground(2, notification)
        Log.e(TAG, "startForeground======>")
    }
}

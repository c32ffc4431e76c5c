/*
 * Runs a one-shot background check for updates to installed games while the service is held in the
 * foreground. Each start command re-posts the notification and, if no check is running, launches
 * one coroutine. That coroutine passes device gates, sends the game list to a repository, filters
 * and stores the reply, refreshes the upgrade tip, and may queue automatic downloads. The shared
 * mJob field keeps checks from overlapping, and cleanup always stops the service when the run
 * block ends.
 */
package com.mivarex.bsamagent.core

import android.app.Service
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.utils.TemperatureUtil
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getReadableTaskBuildFailedMsg
import com.mivarex.bsamagent.core.util.BatteryUtils
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.PermissionManager
import com.mivarex.bsamagent.core.util.isLikeGame
import com.mivarex.bsamagent.core.util.isSelfUpdateOnKaiserOrPenrose
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds at most one active check in mJob; that field is cleared from inside the coroutine once the
 * check finishes.
 */
class AppManagerOtherUpdateService : Service() {
    private val TAG = "AppManagerOtherUpdateService"
    private var mJob: Job? = null

    /**
     * Goes to the foreground on creation and again in every onStartCommand, so each start gets a
     * prompt foreground notification.
     */
    override fun onCreate() {
        super.onCreate()
        startForeground()
    }

    private fun startForeground() {
        val notification = NotificationCompat.Builder(this, "6")
            .setContentTitle(getString(R.string.notif_update_manager))
            .setContentText(getString(R.string.notif_update_check))
            .build()
        startForeground(2, notification)
        Log.e(TAG, "startForeground======>")
    }

    override fun onBind(intent: Intent?): IBinder {
        TODO("not implemented")
    }

    /**
     * Without a confirmed statement flag the service stops before any check, so nothing is fetched
     * or stored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground()
        if (!SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT)) {
            Log.w(TAG, "statement not confirmed, skip checking")
            stopSelf()
            return START_NOT_STICKY
        }
        // A start command arriving while a check is active only refreshes the notification; it
        // does not queue a second check.
        if (mJob == null || mJob?.isActive == false) {
            mJob = GlobalScope.launch {
                // 任何提前结束的情况都要走到下方的清理逻辑
                run {
                    //简单检测温度
                    val temperate: Float = TemperatureUtil.getTemperate()
                    Log.i(TAG, "current temperate is: $temperate")
                    // Gates run in order: gaming, charging, Wi-Fi, then temperature; only the
                    // gaming case reports an analytics event. A reading of 37.0 passes, while 37.5
                    // skips the check.
                    if (ButlerCenter.mInGaming) {
                        Log.i(TAG, "in game scene, update next time, before check")
                        launchSilent {
                            BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                                null,
                                1004,
                                "other_update_job_in_gaming_scene"
                            )
                        }
                        return@run
                    }
                    if (!BatteryUtils.isCharging(applicationContext)) {
                        Log.i(TAG, "not in charging scene, update next time, before check")
                        return@run
                    }
                    if (!NetworkUtils.isWifiConnected()) {
                        Log.i(TAG, "not in wifi scene, update next time, before check")
                        return@run
                    }
                    if (temperate > 37) {
                        Log.i(TAG, "temperate is high, update next time, before check")
                        return@run
                    }

                    // Automatic downloads later happen only when the caller set this extra; a
                    // missing intent counts as false.
                    val fromAutoDownload =
                        intent?.getBooleanExtra("from_auto_update_job", false) ?: false
                    Log.e(TAG, "launch====>$fromAutoDownload")

                    //获取所有已安装且像游戏的App
                    val packageManager = applicationContext.packageManager
                    // This flag also lists packages uninstalled with data kept;
                    // filterUpgradeResult later drops any that are not installed.
                    val installedApps =
                        packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)
                    val postAppList: ArrayList<App> = ArrayList()
                    val downloadApps: HashMap<String, UpgradeApp> = HashMap()
                    val localVersionNames: HashMap<String, String> = HashMap()
                    for (index in installedApps.indices) {
                        val info: PackageInfo = installedApps[index]
                        val packageName = info.packageName
                        if (TextUtils.isEmpty(packageName)) continue
                        if (!isLikeGame(packageName)) continue
                        // Packages without a version name are left out of both the request and
                        // localVersionNames.
                        val versionName: String = info.versionName ?: continue
                        val app = App(packageName, info.versionCode)
                        localVersionNames[packageName] = versionName
                        postAppList.add(app)
                    }

                    val ignoredList = ArrayList<String>()
                    Log.i(TAG, "postAppList size = ${postAppList.size}")
                    if (postAppList.isNotEmpty()) {
                        // In toolbox mode a failed profile load yields a null token, which is sent
                        // as an empty string.
                        val result = if (!CommonCarrier.isToolBoxUse()) {
                            val repository =
                                Injection.provideAgentGameRepository(applicationContext)
                            repository.checkUpdate(postAppList)
                        } else {
                            //TOOLBOX
                            val user = CoreCenter.mediatorRepository.loadProfile()
                            val token = if (user is Result.Success) {
                                user.data.accessToken
                            } else null
                            val repository =
                                Injection.provideArsenalRepository(applicationContext)
                            repository.checkGameUpdate(token.orEmpty(), postAppList)
                        }

                        if (result is Result.Success) {
                            // The cast lets filterUpgradeResult remove entries in place, so every
                            // later use of result.data sees only the filtered list.
                            filterUpgradeResult(result.data as MutableList<UpgradeApp>)

                            if (result.data.isNotEmpty()) {
                                Log.i(TAG, "checkUpdate result not empty")
                                val ignoredApps =
                                    AppDatabase.getInstance(applicationContext).agentUpgradeAppDao()
                                        .queryIgnoredApp()
                                val ignoredAppsMap = HashMap<String, Int>(ignoredApps.size)
                                ignoredApps.forEach { app ->
                                    ignoredAppsMap[app.pkgName] = app.versionCode
                                }
                                // Example: an ignored row for pkg A at version code 5 and a reply
                                // for A at 5 marks it ignore=1 and keeps it out of downloadApps; a
                                // reply for A at 6 puts it into downloadApps.
                                result.data.forEach { app ->
                                    val versionCode = app.versionCode
                                    val localVersionCode = ignoredAppsMap[app.pkgName]
                                    //已忽略的版本与本次可更新版本一致
                                    if (localVersionCode != null && versionCode == localVersionCode) {
                                        //挂起展示
                                        app.localVersion = localVersionNames[app.pkgName]
                                        app.ignore = 1
                                    } else {
                                        //展示小红点
                                        app.localVersion = localVersionNames[app.pkgName]
                                        downloadApps[app.pkgName] = app
                                        ignoredList.add(app.pkgName)
                                    }
                                }

                                // Every reply entry is stored, ignored ones included, with their
                                // ignore flag and local version name set above.
                                AppDatabase.getInstance(applicationContext).agentUpgradeAppDao()
                                    .insertAll(result.data as MutableList<UpgradeApp>)
                            } else {
                                Log.i(TAG, "checkUpdate result empty")
                                //所有不在升级列表的数据删除
                                AppDatabase.getInstance(applicationContext).deleteUpgradeAppWithIgnored(0)
                            }
                        } else {
                            // On failure the run block ends here, so the tip and the download
                            // manager's update set keep their previous state.
                            if (result is Result.Error) {
                                Log.e(TAG, "checkUpdate: error message = ${result.exception}")
                            }
                            return@run
                        }

                        // Runs after both a non-empty and an empty reply; an empty reply leaves
                        // downloadApps empty, which clears the set and hides the tip. When no
                        // game-like package was found, this whole block is skipped.
                        Injection.provideCoreDownloadManager(applicationContext).resetUpdateApps(downloadApps)
                        Injection.provideCoreDownloadManager(applicationContext)
                            .showUpgradeTip(downloadApps.isNotEmpty())

                        //非自动更新任务触发时不进行更新
                        if (!fromAutoDownload) return@run
                        //不存在可更新列表
                        if (downloadApps.isEmpty()) return@run

                        // In toolbox mode only the tip is refreshed and no download is started.
                        if (CommonCarrier.isToolBoxUse()) return@run

                        //没有存储权限不更新
                        if (!PermissionManager.checkStoragePermission(applicationContext)) return@run
                        Log.i(TAG, "submit auto update task")
                        // The agent's own package is never auto-downloaded here.
                        val filteredDownloadApps = downloadApps.values.filter {
                            !TextUtils.equals(
                                it.pkgName,
                                applicationContext.packageName
                            )
                        }
                        filteredDownloadApps.forEach {
                            // Entries without a download URL are logged and skipped.
                            it.downloadUrl?.let { url ->
                                val desc = if (isSelfUpdateOnKaiserOrPenrose(
                                        applicationContext,
                                        it.pkgName
                                    )
                                ) getString(R.string.lable4_kaiser_penrose_katyusha_patriot_mikoyan)
                                else it.appName

                                // Builds one task per app from the reply's name, icon, hash,
                                // version code and size, passed through inspectAttribute before
                                // use.
                                val task = Task(
                                    it.pkgName,
                                    desc,
                                    it.appIcon,
                                    url,
                                    -1L,
                                    1,
                                    AgentEnv.routeSource,
                                    AgentEnv.routeSource,
                                    it.apkHash,
                                    it.versionCode.toString(),
                                    it.size,
                                    startupType = 3,
                                ).inspectAttribute()

                                // Checked again even after filterUpgradeResult, because another
                                // downloader may have claimed the package since then; that case is
                                // reported with code 1003.
                                if (!StatusShareConn.get(applicationContext)
                                        .isDownloadingByOthers(task.pkgName)
                                ) {
                                    Injection.provideCoreDownloadManager(applicationContext)
                                        .autoHandleDownload(task, it)
                                } else {
                                    Log.w(TAG, "${task.appName} is downloading by others")
                                    val buildFailedMsg =
                                        getReadableTaskBuildFailedMsg(1003)
                                    BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                                        task,
                                        1003,
                                        buildFailedMsg
                                    )
                                }
                            } ?: Log.w(TAG, "app url is null")
                        }
                    }
                }
                // Reached after every early return from run. The job cancels itself, but no
                // suspension point follows, so clearing mJob and stopSelf still execute.
                Log.e(TAG, "cancel======>")
                mJob?.cancel()
                mJob = null
                stopSelf()
            }
            mJob?.start()
        }
        return START_NOT_STICKY
    }

    /**
     * Removes entries through the iterator, so the caller's list is changed in place. The
     * downloading check comes first, so a package that is both downloading elsewhere and
     * uninstalled is logged only as downloading.
     */
    private fun filterUpgradeResult(upgradeApps: MutableList<UpgradeApp>) {
        //移除被其他应用下载中的和已卸载的
        val iterator = upgradeApps.iterator()
        while (iterator.hasNext()) {
            val upgradeApp = iterator.next()
            if (StatusShareConn.get(applicationContext)
                    .isDownloadingByOthers(upgradeApp.pkgName)
            ) {
                iterator.remove()
                Log.i(TAG, "[${upgradeApp.pkgName}] is downloading by others")
                continue
            }

            if (!isAppInstalled(upgradeApp.pkgName)) {
                iterator.remove()
                //removed from device
                Log.i(TAG, "[${upgradeApp.pkgName}] is removed from device")
            }
        }
    }

    /**
     * Removes the foreground notification when the service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        Log.e(TAG, "onDestroy======>stopForeground")
    }
}

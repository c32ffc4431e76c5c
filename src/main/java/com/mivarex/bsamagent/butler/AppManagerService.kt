/*
 * A foreground service that checks installed game-like apps for upgrades and records the results.
 * Each start runs one coroutine: it matches launchable packages against isLikeGame, reads their
 * installed versions, asks the agent game repository for updates, and drops versions the user
 * ignored. It then stores every result in AppDatabase and refreshes the download manager's upgrade
 * list and tip. When started by the auto-update job, it also queues silent-install download tasks.
 * At the end it sends the updatable package names to the game launcher's content provider and
 * stops itself. mJob guards against overlapping runs.
 */
package com.mivarex.bsamagent.butler

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsamagent.butler.R
import com.mivarex.bsamagent.butler.database.AppDatabase
import com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager
import com.mivarex.bsamagent.butler.utils.TaskUtils
import com.mivarex.bsamagent.core.data.App
import com.mivarex.common.data.Result
import com.mivarex.bsamagent.core.data.Task
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.isLikeGame
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.isAppInstalled
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * mJob is shared between onStartCommand and the coroutine itself. A start that arrives while it is
 * active returns at once without another check.
 */
class AppManagerService:Service() {
    private var mJob: Job? = null
    private val TAG = "AppManagerService"
    companion object{

        val GAME_LAUNCHER_APP_UPDATE_URI: Uri = Uri.parse("content://mivarex.gamelauncher.appupdate/")

        /**
         * Does nothing when context is null or when getType returns null for the URI, which
         * happens when no provider resolves it. Call failures are only logged.
         */
        fun updateUpgradeShowing(context: Context?, show: Boolean) {
            val contentResolver = context?.contentResolver
            if (contentResolver?.getType(GAME_LAUNCHER_APP_UPDATE_URI) != null) {
                val extras = Bundle()
                extras.putBoolean("upgrade_showing", show)
                try {
                    contentResolver.call(GAME_LAUNCHER_APP_UPDATE_URI, "update_upgrade_showing", null, extras)
                } catch (ex: java.lang.Exception) {
                    Log.e("AgentDownloadManager", "provider not found")
                }
            }
        }
    }
    override fun onCreate() {
        super.onCreate()
        // Called again in onStartCommand, so every start request promotes the service to the
        // foreground before any work begins.
        startForeground()
    }

    @SuppressLint("WrongConstant")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground()
        if (mJob?.isActive == true) {
            return START_FLAG_RETRY
        }
        mJob = GlobalScope.launch {
            // A null intent or a missing extra both give false, so only starts that carry
            // from_auto_update_job = true can queue silent installs.
            var needAutoUpdate = intent?.getBooleanExtra("from_auto_update_job", false) ?: false
            Log.e(TAG, "launch====>$needAutoUpdate")
            val packageManager = applicationContext.packageManager
            val packageInfoList =
                packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)
            val launcherApps = applicationContext.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            // The activity list covers every launchable activity for the current user, so an app
            // is considered only if it has a launcher entry.
            val likeNewGames =
                launcherApps.getActivityList(null, android.os.Process.myUserHandle())
            val likeGames = HashMap<String, String>()
            likeNewGames.forEach {
                if (it.componentName == null) {
                    return@forEach
                }
                val pkgName = it.componentName.packageName
                if (TextUtils.isEmpty(pkgName) || !isLikeGame(pkgName)) {
                    return@forEach
                }
                // "1" only marks membership. The loop below replaces it with the installed
                // versionName, e.g. "1" becomes "2.3.0" for a matching package.
                likeGames[pkgName] = "1"
            }
            val needUpdate = arrayListOf<App>()
            packageInfoList.forEach {
                // Packages with a null versionName are skipped, so each App sent to checkUpdate
                // has a local version string to show later.
                if (likeGames.containsKey(it.packageName) && it.versionName != null) {
                    val app = App(it.packageName, it.versionCode)
                    likeGames[it.packageName] = it.versionName
                    needUpdate.add(app)
                }
            }
            // Collects the package names that end up in canUpdateMap, i.e. the ones not ignored at
            // their offered version. It stays empty if the check fails or nothing was sent.
            val noneUpdate = arrayListOf<String>()
            if (needUpdate.isNotEmpty()) {
                val repository = Injection.provideAgentGameRepository(applicationContext)
                val result = repository.checkUpdate(needUpdate)
                val canUpdateMap = HashMap<String, UpgradeApp>()
                if (result is Result.Success) {
                    if (result.data.isNotEmpty()) {
                        val ignoredApps = AppDatabase.getInstance(applicationContext).agentUpgradeAppDao()
                            .queryIgnoredApp()
                        val ignoredMap = HashMap<String, Int>(ignoredApps.size)
                        ignoredApps.forEach {
                            ignoredMap[it.pkgName] = it.versionCode
                        }
                        result.data.forEach { app ->
                            val versionCode = app.versionCode
                            val ignoredVersion = ignoredMap[app.pkgName]
                            // An app is ignored only when the offered versionCode equals the one
                            // stored as ignored. If version 5 was ignored, an offer of 5 gets
                            // ignore = 1, while an offer of 6 is treated as a new update.
                            if (ignoredVersion == null || versionCode != ignoredVersion) {
                                app.localVersion = likeGames[app.pkgName]
                                canUpdateMap[app.pkgName] = app
                                noneUpdate.add(app.pkgName)
                            } else {

                                app.localVersion = likeGames[app.pkgName]
                                app.ignore = 1
                            }
                        }
                        // This is the full result, ignored entries included, so the database keeps
                        // them with ignore = 1 beside the updatable ones.
                        val canUpdateApps = result.data
                        AppDatabase.getInstance(applicationContext).agentUpgradeAppDao().insertAll(
                            canUpdateApps
                        )
                        // The size check uses the full result, which can still be non-empty when
                        // every entry was ignored. Auto-update is skipped when the library user is
                        // "toolbox".
                        if (needAutoUpdate && canUpdateApps.isNotEmpty() && !TextUtils.equals(
                                CommonCarrier.getLibraryUser(), "toolbox"
                            )
                        ) {
                            Log.i(TAG,"submit auto update task")
                            // This loop walks canUpdateMap, so ignored versions are not queued.
                            canUpdateMap.values.forEach {
                                val appUrl = it.downloadUrl
                                if (appUrl != null) {
                                    val task = Task(
                                        it.pkgName,
                                        it.appName,
                                        it.appIcon,
                                        appUrl,
                                        -1,
                                        1,
                                        "auto_update",
                                        "silent_install",
                                        it.apkHash,
                                        it.versionCode.toString(),
                                        retryCount = 3
                                    )
                                    // The task gets retryCount 3, version-code-as-string and
                                    // silent_install mode before it goes to the download manager.
                                    TaskUtils.checkTaskAttribute(task)
                                    provideAgentDownloadManager(applicationContext).autoHandleDownload(task)
                                    recordGameUpdate(task)
                                } else {
                                    Log.w(TAG, "app url is null")
                                }
                            }
                        }
                    } else
                        AppDatabase.getInstance(applicationContext).deleteUpgradeAppWithIgnored(0)

                    // Runs for every successful check, including an empty one, in which case an
                    // empty map is passed.
                    provideAgentDownloadManager(applicationContext).resetUpdateApps(
                        canUpdateMap
                    )
                    // The tip is shown only when at least one update was not ignored.
                    provideAgentDownloadManager(applicationContext).showUpgradeTip(canUpdateMap.isNotEmpty())
                }
            }
            try {
                val contentResolver = applicationContext.contentResolver
                // The provider is called only if it resolves the URI. Any failure is printed and
                // does not stop the service from shutting down below.
                if (contentResolver.getType(AppManagerService.GAME_LAUNCHER_APP_UPDATE_URI) != null) {
                    val extras = Bundle()
                    extras.putStringArrayList("need_update_apps", noneUpdate)
                    contentResolver.call(
                        AppManagerService.GAME_LAUNCHER_APP_UPDATE_URI,
                        "app_update",
                        null,
                        extras
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e(TAG, "cancel======>")
            // Clearing mJob lets the next start launch a fresh check, and stopSelf then ends the
            // service once the run has finished.
            mJob?.cancel()
            mJob = null
            stopSelf()
        }
        mJob?.start()
        return START_FLAG_RETRY
    }

    private fun startForeground() {
        // Uses notification id 2 and channel "6". The Notification.Builder(Context, String)
        // constructor needs Android 8.0 or later.
        startForeground(
            2,
            Notification.Builder(this, "6")
                .setContentTitle(getString(R.string.notif_update_manager))
                .setContentText(getString(R.string.notif_update_check))
                .setSmallIcon(R.drawable.ic_sharkgamelogo)
                .build()
        )
        Log.e(TAG, "startForeground======>")
    }

    override fun onBind(intent: Intent?): IBinder =
        TODO("not implemented")

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        Log.e(TAG, "onDestroy======>stopForeground")
    }


    /**
     * Reports an analytics event of type 2, with action 2 when the package is already installed
     * and 1 otherwise, plus the package name and the task's createTime as task_id.
     */
    private fun recordGameUpdate(task: Task) {
        val params = mutableMapOf<String, Any>()
        params["type"] = 2
        if (isAppInstalled(task.pkgName)){
            params["action"] = 2
        }else{
            params["action"] = 1
        }
        params["package"] = task.pkgName
        params["task_id"] = task.createTime.toString()
        VerticalAnalytics.onEvent(
            1770014L,
            params
        )
    }
}

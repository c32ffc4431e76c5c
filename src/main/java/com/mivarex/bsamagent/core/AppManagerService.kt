/*
 * Runs a foreground service that checks installed game-like packages for updates and passes the
 * results to the database, the download manager and a content provider. onStartCommand first
 * requires a saved statement flag. It then starts one coroutine, tracked in mJob, that collects
 * package names and version codes and sends them to one of two repositories. Any returned upgrades
 * are filtered, marked against ignored versions and stored. The coroutine then posts the packages
 * that need updates to the provider, clears mJob and stops the service. The companion's
 * updateUpgradeShowing pushes a separate flag to the same provider.
 */
package com.mivarex.bsamagent.core

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.isLikeGame
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppManagerService : Service() {

    private var mJob: Job? = null
    private val TAG = "AppManagerService"

    companion object {
        /**
         * Both provider calls first check that getType on this URI is non-null, and skip the call
         * when it is null.
         */
        val GAME_LAUNCHER_APP_UPDATE_URI: Uri =
            Uri.parse("content://mivarex.gamelauncher.appupdate/")

        /**
         * Does nothing when context is null or the provider reports no type; an exception from the
         * call is logged, not thrown.
         */
        fun updateUpgradeShowing(context: Context?, show: Boolean) {
            val contentResolver = context?.contentResolver
            val type = contentResolver?.getType(GAME_LAUNCHER_APP_UPDATE_URI)
            if (contentResolver != null && type != null) {
                val bundle = Bundle()
                bundle.putBoolean("upgrade_showing", show)
                try {
                    contentResolver.call(
                        GAME_LAUNCHER_APP_UPDATE_URI,
                        "update_upgrade_showing",
                        null,
                        bundle
                    )
                } catch (e: Exception) {
                    Log.e("AgentDownloadManager", "provider not found")
                }
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        // Entering the foreground here and again in onStartCommand means every start request runs
        // the service in the foreground.
        startForeground()

    }


    private fun startForeground() {
        val notificationChannelId = "6"
        val notification: Notification = NotificationCompat.Builder(this, notificationChannelId)
            .setContentTitle(getString(R.string.notif_update_manager))
            .setContentText(getString(R.string.notif_update_check)).build()
        // Reusing id 2 on each call replaces the same notification rather than adding another.
        this.startForeground(2, notification)
        Log.e(TAG, "startForeground======>")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground()
        // SPUtils returns false for a missing key, so the check runs only once the flag has been
        // saved as true.
        val isNeed = SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT)
        if (!isNeed) {
            Log.w(TAG, "statement not confirmed, skip checking")
            stopSelf()
            return Service.START_NOT_STICKY
        }
        // Keeps checks from overlapping: a start while the job is active is ignored, and
        // START_NOT_STICKY means the system does not recreate the service after it is killed.
        if (mJob?.isActive == true) return Service.START_NOT_STICKY

        mJob = GlobalScope.launch {
            val fromJob = intent?.getBooleanExtra("from_auto_update_job", false)?:false
            Log.e(TAG, "launch====>$fromJob")
            // GET_UNINSTALLED_PACKAGES can include packages that are no longer installed;
            // filterUpgradeResult later drops those from the result.
            val packageInfoList =
                applicationContext.packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)
            val localVersionList = HashMap<String, String>()
            val postAppList = mutableListOf<App>()
            // For a package "x" with versionName "1.2" and versionCode 12, App("x", 12) is posted
            // and "1.2" is kept as the local version; packages with a null versionName are skipped
            // entirely.
            packageInfoList.forEach {
                val pkgName = it.packageName
                if (!TextUtils.isEmpty(pkgName) && isLikeGame(pkgName)) {
                    val packageVersionName = it.versionName
                    if (null != packageVersionName) {
                        val app = App(pkgName, it.versionCode)
                        localVersionList[pkgName] = packageVersionName
                        postAppList.add(app)
                    }
                }
            }
            // Stays empty when nothing is posted or the check fails, so the provider then receives
            // an empty list.
            val needUpdateApps = mutableListOf<String>()
            Log.i(TAG, "postAppList size = ${postAppList.size}")
            if (postAppList.isNotEmpty()) {
                // Outside toolbox mode the agent repository is used; in toolbox mode the arsenal
                // repository gets the profile's access token, or an empty string when the profile
                // is not loaded successfully.
                val result = if (!CommonCarrier.isToolBoxUse()) {
                    val repository =
                        Injection.provideAgentGameRepository(applicationContext)
                    repository.checkUpdate(postAppList)
                } else {
                    val token =
                        (CoreCenter.mediatorRepository.loadProfile() as? Result.Success<UserProfile>)?.data?.accessToken
                    val repository = Injection.provideArsenalRepository(applicationContext)
                    repository.checkGameUpdate(token.orEmpty(), postAppList)
                }

                val autoDownloadApps = HashMap<String, UpgradeApp>()

                if (result is Result.Success) {
                    (result.data as MutableList<UpgradeApp>).let { upgradeApps ->
                        filterUpgradeResult(upgradeApps)
                        if (upgradeApps.isNotEmpty()) {
                            Log.i(TAG, "checkUpdate result not empty")
                            val resultIgnoredApps =
                                AppDatabase.getInstance(applicationContext)
                                    .agentUpgradeAppDao()
                                    .queryIgnoredApp()
                            // Maps each package to its ignored version code, one entry per package
                            // name.
                            val ignoredVersionList = HashMap<String, Int>(resultIgnoredApps.size)
                            resultIgnoredApps.forEach {
                                ignoredVersionList[it.pkgName] = it.versionCode
                            }

                            // Example: if "x" was ignored at version 15 and 15 is offered again,
                            // it is stored with ignore = 1 and not downloaded; if 16 is offered,
                            // it goes to both autoDownloadApps and needUpdateApps.
                            upgradeApps.forEach {
                                val currentVersion = it.versionCode
                                val version = ignoredVersionList[it.pkgName]
                                // 对打开忽略升级开关后，之前已经忽略过的升级版本不再showing
                                if (null != version && currentVersion == version) {
                                    it.localVersion = localVersionList[it.pkgName]
                                    it.ignore = 1
                                } else {
                                    it.localVersion = localVersionList[it.pkgName]
                                    autoDownloadApps[it.pkgName] = it
                                    needUpdateApps.add(it.pkgName)
                                }
                            }
                            // Both ignored and pending entries are stored, each carrying its local
                            // version name.
                            AppDatabase.getInstance(applicationContext)
                                .agentUpgradeAppDao().insertAll(upgradeApps)
                        } else {
                            Log.i(TAG, "checkUpdate result empty")
                            // Nothing is inserted on this path; instead,
                            // deleteUpgradeAppWithIgnored is called with 0.
                            AppDatabase.getInstance(applicationContext)
                                .deleteUpgradeAppWithIgnored(0)
                        }
                        // Runs on both paths; after an empty result the map is empty, so
                        // showUpgradeTip receives false.
                        Injection.provideCoreDownloadManager(applicationContext)
                            .resetUpdateApps(autoDownloadApps)
                        Injection.provideCoreDownloadManager(applicationContext)
                            .showUpgradeTip(autoDownloadApps.isNotEmpty())
                    }
                } else if (result is Result.Error) {
                    // Failures are only logged; no database or download-manager update happens.
                    val message = result.exception
                    Log.e(TAG, "checkUpdate: error message = $message")
                }
            }

            // 更新ContentProvider中的数据
            try {
                Log.i(TAG, "update content provider")
                val contentResolver = applicationContext.contentResolver
                val type = contentResolver.getType(GAME_LAUNCHER_APP_UPDATE_URI)
                if (type != null) {
                    val bundle = Bundle()
                    bundle.putStringArrayList("need_update_apps", ArrayList(needUpdateApps))
                    contentResolver.call(
                        GAME_LAUNCHER_APP_UPDATE_URI,
                        "app_update",
                        null,
                        bundle
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e(TAG, "cancel======>")
            // Clearing mJob lets a later start launch a new check; stopSelf then leads to
            // onDestroy.
            mJob?.cancel()
            mJob =  null
            stopSelf()
        }
        mJob?.start()
        return Service.START_NOT_STICKY
    }

    /**
     * Uses the iterator's remove so entries can be dropped while looping. A package downloading
     * elsewhere is removed first; otherwise it is removed if it is no longer installed.
     */
    private fun filterUpgradeResult(upgradeApps: MutableList<UpgradeApp>) {
        val iterator = upgradeApps.iterator()
        while (iterator.hasNext()) {
            val upgradeApp = iterator.next()
            if (StatusShareConn.get(applicationContext).isDownloadingByOthers(upgradeApp.pkgName)) {
                iterator.remove()
                Log.i(TAG, "[${upgradeApp.pkgName}] is downloading by others")
                continue
            }
            if (!isAppInstalled(upgradeApp.pkgName)) {
                iterator.remove()
                Log.i(TAG, "[${upgradeApp.pkgName}] is removed from device")
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the foreground notification.
        stopForeground(true)
        Log.e(TAG, "onDestroy======>stopForeground")
    }

}

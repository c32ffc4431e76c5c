package com.mivarex.flutter_toolbox

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.mivarex.common.CommonCarrier
import com.mivarex.common.Constant

/**
 * The app's Application: sets up each module here the way that module's own App class does in its
 * onCreate. It also owns the app-wide view models that screens get through
 * `application as ViewModelStoreOwner`.
 */
open class App : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        // CommonsApp
        CommonCarrier.initCarrier(applicationContext, Constant.USER_BSAMAGENT)
        // part: gamecenter-data (CoreApp, ButlerApp)
        com.mivarex.bsamagent.butler.ButlerCenter.initCenter(
            applicationContext, com.mivarex.bsamagent.butler.download.model.OkDownloaderConfig())
        // part: detail (the arouter-register plugin's part: LogisticsCenter registers the route
        // tables the build holds; ARouter's own dex scan finds none when not run from an APK)
        com.alibaba.android.arouter.core.LogisticsCenter::class.java
            .getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
            .let { register ->
                listOf("ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi", "ARouter\$\$Root\$\$app")
                    .forEach { register.invoke(null, "com.alibaba.android.arouter.routes.$it") }
            }
        com.alibaba.android.arouter.launcher.ARouter.init(this)
        // CoreApp: the core context, then (main process) repositories, process monitor and the
        // page themes once the user has agreed to the statement.
        com.mivarex.bsamagent.core.CoreApp.initConfigContext(applicationContext)
        // the notification channels the game center posts to: downloads, update and install
        // results, its running services, push messages
        getSystemService(android.app.NotificationManager::class.java).createNotificationChannels(listOf(
            android.app.NotificationChannel("1", "Downloads", android.app.NotificationManager.IMPORTANCE_LOW),
            android.app.NotificationChannel("3", "Updates", android.app.NotificationManager.IMPORTANCE_DEFAULT),
            android.app.NotificationChannel("5", "Installed games", android.app.NotificationManager.IMPORTANCE_DEFAULT),
            android.app.NotificationChannel("6", "Running tasks", android.app.NotificationManager.IMPORTANCE_LOW),
            android.app.NotificationChannel("7", "Game news", android.app.NotificationManager.IMPORTANCE_DEFAULT)))
        if (com.mivarex.common.util.ProcessUtils.isMainProcess(applicationContext)) {
            com.mivarex.bsamagent.core.CoreCenter.initCenter(applicationContext)
            if (com.blankj.utilcode.util.SPUtils.getInstance()
                    .getBoolean(com.mivarex.bsamagent.core.util.ConstantUtil.IS_NEED_STATEMENT, false)) {
                com.mivarex.bsamagent.core.CoreApp.requestForPageThemeConfig()
            }
        }
        // part: gamecenter-core (CoreApp's jobs: update check, missed pre-registered games, start reminders)
        com.mivarex.bsamagent.core.CoreJobScheduler.initialize(applicationContext)
        com.mivarex.bsamagent.core.CoreJobScheduler.getInstance().apply {
            scheduleAutoUpdateCheckJob()
            scheduleOmissionPreregisterTaskCheckJob()
            scheduleGameStartReminderJob()
        }
        // part: account (BsAmagentApplication through ApplicationImpl)
        com.mivarex.bsamagentsdk.BsAmagentApplication().onCreate(this)
        // part: ai
        // part: smartring
        // part: carering
        com.mivarex.my_ring.RingMediator.initialize(this)
        // part: earbuds
        // part: overlays
        com.mivarex.marsweb.MarsContext.initContext(applicationContext)
    }
}

package com.mivarex.bsamagent.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.PersistableBundle
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Environment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.stubs.gameapi.GameApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import com.mivarex.bsamagent.core.data.GameStartReminder
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.flutter_toolbox.Host
import com.mivarex.push.library.client.ThirdPushMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The game center's background jobs as the system runs them: jobs the app scheduled at start are
 * given to CoreJobService, broadcasts go to the manifest's receivers, started services are run.
 */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {

    private val services = HashMap<String, ServiceController<out Service>>()

    /** The system's part for started services: creates each once and delivers the intent. */
    private fun runServices(host: Host) {
        var id = 1
        while (true) {
            val intent = shadowOf(host.app()).nextStartedService ?: break
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, id++)
        }
    }

    /** Delivers one held start intent to its service; true once done. */
    private fun runServiceIntent(intent: Intent): Boolean {
        val name = intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val controller = services.getOrPut(name) {
            Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
        }
        controller.withIntent(intent).startCommand(0, 200)
        return true
    }

    /** The system's part for a scheduled job: runs it on a CoreJobService. */
    private fun runJob(host: Host, jobId: Int) {
        val scheduler = host.app().getSystemService(JobScheduler::class.java)
        assertNotNull("job $jobId scheduled", scheduler.getPendingJob(jobId))
        val params = JobParameters(null, null, jobId, PersistableBundle(), null, null, 0,
            false, false, false, null, null, null)
        Robolectric.buildService(CoreJobService::class.java).create().get().onStartJob(params)
    }

    private fun install(host: Host, pkg: String) {
        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
    }

    /** Room refuses the main thread; the app reads and writes it from its IO threads too. */
    private fun <T> onIo(block: () -> T): T =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { block() }).get()

    /** The user signed in earlier: the profile the account flow stores (seed user u1). */
    private fun signIn(host: Host) {
        onIo {
            AppDatabase.getInstance(host.app()).agentUserProfileDao().save(
                UserProfile(1L, null, null, null, null, "token-u1", "Ada", null, null, null, 0, "u1"))
        }
    }

    /** The user reserved [pkg] on the game API, as the detail page's reserve button does. */
    private fun reserve(pkg: String) {
        val request = Request.Builder().url(GameApiServer.start() + "v3/game/subscribe/$pkg")
            .header("token", "token-u1").post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(request).execute().close()
    }

    private fun gameDetail(pkg: String): JSONObject {
        val request = Request.Builder().url(GameApiServer.start() + "v3/game/$pkg")
            .post(ByteArray(0).toRequestBody()).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("Data")
    }

    /** The device: Wi-Fi up, on its charger at 80 %, 8 GB free. */
    private fun device(host: Host) {
        val cm = host.app().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        host.app().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 * 1024 * 256, 2 * 1024 * 256, 2 * 1024 * 256)
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
    }

    /** Runs the started services named in [run]; the others' intents are kept in [others]. */
    private fun runServices(host: Host, run: Set<String>, others: MutableList<Intent>) {
        var id = 100
        while (true) {
            val intent = shadowOf(host.app()).nextStartedService ?: break
            val name = intent.component!!.className
            if (name !in run) { others.add(intent); continue }
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, id++)
        }
    }

    private fun notifications(host: Host) =
        shadowOf(host.app().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun startReminderNotifiesAGameNotOpenedADayAfterItsInstall() {
        val host = Host()
        host.start()
        install(host, "com.example.racer")
        val dao = AppDatabase.getInstance(host.app()).agentGameStartReminderDao()
        val dayAgo = System.currentTimeMillis() - 25 * 3600 * 1000L
        onIo {
            dao.insert(GameStartReminder("com.example.racer", "Racer", "test", "", null, 2, 0,
                NotificationHelper.APP_START_REMINDER_TYPE_SUBSCRIPTION, dayAgo))
        }

        runJob(host, CoreJobService.ID_JOB_GAME_START_REMINDER)

        host.waitUntil({ notifications(host).isNotEmpty() }, 5000)
        assertEquals(1, notifications(host).size)
        // first of its two reminders: kept, counted
        val stored = onIo { dao.queryAllGameStartReminder() }
        assertEquals(1, stored.single().reminderTimes)
    }

    @Test
    fun pushMessageBecomesANotificationWhoseClickOpensItsLink() {
        val host = Host()
        host.start()
        // the Dart side creates the app's notification channels
        host.app().getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("7", "Push", NotificationManager.IMPORTANCE_HIGH))
        val message = """{"actionType":"adNotice","layoutType":"ad_0","contentData":{"packageName":
            "com.example.racer","contentTitle":"Racer season 2","abstract":"New tracks","appIcon":"",
            "largeAppIcon":"","url":"bsam://game/detail?pkg=com.example.racer"},"extraData":{}}"""

        host.app().sendBroadcast(Intent("action_dispatch_push_message").setPackage(host.app().packageName)
            .putExtra("extra_push_message", ThirdPushMsg("m1", message)))
        val pushes = { notifications(host).filter { it.channelId == "7" } }
        host.waitUntil({ runServices(host); pushes().isNotEmpty() }, 5000)

        val notification = pushes().single()
        assertEquals("Racer season 2", notification.extras.getString("android.title"))
        notification.contentIntent.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val opened = shadowOf(host.app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString, opened.dataString!!.startsWith("bsam://game/detail?pkg=com.example.racer&from="))
        assertTrue(opened.dataString, opened.dataString!!.endsWith("&msgId=m1"))
    }

    @Test
    fun reservedGameGoingOnlineIsQueuedForDownload() {
        val host = Host()
        host.start()
        device(host)
        signIn(host)
        reserve("com.example.racer")
        val game = gameDetail("com.example.racer")
        val online = JSONObject().put("pkgName", "com.example.racer").put("appName", game.getString("AppName"))
            .put("appIcon", game.getString("AppIcon")).put("apkHash", game.getString("ApkHash"))
            .put("size", game.getString("Size")).put("versionCode", game.getInt("VersionCode"))
            .put("downloadUrl", game.getString("DownloadURL")).put("appId", game.getInt("ID"))
        val message = JSONObject().put("actionType", "appReminder").put("layoutType", "ad_2")
            .put("contentData", JSONObject()).put("extraData", online)

        host.app().sendBroadcast(Intent("action_dispatch_push_message").setPackage(host.app().packageName)
            .putExtra("extra_push_message", ThirdPushMsg("m5", message.toString())))
        val scheduler = host.app().getSystemService(JobScheduler::class.java)
        host.waitUntil({ runServices(host); scheduler.getPendingJob(3) != null }, 15000)
        val stored = onIo { AppDatabase.getInstance(host.app()).agentSubscribeOnlineGameDao().querySubscribeOnlineGame("com.example.racer") }
        assertEquals("m5", stored!!.msgId)

        runJob(host, 3)
        val others = ArrayList<Intent>()
        host.waitUntil({
            runServices(host, setOf(PushService::class.java.name), others)
            others.any { it.getStringExtra("flag") == "handle_subscribed_online" }
        }, 15000)
        val task = onIo { com.mivarex.bsamagent.butler.injection.Injection.provideAgentTaskDao(host.app()).queryTask("com.example.racer") }
        assertEquals(2, task!!.startupType)
        assertEquals(game.getString("DownloadURL"), task.downURL)
    }

    @Test
    fun missedPreRegisteredGameIsDownloadedByTheDailyCheck() {
        val host = Host()
        host.start()
        device(host)
        signIn(host)
        // the user reserved Star Game, which is online now, and never installed it
        reserve("com.example.stargame")

        runJob(host, CoreJobService.ID_JOB_OMISSION_PRE_REGISTER_TASK_CHECK)
        val downloader = com.mivarex.bsamagent.butler.DownloaderService::class.java.name
        val others = ArrayList<Intent>()
        host.waitUntil({
            runServices(host, emptySet(), others)
            others.any { it.component?.className == downloader }
        }, 20000)
        // a pre-registration task (build type 5, its APK deleted after install) for the auto command
        val held = others.first { it.component?.className == downloader }
        assertEquals("auto", held.getStringExtra("flag"))
        val handed = held.getParcelableExtra("task", com.mivarex.bsamagent.butler.data.Task::class.java)!!
        assertEquals("com.example.stargame", handed.pkgName)
        assertEquals(5, handed.buildType)
        // the downloader, started as the system would, stores the task and fetches the APK
        others.remove(held)
        runServiceIntent(held)
        val taskDao = com.mivarex.bsamagent.butler.injection.Injection.provideAgentTaskDao(host.app())
        host.waitUntil({
            runServices(host, setOf(downloader), others)
            (onIo { taskDao.queryTask("com.example.stargame") }?.finished ?: 0L) > 0L
        }, 20000)
        val task = onIo { taskDao.queryTask("com.example.stargame") }
        assertEquals(gameDetail("com.example.stargame").getString("DownloadURL"), task!!.downURL)
    }

    @Test
    fun updateCheckFindsTheNewerVersionOfAnInstalledGame() {
        val host = Host()
        host.start()
        device(host)
        // the user agreed to the statement; racer 5 is installed, the game API has 7
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.racer"; versionName = "5"; @Suppress("DEPRECATION") versionCode = 5
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.racer" }
        })
        assertNotNull(host.app().getSystemService(JobScheduler::class.java).getPendingJob(CoreJobService.ID_JOB_AUTO_UPDATE_CHECK))

        // what the auto-update job starts once the screen has been off a while
        host.app().startForegroundService(Intent(host.app(), AppManagerOtherUpdateService::class.java)
            .putExtra(CoreJobService.KEY_FROM_AUTO_UPDATE_JOB, true))
        val updates = Injection.provideCoreDownloadManager(host.app()).updateApps
        host.waitUntil({ runServices(host, setOf(AppManagerOtherUpdateService::class.java.name), ArrayList()); updates["com.example.racer"] != null }, 15000)

        assertEquals(7, updates["com.example.racer"]!!.versionCode)
        val stored = onIo { AppDatabase.getInstance(host.app()).agentUpgradeAppDao().queryAll() }
        assertTrue(stored.toString(), stored.any { it.pkgName == "com.example.racer" })
    }
}

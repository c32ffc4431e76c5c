/*
 * Runs the game center's background work under Robolectric in the way the system would. runJob
 * checks that a job is pending in JobScheduler and calls onStartJob on a freshly built
 * CoreJobService. Broadcasts and host steps deliver pushes and package events, and Room is read
 * and written through onIo on a separate thread. The tests cover start reminders, push
 * notifications and their clicks, calendar reminders and reserved games going online, the daily
 * check for missed pre-registrations, the update check, and how a download status callback holds
 * back the update list refresh. Server state comes from GameApiServer, and the seed user u1 comes
 * from TestDevice.signIn.
 */
package com.mivarex.bsamagent.core

import android.Manifest
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.PersistableBundle
import android.provider.CalendarContract
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.stubs.gameapi.GameApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.mivarex.bsamagent.core.data.GameStartReminder
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.flutter_toolbox.DeviceCalendar
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/**
 * The game center's background jobs as the system runs them: jobs the app scheduled at start are
 * given to CoreJobService, broadcasts go to the manifest's receivers, started services are run.
 */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {

    /** The system's part for a scheduled job due hours from now: runs it on a CoreJobService. */
    private fun runJob(host: Host, jobId: Int) {
        // Only a job the app itself scheduled can run here: the assertion fails the test if the
        // app never scheduled jobId.
        val scheduler = host.app().getSystemService(JobScheduler::class.java)
        assertNotNull("job $jobId scheduled", scheduler.getPendingJob(jobId))
        // The parameters carry the job id and an empty extras bundle; every other argument is
        // null, zero or false.
        val params = JobParameters(null, null, jobId, PersistableBundle(), null, null, 0,
            false, false, false, null, null, null)
        // Building through Robolectric runs onCreate before onStartJob; the return value of
        // onStartJob is not checked.
        Robolectric.buildService(CoreJobService::class.java).create().get().onStartJob(params)
    }

    /**
     * The package gets an applicationInfo as well, so lookups of the installed app return one.
     */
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
    private fun signIn(host: Host) = TestDevice.signIn(host.app())

    /** The user reserved [pkg] on the game API, as the detail page's reserve button does. */
    private fun reserve(pkg: String) {
        // The reserve request posts an empty body under the seed user's token.
        val request = Request.Builder().url(GameApiServer.get().baseUrl() + "v3/game/subscribe/$pkg")
            .header("token", "token-u1").post(ByteArray(0).toRequestBody()).build()
        // The response is closed unread; only the server's side effect matters.
        OkHttpClient().newCall(request).execute().close()
    }

    /**
     * Every notification posted so far, on any channel.
     */
    private fun notifications(host: Host) =
        shadowOf(host.app().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun startReminderNotifiesAGameNotOpenedADayAfterItsInstall() {
        val host = Host()
        host.start()
        install(host, "com.example.racer")
        val dao = AppDatabase.getInstance(host.app()).agentGameStartReminderDao()
        // 25 hours ago, just over a day since the install, which is the case the test name
        // describes.
        val dayAgo = System.currentTimeMillis() - 25 * 3600 * 1000L
        onIo {
            // The record uses the subscription reminder type, with its time set to a day ago.
            dao.insert(GameStartReminder("com.example.racer", "Racer", "test", "", null, 2, 0,
                NotificationHelper.APP_START_REMINDER_TYPE_SUBSCRIPTION, dayAgo))
        }

        runJob(host, CoreJobService.ID_JOB_GAME_START_REMINDER)

        host.waitUntil({ notifications(host).isNotEmpty() }, 10000)
        // Exactly one notification is posted for the one stored record.
        assertEquals(1, notifications(host).size)
        // first of its two reminders: kept, counted
        val stored = onIo { dao.queryAllGameStartReminder() }
        // single() also fails if the job deleted the record or added another one.
        assertEquals(1, stored.single().reminderTimes)
    }

    @Test
    fun startReminderFirstCheckedThreeDaysAfterInstallSendsOnlyItsFirstReminder() {
        val host = Host()
        host.start()
        install(host, "com.example.racer")
        val dao = AppDatabase.getInstance(host.app()).agentGameStartReminderDao()
        // 73 hours ago, so more than three days have passed since the install and more than one
        // reminder is overdue.
        val threeDaysAgo = System.currentTimeMillis() - 73 * 3600 * 1000L
        onIo {
            dao.insert(GameStartReminder("com.example.racer", "Racer", "test", "", null, 2, 0,
                NotificationHelper.APP_START_REMINDER_TYPE_SUBSCRIPTION, threeDaysAgo))
        }

        runJob(host, CoreJobService.ID_JOB_GAME_START_REMINDER)

        host.waitUntil({ notifications(host).isNotEmpty() }, 10000)
        // the second reminder waits for a later run: the record stays, counted once
        val stored = onIo { dao.queryAllGameStartReminder() }
        // A reminderTimes of 1 shows that only one reminder was counted, although more were due.
        assertEquals(1, stored.single().reminderTimes)
    }

    @Test
    fun pushMessageBecomesANotificationWhoseClickOpensItsLink() {
        val host = Host()
        host.start()
        // the app made its push channel at start, as Dart asks before posting
        assertEquals("reply: true", host.call("com.mivarex/bsamagentsdk", "isNotificationChannelEnabled", mapOf("cId" to "7")))
        // An adNotice whose contentData carries a url, which becomes the link the notification
        // opens.
        val message = """{"actionType":"adNotice","layoutType":"ad_0","contentData":{"packageName":
            "com.example.racer","contentTitle":"Racer season 2","abstract":"New tracks","appIcon":"",
            "largeAppIcon":"","url":"bsam://game/detail?pkg=com.example.racer"},"extraData":{}}"""

        // The link opened later ends with msgId=push-1, the id this push is delivered under.
        host.step("push $message")
        // Pushes are picked out by channel 7, the channel checked above.
        val pushes = { notifications(host).filter { it.channelId == "7" } }
        host.waitUntil({ pushes().isNotEmpty() }, 10000)

        val notification = pushes().single()
        assertEquals("Racer season 2", notification.extras.getString("android.title"))
        // The content intent is sent and the main looper is idled, so whatever the click starts is
        // recorded on the shadow application.
        notification.contentIntent.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val opened = shadowOf(host.app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The app appends a from parameter to the push's url and puts msgId last; only the prefix
        // and suffix are checked, so the value of from may vary.
        assertTrue(opened.dataString, opened.dataString!!.startsWith("bsam://game/detail?pkg=com.example.racer&from="))
        assertTrue(opened.dataString, opened.dataString!!.endsWith("&msgId=push-1"))
    }

    @Test
    fun pushWithoutALinkClickedWhileTheAppRunsOpensNothing() {
        val host = Host()
        host.start()
        // Like the previous message, but with no url in contentData.
        val message = """{"actionType":"adNotice","layoutType":"ad_0","contentData":{"packageName":
            "com.example.racer","contentTitle":"Weekend cup","abstract":"Races all weekend","appIcon":"",
            "largeAppIcon":""},"extraData":{}}"""

        // as the push step sends it, under a message id of its own
        host.app().sendBroadcast(Intent("action_dispatch_push_message").setPackage(host.app().packageName)
            .putExtra("extra_push_message", com.mivarex.push.library.client.ThirdPushMsg("push-no-link", message)))
        host.idle()
        val pushes = { notifications(host).filter { it.channelId == "7" } }
        host.waitUntil({ pushes().isNotEmpty() }, 10000)
        // Activities started earlier are cleared, so anything seen after the click comes from the
        // click.
        shadowOf(host.app()).clearNextStartedActivities()
        pushes().single().contentIntent.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No activity starts at all, not even the app's own screen.
        assertNull(shadowOf(host.app()).nextStartedActivity)
    }

    @Test
    fun reservedGameGoingOnlineIsQueuedForDownload() {
        val host = Host()
        host.start()
        signIn(host)
        reserve("com.example.racer")
        val game = TestDevice.gameDetail("com.example.racer")
        // The online payload copies the game detail's fields under the lowercase names that the
        // appReminder push carries in extraData.
        val online = JSONObject().put("pkgName", "com.example.racer").put("appName", game.getString("AppName"))
            .put("appIcon", game.getString("AppIcon")).put("apkHash", game.getString("ApkHash"))
            .put("size", game.getString("Size")).put("versionCode", game.getInt("VersionCode"))
            .put("downloadUrl", game.getString("DownloadURL")).put("appId", game.getInt("ID"))
        // the calendar reminder the API pushes for the reservation: written to the phone's calendar
        val calendar = ShadowContentResolver.getProvider(CalendarContract.CONTENT_URI) as DeviceCalendar
        // The calendar permission and the calendar_dialog_agree flag are both set before the
        // calendarReminder push arrives.
        host.step("grant android.permission.WRITE_CALENDAR")
        SPUtils.getInstance().put("calendar_dialog_agree", true)
        // The event starts a day from now and ends an hour later; advanceMinutes 30 should
        // reappear as the reminder row's MINUTES.
        val start = System.currentTimeMillis() + 86_400_000L
        val reminder = Uri.parse("bsamagent://calendar").buildUpon().appendQueryParameter("title", "Racer is out")
            .appendQueryParameter("startTimeMillis", start.toString())
            .appendQueryParameter("endTimeMillis", (start + 3_600_000L).toString())
            .appendQueryParameter("advanceMinutes", "30").build().toString()
        val remind = JSONObject().put("actionType", "calendarReminder").put("layoutType", "ad_2")
            .put("contentData", JSONObject())
            .put("extraData", JSONObject().put("packageName", "com.example.racer").put("calendar_reminder", reminder))
        host.step("push $remind")
        // The reminder row points at event 1, so the event row is written before it; waiting on
        // the reminders table covers both rows.
        host.waitUntil({ calendar.rows("reminders").isNotEmpty() }, 15000)
        val event = calendar.rows("events").single()
        assertEquals("Racer is out", event.getAsString(CalendarContract.Events.TITLE))
        assertEquals(start, event.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals("3", event.getAsString(CalendarContract.Events.CALENDAR_ID))
        val alarm = calendar.rows("reminders").single()
        assertEquals(1, alarm.getAsInteger(CalendarContract.Reminders.EVENT_ID))
        assertEquals(30, alarm.getAsInteger(CalendarContract.Reminders.MINUTES))

        val message = JSONObject().put("actionType", "appReminder").put("layoutType", "ad_2")
            .put("contentData", JSONObject()).put("extraData", online)

        host.step("push $message")
        // the job it schedules (3, due at once) runs: PushService hands the reserved game to the downloader
        host.waitUntil({ host.startedServices().any { it.getStringExtra("flag") == "handle_subscribed_online" } }, 15000)
        val stored = onIo { AppDatabase.getInstance(host.app()).agentSubscribeOnlineGameDao().querySubscribeOnlineGame("com.example.racer") }
        // The stored record keeps the id of this test's second push, the first being the calendar
        // reminder.
        assertEquals("push-2", stored!!.msgId)
        val task = onIo { com.mivarex.bsamagent.butler.injection.Injection.provideAgentTaskDao(host.app()).queryTask("com.example.racer") }
        // startupType 2, unlike the 1 that TestDevice.task sets, shows that this task was built by
        // the online-game path.
        assertEquals(2, task!!.startupType)
        assertEquals(game.getString("DownloadURL"), task.downURL)
    }

    @Test
    fun missedPreRegisteredGameIsDownloadedByTheDailyCheck() {
        val host = Host()
        host.start()
        signIn(host)
        // the user reserved Star Game, which is online now, and never installed it
        reserve("com.example.stargame")

        // The daily check job runs directly; the reservation it acts on is on the game API, made
        // just above.
        runJob(host, CoreJobService.ID_JOB_OMISSION_PRE_REGISTER_TASK_CHECK)
        val downloader = com.mivarex.bsamagent.butler.DownloaderService::class.java.name
        // Started services are matched by DownloaderService's class name, since other services may
        // start too.
        host.waitUntil({ host.startedServices().any { it.component?.className == downloader } }, 20000)
        // a pre-registration task (build type 5, its APK deleted after install) for the auto command
        val started = host.startedServices().first { it.component?.className == downloader }
        assertEquals("auto", started.getStringExtra("flag"))
        // The class-typed getParcelableExtra is the form available from API 33.
        val handed = started.getParcelableExtra("task", com.mivarex.bsamagent.butler.data.Task::class.java)!!
        assertEquals("com.example.stargame", handed.pkgName)
        assertEquals(5, handed.buildType)
        // the downloader, started as the system does, stores the task and fetches the APK
        val taskDao = com.mivarex.bsamagent.butler.injection.Injection.provideAgentTaskDao(host.app())
        // A missing task and a finished value of 0 both keep the wait going, so the wait covers
        // both storing the task and the download.
        host.waitUntil({ (onIo { taskDao.queryTask("com.example.stargame") }?.finished ?: 0L) > 0L }, 20000)
        val task = onIo { taskDao.queryTask("com.example.stargame") }
        assertEquals(TestDevice.gameDetail("com.example.stargame").getString("DownloadURL"), task!!.downURL)
    }

    @Test
    fun updateCheckFindsTheNewerVersionOfAnInstalledGame() {
        val host = Host()
        host.start()
        // The statement agreement is stored before the update service runs.
        TestDevice(host).ready(statementAgreed = true)
        // racer 5 is installed, the game API has 7
        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply {
            // Both versionName and the deprecated int versionCode are 5, so whichever one the app
            // reads, the installed version is older than the API's 7.
            packageName = "com.example.racer"; versionName = "5"; @Suppress("DEPRECATION") versionCode = 5
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.racer" }
        })
        // The app scheduled the auto-update job at start; only its presence is checked, and the
        // service it would start is started by hand below.
        assertNotNull(host.app().getSystemService(JobScheduler::class.java).getPendingJob(CoreJobService.ID_JOB_AUTO_UPDATE_CHECK))

        // what the auto-update job starts once the screen has been off a while
        host.app().startForegroundService(Intent(host.app(), AppManagerOtherUpdateService::class.java)
            .putExtra(CoreJobService.KEY_FROM_AUTO_UPDATE_JOB, true))
        // updateApps is filled by the service as the check runs; the test polls it.
        val updates = Injection.provideCoreDownloadManager(host.app()).updateApps
        host.waitUntil({ updates["com.example.racer"] != null }, 15000)

        assertEquals(7, updates["com.example.racer"]!!.versionCode)
        val stored = onIo { AppDatabase.getInstance(host.app()).agentUpgradeAppDao().queryAll() }
        assertTrue(stored.toString(), stored.any { it.pkgName == "com.example.racer" })
    }

    @Test
    fun updateListRefreshWaitsForADownloadStatusCallbackInProgress() {
        val host = Host()
        host.start()
        val manager = Injection.provideCoreDownloadManager(host.app())
        // The refresh runs on its own thread, so it can try to proceed while the listener is still
        // inside the status callback.
        val refresh = Thread { manager.resetUpdateApps(HashMap(), true) }
        var refreshedMeanwhile = true
        val listener = object : OnStatusChangedListener {
            override fun onAppTaskStatusChanged(status: TaskStatus) {}
            override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
                // Inside the callback the refresh is started and given one second;
                // refreshedMeanwhile becomes true only if it finished in that time.
                refresh.start()
                refresh.join(1000)
                refreshedMeanwhile = !refresh.isAlive
            }
        }
        manager.addOnStatusChangedListener(listener)
        try {
            // The listener has to run for the test to pass: refreshedMeanwhile starts true and is
            // asserted false.
            manager.onAppDownloadStatusChanged("com.example.racer", APPStatus.Updated("com.example.racer"))
            // After the callback returns, the refresh is awaited to its end so that the thread is
            // done before the check.
            refresh.join()
            // False means the refresh was still running after 1000 ms, held back until the
            // callback had ended.
            assertFalse(refreshedMeanwhile)
        } finally {
            // The listener is removed in finally, so a failed assertion does not leave it
            // registered on the manager for later tests.
            manager.removeStatusChangedListener(listener)
        }
    }
}

package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * A game's APK is downloaded from the game API replacement and handed to PackageInstaller,
 * through AgentDownloadManager and DownloaderService as the app runs them.
 */
@RunWith(RobolectricTestRunner::class)
class GameDownloadTest {

    /** Road Racer's download, with the game API's APK transfer stalling (the server busy) while it is held. */
    private inner class Stalled(val host: Host, val device: TestDevice) {
        val manager = Injection.provideAgentDownloadManager(host.app())
        val racer = TestDevice.task(TestDevice.gameDetail("com.example.racer"))
        val statuses = device.statuses()
        fun waitFor(ms: Long, done: () -> Boolean) = host.waitUntil({ done() }, ms)
    }

    /** Starts the download and runs [held] once it is connecting; the transfer goes on after. */
    private fun stalledDownload(held: Stalled.() -> Unit): Stalled {
        val host = Host()
        host.start()
        val run = Stalled(host, TestDevice(host))
        synchronized(GameApiServer.get()) {
            run.manager.startDownload(run.racer)
            run.waitFor(15000) { run.statuses.any { it is APPStatus.Connecting && it.pkgName == run.racer.pkgName } }
            run.held()
        }
        return run
    }

    /** While the game API's APK transfer stalls, a running download is paused, then removed. */
    @Test
    fun runningDownloadIsPausedThenRemoved() = with(stalledDownload {
        manager.pauseDownload(host.app(), racer)
        waitFor(15000) { statuses.any { it is APPStatus.Paused && it.pkgName == racer.pkgName } }
        val paused = statuses.filterIsInstance<APPStatus.Paused>().first { it.pkgName == racer.pkgName }
        assertEquals(false, paused.isFailure)
        manager.removeDownloadTask(racer.pkgName)
        waitFor(15000) { manager.activeTaskMap[racer.pkgName] == null && statuses.contains(APPStatus.None(racer.pkgName, 0, 0, false)) }
    }) {
        assertEquals(null, manager.activeTaskMap[racer.pkgName])
        assertTrue(statuses.toString(), statuses.contains(APPStatus.None(racer.pkgName, 0, 0, false)))
    }

    /** Dart's cancelAllDownloadTask stops a running download as a manual pause; it is not installed. */
    @Test
    fun cancelAllStopsTheRunningDownload() = with(stalledDownload {
        host.callForReply("com.mivarex/bsamagentsdk", "cancelAllDownloadTask", null)
        waitFor(15000) { statuses.any { it is APPStatus.Paused && it.pkgName == racer.pkgName } }
    }) {
        waitFor(3000) { statuses.any { it is APPStatus.Installing } }
        assertEquals(1, manager.activeTaskMap[racer.pkgName]!!.manualStop)
        assertTrue(statuses.toString(), statuses.none { it is APPStatus.Installing })
    }

    /** An APK whose MD5 is not the one the game API gave is not installed. */
    @Test
    fun apkWithAnotherMd5IsNotInstalled() {
        val host = Host()
        host.start()
        val device = TestDevice(host)
        val manager = Injection.provideAgentDownloadManager(host.app())
        val game = TestDevice.gameDetail("com.example.stargame")
        val task = TestDevice.task(game.put("ApkHash", "0123456789abcdef0123456789abcdef"))
        val statuses = device.statuses()
        manager.startDownload(task)
        val failed = APPStatus.Updated(task.pkgName, DownloaderService.MD5_VERIFY_FAILED)
        host.waitUntil({ statuses.contains(failed) }, 20000)
        assertTrue(statuses.toString(), statuses.contains(failed))
        assertTrue(statuses.toString(), statuses.none { it is APPStatus.Installing })
        assertTrue(host.top() !is InstallApkActivity)
    }

    @Test
    fun startDownloadFetchesTheApkChecksItAndCommitsAnInstallSession() {
        val host = Host()
        host.start()
        val game = TestDevice.gameDetail("com.example.racer")
        val task = TestDevice.task(game)

        Injection.provideAgentDownloadManager(host.app()).startDownload(task)

        // downloaded and checked while the app is in front: the install screen asks first
        host.waitUntil({ host.top() is InstallApkActivity }, 15000)
        val apk = File(host.app().externalCacheDir ?: host.app().cacheDir, "apks/com.example.racer.apk")
        assertTrue("APK downloaded to $apk", apk.isFile)
        assertEquals(game.getString("Size").toLong(), apk.length())
        val tasks = Injection.provideAgentDownloadManager(host.app()).activeTaskMap
        assertEquals(DownloaderService.CODE_CALLBACK_INSTALLING, tasks["com.example.racer"]!!.callbackCode)

        // the installer installs the committed session and answers through its status receiver
        val statuses = TestDevice(host).statuses()
        host.click("Install")
        val installed = APPStatus.Updated("com.example.racer", 0)
        // the status is posted to the main thread before the task is marked installed
        host.waitUntil({ tasks["com.example.racer"]?.callbackCode == DownloaderService.CODE_CALLBACK_INSTALLED && installed in statuses }, 15000)
        assertEquals(game.getLong("VersionCode"), host.app().packageManager.getPackageInfo("com.example.racer", 0).longVersionCode)
        assertEquals(DownloaderService.CODE_CALLBACK_INSTALLED, tasks["com.example.racer"]!!.callbackCode)
        assertTrue(statuses.toString(), statuses.contains(installed))
    }

    /** A task in the old agent database is copied, each column from its own, into a new butler database. */
    @Test
    fun oldAgentDatabaseTaskIsCopiedIntoANewDatabase() {
        val host = Host()
        host.start()
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(host.app().getDatabasePath("bsam-agent-db"), null).use {
            it.execSQL("CREATE TABLE agent_download_tasks (app_pkg_name TEXT, app_name TEXT, app_icon TEXT, down_url TEXT, task_id INTEGER, " +
                "require_wifi INTEGER, task_from TEXT, task_subfrom TEXT, apk_hash TEXT, version_name TEXT, task_finished INTEGER, wait_wifi INTEGER, " +
                "force_update INTEGER, exclude_from_task_list INTEGER, manual_stop INTEGER, app_status_code INTEGER, callback_code INTEGER, create_time INTEGER, startup_type INTEGER)")
            it.execSQL("INSERT INTO agent_download_tasks VALUES ('com.example.racer', 'Road Racer', '', 'http://x/r.apk', 7, 0, 'f', 's', 'h', '1', " +
                "1600000000000, 1, 0, 0, 1, 3, 4, 1500000000000, 2)")
        }
        // the app's first open of the butler database, in this app's folder
        host.app().deleteDatabase("bsam-butler-db")
        com.mivarex.bsamagent.butler.database.AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        var task: com.mivarex.bsamagent.butler.data.Task? = null
        Thread { task = Injection.provideAgentTaskDao(host.app()).queryTask("com.example.racer") }.apply { start(); join() }
        assertEquals(listOf<Any>(1600000000000L, 1, 1, 3, 4, 1500000000000L, 2),
            task!!.run { listOf(finished, waitWiFi, manualStop, appStatusCode, callbackCode, createTime, startupType) })
    }
}

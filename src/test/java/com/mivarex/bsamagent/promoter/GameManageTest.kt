package com.mivarex.bsamagent.promoter

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.mivarex.bsamagent.butler.DownloaderService
import com.mivarex.bsamagent.butler.InstallApkActivity
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.AppManagerOtherUpdateService
import com.mivarex.bsamagent.core.CoreJobService
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.mine.GameManageActivity
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The game manager's two tabs (GameManageActivity with DownloadHistoryFragment or
 * UpdateManageFragment), from the game API replacement and the app's download manager.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameManageTest {

    /** Racer 5 installed (the game API has 7); the user agreed to the statement. */
    private fun device(host: Host) {
        TestDevice(host).ready(statementAgreed = true)
        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.racer"; versionName = "5"; @Suppress("DEPRECATION") versionCode = 5
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.racer" }
        })
    }

    private fun manage(host: Host, title: Int) {
        // the extras of the "my" page's route to the manager (NavigationWithDownload: subFrom, title)
        host.open(Intent(host.app(), GameManageActivity::class.java)
            .putExtra("title", host.app().getString(title)).putExtra("subFrom", "/my"))
    }

    @Test
    fun managerShowsDownloadedGamesAndUpdatesAndStartsAnUpdate() {
        val host = Host()
        host.start()
        device(host)
        // the update check the app runs finds racer 7
        host.app().startForegroundService(Intent(host.app(), AppManagerOtherUpdateService::class.java)
            .putExtra(CoreJobService.KEY_FROM_AUTO_UPDATE_JOB, true))
        val updates = Injection.provideCoreDownloadManager(host.app()).updateApps
        host.waitUntil({ updates["com.example.racer"] != null }, 15000)
        // the mine page's updates row shows it (its icons inside the row) and a finger opens the manager
        host.call("com.mivarex/bsamagentsdk", "adJumpDeepLink", mapOf("body" to """{"type":1000,"tabLocation":"mine","subFrom":"/notice"}"""))
        host.waitUntil({ (host.find("tv_updata_nuber") as? android.widget.TextView)?.text == "1" }, 10000)
        host.click("rl_updata")
        host.waitUntil({ host.top() is GameManageActivity }, 10000)
        assertTrue(host.top() is GameManageActivity)
        // Star Game downloaded through the download manager, as a game's download button does it
        val game = TestDevice.gameDetail("com.example.stargame")
        Injection.provideCoreDownloadManager(host.app()).startDownload(Task(game.getString("PkgName"),
            game.getString("AppName"), game.getString("AppIcon"), game.getString("DownloadURL"), -1L, 0,
            "test", "", game.getString("ApkHash"), game.getInt("VersionCode").toString(), game.getString("Size"),
            startupType = 1))
        val downloads = com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(host.app())
        host.waitUntil({ host.top() is InstallApkActivity }, 20000)
        assertTrue(downloads.filteredActiveTaskMap["com.example.stargame"]!!.finished > 0L)
        // the user installs it (the phone's installer installs the committed session)
        host.click("positiveButton")
        host.waitUntil({ downloads.filteredActiveTaskMap["com.example.stargame"]!!.callbackCode == DownloaderService.CODE_CALLBACK_INSTALLED }, 15000)

        // download tab: the finished download in the history, then the games not installed
        manage(host, R.string.downloader_manage)
        host.waitUntil({ host.find("Block Puzzle") != null }, 10000)
        val downloadTab = host.screen()
        assertTrue(downloadTab, downloadTab.contains("#tv_name \"Star Game\""))
        assertTrue(downloadTab, downloadTab.contains("#tvAction \"" + host.app().getString(R.string.downloaded_clear_all_record)))
        assertFalse(downloadTab, downloadTab.contains("Road Racer"))

        // update tab: racer's row; its button queues the update (startup type 4, from the update page)
        manage(host, R.string.game_update)
        host.waitUntil({ host.find("Road Racer") != null }, 10000)
        val updateTab = host.screen()
        assertTrue(updateTab, updateTab.contains("#tv_version \"v " + updates["com.example.racer"]!!.versionName))
        host.click("btn_install")
        host.waitUntil({ downloads.filteredActiveTaskMap["com.example.racer"] != null }, 10000)
        val update = downloads.filteredActiveTaskMap["com.example.racer"]!!
        assertEquals(4, update.startupType)
        assertEquals("my_update", update.subFrom)
        assertEquals(updates["com.example.racer"]!!.apkHash, update.apkHash)
    }
}

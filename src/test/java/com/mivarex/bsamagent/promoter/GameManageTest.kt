package com.mivarex.bsamagent.promoter

import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Environment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.butler.DeviceArchiveShadow
import com.mivarex.bsamagent.butler.DeviceSessionShadow
import com.mivarex.bsamagent.butler.InstallApkActivity
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.AppManagerOtherUpdateService
import com.mivarex.bsamagent.core.CoreJobService
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.mine.GameManageActivity
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs

/**
 * Issue 5 job 10: the game manager's two tabs (GameManageActivity with DownloadHistoryFragment or
 * UpdateManageFragment), from the game API replacement and the app's download manager.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceArchiveShadow::class, DeviceSessionShadow::class])
class GameManageTest {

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

    private fun gameDetail(pkg: String): JSONObject {
        val request = Request.Builder().url(GameApiServer.start() + "v3/game/$pkg")
            .post(ByteArray(0).toRequestBody()).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("Data")
    }

    /** Wi-Fi up; racer 5 installed (the game API has 7); the user agreed to the statement. */
    private fun device(host: Host) {
        val cm = host.app().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 * 1024 * 256, 2 * 1024 * 256, 2 * 1024 * 256)
        host.app().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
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
        host.waitUntil({ runServices(host); updates["com.example.racer"] != null }, 15000)
        // Star Game downloaded through the download manager, as a game's download button does it
        val game = gameDetail("com.example.stargame")
        Injection.provideCoreDownloadManager(host.app()).startDownload(Task(game.getString("PkgName"),
            game.getString("AppName"), game.getString("AppIcon"), game.getString("DownloadURL"), -1L, 0,
            "test", "", game.getString("ApkHash"), game.getInt("VersionCode").toString(), game.getString("Size"),
            startupType = 1))
        val downloads = com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(host.app())
        host.waitUntil({ runServices(host); host.top() is InstallApkActivity }, 20000)
        assertTrue(downloads.filteredActiveTaskMap["com.example.stargame"]!!.finished > 0L)
        // the user puts the install off
        host.click("negativeButton")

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
        host.waitUntil({ runServices(host); downloads.filteredActiveTaskMap["com.example.racer"] != null }, 10000)
        val update = downloads.filteredActiveTaskMap["com.example.racer"]!!
        assertEquals(4, update.startupType)
        assertEquals("my_update", update.subFrom)
        assertEquals(updates["com.example.racer"]!!.apkHash, update.apkHash)
    }
}

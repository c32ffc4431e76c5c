package com.mivarex.bsamagent.butler

import android.app.Service
import android.content.Intent
import android.content.pm.PackageInstaller
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File

/**
 * Job 1: a game's APK is downloaded from the game API replacement and handed to PackageInstaller,
 * through AgentDownloadManager and DownloaderService as the app runs them.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [DeviceArchiveShadow::class, DeviceSessionShadow::class])
class GameDownloadTest {

    private val services = HashMap<String, ServiceController<out Service>>()

    /** Plays the system's part for started services: creates each once and delivers the intent. */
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
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return JSONObject(body).getJSONObject("Data")
    }

    private fun waitFor(host: Host, ms: Long, done: () -> Boolean) {
        host.waitUntil({ runServices(host); done() }, ms)
    }

    /** The device's data partition: 8 GB free of 32 GB (4 KB blocks). */
    private fun freeSpace() {
        org.robolectric.shadows.ShadowStatFs.registerStats(
            android.os.Environment.getDataDirectory(), 8 * 1024 * 256, 2 * 1024 * 256, 2 * 1024 * 256)
    }

    private fun onWifi(host: Host) {
        val cm = host.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
            true, android.net.NetworkInfo.State.CONNECTED))
    }

    @Test
    fun startDownloadFetchesTheApkChecksItAndCommitsAnInstallSession() {
        val host = Host()
        host.start()
        onWifi(host)
        freeSpace()
        // normal permissions, which a device grants at install
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        val game = gameDetail("com.example.racer")
        val task = Task(
            game.getString("PkgName"), game.getString("AppName"), game.getString("AppIcon"),
            game.getString("DownloadURL"), -1L, 0, "test", "", game.getString("ApkHash"),
            game.getInt("VersionCode").toString(), game.getString("Size"), startupType = 1
        )

        Injection.provideAgentDownloadManager(host.app()).startDownload(task)

        // downloaded and checked while the app is in front: the install screen asks first
        waitFor(host, 15000) { host.top() is InstallApkActivity }
        val apk = File(host.app().externalCacheDir ?: host.app().cacheDir, "apks/com.example.racer.apk")
        assertTrue("APK downloaded to $apk", apk.isFile)
        assertEquals(game.getString("Size").toLong(), apk.length())
        val tasks = Injection.provideAgentDownloadManager(host.app()).activeTaskMap
        assertEquals(DownloaderService.CODE_CALLBACK_INSTALLING, tasks["com.example.racer"]!!.callbackCode)

        host.click("positiveButton")
        waitFor(host, 5000) { DeviceSessionShadow.committed.isNotEmpty() }
        assertEquals(1, DeviceSessionShadow.committed.size)

        // the installer installs it and answers through the session's status receiver
        val statuses = ArrayList<String>()
        Injection.provideAgentDownloadManager(host.app()).addOnStatusChangedListener(object : OnStatusChangedListener {
            override fun onAppTaskStatusChanged(status: com.mivarex.bsamagent.butler.data.TaskStatus) {}
            override fun onAppDownloadStatusChanged(pkg: String, status: com.mivarex.bsamagent.butler.data.APPStatus) {
                statuses.add(status.toString())
            }
        })
        DeviceSessionShadow.committed.first().sendIntent(host.app(), 0,
            Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null)
        waitFor(host, 5000) { tasks["com.example.racer"]?.callbackCode == DownloaderService.CODE_CALLBACK_INSTALLED }
        assertEquals(DownloaderService.CODE_CALLBACK_INSTALLED, tasks["com.example.racer"]!!.callbackCode)
        assertTrue(statuses.toString(), statuses.contains("Updated(pkgName=com.example.racer, status=0)"))
    }
}

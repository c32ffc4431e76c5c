package com.mivarex.bsamagent.butler

import android.app.Service
import android.content.Intent
import android.content.pm.PackageInfo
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
import org.robolectric.annotation.Config

/**
 * Job 9: on a device with the MIUI launcher, a download shows its state on the launcher icon
 * (progress broadcasts keyed by package), and a delete on the icon removes the task.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceArchiveShadow::class])
class LauncherProgressTest {

    private val services = HashMap<String, ServiceController<out Service>>()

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

    private fun launcherUpdates(host: Host): List<Intent> = shadowOf(host.app()).broadcastIntents
        .filter { it.action == MIUIHomeUpdateHelper.ACTION_APPLICATION_PROGRESS_UPDATE }

    // each update is sent from its own coroutine, so the pending one need not come first
    private fun pendingUpdate(host: Host): Intent? = launcherUpdates(host).firstOrNull {
        it.getIntArrayExtra(MIUIHomeUpdateHelper.EXTRA_UPDATE_PROGRESS_STATUS)!![0] == -1
    }

    @Test
    fun downloadShowsOnTheLauncherIconAndDeleteOnTheIconRemovesTheTask() {
        val host = Host()
        host.start()
        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply { packageName = "com.miui.home" })
        val cm = host.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
            true, android.net.NetworkInfo.State.CONNECTED))
        org.robolectric.shadows.ShadowStatFs.registerStats(
            android.os.Environment.getDataDirectory(), 8 * 1024 * 256, 2 * 1024 * 256, 2 * 1024 * 256)
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        val request = Request.Builder().url(GameApiServer.start() + "v3/game/com.example.puzzle")
            .post(ByteArray(0).toRequestBody()).build()
        val game = JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("Data")
        val task = Task(
            game.getString("PkgName"), game.getString("AppName"), game.getString("AppIcon"),
            game.getString("DownloadURL"), -1L, 0, "test", "", game.getString("ApkHash"),
            game.getInt("VersionCode").toString(), game.getString("Size"), startupType = 1
        )

        Injection.provideAgentDownloadManager(host.app()).startDownload(task)
        // the launcher updates are sent from a background job after the icon is loaded
        host.waitUntil({ runServices(host); host.top() is InstallApkActivity && pendingUpdate(host) != null }, 15000)

        val pending = pendingUpdate(host)
        assertTrue("launcher updates: ${launcherUpdates(host).size}", pending != null)
        assertEquals(listOf("com.example.puzzle"),
            pending!!.getStringArrayExtra(MIUIHomeUpdateHelper.EXTRA_UPDATE_PROGRESS_KEY)!!.toList())

        // the user deletes the icon on the launcher
        val tasks = Injection.provideAgentDownloadManager(host.app()).activeTaskMap
        assertTrue(tasks.containsKey("com.example.puzzle"))
        host.app().sendBroadcast(Intent(MIUIHomeUpdateHelper.ACTION_ON_DELETE)
            .setPackage(host.app().packageName)
            .putExtra(MIUIHomeUpdateHelper.EXTRA_UPDATE_PROGRESS_KEY, "com.example.puzzle"))
        host.waitUntil({ runServices(host); !tasks.containsKey("com.example.puzzle") }, 5000)
        assertTrue(!tasks.containsKey("com.example.puzzle"))
    }
}

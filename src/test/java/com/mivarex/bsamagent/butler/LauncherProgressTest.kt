package com.mivarex.bsamagent.butler

import android.content.Intent
import android.content.pm.PackageInfo
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On a device with the MIUI launcher, a download shows its state on the launcher icon
 * (progress broadcasts keyed by package), and a delete on the icon removes the task.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherProgressTest {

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
        val task = TestDevice.task(TestDevice.gameDetail("com.example.puzzle"))

        Injection.provideAgentDownloadManager(host.app()).startDownload(task)
        // the launcher updates are sent from a background job after the icon is loaded
        host.waitUntil({ host.top() is InstallApkActivity && pendingUpdate(host) != null }, 15000)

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
        host.waitUntil({ !tasks.containsKey("com.example.puzzle") }, 10000)
        assertTrue(!tasks.containsKey("com.example.puzzle"))
    }
}

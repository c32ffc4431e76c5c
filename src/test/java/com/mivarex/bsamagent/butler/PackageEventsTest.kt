/*
 * Drives AgentDownloadManager through the system's package broadcasts under Robolectric. One test
 * downloads a game until the installer screen is on top, adds the package to the shadow package
 * manager and broadcasts PACKAGE_ADDED, then waits for the task's callback code and an Updated
 * status. The other broadcasts PACKAGE_REMOVED with no download running. Statuses come from a
 * listener that TestDevice.statuses() registers, so only statuses reported after that call are
 * seen.
 */
package com.mivarex.bsamagent.butler

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The package broadcasts the system sends reach AgentDownloadManager's listeners. */
@RunWith(RobolectricTestRunner::class)
class PackageEventsTest {

    /**
     * No silent install here: the downloaded game goes to the system's installer; the system then
     * installs it and broadcasts PACKAGE_ADDED, which reports the task installed.
     */
    @Test
    fun packageAddedBroadcastReportsTheDownloadedGameInstalled() {
        val host = Host()
        host.start()
        val game = TestDevice.gameDetail("com.example.racer")
        val manager = Injection.provideAgentDownloadManager(host.app())
        manager.startDownload(TestDevice.task(game))
        host.waitUntil({ host.top() is InstallApkActivity }, 30000)
        // The listener is registered only once the installer screen is up, so the list holds what
        // follows the install rather than the download's earlier statuses.
        val statuses = TestDevice(host).statuses()

        // The shadow package manager is given the package, with the game API's version code,
        // before PACKAGE_ADDED is sent, so the broadcast names a package the device has.
        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.racer"
            longVersionCode = game.getLong("VersionCode")
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.racer" }
        })
        // The host step sends the broadcast with its data URI set to package:com.example.racer;
        // the backslash keeps Kotlin from reading $data as a string template.
        host.step("broadcast android.intent.action.PACKAGE_ADDED {\"\$data\":\"package:com.example.racer\"}")
        host.waitUntil({
            host.top()
            // The wait ends only when both the task's callback code and an Updated status show the
            // install, since the two can arrive in either order.
            manager.activeTaskMap["com.example.racer"]?.callbackCode == DownloaderService.CODE_CALLBACK_INSTALLED &&
                statuses.any { it is APPStatus.Updated }
        }, 30000)
        assertEquals(DownloaderService.CODE_CALLBACK_INSTALLED, manager.activeTaskMap["com.example.racer"]!!.callbackCode)
        assertTrue(statuses.toString(), statuses.any { it is APPStatus.Updated && it.pkgName == "com.example.racer" })
    }

    @Test
    fun packageRemovedBroadcastReportsTheGameRemoved() {
        val host = Host()
        host.start()
        val statuses = TestDevice(host).statuses()
        host.step("broadcast android.intent.action.PACKAGE_REMOVED {\"\$data\":\"package:com.example.puzzle\"}")
        // Any status proves the listener ran; the test then requires the first one to be a None
        // for the package with isRemove set.
        host.waitUntil({ statuses.isNotEmpty() }, 10000)
        val removed = statuses.first() as APPStatus.None
        assertEquals("com.example.puzzle", removed.pkgName)
        assertEquals(true, removed.isRemove)
    }
}

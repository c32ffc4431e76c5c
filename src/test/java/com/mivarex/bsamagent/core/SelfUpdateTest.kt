package com.mivarex.bsamagent.core

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.os.PersistableBundle
import com.mivarex.bsamagent.butler.DeviceArchiveShadow
import com.mivarex.bsamagent.butler.DownloaderService
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.UpdateWarningActivity
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Job 4: the self-update job (CoreJobService job 10), run while the app is in the background, finds
 * a newer game center on the game API and hands it to the downloader as a self-update task; the
 * downloader fetches it, and as the user is back in the app by then, asks with UpdateWarningActivity
 * before installing over the running app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceArchiveShadow::class])
class SelfUpdateTest {

    /** MainActivity as Host.start() runs it (the user leaves and comes back to it). */
    @Suppress("UNCHECKED_CAST")
    private fun mainActivity(host: Host): ActivityController<out Activity> {
        val field = Host::class.java.getDeclaredField("activities").apply { isAccessible = true }
        return (field.get(host) as java.util.Deque<ActivityController<out Activity>>).last
    }

    @Test
    fun selfUpdateJobDownloadsTheNewerAppAndAsksBeforeInstallingOverTheOpenApp() {
        val host = Host()
        host.start()
        // a system build, which may install silently; the user agreed to the statement
        val device = TestDevice(host).ready(installSilent = true, statementAgreed = true)
        val scheduler = host.app().getSystemService(JobScheduler::class.java)
        assertNotNull("job 10 scheduled", scheduler.getPendingJob(CoreJobService.ID_JOB_KEEP_UP_WITH_NEW_VERSION))

        // the user left the app; the system runs job 10
        val main = mainActivity(host)
        main.pause().stop()
        val params = JobParameters(null, null, CoreJobService.ID_JOB_KEEP_UP_WITH_NEW_VERSION, PersistableBundle(),
            null, null, 0, false, false, false, null, null, null)
        Robolectric.buildService(CoreJobService::class.java).create().get().onStartJob(params)

        val held = ArrayList<Intent>()
        val downloader = DownloaderService::class.java.name
        val self = host.app().packageName
        host.waitUntil({
            device.runServices(setOf(AppManagerSelfUpdateService::class.java.name), held)
            held.any { it.component?.className == downloader }
        }, 15000)
        // the task handed to the downloader: this app, the API's version, started by the self update
        val task = held.first { it.component?.className == downloader }
            .getParcelableExtra("task", com.mivarex.bsamagent.butler.data.Task::class.java)
        assertEquals(self, task!!.pkgName)
        assertEquals(11, task.startupType)
        assertEquals("100000", task.versionCode)

        // the user comes back to the app; the system starts the downloader with the task
        main.start().resume()
        held.forEachIndexed { i, intent -> device.deliver(intent, 100 + i) }
        val warning = UpdateWarningActivity::class.java.name
        val started = ArrayList<Intent>()
        host.waitUntil({
            device.runServices()
            while (true) started.add(shadowOf(host.app()).nextStartedActivity ?: break)
            started.any { it.component?.className == warning }
        }, 20000)
        val ask = started.first { it.component?.className == warning }
        assertEquals(self, ask.getStringExtra("pkgToInstall"))
    }
}

package com.mivarex.bsamagent.core

import android.app.Activity
import android.app.ActivityManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Bundle
import android.os.PersistableBundle
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.utils.ActivityLifecycleCallbackAdapter
import com.mivarex.bsamagent.butler.DeviceJarShadow
import com.mivarex.bsamagent.butler.DownloaderService
import com.mivarex.bsamagent.butler.SignCheckWarningActivity
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.UpdateWarningActivity
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.flutter_toolbox.Host
import com.mivarex.flutter_toolbox.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The self-update job (CoreJobService job 10), run while the app is in the background, finds
 * a newer game center on the game API and hands it to the downloader as a self-update task; the
 * downloader fetches it, and as the user is back in the app by then, asks with UpdateWarningActivity
 * before installing over the running app -- or, when the update is signed by another key than the
 * installed app, warns with SignCheckWarningActivity and does not install it.
 */
@RunWith(RobolectricTestRunner::class)
class SelfUpdateTest {
    companion object {
        /** The phone is a system build, which may install silently (HostApp reads the setting as the app starts). */
        @JvmStatic
        @BeforeClass
        fun systemBuild() {
            System.setProperty("host.system_build", "true")
        }

        @JvmStatic
        @AfterClass
        fun otherBuilds() {
            System.clearProperty("host.system_build")
        }
    }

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
        val started = selfUpdateUntil(host, UpdateWarningActivity::class.java)
        val ask = started.first { it.component?.className == UpdateWarningActivity::class.java.name }
        assertEquals(host.app().packageName, ask.getStringExtra("pkgToInstall"))
    }

    /**
     * With the signature check on (ButlerCenter.mEnableSignCheck, off unless the embedding app turns
     * it on), a downloaded update signed by another key than the installed app is not installed: the
     * open app shows SignCheckWarningActivity instead of asking to update. Continuing removes the
     * installed app first; once the system reports it removed, the update is installed.
     */
    @Test
    @Config(shadows = [DeviceJarShadow::class, DeviceJarShadow.PlatformSigningInfo::class])
    fun selfUpdateSignedByAnotherKeyShowsTheSignCheckWarning() {
        val host = Host()
        host.start()
        val self = host.app().packageName
        // the installed app carries the maker's certificate; the download is signed by another key
        shadowOf(host.app().packageManager).getInternalMutablePackageInfo(self).signingInfo =
            SigningInfo(1, listOf(Signature(byteArrayOf(0x30, 0x03, 0x02, 0x01, 0x07))), null, null)
        // the system reports the app's own screen on top of its task
        shadowOf(host.app().getSystemService(ActivityManager::class.java)).setTasks(listOf(
            ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(self, MainActivity::class.java.name) }))
        ButlerCenter.mEnableSignCheck = true
        try {
            val device = TestDevice(host)
            val started = selfUpdateUntil(host, SignCheckWarningActivity::class.java, device)
            val warn = started.first { it.component?.className == SignCheckWarningActivity::class.java.name }
            assertEquals(self, warn.getStringExtra("pkgToInstall"))
            assertEquals("Game Center", warn.getStringExtra("appName"))
            assertTrue(started.none { it.component?.className == UpdateWarningActivity::class.java.name })

            // the user continues: the installed app is removed (UnInstallEventReceiver hears it), then updated
            val statuses = device.statuses()
            assertTrue(host.top() is SignCheckWarningActivity)
            host.click("positiveButton")
            val pm = shadowOf(host.app().packageManager)
            val removed = shadowOf(host.app().packageManager.packageInstaller).getLastUninstalledStatusReceiver(self)
            pm.getInternalMutablePackageInfo(self).signingInfo = null
            removed.sendIntent(host.app(), 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, self), null, null)
            host.waitUntil({ statuses.any { it is APPStatus.Installing } }, 15000)
            assertTrue(statuses.toString(), statuses.any { it is APPStatus.Installing && it.pkgName == self })
        } finally {
            ButlerCenter.mEnableSignCheck = false
        }
    }

    /** Job 10 in the background, then back in the app until the downloader starts [screen]. */
    private fun selfUpdateUntil(host: Host, screen: Class<out Activity>, device: TestDevice = TestDevice(host)): List<Intent> {
        // the user agreed to the statement (the phone is a system build, see systemBuild)
        device.ready(statementAgreed = true)
        val scheduler = host.app().getSystemService(JobScheduler::class.java)
        assertNotNull("job 10 scheduled", scheduler.getPendingJob(CoreJobService.ID_JOB_KEEP_UP_WITH_NEW_VERSION))
        val started = ArrayList<Intent>()
        host.app().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbackAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { started.add(activity.intent) }
        })

        // the user left the app; the system runs job 10 (due every four hours), which checks for an update
        val main = mainActivity(host)
        main.pause().stop()
        val params = JobParameters(null, null, CoreJobService.ID_JOB_KEEP_UP_WITH_NEW_VERSION, PersistableBundle(),
            null, null, 0, false, false, false, null, null, null)
        Robolectric.buildService(CoreJobService::class.java).create().get().onStartJob(params)
        host.idle()
        val self = host.app().packageName
        val updates = Injection.provideCoreDownloadManager(host.app()).updateApps
        // the manager outlives an earlier test in this JVM, with the entry that test's check left
        val earlier = updates[self]
        host.waitUntil({ updates[self] != null && updates[self] !== earlier }, 15000)

        // the user comes back to the app while the downloader fetches the update
        main.start().resume()
        val downloader = DownloaderService::class.java.name
        host.waitUntil({ host.startedServices().any { it.component?.className == downloader } && screen.isInstance(host.top()) }, 20000)
        // the task handed to the downloader: this app, the API's version, started by the self update
        val task = host.startedServices().first { it.component?.className == downloader }
            .getParcelableExtra("task", com.mivarex.bsamagent.butler.data.Task::class.java)
        assertEquals(self, task!!.pkgName)
        assertEquals(11, task.startupType)
        assertEquals("100000", task.versionCode)
        return started
    }
}

package com.mivarex.bsamagent.core

import android.app.Activity
import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Environment
import android.os.PersistableBundle
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.DeviceArchiveShadow
import com.mivarex.bsamagent.butler.DownloaderService
import com.mivarex.bsamagent.butler.UpdateWarningActivity
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs

/**
 * Job 4: the self-update job (CoreJobService job 10), run while the app is in the background, finds
 * a newer game center on the game API and hands it to the downloader as a self-update task; the
 * downloader fetches it, and as the user is back in the app by then, asks with UpdateWarningActivity
 * before installing over the running app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceArchiveShadow::class])
class SelfUpdateTest {

    private val services = HashMap<String, ServiceController<out Service>>()

    /** The system's part for started services: runs those named in [run] (all if null), keeps the others' intents. */
    private fun runServices(host: Host, run: Set<String>?, held: MutableList<Intent>) {
        var id = 1
        while (true) {
            val intent = shadowOf(host.app()).nextStartedService ?: break
            val name = intent.component!!.className
            if (run != null && name !in run) { held.add(intent); continue }
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, id++)
        }
    }

    /** The device: Wi-Fi up, on its charger at 80 %, 8 GB free; a system build may install silently. */
    private fun device(host: Host) {
        val cm = host.app().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        host.app().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 * 1024 * 256, 2 * 1024 * 256, 2 * 1024 * 256)
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.INSTALL_PACKAGES)
        // ButlerCenter.initCenter reads the install permission at app start
        ButlerCenter.canInstallSilent = PMUtil.checkCanInstallSilent(host.app())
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
        device(host)
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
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
            runServices(host, setOf(AppManagerSelfUpdateService::class.java.name), held)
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
        var id = 100
        for (intent in held) {
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(intent.component!!.className) {
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, id++)
        }
        val warning = UpdateWarningActivity::class.java.name
        val started = ArrayList<Intent>()
        host.waitUntil({
            runServices(host, null, ArrayList())
            while (true) started.add(shadowOf(host.app()).nextStartedActivity ?: break)
            started.any { it.component?.className == warning }
        }, 20000)
        val ask = started.first { it.component?.className == warning }
        assertEquals(self, ask.getStringExtra("pkgToInstall"))
    }
}

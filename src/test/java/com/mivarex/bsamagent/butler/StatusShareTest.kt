/*
 * Exercises StatusShareService's binder interface inside one JVM by faking the calling pid with
 * ShadowBinder. Each call is attributed to whichever pid was set just before it. The first test
 * lists two running processes and checks that a package marked by the other pid counts as busy
 * only when this pid asks, and that a listener registered by this pid hears both changes in order.
 * The second lists only this app's process and shows that a pid known only from a listener
 * registration still counts. ShadowBinder.reset ends each test.
 */
package com.mivarex.bsamagent.butler

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Process
import com.mivarex.bsamagent.butler.data.PLTask
import com.mivarex.bsamagent.butler.download.IDownloadShareInterface
import com.mivarex.bsamagent.butler.download.IDownloadingListener
import com.mivarex.bsamagent.butler.download.StatusShareService
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

/**
 * Downloaders in several processes share, through StatusShareService's AIDL interface,
 * which packages each is downloading; a package is "downloading by others" only for the other
 * processes, and listeners hear of changes made by another process.
 */
@RunWith(RobolectricTestRunner::class)
class StatusShareTest {

    /**
     * Any pid other than Process.myPid() will do; it stands for the second downloader in both
     * tests.
     */
    private val otherPid = 4242

    @Test
    fun aPackageDownloadedByAnotherProcessIsSeenAsBusyOnlyByTheOthers() {
        val host = Host()
        host.start()
        // a second downloader app runs beside this one
        val am = host.app().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The running-process list holds both pids, so the service sees the second process as
        // alive.
        shadowOf(am).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(host.app().packageName, Process.myPid(), null),
            ActivityManager.RunningAppProcessInfo("com.example.market", otherPid, null)))
        // The service is built and bound directly; asInterface on this local binder returns the
        // service object itself, so calls run on this thread and see the faked calling pid.
        val binder = Robolectric.buildService(StatusShareService::class.java).create().get().onBind(Intent())
        val share = IDownloadShareInterface.Stub.asInterface(binder)

        val heard = ArrayList<String>()
        // The listener is registered by this process with its own pid, so it belongs to the side
        // that is not downloading.
        ShadowBinder.setCallingPid(Process.myPid())
        share.registerDownloadingListener(object : IDownloadingListener.Stub() {
            override fun onDownloadingChanged(pkg: String?, downloading: Boolean) {
                heard.add("$pkg=$downloading")
            }

            // Left empty: this test checks only the downloading changes.
            override fun onDownloadFinished(downloaderPkg: String?, task: PLTask?) {}
        }, Process.myPid())

        // From here the service sees calls as coming from the other process.
        ShadowBinder.setCallingPid(otherPid)
        share.setDownloading("com.example.racer", true)
        // Asked by the process that set it, its own package is not busy by others.
        assertFalse(share.isDownloadingByOthers("com.example.racer"))

        ShadowBinder.setCallingPid(Process.myPid())
        // The same package, asked by this process, is busy; a package nobody marked is not.
        assertTrue(share.isDownloadingByOthers("com.example.racer"))
        assertFalse(share.isDownloadingByOthers("com.example.puzzle"))

        ShadowBinder.setCallingPid(otherPid)
        // The pid that set the mark clears it.
        share.setDownloading("com.example.racer", false)
        ShadowBinder.setCallingPid(Process.myPid())
        assertFalse(share.isDownloadingByOthers("com.example.racer"))
        // This pid's listener heard the other process set and then clear the mark, in that order.
        assertEquals(listOf("com.example.racer=true", "com.example.racer=false"), heard)
        // Resets the faked calling pid so it does not carry into later tests in the same JVM.
        ShadowBinder.reset()
    }

    /**
     * On a phone since Android 5.1 the running processes listed are the app's own only; another
     * app's downloader that connected (registering its listener with its pid) is still seen.
     */
    @Test
    fun anotherAppsDownloadIsSeenThoughItsProcessIsNotListed() {
        val host = Host()
        host.start()
        val am = host.app().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only this app's process is listed; otherPid is absent from the list.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(host.app().packageName, Process.myPid(), null)))
        val share = IDownloadShareInterface.Stub.asInterface(Robolectric.buildService(StatusShareService::class.java).create().get().onBind(Intent()))
        ShadowBinder.setCallingPid(otherPid)
        // The other app registers while it is the caller, passing its own pid; this registration
        // is how the service learns of otherPid here.
        share.registerDownloadingListener(object : IDownloadingListener.Stub() {
            override fun onDownloadingChanged(pkg: String?, downloading: Boolean) {}
            override fun onDownloadFinished(downloaderPkg: String?, task: PLTask?) {}
        }, otherPid)
        // Still as otherPid.
        share.setDownloading("com.example.racer", true)
        ShadowBinder.setCallingPid(Process.myPid())
        // Although otherPid is not in the process list, its mark counts as busy for this process.
        assertTrue(share.isDownloadingByOthers("com.example.racer"))
        ShadowBinder.reset()
    }
}

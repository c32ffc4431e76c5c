/*
 * Drives DownloaderMessengerService the way a separate app would, using only Messengers: it binds,
 * registers a reply Messenger, then sends requests that carry a Gson-encoded TaskReq in a Bundle.
 * Replies arrive on a main-looper Handler, which records the hello and decodes each status update
 * into AppStatusUpdate. The registration message carries replyTo, so it goes out before any
 * request. Host's idle and waitUntil pump the looper so that queued messages and the download can
 * run.
 */
package com.mivarex.bsamagent.butler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.gson.Gson
import com.mivarex.bsamagent.butler.DownloaderMessengerService.Companion.KEY_EXTRA_DATA
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Another app binds DownloaderMessengerService, registers its Messenger, asks for a game's
 * download and hears the game's status while the download runs; a status query is answered too.
 */
@RunWith(RobolectricTestRunner::class)
class DownloaderMessengerTest {

    @Test
    fun anotherAppAsksForADownloadAndHearsItsStatus() {
        val host = Host()
        host.start()
        val game = TestDevice.gameDetail("com.example.racer")
        val pkg = game.getString("PkgName")

        // the other app binds the service (the system creates it) and keeps its own Messenger for the answers
        var service: Messenger? = null
        host.app().bindService(Intent(host.app(), DownloaderMessengerService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) { service = Messenger(binder) }
            override fun onServiceDisconnected(name: ComponentName) {}
        }, Context.BIND_AUTO_CREATE)
        // onServiceConnected is delivered asynchronously, so idling lets it run and set service
        // before the non-null assertions below.
        host.idle()
        var hello = false
        val heard = ArrayList<AppStatusUpdate>()
        val client = Messenger(Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                DownloaderMessengerService.MSG_SAY_HELLO -> hello = true
                DownloaderMessengerService.MSG_APP_STATUS_UPDATE -> heard.add(Gson().fromJson(
                    (msg.obj as Bundle).getString(KEY_EXTRA_DATA), AppStatusUpdate::class.java))
            }
            // Every message counts as handled, including codes other than the two matched, which
            // are simply ignored.
            true
        })
        service!!.send(Message.obtain(null, DownloaderMessengerService.MSG_REGISTER_CLIENT).apply { replyTo = client })
        host.waitUntil({ hello }, 10000)
        assertTrue("hello back", hello)

        // The download request and the status query carry the same TaskReq built from the game's
        // detail fields; only the message code differs.
        fun request(what: Int) = Message.obtain(null, what, Bundle().apply {
            putString(KEY_EXTRA_DATA, Gson().toJson(TaskReq(pkg, "com.example.market", "/detail", game.getString("ApkHash"),
                game.getInt("VersionCode").toString(), game.getString("AppName"), game.getString("AppIcon"),
                game.getString("DownloadURL"), game.getString("Size"))))
        })
        service!!.send(request(DownloaderMessengerService.MSG_HANDLE_AUTO_CLICK))
        // Status 6 for this package ends the wait; distinct() below then collapses repeats, such
        // as successive downloading updates, so only the order of first appearances is checked.
        host.waitUntil({ heard.any { it.packageName == pkg && it.statusCode == 6 } }, 20000)
        // waiting, connecting, downloading, installing (the app is in front: the install screen asks)
        assertEquals(heard.toString(), listOf(5, 3, 4, 6), heard.filter { it.packageName == pkg }.map { it.statusCode }.distinct())

        // Clearing leaves the query's answer as the only entry that can follow.
        heard.clear()
        service!!.send(request(DownloaderMessengerService.MSG_APP_STATUS_QUERY))
        host.waitUntil({ heard.isNotEmpty() }, 10000)
        // Exactly one update is expected, still at status 6, the status the download reached.
        assertEquals(listOf(AppStatusUpdate(pkg, 6, false, 100)), heard)
    }
}

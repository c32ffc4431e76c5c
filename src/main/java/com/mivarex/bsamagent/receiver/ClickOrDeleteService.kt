/*
 * Handles one-shot click and delete commands sent by intent, passes them to the agent download
 * manager and stops itself after each start. onStartCommand reads a package key from the extras,
 * dispatches on the action, then calls stopSelf. A binder also exposes the service instance to
 * clients that bind.
 */
package com.mivarex.bsamagent.receiver

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.core.R
import java.util.Arrays

class ClickOrDeleteService : Service() {
    private var mBinder: IBinder = ClickOrDeleteServiceBinder()
    override fun onBind(intent: Intent): IBinder {
        Log.i(TAG, "onBind")
        return mBinder
    }

    inner class ClickOrDeleteServiceBinder : Binder() {
        fun getService(): ClickOrDeleteService {
            return this@ClickOrDeleteService
        }
    }

    override fun onCreate() {
        Log.i(TAG, "onCreate")
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the service enters the foreground first. A service started with
            // startForegroundService must do this soon after starting, or the system stops it.
            val builder = NotificationCompat.Builder(this, "6")
                .setContentTitle(getString(R.string.game_center_downloader))
                .setContentText(getString(R.string.notif_update_check))
            startForeground(1, builder.build())
        }

        if (intent != null && applicationContext != null) {
            val action = intent.action
            // The query action carries a string array, which is joined for logging, so ["a","b"]
            // becomes "[a, b]". Other actions carry a single string, which may be null.
            val pkg = when (action) {
                "miui.intent.action.APPLICATION_PROGRESS_QUERY" -> {
                    val array = intent.getStringArrayExtra("android.intent.extra.update_progress_key")
                    array?.let { Arrays.toString(it) }
                }
                else -> {
                    intent.getStringExtra("android.intent.extra.update_progress_key")
                }
            }

            Log.d(TAG, "$action --> $pkg")
            // Only the click and delete actions are acted on, and pkg is passed on even when null.
            // The query action and any other action only log a warning.
            when (action) {
                "com.miui.home.action.on_click" -> Injection.provideAgentDownloadManager(applicationContext).autoHandleDownload(
                    pkg
                )
                "com.miui.home.action.on_delete" -> Injection.provideAgentDownloadManager(
                    applicationContext
                ).removeDownloadTask(pkg)
                else -> Log.w(TAG, "invalid cmd")
            }
        }

        // Runs for every start, including a null intent, so each command is handled once.
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        stopSelf()
        return Service.START_NOT_STICKY
    }
    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        const val TAG = "ClickOrDeleteService"
    }
}

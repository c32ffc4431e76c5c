package com.mivarex.bsamagent.butler.utils

import android.content.Context
import android.content.Intent
import android.os.Build

/** Starts a service as a foreground service where the system asks for that (Android 8+). */
object ServiceAdapter {
    fun startForegroundService(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}

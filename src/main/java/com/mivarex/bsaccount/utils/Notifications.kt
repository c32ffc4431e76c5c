/*
 * Registers the app's single notification channel on Android 8.0 (API 26) and later, where
 * notifications need a channel. On older versions the method only fetches the manager and does
 * nothing else. Callers pass CHANNEL_GENERAL as the channel id when they build notifications.
 */
package com.mivarex.bsaccount.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object Notifications {

    const val CHANNEL_GENERAL = "general"

    fun createChannels(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // general
            val generalChannel =
                NotificationChannel(
                    CHANNEL_GENERAL,
                    "普通通知",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            // Lights, badge and vibration are turned off here, and once a channel exists, later
            // calls with the same id do not change these settings.
            generalChannel.enableLights(false)
            generalChannel.setShowBadge(false)
            generalChannel.enableVibration(false)
            notificationManager.createNotificationChannel(generalChannel)
        }
    }

}

/*
 * Adds a NotificationManager extension that logs the tag and posts the notification inside a
 * launchSilent block.
 */
package com.mivarex.bsamagent.butler

import android.app.Notification
import android.app.NotificationManager
import android.util.Log
import com.mivarex.common.util.launchSilent

fun NotificationManager.notifyInSilent(tag: String?, id: Int, notification: Notification) {
    launchSilent {
        Log.d("DownloaderService", "Notify $tag")
        this@notifyInSilent.notify(tag, id, notification)
    }
}

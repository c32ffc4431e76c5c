/*
 * Sends the user to the system's internal storage settings when a task's APK lacks room, after
 * logging the package and its size.
 */
package com.mivarex.bsamagent.butler.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import com.mivarex.bsamagent.butler.data.Task

object RedirectUtils {
    private const val TAG = "RedirectUtils"

    /** Opens the system storage screen so the user can free space for the task's APK. */
    fun openInSufficientActivity(context: Context, task: Task) {
        Log.i(TAG, "space insufficient for ${task.pkgName}, size ${task.apkSize}")
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as a
        // service.
        val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no storage settings screen", e)
        }
    }
}

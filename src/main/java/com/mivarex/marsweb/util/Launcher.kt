/*
 * Builds VIEW or launch intents and passes them all through start, which adapts the intent to the
 * context type and logs a missing target instead of throwing.
 */
package com.mivarex.marsweb.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

/**
 * Starts other apps and pages for the JS bridge.
 */
object Launcher {
    private const val TAG = "Launcher"

    /** Opens [deeplink], in [packageName] when one is given. */
    fun startDeeplink(context: Context, packageName: String, deeplink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
        // An empty packageName leaves the choice of app to the system.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName)
        }
        start(context, intent)
    }

    /** Opens [url] in a browser. */
    fun startUrl(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Starts the launcher activity of [packageName]. */
    fun startAppByPackageName(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        // Null when the package isn't installed or has no launcher entry.
        if (intent == null) {
            Log.w(TAG, "no launch intent for $packageName")
            return
        }
        start(context, intent)
    }

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "no activity for $intent", e)
        }
    }
}

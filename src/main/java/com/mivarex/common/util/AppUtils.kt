package com.mivarex.common.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.mivarex.common.CommonCarrier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** True when a package of that name is installed on this device. */
fun isAppInstalled(packageName: String): Boolean {
    if (packageName.isEmpty()) return false
    return try {
        CommonCarrier.getContext().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

@JvmName("isAppInstalledExt")
fun String.isAppInstalled(): Boolean = isAppInstalled(this)

/** True when an installed app has an activity that opens the deep link [url]. */
fun isAppInstalledByUrl(context: Context, url: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}

@JvmName("isAppInstalledByUrlExt")
fun Context.isAppInstalledByUrl(url: String): Boolean = isAppInstalledByUrl(this, url)

/**
 * Launches [block] on [context] outside any lifecycle; an exception it throws is logged, not
 * thrown on.
 */
fun launchSilent(
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit
): Job = GlobalScope.launch(context) {
    try {
        block()
    } catch (e: Exception) {
        Log.w("launchSilent", "coroutine failed", e)
    }
}

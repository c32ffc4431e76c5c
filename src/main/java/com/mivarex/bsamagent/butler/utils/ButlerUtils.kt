package com.mivarex.bsamagent.butler.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.StatFs
import android.widget.Toast
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.R
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskConstants
import java.io.File

/**
 * Space checks, toasts and launcher checks used while downloading and installing.
 */
object ButlerUtils {

    /** Space kept free on the data partition beyond what a task needs. */
    private const val RESERVED_SPACE = 100L * 1024 * 1024

    private const val MIUI_HOME = "com.miui.home"

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True when the data partition holds the APK of apkSize bytes (twice that before an install,
     * where the installed copy needs room too) plus the reserve.
     */
    fun checkFreeSpace(context: Context, apkSize: String, install: Boolean): Boolean {
        val size = apkSize.toLongOrNull() ?: 0L
        val need = (if (install) size * 2 else size) + RESERVED_SPACE
        return availableBytes(Environment.getDataDirectory()) >= need
    }

    /** True while the data partition has more than the reserve free. */
    fun checkInternalSpace(context: Context): Boolean =
        availableBytes(Environment.getDataDirectory()) > RESERVED_SPACE

    private fun availableBytes(dir: File): Long = try {
        StatFs(dir.path).availableBytes
    } catch (e: IllegalArgumentException) {
        dir.usableSpace
    }

    /** True when the MIUI launcher, which takes the progress broadcasts, is installed. */
    fun checkValidMIUILauncherEnv(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(MIUI_HOME, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Only tasks the user started (manual install or manual update) show in the notifications
     * and on the launcher; silent and automatic ones don't.
     */
    fun isShowNotifyAndHome(task: Task): Boolean =
        task.startupType == TaskConstants.STARTUP_MANUAL_INSTALL
                || task.startupType == TaskConstants.STARTUP_MANUAL_UPDATE

    /** Shows the toast only while one of the app's screens is in front. */
    fun showForegroundToast(resId: Int) {
        if (!ButlerCenter.isAppForeground()) return
        mainHandler.post {
            Toast.makeText(ButlerCenter.context, resId, Toast.LENGTH_SHORT).show()
        }
    }

    /** Tells which app failed to install and the installer's code. */
    fun showInstallFailedToastForManual(context: Context, legacyCode: Int, appName: String) {
        mainHandler.post {
            Toast.makeText(
                context,
                context.getString(R.string.install_failed) + " $appName ($legacyCode)",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/** The directory the APKs are downloaded to: "apks" in the external (else internal) cache. */
fun getApksParentFile(context: Context): File {
    val f = File(context.externalCacheDir ?: context.cacheDir, "apks")
    if (!f.exists()) f.mkdir()
    return f
}

/** Normalizes the task (see TaskUtils.checkTaskAttribute) once and marks it inspected. */
fun Task.inspectAttribute(inspectCreateTime: Boolean = true, inspectWifi: Boolean = true): Task {
    TaskUtils.checkTaskAttribute(this, inspectCreateTime, inspectWifi)
    inspectPerformed = true
    return this
}

fun getVersionCode(context: Context, packageName: String): Int? = try {
    context.packageManager.getPackageInfo(packageName, 0).versionCode
} catch (e: PackageManager.NameNotFoundException) {
    null
}

fun isInteractive(context: Context): Boolean =
    (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

/** Package of the activity on top of the app's task stack, or "" when none is known. */
@Suppress("DEPRECATION")
fun getTopActivityPackage(context: Context): String {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return am.getRunningTasks(1)?.firstOrNull()?.topActivity?.packageName ?: ""
}

/** Class name of the activity on top of the app's task stack, or "" when none is known. */
@Suppress("DEPRECATION")
fun getTopActivityActivity(context: Context): String {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return am.getRunningTasks(1)?.firstOrNull()?.topActivity?.className ?: ""
}

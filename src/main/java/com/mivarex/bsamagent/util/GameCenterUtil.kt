package com.mivarex.bsamagent.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.bsamagent.BuildConfig
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.util.SizeUtil

/** The Tencent app-store build ships without the statement and privacy pages. */
fun isTencentFlavor(): Boolean = BuildConfig.FLAVOR == "tencent"

fun isWeChatAvailable(context: Context): Boolean {
    return try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** The installed packages that declare themselves games. */
fun getInstallGamePkgName(): List<PackageInfo> {
    return Utils.getApp().packageManager.getInstalledPackages(0).filter {
        val info = it.applicationInfo ?: return@filter false
        info.category == ApplicationInfo.CATEGORY_GAME || (info.flags and ApplicationInfo.FLAG_IS_GAME) != 0
    }
}

/** The app's icon, or the system's default icon when the package is not installed. */
fun getApplicationIconByPackageName(context: Context, packageName: String): Drawable {
    return try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        context.packageManager.defaultActivityIcon
    }
}

/** Writes a setting at once (commit), so a process that reads the preference file next sees it. */
fun modifySharePreferences(key: String, value: Boolean) {
    SPUtils.getInstance().put(key, value, true)
}

fun setFullScreenFlag(window: Window) {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
}

/**
 * Shows a download in the update dialog: progress and sizes while it runs (the buttons hidden),
 * the buttons again once it is done or gone.
 */
fun setDownloadStatus(
    progressBar: ProgressBar,
    tvCurrent: TextView,
    tvTotal: TextView,
    tvStatus: TextView,
    status: APPStatus,
    linButton: LinearLayout?,
    downloadStatus: ConstraintLayout?
) {
    val context = progressBar.context
    fun progress(sofar: Long, total: Long, text: String) {
        linButton?.visibility = View.GONE
        downloadStatus?.visibility = View.VISIBLE
        progressBar.progress = if (total == 0L) 0 else (100 * sofar / total).toInt()
        tvCurrent.text = SizeUtil.getGameSize(sofar)
        tvTotal.text = "/" + SizeUtil.getGameSize(total)
        tvStatus.text = text
    }
    when (status) {
        is APPStatus.Connecting -> progress(status.sofar, status.total, context.getString(R.string.waiting))
        is APPStatus.Waiting -> progress(status.sofar, status.total, context.getString(R.string.waiting))
        is APPStatus.WaitingWiFi -> progress(0, 0, context.getString(R.string.waiting_wifi))
        is APPStatus.Downloading -> progress(status.sofar, status.total, status.speed)
        is APPStatus.Paused -> progress(status.sofar, status.total,
            context.getString(if (status.isFailure) R.string.download_failed else R.string.download_status_paused))
        is APPStatus.Installing -> progress(status.total, status.total, context.getString(R.string.progress_installing))
        else -> {
            linButton?.visibility = View.VISIBLE
            downloadStatus?.visibility = View.GONE
        }
    }
}

/*
 * Posts download and install notifications for app packages, keyed by the MD5 hex of the package
 * name. Progress from onDownloadStart and onDownloadRunning shares one untagged slot with id 1.
 * lastNotifyTag and lastNotifyTimestramp guard that slot, so a different package can take it over
 * only after 3000 ms. Install, complete and pause results go to a slot tagged with the package's
 * MD5 and clear the shared slot when that package holds it. Each notification opens a screen
 * chosen by buildOpenIntent, and all posting goes through notifyInSilent.
 */
package com.mivarex.bsamagent.butler

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.mivarex.bsamagent.core.CommonIntentConstant
import com.mivarex.bsamagent.core.data.APPStatus
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.isAppInstalled
import com.blankj.utilcode.util.EncryptUtils

class NotificationHelper {

    companion object {
        const val TAG = "NotificationHelper"

        const val ROUTE_SOURCE_DEFAULT = "notification_center"
        const val PAUSE_ACTION = "pause_download"
        const val RESUME_ACTION = "resume_download"

        /**
         * Milliseconds that must pass after the last switch of owner before a different package
         * may take over the shared progress slot.
         */
        const val NOTIFICATION_MIN_INTERVAL = 3000L

        @Volatile
        private var instance: NotificationHelper? = null
        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null check inside synchronized stops two threads from each creating an instance.
         */
        fun getInstance(): NotificationHelper {
            return instance ?: synchronized(this) {
                instance ?: NotificationHelper().also { instance = it }
            }
        }
    }

    /**
     * MD5 tag of the package that last took the shared progress slot; notifyResult compares
     * against it to decide whether to clear that slot.
     */
    var lastNotifyTag: String = ""
    /**
     * Time in milliseconds when lastNotifyTag last changed, not when a notification was last
     * posted; repeated updates for the same package leave it untouched.
     */
    var lastNotifyTimestramp: Long = 0L

    fun onDownloadStart(
        context: Context,
        status: APPStatus,
        appName: String,
    ) {
        Log.i(TAG, "onDownloadStart-$status")
        val connecting: APPStatus.Connecting? = status as? APPStatus.Connecting
        // Any status other than Connecting falls back to the literal "pkg_name", so all such calls
        // hash to the same tag.
        val pkgName = connecting?.pkgName ?: "pkg_name"
        val notify = EncryptUtils.encryptMD5ToString(pkgName)
        // The tag's hash serves as the PendingIntent request code, so each package gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT does not overwrite another package's extras.
        val notifyId = notify.hashCode()
        // Indeterminate progress bar on channel "1", since no byte counts are known yet.
        val notification = NotificationCompat.Builder(context, "1")
            .setTicker(context.getString(R.string.notif_download_ticker, pkgName))
            .setContentTitle(context.getString(R.string.notif_download_title, appName))
            .setContentText(
                context.getString(R.string.notif_download_ready)
            )
            .setProgress(100, 0, true)
            .setSmallIcon(R.drawable.ic_sharkgamelogo)
            .setContentIntent(buildOpenIntent(context, notifyId, pkgName))
            .setAutoCancel(true)
            .build()
        // Goes through the throttled shared slot, not the per-package tag.
        notify(context, notify, notification)
    }

    fun onDownloadRunning(
        context: Context,
        status: APPStatus,
        appName: String
    ) {
        Log.d(TAG, "onDownloadRunning-$status")
        val downloading = status as? APPStatus.Downloading
        val pkgName = downloading?.pkgName ?: "pkg_name"

        // -1 marks missing counts, so the check below leaves percent at 0.
        val total = downloading?.total ?: -1L
        val sofar = downloading?.sofar ?: -1L
        val speed = downloading?.speed ?: "0 kb/s"

        var percent = 0L
        // Integer division truncates: sofar 512 of total 2048 gives 51200 / 2048 = 25; zero or
        // negative counts keep 0%.
        if (total > 0 && sofar > 0) {
            percent = sofar * 100 / total
        }
        val notify = EncryptUtils.encryptMD5ToString(pkgName)
        val notifyId = notify.hashCode()
        // Ongoing and without auto-cancel, so the user cannot swipe the progress notification away
        // while it is being updated.
        val notification = NotificationCompat.Builder(context, "1")
            .setTicker(context.getString(R.string.notif_download_ticker, pkgName))
            .setContentTitle(context.getString(R.string.notif_download_title, appName))
            .setContentText(context.getString(R.string.notif_download_downloading, "$percent%", speed))
            .setSmallIcon(R.drawable.ic_sharkgamelogo)
            .setOngoing(true)
            .setProgress(100, percent.toInt(), false)
            .setContentIntent(buildOpenIntent(context, notifyId, pkgName))
            .build()
        notify(context, notify, notification)
    }

    /**
     * 安装成功后的提示
     */
    fun onInstallSuccess(
        context: Context,
        status: APPStatus,
        appName: String,
        from: String?
    ) {
        Log.i(TAG, "onInstallSuccess-$status")
        val updated = status as? APPStatus.Updated
        val pkgName = updated?.pkgName ?: "pkg_name"
        val notify = EncryptUtils.encryptMD5ToString(pkgName)
        val notifyId = notify.hashCode()
        // Channel "5" for the result; ticker, title and text depend on the from value through the
        // helpers below.
        val notification = NotificationCompat.Builder(context, "5")
            .setTicker(getTicker(from, context, appName))
            .setContentTitle(getContentTitle(from, context, appName))
            .setContentText(
                getContentText(from, context)
            )
            .setSmallIcon(R.drawable.ic_sharkgamelogo)
            .setAutoCancel(true)
            .setContentIntent(buildOpenIntent(context, notifyId, pkgName))
            .build()
        // notifyResult posts under the package tag, so the result is kept apart from the shared
        // progress slot and is not throttled.
        notifyResult(context, notify, notification)
    }

    /**
     * 下载完成后的提示
     */
    fun onDownloadComplete(
        context: Context,
        status: APPStatus,
        appName: String,
        from: String?
    ) {
        Log.i(TAG, "onDownloadComplete-$status")
        val updated = status as? APPStatus.Updated
        val pkgName = updated?.pkgName ?: "pkg_name"
        val notify = EncryptUtils.encryptMD5ToString(pkgName)
        val notifyId = notify.hashCode()
        // Channel "1" with fixed ticker, title and text strings.
        val notification = NotificationCompat.Builder(
            context, "1"
        ).setTicker(
            context.getString(
                R.string.notif_download_complete_ticker, appName
            )
        ).setAutoCancel(true).setContentTitle(
            context.getString(R.string.notif_download_title, appName)
        ).setSmallIcon(R.drawable.ic_sharkgamelogo).setContentText(
            context.getString(R.string.notif_download_complete)
        ).setContentIntent(buildOpenIntent(context, notifyId, pkgName))
            .build()
        notifyResult(context, notify, notification)
    }

    private fun getTicker(eventFrom: String?, context: Context, appName: String): String {
        // Only "auto_update" gets the update wording; null or any other source gets the generic
        // done wording.
        when (eventFrom) {
            "auto_update" -> {
                return context.getString(R.string.notif_download_update_ticker_backstage, appName)
            }
            else -> return context.getString(R.string.notif_download_done_ticker_backstage, appName)
        }
    }

    private fun getContentTitle(eventFrom: String?, context: Context, appName: String): String {
        // Three cases: "auto_update", "subscribe_push", and everything else including null, which
        // uses the install-success title.
        when (eventFrom) {
            "auto_update" -> {
                return context.getString(R.string.notif_download_title_from_update, appName)
            }
            "subscribe_push" -> {
                return context.getString(R.string.notif_download_title_from_subscribe, appName)
            }
            else -> return context.getString(R.string.notify_install_success_title, appName)
        }
    }

    private fun getContentText(eventFrom: String?, context: Context): String {
        when (eventFrom) {
            "auto_update" -> {
                return context.getString(R.string.notif_download_update_backstage)
            }
            else -> return context.getString(R.string.notif_download_done_backstage)
        }
    }

    /**
     * 暂停下载后的提示
     */
    fun onDownloadPause(context: Context, status: APPStatus, appName: String) {
        Log.i(TAG, "onDownloadPause-$status")
        // A status that is not Paused falls back to "pkg_name", as in the other handlers.
        val paused = status as? APPStatus.Paused
        val pkgName = paused?.pkgName ?: "pkg_name"
        val notify = EncryptUtils.encryptMD5ToString(pkgName)
        val notifyId = notify.hashCode()
        val notification = NotificationCompat.Builder(context, "5")
            .setTicker(context.getString(R.string.notif_download_pause_ticker, appName))
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.notif_download_title, appName))
            .setSmallIcon(R.drawable.ic_sharkgamelogo)
            .setContentText(
                context.getString(R.string.notif_download_pause)
            )
            .setContentIntent(buildOpenIntent(context, notifyId, pkgName))
            .build()
        notifyResult(context, notify, notification)
    }

    /**
     * Posts to the untagged id-1 slot shared by every package, so each accepted update replaces
     * whatever progress was showing.
     */
    private fun notify(context: Context, tag: String, notification: Notification) {
        val timestramp = System.currentTimeMillis()
        // The same package as last time always posts. A different package posts only if more than
        // 3000 ms have passed since the last switch, and then it becomes the owner. Example: A
        // owns the slot at t=0, B at t=2000 is skipped, and B at t=3500 posts and takes over.
        if (!TextUtils.equals(tag, lastNotifyTag)) {
            if (timestramp - lastNotifyTimestramp > NOTIFICATION_MIN_INTERVAL) {
                lastNotifyTag = tag
                lastNotifyTimestramp = timestramp
            } else {
                Log.d("NotificationHelper", "Skip notify $tag")
                return
            }
        }
        // 下载的进度条提示是静默的，避免频繁的提醒打扰
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notifyInSilent(null, 1, notification)
    }

    /**
     * Posts under the package's MD5 tag with id 1; the pair (tag, 1) is distinct from (null, 1),
     * so result and progress notifications are separate entries.
     */
    private fun notifyResult(context: Context, tag: String, notification: Notification) {
        Log.d(TAG, "notifyResult $tag")
        // The shared progress slot belongs to this package, so clear it before posting the result.
        if (TextUtils.equals(tag, lastNotifyTag)) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(null, 1)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notifyInSilent(tag, 1, notification)
    }

    /**
     * 根据tag 清除通知消息
     */
    fun cancelResult(context: Context, str: String) {
        // Cancels the (str, 1) notification; to remove a result posted by notifyResult, str must
        // be the MD5 hex of the package name, not the raw name.
        Log.i(TAG, "cancelResult: $str")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            str, 1
        )
    }

    /**
     * 获取点击通知后打开详情页/管理页的Intent
     */
    private fun buildOpenIntent(context: Context, reqCode: Int, packageName: String): PendingIntent {
        val intent: Intent = Intent()
        // The "toolbox" library user opens the package's details page in a fresh task; other users
        // go to the game manager if the package is installed, otherwise to the main screen's
        // "mine" tab.
        if (TextUtils.equals(CommonCarrier.getLibraryUser(), "toolbox")) {
            // Actions are prefixed with the host app's package name, so the target activity must
            // declare that exact action string.
            intent.setAction(context.packageName + ".action.DETAILS")
            intent.putExtra(CommonIntentConstant.PROMOTION_PKG_NAME, packageName)
            intent.putExtra(CommonIntentConstant.FROM, ROUTE_SOURCE_DEFAULT)
            intent.putExtra(CommonIntentConstant.ISBOX, true)
            // CLEAR_TASK together with NEW_TASK replaces any existing task stack with the details
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        } else {
            if (isAppInstalled(packageName)) {
                intent.setAction(context.packageName + ".action.GAMEMANAGE") // 进入我的游戏管理页面
                intent.putExtra(CommonIntentConstant.TITLE, context.getString(R.string.my_list_2))
            } else {
                intent.setAction(context.packageName + ".action.APPMAIN") // 进入首页“我的”标签
                intent.putExtra(CommonIntentConstant.TAB, "mine")
            }
        }
        // FLAG_UPDATE_CURRENT keeps the PendingIntent for this request code but refreshes its
        // extras on each build.
        var pendingIntent =
            PendingIntent.getActivity(
                context,
                reqCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        return pendingIntent
    }

    /**
     * Broadcast carrying PAUSE_ACTION and the package under the extra "pkg"; the request code
     * separates packages as in buildOpenIntent.
     */
    private fun buildPauseIntent(context: Context, reqCode: Int, pkg: String): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            reqCode,
            Intent(PAUSE_ACTION).putExtra("pkg", pkg),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}

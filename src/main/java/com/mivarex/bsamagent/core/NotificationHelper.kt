/*
 * Posts and clears status-bar notifications for app downloads, installs and later reminders to
 * open the installed game, and stores those reminders in the app database. Download start,
 * progress and installing notifications go through the throttled notify() into one untagged slot
 * with id 1. Pause notifications go to an untagged slot with id 0. Completion, install success and
 * start tips go through notifyResult() into a slot tagged with the MD5 of the package name.
 * Install success and start tips fill a custom RemoteViews layout and post only after Glide
 * delivers the icon or fails, while getInstance() hands out one shared instance, so the builder
 * and throttle fields persist across callers.
 */
package com.mivarex.bsamagent.core

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.bsamagent.core.data.GameStartReminder
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Its three fields are plain vars read and written without synchronization; only getInstance() is
 * synchronized.
 */
class NotificationHelper {

    /**
     * Single builder reused for every progress update of every package; it is assigned only while
     * null, and later calls change its text, progress and intent in place.
     */
    private var downloadingBuilder: NotificationCompat.Builder? = null

    /**
     * Tag of the last key that notify() let through; it starts empty, so the first real key always
     * counts as a change.
     */
    private var lastNotifyTag: String = ""

    /**
     * Time in milliseconds when lastNotifyTag last changed; starting at 0 means the first key
     * change is always past the interval.
     */
    private var lastNotifyTimestramp: Long = 0


    /**
     * Shows an indeterminate progress notification as a download begins. The package name is read
     * only from APPStatus.Connecting; any other status gives the literal "pkg_name", which then
     * feeds the MD5 key and the intent. startTpye 3 or 4 (manual install or manual update)
     * switches the ticker, title and text to update wording, while the default 1 and every other
     * value keep download wording.
     */
    fun onDownloadStart(context: Context, status: APPStatus, appName: String,startTpye: Int = 1) {
        Log.i(TAG, "onDownloadStart-$status")
        val pkgName = when (status) {
            is APPStatus.Connecting -> {
                status.pkgName
            }
            else -> "pkg_name"
        }

        // The MD5 hex of the package name is both the throttle key for notify() and the tag
        // notifyResult() uses, so the same package always maps to the same key.
        val md5PkgName = EncryptUtils.encryptMD5ToString(pkgName)
        // The string hash of that key becomes the PendingIntent request code, so different
        // packages usually get different request codes.
        val hashCode = md5PkgName.hashCode()
        var tickTxt = context.getString(R.string.notif_download_ticker, pkgName)
        var tickTitle = context.getString(R.string.notif_download_title, appName)
        var content = context.getString(R.string.notif_download_ready)
        if (startTpye == APP_START_REMINDER_TYPE_MANUAL_INSTALL || startTpye == APP_START_REMINDER_TYPE_MANUAL_UPDATE) {
            tickTxt = context.getString(R.string.notif_download_ticker_update, pkgName)
            tickTitle = context.getString(R.string.notif_update_title, appName)
            content = context.getString(R.string.notif_update_ready)
        }
        // Max 100 with indeterminate set to true shows a moving bar with no percentage; auto
        // cancel removes it when tapped.
        val builder: Notification = NotificationCompat.Builder(context, "1")
            .setTicker(tickTxt)
            .setContentTitle(tickTitle)
            .setContentText(content)
            .setProgress(100, 0, true)
            .setSmallIcon(R.drawable.notification_small_icon)
            .setContentIntent(buildOpenIntent(context, hashCode, pkgName))
            .setAutoCancel(true).build()

        //关屏采用沉浸式通知
        builder.extras.putBoolean("miui.enableKeyguard", false)
        // Throttled: if a different package took the slot within the last 3000 ms, this start
        // notification is dropped.
        notify(context, md5PkgName, builder)
    }


    /**
     * Updates the shared progress notification. Total, bytes so far and speed come only from
     * APPStatus.Downloading; otherwise they stay -1, -1 and "0 kb/s", which gives 0% progress.
     */
    fun onDownloadRunning(context: Context, status: APPStatus, appName: String,startTpye: Int = 1) {
        Log.d(TAG, "onDownloadRunning-$status")
        val pkgName = when (status) {
            is APPStatus.Downloading -> {
                status.pkgName
            }
            else -> "pkg_name"
        }
        var total = -1L
        var sofar = -1L
        var speed = "0 kb/s"
        if (status is APPStatus.Downloading) {
            total = status.total
            sofar = status.sofar
            speed = status.speed
        }
        // Percent uses whole-number division on longs: sofar 250 of total 1000 gives 250*100/1000
        // = 25, and 999 of 1000 gives 99. An unknown or zero total keeps 0 and avoids dividing by
        // zero.
        var progress = 0L
        if (total > 0L && sofar > 0L) {
            progress = sofar * 100 / total
        }

        val md5PkgName = EncryptUtils.encryptMD5ToString(pkgName)
        val hashCode = md5PkgName.hashCode()
        var tickTxt = context.getString(R.string.notif_download_ticker, pkgName)
        var tickTitle = context.getString(R.string.notif_download_title, appName)
        var content =
            context.getString(R.string.notif_download_downloading, "$progress%", "${speed}")
        if (startTpye == APP_START_REMINDER_TYPE_MANUAL_INSTALL || startTpye == APP_START_REMINDER_TYPE_MANUAL_UPDATE) {
            tickTxt = context.getString(R.string.notif_download_ticker_update, pkgName)
            tickTitle = context.getString(R.string.notif_update_title, appName)
            content = context.getString(R.string.notif_download_updating, "$progress%", "${speed}")
        }

        // The first call creates an ongoing builder; setOngoing and the small icon are not
        // repeated in the else branch because they persist on the reused builder.
        if (null == downloadingBuilder) {
            downloadingBuilder = NotificationCompat.Builder(context, "1")
                .setTicker(tickTxt)
                .setContentTitle(tickTitle)
                .setContentText(content)
                .setSmallIcon(R.drawable.notification_small_icon)
                .setOngoing(true)
                .setProgress(100, progress.toInt(), false)
                .setContentIntent(buildOpenIntent(context, hashCode, pkgName))
        } else {
            val builder = downloadingBuilder!!
            builder.setTicker(tickTxt)
                .setContentTitle(tickTitle)
                .setContentText(content)
                .setProgress(100, progress.toInt(), false)
                .setContentIntent(buildOpenIntent(context, hashCode, pkgName))
        }
        // A fresh Notification is built on each tick, so the extras flag has to be added again
        // every time.
        downloadingBuilder?.let { builder ->
            val newBuild = builder.build()
            //关屏采用沉浸式通知
            newBuild.extras.putBoolean("miui.enableKeyguard", false)
            // Updates for the package that currently holds the slot always post. A different
            // package's update is skipped until 3000 ms have passed since the slot last changed
            // hands.
            notify(context, md5PkgName, newBuild)
        }
    }

    /**
     * Shows an ongoing installing notification, reading the package name only from
     * APPStatus.Installing with "pkg_name" as the fallback. Posting through notify() puts it in
     * the same untagged id 1 slot, replacing the progress notification.
     */
    fun onInstalling(context: Context, status: APPStatus, appName: String) {
        Log.i(TAG, "onInstalling-$status")
        val pkgName = when (status) {
            is APPStatus.Installing -> {
                status.pkgName
            }
            else -> "pkg_name"
        }
        val md5PkgName = EncryptUtils.encryptMD5ToString(pkgName)
        val hashCode = md5PkgName.hashCode()
        val builder: Notification = NotificationCompat.Builder(context, "1")
            .setTicker(context.getString(R.string.notif_installing_title, appName))
            .setContentTitle(context.getString(R.string.notif_installing_title, appName))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setOngoing(true).setContentIntent(buildOpenIntent(context, hashCode, pkgName))
            .setAutoCancel(true).build()

        //关屏采用沉浸式通知
        builder.extras.putBoolean("miui.enableKeyguard", false)
        notify(context, md5PkgName, builder)
    }

    /**
     * Shows the install-success card with icon, title and description, and tapping it opens the
     * installed app. The package name comes only from APPStatus.Updated. reminderTimeType 1 leaves
     * out the keyguard flag, and any other value sets it. It is posted tagged through
     * notifyResult(), so it is not throttled and sits beside the untagged progress slot rather
     * than replacing it.
     */
    fun onInstallSuccess(
        context: Context,
        status: APPStatus,
        appName: String,
        from: String?,
        appIcon: String,
        appDesc: String,
        reminderTimeType: Int = 0,
        startTpye: Int = 1
    ) {
        Log.i(TAG, "onInstallSuccess-$status startTpye=${startTpye}")
        val pkgName = when (status) {
            is APPStatus.Updated -> {
                status.pkgName
            }
            else -> "pkg_name"
        }
        val md5PkgName = EncryptUtils.encryptMD5ToString(pkgName)
        val hashCode = md5PkgName.hashCode()
        val tickTxt = context.getString(R.string.notif_download_done_ticker_backstage, appName)

        val builder = NotificationCompat.Builder(context, getChannelId(context, pkgName, from))
            .setTicker(tickTxt)
            .setSmallIcon(R.drawable.notification_small_icon)
            .setAutoCancel(true)
            .setContentIntent(buildOpenAppIntent(context, hashCode, pkgName))
        // The layout's text views are filled here; the icon is set later in the Glide callback,
        // just before the view is attached to the builder.
        val contentView =
            RemoteViews(context.packageName, R.layout.layout_notification_install_success)
        // startTpye 2 (auto update) or 5 gets the subscribe-style title from getContentTitle, so
        // the title view is allowed two lines.
        if (startTpye == APP_START_REMINDER_TYPE_AUTO_UPDATE || startTpye == 5) {
            // 标题两行
            contentView.setInt(R.id.tv_content_title, "setMaxLines", 2)
        }
        contentView.setTextViewText(
            R.id.tv_content_title,
            getContentTitle(from, context, appName, pkgName, startTpye)
        )
        // An empty description hides the text view instead of leaving a blank line.
        if (appDesc.isNotEmpty()){
            contentView.setTextViewText(R.id.tv_content_text, appDesc)
        }else{
            contentView.setViewVisibility(R.id.tv_content_text,View.GONE)
        }


        // The notification is built and posted only inside the Glide callbacks, so nothing appears
        // until the icon load finishes or fails.
        launchSilent {
            Glide.with(context).asBitmap().load(appIcon)
                .into(object : SimpleTarget<Bitmap>() {
                    // On failure the bundled logo is decoded and used as the icon, so a bad or
                    // empty icon URL still posts the notification.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        contentView.setImageViewBitmap(
                            R.id.iv_game_icon,
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.ic_sharkgamelogo
                            )
                        )
                        builder.setCustomContentView(contentView)
                        // With reminderTimeType 1 only the expanded-height flag is set; other
                        // values also set the keyguard flag. Both callbacks repeat this same
                        // choice.
                        if (reminderTimeType == 1) {
                            val build = builder.build()
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        } else {
                            val build = builder.build()
                            //关屏采用沉浸式通知
                            build.extras.putBoolean("miui.enableKeyguard", false)
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        }
                    }

                    // Same steps as onLoadFailed, but using the loaded bitmap as the icon.
                    override fun onResourceReady(
                        appIconRes: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        contentView.setImageViewBitmap(R.id.iv_game_icon, appIconRes)
                        builder.setCustomContentView(contentView)
                        if (reminderTimeType == 1) {
                            val build = builder.build()
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        } else {
                            val build = builder.build()
                            //关屏采用沉浸式通知
                            build.extras.putBoolean("miui.enableKeyguard", false)
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        }

                    }
                })
        }

    }

    /**
     * Posts a reminder to open an installed game, with wording chosen by reminderType. Types 1 to
     * 4 each pick a title, and manual update and manual install share the same text. Any other
     * type, including 0 (unknown), returns before anything is built or posted.
     */
    fun onStartGameTips(context: Context, gameStartReminder: GameStartReminder) {
        Log.i(TAG, "onStartGameTips: gameStartReminder = $gameStartReminder")
        val title: String
        val content: String
        when (gameStartReminder.reminderType) {
            APP_START_REMINDER_TYPE_SUBSCRIPTION -> {
                title = context.getString(
                    R.string.game_reminder_subscription_title,
                    gameStartReminder.appName
                )
                content = context.getString(R.string.game_reminder_subscription_content)
            }
            APP_START_REMINDER_TYPE_AUTO_UPDATE -> {
                title = context.getString(
                    R.string.game_reminder_auto_update_title,
                    gameStartReminder.appName
                )
                content = context.getString(R.string.game_reminder_auto_update_content)
            }
            APP_START_REMINDER_TYPE_MANUAL_UPDATE -> {
                title = context.getString(
                    R.string.game_reminder_manual_update_title,
                    gameStartReminder.appName
                )
                content = context.getString(R.string.game_reminder_manual_install_update_content)
            }
            APP_START_REMINDER_TYPE_MANUAL_INSTALL -> {
                title = context.getString(
                    R.string.game_reminder_manual_install_title,
                    gameStartReminder.appName
                )
                content = context.getString(R.string.game_reminder_manual_install_update_content)
            }
            else -> {
                return
            }
        }
        // Tagged with the package MD5 like onInstallSuccess, so a start tip replaces that
        // package's install-success notification, and cancelResult() with the same key removes
        // either one.
        val md5PkgName = EncryptUtils.encryptMD5ToString(gameStartReminder.packageName)
        val hashCode = md5PkgName.hashCode()
        val tickTxt =
            context.getString(R.string.notif_download_done_ticker_backstage, gameStartReminder.appName)

        // Uses the same channel rule as onInstallSuccess with the reminder's own from value. A tap
        // opens the game itself when it has a launch intent.
        val builder = NotificationCompat.Builder(
            context,
            getChannelId(context, gameStartReminder.packageName, gameStartReminder.from)
        )
            .setTicker(tickTxt)
            .setSmallIcon(R.drawable.ic_sharkgamelogo)
            .setAutoCancel(true)
            .setContentIntent(buildOpenAppIntent(context, hashCode, gameStartReminder.packageName))
        val contentView =
            RemoteViews(context.packageName, R.layout.layout_notification_unopen_tips)
        contentView.setTextViewText(R.id.tv_content_title, title)
        contentView.setTextViewText(R.id.tv_content_text, content)

        launchSilent {
            Glide.with(context).asBitmap().load(gameStartReminder.appIcon)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        contentView.setImageViewBitmap(
                            R.id.iv_game_icon,
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.ic_sharkgamelogo
                            )
                        )
                        builder.setCustomContentView(contentView)
                        // reminderType 1 is the subscription type, so subscription tips skip the
                        // keyguard flag and the other three types set it.
                        if (gameStartReminder.reminderType == 1) {
                            val build = builder.build()
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        } else {
                            val build = builder.build()
                            //关屏采用沉浸式通知
                            build.extras.putBoolean("miui.enableKeyguard", false)
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        }
                    }

                    override fun onResourceReady(
                        appIconRes: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        contentView.setImageViewBitmap(R.id.iv_game_icon, appIconRes)
                        builder.setCustomContentView(contentView)
                        if (gameStartReminder.reminderType == 1) {
                            val build = builder.build()
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        } else {
                            val build = builder.build()
                            //关屏采用沉浸式通知
                            build.extras.putBoolean("miui.enableKeyguard", false)
                            //展开通知栏
                            build.extras.putBoolean("miui.customHeight", true)
                            notifyResult(context, md5PkgName, build)
                        }

                    }
                })
        }
    }

    /**
     * Shows a plain download-complete notification whose tap opens the store screen. The package
     * name comes only from APPStatus.Updated, and startTpye 3 or 4 switches to update wording as
     * in onDownloadStart.
     */
    fun onDownloadComplete(context: Context, status: APPStatus, appName: String, from: String?,startTpye: Int = 1) {
        Log.i(TAG, "onDownloadComplete-$status")
        val pkgName = when (status) {
            is APPStatus.Updated -> {
                status.pkgName
            }
            else -> "pkg_name"
        }
        val md5PkgName = EncryptUtils.encryptMD5ToString(pkgName)
        val hashCode = md5PkgName.hashCode()
        var tickTxt = context.getString(R.string.notif_download_complete_ticker, pkgName)
        var tickTitle = context.getString(R.string.notif_download_title, appName)
        var content = context.getString(R.string.notif_download_complete)
        if (startTpye == APP_START_REMINDER_TYPE_MANUAL_INSTALL || startTpye == APP_START_REMINDER_TYPE_MANUAL_UPDATE) {
            tickTxt = context.getString(R.string.notif_update_complete_ticker, pkgName)
            tickTitle = context.getString(R.string.notif_update_title, appName)
            content = context.getString(R.string.notif_update_complete)
        }
        val builder: Notification = NotificationCompat.Builder(context, "1")
            .setTicker(tickTxt)
            .setAutoCancel(true)
            .setContentTitle(tickTitle)
            .setSmallIcon(R.drawable.notification_small_icon)
            .setContentText(content)
            .setContentIntent(buildOpenIntent(context, hashCode, pkgName))
            .build()

        //关屏采用沉浸式通知
        builder.extras.putBoolean("miui.enableKeyguard", false)
        // Posted tagged and unthrottled, so the untagged progress slot is left in place here;
        // cancel() is what removes that one.
        notifyResult(context, md5PkgName, builder)
    }

    /**
     * Picks the success-card title from startTpye alone; from is only logged. 3 or 4 give update
     * wording, 2 or 5 give subscribe wording, and anything else gets the plain install-success
     * title. For example, the default 1 falls through to the install-success title.
     */
    private fun getContentTitle(
        from: String?,
        context: Context,
        appName: String,
        pkgName: String,
        startTpye: Int = 1
    ): String {
        Log.i(TAG, "getContentTitle -> from: $from")
        if (startTpye == APP_START_REMINDER_TYPE_MANUAL_INSTALL || startTpye == APP_START_REMINDER_TYPE_MANUAL_UPDATE) {
            return context.getString(R.string.notif_download_title_from_update, appName)
        }

        return when (startTpye) {
            APP_START_REMINDER_TYPE_AUTO_UPDATE, 5 -> {
                context.getString(R.string.notif_download_title_from_subscribe, appName)
            }
            else -> {
                context.getString(R.string.notify_install_success_title, appName)
            }
        }

    }

    /**
     * Removes the untagged id 1 notification, the slot shared by the start, progress and
     * installing notifications.
     */
    fun cancel(context: Context) {
        Log.i(TAG, "cancel")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(null, 1)
    }

    /**
     * Removes the untagged id 0 notification that notifyPause() posts.
     */
    fun cancelPause(context: Context) {
        Log.d(TAG, "cancelPause")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(null, 0)
    }

    /**
     * Posts with the caller's key as tag and id 1. The tag keeps one notification per package and
     * bypasses the throttle in notify().
     */
    private fun notifyResult(context: Context, key: String, builder: Notification) {
        Log.d(TAG, "notifyResult $key")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            key,
            1,
            builder
        )
    }

    /**
     * Pause notifications always use the untagged id 0 slot, so a new pause for any package
     * replaces the previous one.
     */
    private fun notifyPause(context: Context, builder: Notification) {
        Log.d(TAG, "notifyPause")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            null,
            0,
            builder
        )
    }

    /**
     * Posts to the untagged id 1 slot with a per-key throttle. A call for the key that holds the
     * slot always posts and does not move the timestamp. A new key posts only if more than 3000 ms
     * have passed since the last key change, and then becomes the current key; otherwise it is
     * dropped. Example: A posts at t=0, B at t=2000 is skipped, B at t=3500 takes the slot, then A
     * at t=4000 is skipped.
     */
    private fun notify(context: Context, key: String, builder: Notification) {
        val ts = System.currentTimeMillis()
        if (!TextUtils.equals(key, lastNotifyTag)) {
            if (ts - lastNotifyTimestramp > NOTIFICATION_MIN_INTERVAL) {
                lastNotifyTag = key
                lastNotifyTimestramp = ts
            } else {
                Log.d(TAG, "Skip notify $key")
                return
            }
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            null,
            1,
            builder
        )
    }

    /**
     * Shows the paused notification, reading the package name only from APPStatus.Paused with
     * "pkg_name" as the fallback, and picking the text from reason. It uses channel "5" and posts
     * through notifyPause(), outside the throttle.
     */
    fun onDownloadPause(context: Context, status: APPStatus, reason: Int, appName: String) {
        Log.i(TAG, "onDownloadPause-$status")
        val pkgName = when (status) {
            is APPStatus.Paused -> {
                status.pkgName
            }
            else -> "pkg_name"
        }
        val md5PkgName = EncryptUtils.encryptMD5ToString(pkgName)
        val hashCode = md5PkgName.hashCode()
        val content = getDownloadPauseContent(context, reason)
        val builder = NotificationCompat.Builder(context, "5")
            .setTicker(
                context.getString(R.string.notif_download_pause_ticker, appName)
            )
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.notify_download_paused_title))
            .setSmallIcon(R.drawable.notification_small_icon)
            .setOngoing(true)
            .setContentText(content)
            .setContentIntent(buildOpenIntent(context, hashCode, pkgName))
            .build()
        //关屏采用沉浸式通知
        builder.extras.putBoolean("miui.enableKeyguard", false)
        notifyPause(context, builder)
    }

    /**
     * Removes the tagged id 1 notification; str has to be the same MD5 key that notifyResult() was
     * given, as built from the package name above.
     */
    fun cancelResult(context: Context, str: String) {
        Log.i(TAG, "cancelResult: $str")
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            str,
            1
        )
    }

    /**
     * Maps a pause reason code to a hint. Codes 7, 6, 8 and 10 have their own text, and every
     * other code gets the retry hint.
     */
    private fun getDownloadPauseContent(context: Context, reason: Int): String {
        return when (reason) {
            //手机存储空间不足，请清理
            7 -> {
                context.getString(R.string.go_storage_settings)
            }
            //wifi异常
            6 -> {
                // If there is any connection or mobile data is switched on, the text asks to wait
                // for Wi-Fi. Only with neither does it send the user to network settings.
                if (NetworkUtils.isConnected() || NetworkUtils.getMobileDataEnabled()) {
                    context.getString(R.string.wait_wifi_connection)
                } else {
                    context.getString(R.string.go_network_settings)
                }
            }
            //数据传输异常，点击重试
            8 -> {
                context.getString(R.string.network_timeout)
            }
            //下载链接超时
            10 -> {
                // Same network check: with a connection or mobile data on, the problem is shown as
                // a timeout, otherwise the user is sent to network settings.
                if (NetworkUtils.isConnected() || NetworkUtils.getMobileDataEnabled()) {
                    context.getString(R.string.network_timeout)
                } else {
                    context.getString(R.string.go_network_settings)
                }
            }
            else -> {
                //文件异常，请重试下载
                context.getString(R.string.please_retry_download)
            }
        }
    }

    /**
     * 打开应用商店
     */
    private fun buildOpenIntent(
        context: Context,
        reqCode: Int,
        packageName: String,
        isDownloadStatus: Boolean = true
    ): PendingIntent {
        // The action is built from this app's own package name. With the agent carrier and a
        // download-state call, the intent opens the main screen on the "mine" tab; otherwise it
        // opens the game management screen with a title extra.
        val intent = Intent()
        if (CommonCarrier.isBSAMAgentUse() && isDownloadStatus) {
            intent.action = "${context.packageName}.action.APPMAIN"
            intent.putExtra("tab", "mine")
        } else{
            intent.action = "${context.packageName}.action.GAMEMANAGE"
            intent.putExtra("title", context.getString(R.string.my_list_2))
        }
        // FLAG_UPDATE_CURRENT means a later intent with the same request code replaces the extras
        // of the earlier PendingIntent instead of creating a second one.
        return PendingIntent.getActivity(
            context,
            reqCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 打开当前下载好的应用
     */
    private fun buildOpenAppIntent(
        context: Context,
        reqCode: Int,
        packageName: String
    ): PendingIntent {
        // Prefers the installed app's launch intent. When the package is not installed or has no
        // launcher entry, it falls back to buildOpenIntent with isDownloadStatus false, which
        // opens the game management screen.
        var pendingIntent: PendingIntent? = null
        val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntentForPackage != null) {
            pendingIntent = PendingIntent.getActivity(
                context,
                reqCode,
                launchIntentForPackage,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return if (pendingIntent == null) {
            pendingIntent = buildOpenIntent(
                context,
                reqCode,
                packageName,
                false
            )
            pendingIntent
        } else {
            pendingIntent
        }
    }

    /**
     * 获取通知channel id
     */
    private fun getChannelId(context: Context, packageName: String, from: String?): String {
        // Only the exact strings "manual_update" and "auto_update" give channel "3"; null and any
        // other text fall to "5".
        return when (from) {
            "manual_update", "auto_update" -> "3"
            else -> "5"
        }
    }

    /**
     * Saves a reminder row for a finished task so a start tip can be shown later, and does nothing
     * unless CommonCarrier.isBSAMAgentUse() is true. The work runs on Dispatchers.IO because it
     * may query the package manager and writes to the database.
     */
    suspend fun createAppStartReminderData(context: Context, task: Task) {
        withContext(Dispatchers.IO) {
            if (CommonCarrier.isBSAMAgentUse()) {
                // Branches are tried in order and && short-circuits, so PMUtil.isInstallFromUpdate
                // runs only for startup types 3, 1 or 4. Types 2 or 5 give 1 regardless of install
                // source. Type 3 installed from update gives 2, but type 3 not from update gives
                // 0. Type 1 from update also gives 0, so onStartGameTips would post nothing for
                // that row.
                val startTpye: Int =
                    when {
                        task.startupType == 2 || task.startupType == 5 -> {
                            APP_START_REMINDER_TYPE_SUBSCRIPTION
                        }
                        task.startupType == 3 && PMUtil.isInstallFromUpdate(
                            context,
                            task.pkgName
                        ) -> {
                            APP_START_REMINDER_TYPE_AUTO_UPDATE
                        }
                        task.startupType == 1 && !PMUtil.isInstallFromUpdate(
                            context,
                            task.pkgName
                        ) -> {
                            APP_START_REMINDER_TYPE_MANUAL_INSTALL
                        }
                        task.startupType == 4 && PMUtil.isInstallFromUpdate(
                            context,
                            task.pkgName
                        ) -> {
                            APP_START_REMINDER_TYPE_MANUAL_UPDATE
                        }
                        else -> {
                            APP_START_REMINDER_TYPE_UNKNOWN
                        }
                    }
                // Constructor arguments are positional, so their order must match
                // GameStartReminder's parameters. The raw startupType and the derived type are
                // both stored, with the current time.
                val gameStartReminder = GameStartReminder(
                    task.pkgName,
                    task.appName,
                    task.from,
                    task.appIcon,
                    task.appDesc,
                    task.startupType,
                    0,
                    startTpye,
                    System.currentTimeMillis()
                )
                Log.i(TAG, "createAppStartReminderData: gameStartReminder = $gameStartReminder")
                AppDatabase.getInstance(context).agentGameStartReminderDao().insert(gameStartReminder)
            }
        }
    }

    companion object {
        const val TAG = "NotificationHelper"
        /**
         * Window in milliseconds that notify() waits before a different package may take the
         * untagged progress slot.
         */
        const val NOTIFICATION_MIN_INTERVAL = 3000L
        /**
         * The values 1 to 4 also serve as startTpye in the notification methods: 3 and 4 select
         * update wording there, and 2 selects the subscribe title.
         */
        const val APP_START_REMINDER_TYPE_UNKNOWN = 0
        const val APP_START_REMINDER_TYPE_SUBSCRIPTION = 1
        const val APP_START_REMINDER_TYPE_AUTO_UPDATE = 2
        const val APP_START_REMINDER_TYPE_MANUAL_INSTALL = 3
        const val APP_START_REMINDER_TYPE_MANUAL_UPDATE = 4

        const val ROUTE_SOURCE_DEFAULT = "notification_center"

        @Volatile
        private var instance: NotificationHelper? = null
        fun getInstance(): NotificationHelper =
            instance ?: synchronized(this) {
                instance ?: NotificationHelper().also { instance = it }
            }
    }
}

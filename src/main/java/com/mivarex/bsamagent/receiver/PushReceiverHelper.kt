/*
 * Builds and posts a push notification in up to three image stages: a small icon, then a large
 * icon, then a big-picture banner. Each stage loads a bitmap with Glide inside launchSilent and
 * applies it to one shared Notification.Builder before handing off to the next stage. A blank URL
 * skips its stage, and a failed load writes a failure marker into the builder's extras instead of
 * stopping the chain. Every path ends in showNotification, which reports any failures to
 * VerticalAnalytics and posts under an id that no active notification uses. Companion state,
 * shared by all instances, stops a stage from running twice for one message and drops a repeat of
 * the last shown message id.
 */
package com.mivarex.bsamagent.receiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.util.launchSilent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Deprecation warnings are suppressed for the whole class, which covers deprecated APIs it calls
 * such as Glide's SimpleTarget.
 */
@Suppress("DEPRECATION")
class PushReceiverHelper {

    internal val TAG = "PushReceiver"

    companion object {
        /**
         * Each stage key is one of these prefixes joined with the message id, so every message
         * gets its own guard entry per stage.
         */
        private const val NOTIFY_METHOD_KEY_ONE = "setIconAndNotification_"
        private const val NOTIFY_METHOD_KEY_TWO = "setLargeIconAndBuildNotification_"
        private const val NOTIFY_METHOD_KEY_THREE = "setBigBannerAndBuildNotification_"

        private const val EXTRA_KEY_SMALL_ICON = "smallIcon"
        private const val EXTRA_KEY_LARGE_ICON = "largeIcon"
        private const val EXTRA_KEY_BIG_BANNER = "bigBanner"

        /**
         * Marker stored under the extras keys when an image fails to load; showNotification
         * compares against it, and since Bundle.getInt returns 0 for a missing key, a stage that
         * succeeded or was skipped never matches.
         */
        private const val VALUE_LOAD_FAILED = -10001

        @Volatile
        private var instance: PushReceiverHelper? = null

        /**
         * Next candidate notification id, starting at 2; it lives in the companion, so all
         * instances and calls share it.
         */
        private var notifyId = 2

        /**
         * Double-checked locking: the volatile read avoids taking the lock once the instance
         * exists, and the second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): PushReceiverHelper = instance ?: synchronized(this) {
            instance ?: PushReceiverHelper().also { instance = it }
        }

        @Volatile
        private var lastMessageId: String = ""

        /**
         * Keys of stages already run for messages not yet shown; checkMethodInvoked adds them and
         * clearMethodRecordAfterNotified removes them.
         */
        private val notifyMethodKeySet = HashSet<String>()
    }

    /**
     * Stage one and the entry point; when a URL is given it returns before anything is posted, and
     * the notification is built later from a Glide callback; notType is only forwarded to the
     * analytics event.
     */
    fun setIconAndNotification(
        context: Context,
        bigBanner: String?,
        smallIcon: String?,
        largeIcon: String?,
        notificationManager: NotificationManager,
        builder: Notification.Builder,
        pushMsgId: String,
        pendingIntent: PendingIntent?,
        notType: String = "other_notice"
    ) {
        Log.i(TAG, "setIconAndNotification")
        if (!smallIcon.isNullOrBlank()) {
            Log.i(TAG, "!smallIcon.isNullOrBlank")
            // The bitmap arrives only through the target's callbacks below, so everything after
            // this point runs asynchronously.
            launchSilent {
                Glide.with(context)
                    .asBitmap()
                    .load(smallIcon)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            appIconRes: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // If Glide calls back more than once for this message (for example
                            // success after failure), only the first callback continues the chain,
                            // so stage two starts once.
                            checkMethodInvoked(buildMethodKey(NOTIFY_METHOD_KEY_ONE, pushMsgId)) {
                                builder.setSmallIcon(Icon.createWithBitmap(appIconRes))
                                setLargeIconAndBuildNotification(
                                    bigBanner = bigBanner,
                                    largeIcon = largeIcon,
                                    context = context,
                                    builder = builder,
                                    pendingIntent = pendingIntent,
                                    notificationManager = notificationManager,
                                    pushMsgId = pushMsgId,
                                    notType = notType
                                )
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            checkMethodInvoked(buildMethodKey(NOTIFY_METHOD_KEY_ONE, pushMsgId)) {
                                // Falls back to the bundled icon and records the failure so the
                                // analytics event can report it.
                                builder.setSmallIcon(R.drawable.notification_small_icon)
                                val bundle = Bundle()
                                bundle.putInt(EXTRA_KEY_SMALL_ICON, VALUE_LOAD_FAILED)
                                builder.addExtras(bundle)
                                setLargeIconAndBuildNotification(
                                    bigBanner = bigBanner,
                                    largeIcon = largeIcon,
                                    context = context,
                                    builder = builder,
                                    pendingIntent = pendingIntent,
                                    notificationManager = notificationManager,
                                    pushMsgId = pushMsgId,
                                    notType = notType
                                )
                            }
                        }
                    })
            }
        } else {
            Log.i(TAG, "smallIcon.isNullOrBlank")
            // No URL means the bundled icon is used with no failure marker, and stage two runs
            // synchronously on the caller's thread.
            builder.setSmallIcon(R.drawable.notification_small_icon)
            setLargeIconAndBuildNotification(
                bigBanner = bigBanner,
                largeIcon = largeIcon,
                context = context,
                builder = builder,
                pendingIntent = pendingIntent,
                notificationManager = notificationManager,
                pushMsgId = pushMsgId,
                notType = notType
            )
        }
    }

    /**
     * Stage two: applies the large icon if one is given, then goes to stage three or straight to
     * showNotification.
     */
    private fun setLargeIconAndBuildNotification(
        bigBanner: String?,
        largeIcon: String?,
        context: Context,
        builder: Notification.Builder,
        pendingIntent: PendingIntent?,
        notificationManager: NotificationManager,
        pushMsgId: String,
        notType: String
    ) {
        Log.i(TAG, "setLargeIconAndBuildNotification")
        if (!largeIcon.isNullOrBlank()) {
            Log.i(TAG, "!largeIcon.isNullOrBlank")
            launchSilent {
                Glide.with(context)
                    .asBitmap()
                    .load(largeIcon)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            appIconRes: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            checkMethodInvoked(buildMethodKey(NOTIFY_METHOD_KEY_TWO, pushMsgId)) {
                                builder.setLargeIcon(appIconRes)
                                // Only null is checked here; a blank banner still enters stage
                                // three, which then posts without a style.
                                if (bigBanner != null) {
                                    setBigBannerAndBuildNotification(
                                        bigBanner = bigBanner,
                                        context = context,
                                        builder = builder,
                                        pendingIntent = pendingIntent,
                                        notificationManager = notificationManager,
                                        pushMsgId = pushMsgId,
                                        notType = notType
                                    )
                                } else {
                                    Log.i(
                                        TAG,
                                        "setLargeIconAndBuildNotification -> onResourceReady"
                                    )
                                    showNotification(
                                        notificationManager, builder, pushMsgId, pendingIntent,
                                        notType
                                    )
                                }
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            checkMethodInvoked(buildMethodKey(NOTIFY_METHOD_KEY_TWO, pushMsgId)) {
                                // No fallback large icon is set on failure, so the notification is
                                // posted without one and only the marker is added.
                                val bundle = Bundle()
                                bundle.putInt(EXTRA_KEY_LARGE_ICON, VALUE_LOAD_FAILED)
                                builder.addExtras(bundle)
                                if (bigBanner != null) {
                                    setBigBannerAndBuildNotification(
                                        bigBanner = bigBanner,
                                        context = context,
                                        builder = builder,
                                        pendingIntent = pendingIntent,
                                        notificationManager = notificationManager,
                                        pushMsgId = pushMsgId,
                                        notType = notType
                                    )
                                } else {
                                    Log.i(
                                        TAG,
                                        "setLargeIconAndBuildNotification -> onLoadFailed"
                                    )
                                    showNotification(
                                        notificationManager, builder, pushMsgId, pendingIntent,
                                        notType
                                    )
                                }
                            }
                        }
                    })
            }
        } else {
            Log.i(TAG, "largeIcon.isNullOrBlank")
            // With no large icon URL, nothing is loaded or marked for this stage.
            if (bigBanner != null) {
                setBigBannerAndBuildNotification(
                    bigBanner = bigBanner,
                    context = context,
                    builder = builder,
                    pendingIntent = pendingIntent,
                    notificationManager = notificationManager,
                    pushMsgId = pushMsgId,
                    notType = notType
                )
            } else {
                showNotification(notificationManager, builder, pushMsgId, pendingIntent, notType)
            }
        }
    }

    /**
     * Stage three and the last one: sets the big-picture style when the banner loads, and posts in
     * every case.
     */
    private fun setBigBannerAndBuildNotification(
        bigBanner: String?,
        context: Context,
        builder: Notification.Builder,
        pendingIntent: PendingIntent?,
        notificationManager: NotificationManager,
        pushMsgId: String,
        notType: String
    ) {
        Log.i(TAG, "setBigBannerAndBuildNotification")
        if (!bigBanner.isNullOrBlank()) {
            Log.i(TAG, "!bigBanner.isNullOrBlank")
            launchSilent {
                Glide.with(context)
                    .asBitmap().load(bigBanner)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            appIconRes: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            checkMethodInvoked(
                                buildMethodKey(
                                    NOTIFY_METHOD_KEY_THREE, pushMsgId
                                )
                            ) {
                                // BigPictureStyle shows the banner bitmap when the notification is
                                // expanded; a failed load leaves the builder's style unchanged.
                                builder.setStyle(Notification.BigPictureStyle().bigPicture(appIconRes))
                                Log.i(
                                    TAG,
                                    "setBigBannerAndBuildNotification -> onResourceReady"
                                )
                                showNotification(
                                    notificationManager, builder, pushMsgId, pendingIntent, notType
                                )
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            checkMethodInvoked(
                                buildMethodKey(
                                    NOTIFY_METHOD_KEY_THREE, pushMsgId
                                )
                            ) {
                                val bundle = Bundle()
                                bundle.putInt(EXTRA_KEY_BIG_BANNER, VALUE_LOAD_FAILED)
                                builder.addExtras(bundle)
                                Log.i(
                                    TAG,
                                    "setBigBannerAndBuildNotification -> onLoadFailed"
                                )
                                showNotification(
                                    notificationManager, builder, pushMsgId, pendingIntent, notType
                                )
                            }
                        }
                    })
            }
        } else {
            Log.i(TAG, "bigBanner.isNullOrBlank")
            showNotification(notificationManager, builder, pushMsgId, pendingIntent, notType)
        }
    }

    /**
     * Single exit of every chain: deduplicates by message id, attaches the tap intent, reports the
     * event and posts the built notification.
     */
    private fun showNotification(
        notificationManager: NotificationManager,
        builder: Notification.Builder,
        msgId: String,
        pendingIntent: PendingIntent?,
        notType: String
    ) {
        Log.i(TAG, "showNotification: msgId：$msgId")
        // Records are cleared before the duplicate check, so they are removed even when this
        // message is dropped below, and a later call with the same id can run all stages again.
        clearMethodRecordAfterNotified(msgId)
        // Only one id is remembered: ids A, A in a row post A once, but A, B, A post A twice.
        if (PushReceiverHelper.lastMessageId == msgId) {
            return
        } else {
            PushReceiverHelper.lastMessageId = msgId
        }
        if (null != pendingIntent) {
            builder.setContentIntent(pendingIntent)
            // Auto-cancel is enabled only when there is a tap target, so without an intent the
            // notification stays until it is cleared another way.
            builder.setAutoCancel(true)
        }
        val extras = builder.extras
        val errMsgBuilder = StringBuilder()
        // Markers are read back from the shared builder's extras; with small icon and banner
        // failing, errMsg becomes "smallIcon_bigBanner_load_failed".
        if (extras.getInt(EXTRA_KEY_SMALL_ICON) == VALUE_LOAD_FAILED) {
            errMsgBuilder.append("smallIcon_")
        }
        if (extras.getInt(EXTRA_KEY_LARGE_ICON) == VALUE_LOAD_FAILED) {
            errMsgBuilder.append("largeIcon_")
        }
        if (extras.getInt(EXTRA_KEY_BIG_BANNER) == VALUE_LOAD_FAILED) {
            errMsgBuilder.append("bigBanner_")
        }
        var errMsg = errMsgBuilder.toString()
        if (!TextUtils.isEmpty(errMsg)) {
            errMsg += "load_failed"
        }
        VerticalAnalytics.onEvent(
            1770018L,
            mutableMapOf<String, Any>().apply {
                this["msg_id"] = msgId
                this["action"] = 2
                // The msg entry is present only when at least one image failed, so a fully
                // successful notification sends no msg key.
                if (!TextUtils.isEmpty(errMsg)) {
                    this["msg"] = errMsg
                }
                this["notification_type"] = notType
            }
        )
        val notification = builder.build()
        Log.i(TAG, "notification set with flag~${notification.flags}")
        // The id comes from scanning the active notifications, so a new message does not replace
        // one that is still shown.
        notificationManager.notify(getUnusedNotifyId(notificationManager), notification)
    }


    /**
     * Collects the ids of the active notifications and bumps the candidate until it matches none
     * of them, whatever their order. With active ids 2, 3, 4, the result is 5.
     * The candidate lives in the companion, so it persists across calls and instances.
     */
    fun getUnusedNotifyId(notificationManager: NotificationManager): Int {
        val statusBarNotifications = notificationManager.activeNotifications
        Log.i(TAG, "statusBarNotifications size: ${statusBarNotifications.size}")
        for (statusBarNotification in statusBarNotifications) {
            Log.i(TAG, "notification id: ${statusBarNotification.id}")
        }
        val usedIds = statusBarNotifications.map { it.id }.toSet()
        while (usedIds.contains(notifyId)) {
            //If the notification id is already in use, move on to the next one.
            notifyId++
        }

        //Reset the id once it runs past the maximum value.
        if (notifyId > Int.MAX_VALUE) {
            notifyId = 2
        }
        Log.i(TAG, "current using id is $notifyId")
        // The candidate is not advanced after it is returned, so if that notification is dismissed
        // before the next call, the same id is handed out again; if it is still active, the next
        // call moves past it.
        return notifyId
    }

    /**
     * Plain concatenation with no separator beyond the prefix's trailing underscore, e.g.
     * "setIconAndNotification_" and "42" give "setIconAndNotification_42".
     */
    private fun buildMethodKey(method: String, msgId: String): String {
        return "$method$msgId"
    }


    /**
     * The key is added before the action runs, so a nested or repeated call with the same key is
     * dropped even while the first action is still executing.
     */
    private fun checkMethodInvoked(methodKey: String, action: () -> Unit) {
        if (!notifyMethodKeySet.contains(methodKey)) {
            Log.i(TAG, "checkMethodInvoked: call $methodKey")
            notifyMethodKeySet.add(methodKey)
            action.invoke()
        } else {
            Log.i(TAG, "checkMethodInvoked: abort multi call $methodKey")
        }
    }

    /**
     * Clears the invocation records of this message once it is notified.
     */
    private fun clearMethodRecordAfterNotified(msgId: String) {
        // All three stage keys for the message are rebuilt and removed; keys for stages never
        // reached are absent, and their contains checks simply skip them.
        val firstMethodKey = buildMethodKey(NOTIFY_METHOD_KEY_ONE, msgId)
        val secondMethodKey = buildMethodKey(NOTIFY_METHOD_KEY_TWO, msgId)
        val thirdMethodKey = buildMethodKey(NOTIFY_METHOD_KEY_THREE, msgId)
        if (notifyMethodKeySet.contains(firstMethodKey)) {
            Log.i(TAG, "clearMethodRecordAfterNotified: remove $firstMethodKey")
            notifyMethodKeySet.remove(firstMethodKey)
        }
        if (notifyMethodKeySet.contains(secondMethodKey)) {
            Log.i(TAG, "clearMethodRecordAfterNotified: remove $secondMethodKey")
            notifyMethodKeySet.remove(secondMethodKey)
        }
        if (notifyMethodKeySet.contains(thirdMethodKey)) {
            Log.i(TAG, "clearMethodRecordAfterNotified: remove $thirdMethodKey")
            notifyMethodKeySet.remove(thirdMethodKey)
        }
    }


}

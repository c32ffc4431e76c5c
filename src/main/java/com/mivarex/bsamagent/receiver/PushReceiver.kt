/*
 * Receives pass-through push messages, turns them into system notifications, and reports their
 * arrival and any rejection to analytics. onReceivePassThroughMessage parses the JSON payload into
 * a PushMessage and records its notification category in the companion map notTypes. It then hands
 * the message to castContentOfPushDataAndNotify, which branches on actionType, applies the push
 * switch, de-duplication and install checks, and calls castLayoutData. castLayoutData parses
 * contentData into a layout class, and castLayoutDataAndReadyNotify builds the click intent and
 * passes it to PushReceiverHelper. Some branches store welfare or comment data in instance fields
 * before castLayoutData runs, and the notify step reads them later.
 */
package com.mivarex.bsamagent.receiver

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.core.content.ContextCompat
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.data.AdNoticeLayoutData
import com.mivarex.bsamagent.data.BigBannerLayoutData
import com.mivarex.bsamagent.data.DefaultLayoutData
import com.mivarex.bsamagent.data.DownloaderConfigMsg
import com.mivarex.bsamagent.data.GameLiteInfo
import com.mivarex.bsamagent.data.InstalledGameStartReminderLayoutData
import com.mivarex.bsamagent.data.PushContentData
import com.mivarex.bsamagent.data.PushMessage
import com.mivarex.bsamagent.data.SubscribeInstalledLayoutData
import com.mivarex.bsamagent.data.WelfareExpireData
import com.mivarex.bsamagent.data.WelfareNoticeData
import com.mivarex.bsamagent.util.isTencentFlavor
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.mivarex.push.library.client.PushMessageReceiver
import com.mivarex.push.library.client.ThirdPushMsg
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.util.Calendar
import java.util.HashSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * Every early exit reports through reportInvalidEvent with a reason string, so the analytics event
 * shows why no notification was posted.
 */
class PushReceiver : PushMessageReceiver() {

    internal val TAG = "PushReceiver"
    /**
     * Passed to launchSilent only in the game-start branch and in the registration callback. The
     * other launchSilent calls pass no dispatcher.
     */
    internal val uiContext: CoroutineDispatcher = Dispatchers.Main
    /**
     * Set only for the administrator-reply layout (ad_3). It is read in
     * castLayoutDataAndReadyNotify and put into the click intent's bundle. A failed parse leaves
     * the earlier value in place.
     */
    var commentList: CommentList? = null
    /**
     * Filled by the welfare-expire branch before castLayoutData runs. Only the DefaultLayoutData
     * branch reads it, and that branch sets it back to null, so a later default-layout message on
     * this instance does not carry it over.
     */
    var welfareExpireData: WelfareExpireData? = null
    /**
     * Works like welfareExpireData but carries a URL. It is consumed and reset to null only in the
     * DefaultLayoutData branch.
     */
    var welfareNoticeData: WelfareNoticeData? = null
    /**
     * PREFERENCE_FILE_NAME is used both as the preferences file name and as the key of the history
     * set inside it. INTERVAL_SAME_MSG is 24 * 60 * 60 * 1000 = 86,400,000 ms. Each history entry
     * has the form "<millis>::BS_SEPERATOR::<title+abstract>". notTypes lives in the companion, so
     * every receiver instance shares it, and nothing in this code removes entries from it.
     */
    companion object {
        // 定义打开push开关时存储的sharedpreferences文件名,
        const val PREFERENCE_FILE_NAME = "histroy"

        // 相同msg时间间隔
        const val INTERVAL_SAME_MSG: Long = 24L * 60 * 60 * 1000
        // 自定义分隔符
        const val MSG_SEPERATOR = "::BS_SEPERATOR::"

        // 定义默认情况广告消息
        const val ACTION_TYPE_AD_NOTICE: String = "adNotice"
        // 订阅游戏上线消息
        const val ACTION_TYPE_SUBSCRIBE_GAME_ONLINE: String = "appReminder"
        // 订阅游戏日历提醒
        const val ACTION_TYPE_SUBSCRIBE_GAME_CALENDAR: String = "calendarReminder"
        // 福利过期
        const val ACTION_TYPE_WELFARE_EXPIRE: String = "expireReminder"
        // 福利生效
        const val ACTION_TYPE_WELFARE_NOTICE: String = "welfareNotice"
        // 配置下载器型号
        const val ACTION_TYPE_CONFIG_DOWNLOADER = "configDownloader"
        // 游戏启动提醒
        const val ACTION_TYPE_GAME_START_REMINDER = "gameStartReminder"
        // 默认
        const val VIEW_TYPE_DEFAULT: String = "notif_0"
        // 弹
        const val VIEW_TYPE_AD_0 = "ad_0"
        // 大图
        const val VIEW_TYPE_AD_BIG_BANNER = "ad_1"
        // 入坑提醒
        const val VIEW_TYPE_AD_SUBSCRIBE_GAME_INSTALLED_REMIND = "ad_2"
        // 管理员回复
        const val VIEW_TYPE_AD_ADMINSTRATOR_REPLY = "ad_3"
        // 通用游戏启动提醒
        const val VIEW_TYPE_AD_INSTALLED_GAME_START_REMINDER = "ad_4"

        // 存储msgid与通知类别的映射
        val notTypes = mutableMapOf<String, String>()

        /**
         * Sends the same event id as reportArrival but with action -1 and a reason in "msg".
         * msg_id is added only when it is non-null, while reportArrival writes an empty string
         * instead.
         */
        fun reportInvalidEvent(msg: String, msgId: String?) {
            val paramsMap = mutableMapOf<String, Any>()
            if (null != msgId) {
                paramsMap["msg_id"] = msgId
            }
            paramsMap["action"] = -1
            paramsMap["msg"] = msg
            // Looks up the category stored on arrival. For a null id, or an id that was never
            // mapped, this yields "other_notice".
            paramsMap["notification_type"] = getNotificationType(msgId)
            // Push
            VerticalAnalytics.onEvent(1770018L, paramsMap)
        }

        /**
         * Falls back to "other_notice" in two cases: when msgId is null (outer run) and when it
         * has no entry in notTypes (inner run).
         */
        fun getNotificationType(msgId: String?): String {
            return msgId?.let {
                notTypes[it] ?: run { "other_notice" }
            } ?: run { "other_notice" }
        }
    }

    /**
     * Entry point for pass-through data. Parse, map the category, report arrival, filter by
     * flavor, then dispatch. A missing context or message, or an unparsable payload, is reported
     * as invalid instead of being dispatched.
     */
    override fun onReceivePassThroughMessage(context: Context?, pushMsg: ThirdPushMsg?) {
        Log.i(TAG, "onReceivePassThroughMessage: ${pushMsg?.mMsgID}")
        if (null != context && null != pushMsg) {
            // 解析push消息
            val gson = GsonBuilder().registerTypeAdapter(PushMessage::class.java, PushMessageDeserializer()).create()
            // A new Gson with PushMessageDeserializer registered is built for every message. Only
            // JsonSyntaxException becomes null here; any other exception from parsing is not
            // caught in this method.
            val pushMessage = try {
                gson.fromJson(pushMsg.mPassThroughData, PushMessage::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
            pushMessage?.let {
                // 为push消息映射通知类别信息
                notTypes[pushMsg.mMsgID] = intiNotificationType(it)
                // Runs after notTypes is filled, so the arrival event already carries the mapped
                // category instead of "other_notice".
                reportArrival(pushMsg.mMsgID)
                // 若为腾讯版，去掉广告相关消息
                if (isTencentFlavor() && (it.actionType == ACTION_TYPE_AD_NOTICE
                            || it.actionType == ACTION_TYPE_SUBSCRIBE_GAME_ONLINE)) {
                    // Under the isTencentFlavor() build, ad notices and subscribe-online messages
                    // are dropped after their arrival is reported, and "bypass_on_lite" is
                    // recorded as the reason.
                    Log.i(TAG, "onReceivePassThroughMessage return ACTION_TYPE_AD_NOTICE")
                    reportInvalidEvent("bypass_on_lite", pushMsg.mMsgID)
                    return
                }
                Log.i(TAG, "onReceiveAppRegSuccess: pushMessage is not null")
                // Any Exception thrown while dispatching is logged and swallowed here, so one
                // malformed message does not escape the push callback. An example is JSONException
                // from the calendar branch's getString.
                try {
                    castContentOfPushDataAndNotify(it, pushMsg.mMsgID, context)
                } catch (e: Exception) {
                    Log.w(TAG, "onReceivePassThroughMessage: $e")
                }
            } ?: run {
                // No category was mapped on this path, so both events report "other_notice".
                Log.w(TAG, "null content, ignore")
                reportArrival(pushMsg.mMsgID)
                reportInvalidEvent("invalid_push_msg", pushMsg.mMsgID)
            }
        } else {
            // Either context or pushMsg is null. The id may be null as well, so reportArrival
            // sends "" and reportInvalidEvent omits msg_id.
            Log.e(TAG, "invalid push data")
            reportArrival(pushMsg?.mMsgID)
            reportInvalidEvent("invalid_push_data", pushMsg?.mMsgID)
        }
    }

    /**
     * Arrival is sent with action 1. msg_id is always present and is "" when the id is null.
     */
    private fun reportArrival(msgId: String?) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["msg_id"] = msgId ?: ""
        paramsMap["action"] = 1
        paramsMap["notification_type"] = getNotificationType(msgId)
        // Push
        VerticalAnalytics.onEvent(1770018L, paramsMap)
    }

    /**
     * The order of the branches decides the result. Example: actionType "adNotice" with layoutType
     * "ad_2" matches the first branch and gives "ad_notice", not "online_game_start_notice".
     * Example: actionType "appReminder" with layoutType "ad_2" gives "online_game_start_notice",
     * because the layout check comes before the appReminder check. The calendar and
     * configDownloader actions fall through to "other_notice".
     */
    private fun intiNotificationType(pushMessage: PushMessage): String {
        with(pushMessage) {
            return when {
                (actionType == ACTION_TYPE_AD_NOTICE && layoutType != VIEW_TYPE_AD_ADMINSTRATOR_REPLY) -> {
                    "ad_notice"
                }
                (actionType == ACTION_TYPE_AD_NOTICE && layoutType == VIEW_TYPE_AD_ADMINSTRATOR_REPLY) -> {
                    "comment_reply_notice"
                }
                (layoutType == VIEW_TYPE_AD_SUBSCRIBE_GAME_INSTALLED_REMIND) -> {
                    "online_game_start_notice"
                }
                (actionType == ACTION_TYPE_SUBSCRIBE_GAME_ONLINE) -> {
                    "sub_online_notice"
                }
                (actionType == ACTION_TYPE_WELFARE_EXPIRE) -> {
                    "welfare_expire_notice"
                }
                (actionType == ACTION_TYPE_WELFARE_NOTICE) -> {
                    "welfare_effective_notice"
                }
                (actionType == ACTION_TYPE_GAME_START_REMINDER) -> {
                    "game_start_reminder"
                }
                else -> {
                    "other_notice"
                }
            }
        }
    }

    /**
     * 解析消息结构
     */
    private fun castContentOfPushDataAndNotify(msg: PushMessage, msgId: String, context: Context) {
        // Each branch chooses its own guards: the push switch, de-duplication, calendar permission
        // or install state. Each then passes a "from" label to castLayoutData, which matches the
        // category that intiNotificationType assigns. Branches that run inside launchSilent do
        // their parsing inside that block.
        when (msg.actionType) {
            // Ad notices are the only messages checked against the 24-hour duplicate history
            // before they are shown.
            ACTION_TYPE_AD_NOTICE -> {
                Log.w(TAG, "actionType is ACTION_TYPE_AD_NOTICE")
                val sharedPreferencesSwitch = SPUtils.getInstance()
                // The switch defaults to true, so a user who has never changed it still receives
                // ads.
                val isOn = sharedPreferencesSwitch.getBoolean("sp_push_status", true)
                Log.i(TAG, "onReceivePassThroughMessage: SP_PUSH_STATUS is $isOn")
                if (isOn) {
                    // 需要在本地判断，时间间隔内是否出现相同内容的推送
                    // 读取本地保存的push历史
                    val currentTime = System.currentTimeMillis()
                    // The history is stored as one string set under the key PREFERENCE_FILE_NAME,
                    // inside the preferences file of the same name.
                    val sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    val set = sharedPreferences.getStringSet(PREFERENCE_FILE_NAME, HashSet())
                    // The working copy is taken because Android does not allow the set returned by
                    // getStringSet to be modified. All pruning and adding happens on this copy
                    // before it is written back.
                    val sameSet: HashSet<String> = HashSet<String>(set)
                    // If parsing fails, an invalid event is reported and dataContent stays null.
                    // The duplicate check below still runs with that null value.
                    val dataContent = try {
                        Gson().fromJson(msg.contentData, PushContentData::class.java)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        reportInvalidEvent("transformed data is not legal", msgId)
                        Log.w(TAG, "data invalid for layout")
                        null
                    }

                    var isSameMsgIntervalLt24h = false
                    // 先处理SharedPreference过期消息，同时判断时间间隔内是否有相同内容推送
                    val iterator = sameSet.iterator()

                    // Entries older than the interval are removed, and newer ones are compared
                    // with title+abstract. Example: now = 1,000,000,000. An entry stamped
                    // 900,000,000 differs by 100,000,000, which is more than 86,400,000, so it is
                    // removed. An entry stamped 950,000,000 differs by 50,000,000, so it is kept
                    // and compared. Math.abs also ages out entries stamped far in the future.
                    // Entries whose split gives fewer than two parts are left untouched.
                    while (iterator.hasNext()) {
                        val cache = iterator.next().split(MSG_SEPERATOR)
                        if (cache.size > 1) {
                            if (Math.abs(currentTime - cache[0].toLong()) > INTERVAL_SAME_MSG) {
                                // 清除过期消息
                                iterator.remove()
                            } else {
                                // 相同内容的消息是否在时间间隔内
                                isSameMsgIntervalLt24h = ((dataContent?.contentTitle + dataContent?.abstract) == cache[1])
                                // Breaking on the first match leaves any entries not yet visited
                                // unpruned until a later message walks the set again.
                                if (isSameMsgIntervalLt24h) {
                                    break
                                }
                            }
                        }
                    }
                    // For a duplicate, the pruned set is still saved, and the method returns
                    // without posting a notification.
                    if (isSameMsgIntervalLt24h) {
                        // clear() removes every key in this file before the set is written back,
                        // so only the history key remains afterward.
                        editor.clear()
                        editor.putStringSet(PREFERENCE_FILE_NAME, sameSet)
                        editor.commit()
                        Log.d(TAG, "find same msg during interval, return")
                        reportInvalidEvent("find same ad msg during 24h", msgId)
                        return
                    } else {
                        // The new entry is stamped with a fresh clock reading, not the currentTime
                        // used for pruning.
                        sameSet.add(System.currentTimeMillis().toString() + MSG_SEPERATOR + dataContent?.contentTitle + dataContent?.abstract)
                    }
                    editor.clear()
                    editor.putStringSet(PREFERENCE_FILE_NAME, sameSet)
                    editor.commit()
                    // Administrator replies are labelled "comment_reply_notice" and all other ad
                    // layouts "ad_notice", matching intiNotificationType.
                    castLayoutData(msg, msgId, context, if (msg.layoutType == VIEW_TYPE_AD_ADMINSTRATOR_REPLY)
                        "comment_reply_notice" else "ad_notice")
                } else {
                    reportInvalidEvent("push_switch_off", msgId)
                }
            }

            // The welfare payload comes from extraData and is stored in welfareExpireData.
            // castLayoutData then shows the contentData layout, and the stored data is consumed
            // only if that layout is DefaultLayoutData.
            ACTION_TYPE_WELFARE_EXPIRE -> {
                Log.w(TAG, "actionType is ACTION_TYPE_WELFARE_EXPIRE")
                val sharedPreferencesSwitch = SPUtils.getInstance()
                val isOn = sharedPreferencesSwitch.getBoolean("sp_push_status", true)
                Log.i(TAG, "onReceivePassThroughMessage: SP_PUSH_STATUS is $isOn")
                if (isOn) {
                    launchSilent {
                        welfareExpireData = Gson().fromJson(msg.extraData.toString(), WelfareExpireData::class.java)
                        castLayoutData(msg, msgId, context, "welfare_expire_notice")
                    }
                } else {
                    reportInvalidEvent("push_switch_off", msgId)
                }

            }

            // Works like the expire branch, but the stored WelfareNoticeData only supplies the
            // "url" extra in the default layout.
            ACTION_TYPE_WELFARE_NOTICE -> {
                Log.w(TAG, "actionType is ACTION_TYPE_WELFARE_NOTICE")
                val sharedPreferencesSwitch = SPUtils.getInstance()
                val isOn = sharedPreferencesSwitch.getBoolean("sp_push_status", true)
                Log.i(TAG, "onReceivePassThroughMessage: SP_PUSH_STATUS is $isOn")
                if (isOn) {
                    launchSilent {
                        welfareNoticeData = Gson().fromJson(msg.extraData.toString(), WelfareNoticeData::class.java)
                        castLayoutData(msg, msgId, context, "welfare_effective_notice")
                    }
                } else {
                    reportInvalidEvent("push_switch_off", msgId)
                }

            }

            // This branch has no push-switch check. The message, this receiver and context are
            // handed to handleSubscribeOnline inside launchSilent, and msg is passed as both the
            // first and the last argument.
            ACTION_TYPE_SUBSCRIBE_GAME_ONLINE -> {
                Log.w(TAG, "actionType is ACTION_TYPE_SUBSCRIBE_GAME_ONLINE")
                launchSilent {
                    handleSubscribeOnline(msg, this@PushReceiver, context, msgId, msg)
                }
            }

            // Both WRITE_CALENDAR permission and the stored "calendar_dialog_agree" flag are
            // required, and the flag defaults to false. If either is missing, the message is
            // dropped without an invalid event.
            ACTION_TYPE_SUBSCRIBE_GAME_CALENDAR -> {
                Log.w(TAG, "actionType is ACTION_TYPE_SUBSCRIBE_GAME_CALENDAR")
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                    && SPUtils.getInstance().getBoolean("calendar_dialog_agree", false)) {
                    val json = JSONObject(msg.extraData.toString())
                    // getString throws JSONException when "packageName" is absent. The catch in
                    // onReceivePassThroughMessage then logs it.
                    val packageName = json.getString("packageName")
                    // 服务器未返回则置空字符串
                    val reminderText = json.optString("calendar_reminder") ?: ""
                    launchSilent {
                        castContentOfPushDataAndNotifyAction(packageName, reminderText, context, msgId, msg)
                    }
                }
            }

            // No notification and no push-switch check. The message only stores downloaderBrand
            // under "downloader_brand_alter". A parse failure is logged but not reported as an
            // invalid event.
            ACTION_TYPE_CONFIG_DOWNLOADER -> {
                Log.w(TAG, "actionType is ACTION_TYPE_CONFIG_DOWNLOADER")
                val data = try {
                    Gson().fromJson(msg.extraData.toString(), DownloaderConfigMsg::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // 默认数据非法时，直接丢弃
                    Log.w(TAG, "data invalid for config downloader")
                    null
                }
                data?.let {
                    // 配置下载器型号
                    SPUtils.getInstance().put("downloader_brand_alter", it.downloaderBrand)
                } ?: run {
                    Log.w(TAG, "invalid downloader config")
                }
            }

            // The package to check is read from extraData. The notification content still comes
            // from contentData in castLayoutData.
            ACTION_TYPE_GAME_START_REMINDER -> {
                Log.w(TAG, "actionType is ACTION_TYPE_GAME_START")
                val sharedPreferencesSwitch = SPUtils.getInstance()
                val isOn = sharedPreferencesSwitch.getBoolean("sp_push_status", true)
                Log.i(TAG, "onReceivePassThroughMessage: SP_PUSH_STATUS is $isOn")
                if (isOn) {
                    val data = try {
                        Gson().fromJson(msg.extraData.toString(), GameLiteInfo::class.java)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        Log.w(TAG, "data invalid for game start")
                        reportInvalidEvent("receive_invalid_game_start_msg", msgId)
                        null
                    }
                    data?.let {
                        val pkgName = it.packageName
                        // A notification is posted only when the game is installed. Otherwise an
                        // event names the missing package.
                        if (isAppInstalled(pkgName)) {
                            // This is the only dispatch in this method that passes uiContext to
                            // launchSilent.
                            launchSilent(uiContext) {
                                castLayoutData(msg, msgId, context, "game_start_reminder")
                            }
                        } else {
                            Log.w(TAG, "game start $pkgName not installed")
                            reportInvalidEvent("game start $pkgName not installed", msgId)
                        }
                    }
                } else {
                    reportInvalidEvent("push_switch_off", msgId)
                }

            }

            else -> {
                // Action types that are not listed here, including an absent one, end up here.
                reportInvalidEvent("invalid_action_type", msgId)
            }
        }
    }

    /**
     * Notifications must be enabled app-wide and, on Android 8.0 and later, channel "7" must not
     * be set to IMPORTANCE_NONE. Each layout branch then parses contentData into its own class and
     * hands it on. A parse failure is reported as "invalid_data_" plus the layout type. Example:
     * bad JSON for layoutType "ad_1" reports "invalid_data_ad_1".
     */
    fun castLayoutData(msg: PushMessage, msgId: String, context: Context, from: String) {
        Log.i(TAG, " castLayoutData")
        if (!NotificationUtils.areNotificationsEnabled()) {
            Log.i(TAG, "not have notify permission")
            reportInvalidEvent("not_have_notify_permission", msgId)
            return
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0 之上判断某个通知渠道是否开启
            val nm = context.getSystemService(NotificationManager::class.java)
            // Channel "7" is the same id that notificationBuilderAndPendingIntent builds with, so
            // a channel turned off by the user stops the message here.
            var channel = nm.getNotificationChannel("7")
            if (NotificationManager.IMPORTANCE_NONE == channel.importance) {
                // 渠道未开启
                Log.i(TAG, "not have notify permission in App_Push channel")
                reportInvalidEvent("not_have_notify_permission_app_push", msgId)
                return
            }
        }

        when (msg.layoutType) {
            VIEW_TYPE_DEFAULT -> {
                Log.i(TAG, " layoutType is VIEW_TYPE_DEFAULT")
                // Only JsonSyntaxException turns into null. The null then takes the run block and
                // reports invalid data.
                val data = try {
                    Gson().fromJson(msg.contentData, DefaultLayoutData::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // 默认数据非法时，直接丢弃
                    Log.w(TAG, "data invalid for default layout")
                    null
                }
                data?.apply {
                    castLayoutDataAndReadyNotify(this, msgId, msg, context, from)
                } ?:run {
                    reportInvalidEvent("invalid_data_${msg.layoutType}", msgId)
                }
            }
            // Big-banner content is parsed into BigBannerLayoutData, the only layout besides ad_4
            // that supplies a banner image.
            VIEW_TYPE_AD_BIG_BANNER -> {
                Log.i(TAG, " layoutType is VIEW_TYPE_BIG_BANNER")
                val data = try {
                    Gson().fromJson(msg.contentData, BigBannerLayoutData::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // 默认数据非法时，直接丢弃
                    Log.w(TAG, "data invalid for default layout")
                    null
                }
                data?.apply {
                    castLayoutDataAndReadyNotify(this, msgId, msg, context, from)
                } ?:run {
                    reportInvalidEvent("invalid_data_${msg.layoutType}", msgId)
                }
            }
            // ad_0 shares AdNoticeLayoutData with the administrator-reply layout, and both reach
            // the same branch in castLayoutDataAndReadyNotify.
            VIEW_TYPE_AD_0 -> {
                Log.i(TAG, " layoutType is VIEW_TYPE_NOTIF_1")
                val data = try {
                    Gson().fromJson(msg.contentData, AdNoticeLayoutData::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // 默认数据非法时，直接丢弃
                    Log.w(TAG, "data invalid for VIEW_TYPE_NOTIF_1")
                    null
                }

                data?.apply {
                    castLayoutDataAndReadyNotify(this, msgId, msg, context, from)
                } ?:run {
                    reportInvalidEvent("invalid_data_${msg.layoutType}", msgId)
                }
            }
            // 入坑提醒
            VIEW_TYPE_AD_SUBSCRIBE_GAME_INSTALLED_REMIND -> {
                Log.i(TAG, " layoutType is VIEW_TYPE_AD_SUBSCRIBE_GAME_INSTALLED_REMIND")
                // The subscribed package name comes from this layout data.
                // castLayoutDataAndReadyNotify checks it against recent usage and install state.
                val data = try {
                    Gson().fromJson(msg.contentData, SubscribeInstalledLayoutData::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // 默认数据非法时，直接丢弃
                    Log.w(TAG, "data invalid for default layout")
                    null
                }

                data?.apply {
                    castLayoutDataAndReadyNotify(this, msgId, msg, context, from)
                } ?:run {
                    reportInvalidEvent("invalid_data_${msg.layoutType}", msgId)
                }
            }

            // The comment list is parsed from extraData before the notice content. A failed
            // comment parse is only logged and does not stop the notification.
            VIEW_TYPE_AD_ADMINSTRATOR_REPLY -> {
                Log.i(TAG, " layoutType is VIEW_TYPE_AD_ADMINSTRATOR_REPLY")
                // 解析评论，用于管理员回复
                try {
                    commentList = Gson().fromJson(msg.extraData.toString(), CommentList::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    Log.w(TAG, "data invalid reply")
                }
                val data = try {
                    Gson().fromJson(msg.contentData, AdNoticeLayoutData::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // 默认数据非法时，直接丢弃
                    Log.w(TAG, "data invalid for VIEW_TYPE_NOTIF_1")
                    null
                }

                data?.apply {
                    castLayoutDataAndReadyNotify(this, msgId, msg, context, from)
                } ?:run {
                    reportInvalidEvent("invalid_data_${msg.layoutType}", msgId)
                }
            }

            // ad_4 content is parsed into InstalledGameStartReminderLayoutData, which supplies
            // title, content, package and banner.
            VIEW_TYPE_AD_INSTALLED_GAME_START_REMINDER -> {
                Log.i(TAG, " layoutType is VIEW_TYPE_AD_INSTALLED_GAME_START_REMINDER")
                val data = try {
                    Gson().fromJson(msg.contentData, InstalledGameStartReminderLayoutData::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    // 默认数据非法时，直接丢弃
                    Log.w(TAG, "data invalid for ad_4 layout")
                    null
                }
                data?.apply {
                    castLayoutDataAndReadyNotify(this, msgId, msg, context, from)
                } ?:run {
                    reportInvalidEvent("invalid_data_${msg.layoutType}", msgId)
                }
            }
            else -> {
                // Layout types that are not listed here are reported and nothing is shown.
                reportInvalidEvent("invalid_layout_type", msgId)
            }
        }
    }

    /**
     * 通知发送逻辑
     */
    private fun castLayoutDataAndReadyNotify(mLayoutData: Any, msgId: String, msg: PushMessage, context: Context, from: String) {
        // Chooses the branch by the runtime class of mLayoutData. Each branch builds a broadcast
        // intent to NotificationClickReceiver with a "type" code: 1 default, 2 ad notice or reply,
        // 3 subscribe-installed, 4 big banner, 5 game start. It adds msgid, notType and from, then
        // passes the PendingIntent and builder to PushReceiverHelper.
        Log.i(TAG, " castLayoutDataAndReadyNotify ")
        val nm = context.getSystemService(NotificationManager::class.java)
        var intent: Intent? = null
        // Read from the companion map filled when the message arrived, so the click intent carries
        // the same category as the arrival event.
        val notType = getNotificationType(msgId)
        if (mLayoutData is DefaultLayoutData) {
            // 默认类型
            Log.i(TAG, " is DefaultLayoutData  ")
            intent = Intent(context, NotificationClickReceiver::class.java)
            intent.putExtra("type", 1)
            val data = mLayoutData as DefaultLayoutData
            // A null packageName is sent as the literal "Unknown".
            intent.putExtra("packageName", data.packageName ?: "Unknown")
            intent.putExtra("msgid", msgId)
            // 统计发送
            intent.putExtra("notType", notType)
            intent.putExtra("from", from)
            // The welfare type is added only when it is not blank. The field is cleared either
            // way.
            welfareExpireData?.let {
                // 传递福利类型
                if (it.welfareType.isNotBlank()) {
                    intent.putExtra("welfare_type", it.welfareType)
                }
                // 释放
                welfareExpireData = null
            }

            welfareNoticeData?.let {
                // 传递跳转url
                intent.putExtra("url", it.url)
                // 释放
                welfareNoticeData = null
            }

            // notInfo.first is the PendingIntent and notInfo.second the builder.
            // setIconAndNotification receives them in the order second, then first.
            val notInfo = notificationBuilderAndPendingIntent(nm, intent, context, data.contentTitle, data.contentText)
            // The second argument is null for this layout. Only big banner and ad_4 pass a banner
            // image.
            PushReceiverHelper.getInstance().setIconAndNotification(
                context,
                null,
                data.appIcon,
                data.largeAppIcon,
                nm,
                notInfo.second,
                msgId,
                notInfo.first,
                notType
            )

        }
        else if (mLayoutData is AdNoticeLayoutData) {
            // 弹窗类型
            Log.i(TAG, " is AdNoticeLayoutData  ")
            intent = Intent(context, NotificationClickReceiver::class.java)
            intent.putExtra(
                "type",
                2
            )
            val data = mLayoutData as AdNoticeLayoutData
            intent.putExtra("packageName", data.packageName)
            intent.putExtra("msgid", msgId)
            // 统计发送
            intent.putExtra("notType", notType)
            intent.putExtra("url", data.url)
            intent.putExtra("from", from)
            // 帖子回复提醒，传递评论列表
            if (msg.layoutType == VIEW_TYPE_AD_ADMINSTRATOR_REPLY) {
                val bundle = Bundle()
                bundle.putParcelable("comment_list", commentList as Parcelable?)
                intent.putExtra("bundle", bundle)
            }
            val notInfo = notificationBuilderAndPendingIntent(nm, intent, context, data.contentTitle, data.abstract)
            PushReceiverHelper.getInstance().setIconAndNotification(
                context,
                null,
                data.appIcon,
                data.largeAppIcon,
                nm,
                notInfo.second,
                msgId,
                notInfo.first,
                notType
            )


        } else if (mLayoutData is SubscribeInstalledLayoutData) {
            //入坑提醒类型
            // 最近一小时内启动过该游戏则不弹出
           Log.i(TAG, " is SubscribeInstalledLayoutData ")
            val data = mLayoutData as SubscribeInstalledLayoutData
            // If subscribeGamePkg is null or empty, nothing is posted and no invalid event is
            // sent.
            data.subscribeGamePkg?.apply {
                if (this.isEmpty().not()) {
                    val startTime = Calendar.getInstance()
                    // The window runs from one hour ago to now. The check matches a usage-stats
                    // entry for the package whose last use falls inside that window.
                    // Without usage access the list is empty, so the check never blocks.
                    startTime.add(Calendar.HOUR_OF_DAY, -1) // start from an hour ago
                    val endTime = Calendar.getInstance()
                    val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                    val queryUsageStats = usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_DAILY, startTime.timeInMillis, endTime.timeInMillis
                    )

                    var isInTime = false
                    // Example: at 15:00 the window starts at 14:00. An entry for this package last
                    // used at 14:30 sets isInTime and suppresses the notification. One last used
                    // at 13:50 does not.
                    for (stats in queryUsageStats) {
                        if (this == stats.packageName && stats.lastTimeUsed >= startTime.timeInMillis) {
                            isInTime = true
                            break
                        }
                    }
                    // Both suppressions return silently, without an invalid event.
                    if (isInTime) {
                        return
                    } else if (!isAppInstalled(this)){
                        //如果没有安装
                        return
                    }

                    intent = Intent(context, NotificationClickReceiver::class.java)
                    // The title is the formatted string resource with the app name filled in, and
                    // the body text is empty.
                    val content = String.format(context.getString(R.string.notification_subscribe_online), PMUtil.appName(context, this))
                    intent.putExtra("type", 3)
                    intent.putExtra("gamePkgName", this)
                    // 统计发送
                    intent.putExtra("notType", notType)
                    intent.putExtra("from", from)
                    val notInfo = notificationBuilderAndPendingIntent(nm, intent, context, content, "")
                    PushReceiverHelper.getInstance().setIconAndNotification(
                            context,
                            null,
                            data.appIcon,
                            data.largeAppIcon,
                            nm,
                            notInfo.second,
                            msgId,
                            notInfo.first,
                            notType
                    )
                }
            }

        } else if (mLayoutData is BigBannerLayoutData) {
            // The only branch of the first four that passes data.bigbanner as the image argument.
            Log.i(TAG, " is BigBannerLayoutData ")
            intent = Intent(context, NotificationClickReceiver::class.java)
            intent.putExtra("type", 4)
            val data = mLayoutData as BigBannerLayoutData
            intent.putExtra("packageName", data.packageName)
            intent.putExtra("msgid", msgId)
            // 统计发送
            intent.putExtra("notType", notType)
            intent.putExtra("url", data.url)
            intent.putExtra("from", from)
            val notInfo = notificationBuilderAndPendingIntent(nm, intent, context, data.contentTitle, data.abstract)
            PushReceiverHelper.getInstance().setIconAndNotification(
                context,
                data.bigbanner,
                data.appIcon,
                data.largeAppIcon,
                nm,
                notInfo.second,
                msgId,
                notInfo.first,
                notType
            )

        } else if (mLayoutData is InstalledGameStartReminderLayoutData) {
            // The package goes into "gamePkgName", as in type 3, instead of "packageName". Title
            // and body come from the title and content fields.
            Log.i(TAG, " is InstalledGameStartReminderLayoutData")
            intent = Intent(context, NotificationClickReceiver::class.java)
            intent.putExtra("type", 5)
            val data = mLayoutData as InstalledGameStartReminderLayoutData
            intent.putExtra("gamePkgName", data.packageName)
            intent.putExtra("msgid", msgId)
            // 统计发送
            intent.putExtra("notType", notType)
            intent.putExtra("from", from)
            val notInfo = notificationBuilderAndPendingIntent(nm, intent, context, data.title, data.content)
            PushReceiverHelper.getInstance().setIconAndNotification(
                context,
                data.bigBanner,
                data.appIcon,
                data.largeAppIcon,
                nm,
                notInfo.second,
                msgId,
                notInfo.first,
                notType
            )
        }
    }

    /**
     * The request code comes from getUnusedNotifyId, so each notification gets its own
     * PendingIntent. With FLAG_UPDATE_CURRENT, a reused code would replace the extras of an
     * earlier notification. The Builder is tied to channel "7", and this constructor requires API
     * 26.
     */
    private fun notificationBuilderAndPendingIntent(
        nm: NotificationManager,
                                                    intent: Intent,
                                                    context: Context,
                                                    contentTitle: String?,
                                                    contentText: String?
    ): Pair<PendingIntent, Notification.Builder> {
        // 统计与消息一一对应，防止重复request code被覆盖
        val pending = PendingIntent.getBroadcast(
            context, PushReceiverHelper.getInstance().getUnusedNotifyId(nm), intent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 使用BUILDER 创造NOTIFICATION对象
        val builder = Notification.Builder(context, "7")
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
        // The PendingIntent comes first in the pair and the builder second.
        return Pair(pending, builder)
    }

    /**
     * A failed registration is only logged, and no state is changed.
     */
    override fun onReceiveAppRegistFailed(context: Context?, error: Int, group: String?) {
        Log.i(TAG, "onReceiveAppRegistFailed: err-$error: $group")
    }

    /**
     * The registration is reported again when the regId or Build.ID differs from the values saved
     * last time, and only when the IS_NEED_STATEMENT flag is set. The account log runs on every
     * call that has a context, using the saved account and submitTime values read before any
     * update.
     */
    override fun onReceiveAppRegistSuccess(context: Context?, regId: String?) {
        val savedRegId = SPUtils.getInstance().getString("regID")
        val bsId = SPUtils.getInstance().getLong("account")
        val lastReportTime = SPUtils.getInstance().getLong("submitTime")
        Log.i(TAG, "onReceiveAppRegSuccess: $regId::$savedRegId")
        val romVersion = Build.ID
        val savedRomVersion = SPUtils.getInstance().getString("rom_version")
        // regId或ROM版本变化时，需要重新上报
        if (savedRegId != regId || savedRomVersion != romVersion) {
            Log.i(TAG, "regId changed")
            // For a null regId nothing is saved or reported, but the account log below still runs.
            regId?.let {
                // Both values are saved before the report is launched, so a later callback with
                // the same regId and build ID skips this branch.
                SPUtils.getInstance().put("regID", it)
                SPUtils.getInstance().put("rom_version", romVersion)
                if (SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT)) {
                    context?.apply {
                        launchSilent {
                            onReceiveAppRegistSuccessRegister(this@apply, regId.toString(), romVersion, this@apply)
                        }
                    }
                } else {
                    Log.w(TAG, "statement not confirmed, skip report reg")
                }
            }
        }
        // Runs for every successful registration with a non-null context, whether or not the regId
        // changed.
        context?.apply {
            launchSilent(uiContext) {
                onReceiveAppRegistSuccessLogAccount(this@apply, bsId, lastReportTime)
            }
        }

    }
}

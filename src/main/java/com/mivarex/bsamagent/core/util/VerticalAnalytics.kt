package com.mivarex.bsamagent.core.util

import android.app.Application

import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.common.CommonCarrier

import org.json.JSONObject

class VerticalAnalytics private constructor() {

    companion object {

        /**
         * Page and widget auto-tracking are off, so only explicit onEvent calls are reported.
         */
        fun init(application: Application) {
            BsAnalyticsConfigure.getInstance(application)
                    .setLogEnable(false)
                    .init(application)
                    .run {
                        setHasUserProtocal(true)
                        setTrackEnable(true)
                        setImeiEnable(true)
                        setPageAutoTrackEnable(false)
                        setWidgetAutoTrackEnable(false)
                    }
        }

        /**
         *
         * @param eventId
         * 事件 id
         * @param map
         * 需要携带的属性 Map key:属性名称  value:属性值
         */

        fun onEvent(eventId: Long, params: Map<String, Any?>) {
            // Every overload returns without reporting when isBSAMAgentUse is false.
            if (!CommonCarrier.isBSAMAgentUse()) return
            onEvent(eventId, map2Json(params))
        }

        /**
         *  json方式上报统计事件
         * @param eventId event id
         * @param json jsonobject
         */
        fun onEvent(eventId: Long, json: JSONObject) {
            if (!CommonCarrier.isBSAMAgentUse()) return
            // This mutates the caller's JSONObject and overwrites any "from" value it already has.
            json.put("from", AgentEnv.routeSource)
            BsEventAgent.getInstance(CoreCenter.context)
                    .onEvent(eventId, json.toString())
        }

        /**
         *
         * @param eventId
         * 事件 id
         * @param map
         * 需要携带的属性 Map key:属性名称  value:属性值
         * @param startTime
         * 事件开始时间
         */
        fun onEvent(eventId: Long, map: MutableMap<String, Any>, startTime: Long) {
            if (!CommonCarrier.isBSAMAgentUse()) return
            // Adds "from" to the caller's map, so the map is changed after the call.
            map["from"] = AgentEnv.routeSource
            BsEventAgent.getInstance(CoreCenter.context)
                    .onEvent(eventId, getEventByMap(map), startTime)
        }

        /**
         * If any put fails, the whole event becomes an empty string.
         */
        private fun getEventByMap(map: Map<String, Any>): String {
            return try {
                val json = JSONObject()
                map.forEach { (key, value) ->
                    json.put(key, value)
                }
                json.toString()
            } catch (t: Exception) {
                ""
            }
        }

        /**
         * Unlike getEventByMap, a failed put keeps the entries written before it, so a partial
         * object is reported.
         */
        private fun map2Json(map: Map<String, Any?>): JSONObject {
            val result = JSONObject()
            try {
                map.forEach { (key, value) ->
                    result.put(key, value)
                }
            } catch (e: Exception) {
            }
            return result
        }
    }
}


/*
    统计的宏
 */
const val VALUE_TENCENT_APP_STORE = "tencent_app_store"
/**
 * The strings in this file are the values recorded with events. Renaming a constant leaves the
 * recorded data unchanged, but changing a string changes it.
 */
const val VALUE_BSAMAGENT = "bsamagent"

/**
 * These are fixed negative app ids for three entries, and each must stay distinct from the other
 * two.
 */
const val APP_ID_TOOL_BOX = -1001
const val APP_ID_TENCENT_RECOMMEND = -1002
const val APP_ID_PARTNER = -1003

const val FORUM_RAIDERS = "forum_raiders"
const val MY_CARDS = "my_cards"
const val MY_GAME = "my_game"
const val MY_GAME_UPDATE = "my_game_update"
const val MY_GIFT = "my_gift"
/**
 * The value is "my_coupon" whatever the constant's spelling, and references use the name as it
 * stands.
 */
const val MY_COPON = "my_coupon"
const val MY_VIP = "my_vip"
const val DISCOVERY_MSG_CARD = "discovery_msg_card"
const val SEARCH_HISTORY = "search_history"
const val SEARCH_HOT_WORD = "search_hotword"
/**
 * This is the same word as VALUE_PAGE_POSITION_SEARCH_GAME but without the leading slash, so the
 * two never compare equal.
 */
const val SEARCH_POPULAR = "search_game"
const val SEARCH_POPULAR_NAME = "search_hot_game"
const val SEARCH_RECOMMEND = "search_recommend_list"
const val SEARCH_ASSOCIATION_WORDS = "search_association_words"
const val SEARCH_OTATING_WORD = "search_otating_word"
const val SEARCH_ASSOCIATION_APP = "search_association_app"
const val SEARCH_GAME_RESULT = "search_result"
const val SEARCH_GAME_LIKE = "search_game_like"

/**
 * Event ids count up from 1770000, but 1770023 and 1770027 are not defined in this file. A new
 * event needs a value that no constant here already uses.
 */
const val EVENT_START_APP = 1770000L
const val EVENT_BOTTOM_NAVIGATION_TAB = 1770001L
const val EVENT_ACTIVITY = 1770002L
const val EVENT_SEARCH_RESULT = 1770003L
const val EVENT_HOME = 1770004L
const val EVENT_RANK = 1770005L
const val EVENT_WELFARE_ARTICLE_H5 = 1770006L
const val EVENT_WELFARE_GIFT = 1770007L
const val EVENT_WELFARE_SALE_SHOW = 1770008L
const val EVENT_WELFARE_SALE_CLICK = 1770009L
const val EVENT_GAME_DETAIL = 1770010L
const val EVENT_GAME_DETAIL_CLICK = 1770011L
const val EVENT_ARTICLE_DETAIL = 1770012L
const val EVENT_ARTICLE_DETAIL_CLICK = 1770013L
const val EVENT_INSTALL = 1770014L
const val EVENT_INSTALL_RESULT = 1770015L
const val EVENT_GIFT_RECEIVE = 1770016L
const val EVENT_VIDEO_PLAY = 1770017L
const val EVENT_PUSH_MESSAGE = 1770018L
const val EVENT_SPLASH_POPUP_AD = 1770019L
const val EVENT_GAME_SPACE_LIST = 1770020L
const val EVENT_GO_TO_APP_STORE = 1770021L
const val EVENT_POST_DETAIL_EXPOSURE = 1770022L
const val EVENT_ABNORMAL_DOWNLOAD = 1770024L
/**
 * The explicit Long type gives the same type as the L-suffixed ids above.
 */
const val EVENT_CREDIT: Long = 1770025
const val EVENT_DOWNLOAD_PROCESS: Long = 1770026
const val EVENT_SEARCH_REQUEST: Long = 1770028
const val EVENT_SEARCH_DOWNLOAD: Long = 1770029
const val EVENT_SUBSCRIBE_GAME_REPORT: Long = 1770030
const val EVENT_POST_CONTENT_EXPOSURE: Long = 1770031
const val EVENT_POST_CONTENT_CLICK: Long = 1770032
const val EVENT_RESIDENCE_TIME: Long = 1770033

const val VALUE_FROM_DESKTOP = "/desktop"
const val VALUE_FROM_GAME_SPACE = "/game_space"
/**
 * Unlike the path-style source values, this one and the two below have no leading slash, so a
 * check for values starting with "/" does not match them.
 */
const val VALUE_FROM_GAME_SPACE_HALL = "sharkspace"
const val VALUE_FROM_GAME_SPACE_RECOMMENDED_GAMES = "/game_space_tab_recommend"
const val VALUE_FROM_OTHER = "other"
const val VALUE_FROM_DEEP_LINK_DEFAULT_SCHEME = "scheme"

const val VALUE_PAGE_HOME = "/home"
const val VALUE_PAGE_DISCOVERY = "/discovery"
const val VALUE_PAGE_CLASSIFY_GAME_LIST = "/classify_list"
const val VALUE_PAGE_MINE = "/my"
const val VALUE_PAGE_H5 = "/H5"
const val VALUE_PAGE_FORUM_MAIN = "/forum_main"
const val VALUE_PAGE_ALL_CIRCLE = "/all_circle"
const val VALUE_POST_LIST = "/post_list"
const val VALUE_PAGE_USER_PROFILE = "/user_profile"
const val VALUE_PAGE_COLLECTION = "/collection"
const val VALUE_PAGE_TOOL_BOX = "/tool_box"
const val VALUE_PAGE_RANK = "/rank"
const val VALUE_PAGE_SPLASH_AD = "/splash_ad"
const val VALUE_PAGE_EXIT_AD = "/exit_ad"
const val VALUE_PAGE_DAILY_CHOSEN = "/daily_chosen"
const val VALUE_PAGE_THEMATIC_LIST = "/thematic_list"
const val VALUE_PAGE_MODULE_LIST = "/module_list"
const val VALUE_GAME_DETAIL_WITH_H5 = "/game_detail_with_h5"
const val VALUE_PAGE_POSITION_GAME_DETAIL_COMMENT = "/game_detail_comment"
const val VALUE_PAGE_POSITION_GAME_DETAIL_BENEFIT = "/game_detail_benefit"
const val VALUE_PAGE_POSITION_GAME_DETAIL_RECOMMEND_LIST = "/game_detail_recommend_list"
const val VALUE_PAGE_POSITION_GAME_DETAIL_FORUM = "/game_detail_forum"
const val VALUE_PAGE_POSITION_GAME_DETAIL_APP_INFO = "/game_detail_appinfo"
const val VALUE_PAGE_POSITION_GAME_DETAIL_H5_APP_INFO = "/game_detail_h5_appinfo"
const val VALUE_PAGE_WELFARE = "/benefit"
const val VALUE_PAGE_CAMPAIGN_LIST = "/campaign_list"
const val VALUE_PAGE_SEARCH = "/search"
const val VALUE_PAGE_POST_EDITOR = "/discovery/editor"
const val VALUE_PAGE_MESSAGE_CENTER = "/message_center"
const val VALUE_PAGE_POST_DETAIL = "/post_detail"
const val VALUE_PAGE_GAME_SPACE_RECOMMENDED_GAMES = "/game_space_recommended_games"
const val VALUE_PAGE_POPUP_AD = "/popup_ad"
const val VALUE_PAGE_SUSPENSION_AD = "/floatball_ad"
const val VALUE_PAGE_GAME_SPACE_VIDEO_PLAY_WINDOW = "/game_space_recommended_video"
const val VALUE_PAGE_NECESSARY_INSTALL = "/home/necessary"
const val VALUE_PAGE_POSITION_DOWNLOAD_RECOMMEND_LIST = "/download_recommend_list"
const val VALUE_PAGE_POSITION_SEARCH_HISTORY = "/search_history"
const val VALUE_PAGE_POSITION_SEARCH_ASSOCIATION = "/search_association"
const val VALUE_PAGE_POSITION_SEARCH_HOT_WORD = "/search_hotword"
const val VALUE_PAGE_POSITION_SEARCH_RECOMMEND_LIST = "/search_recommend_list"
const val VALUE_PAGE_POSITION_SEARCH_GAME = "/search_game"
const val VALUE_PAGE_POSITION_SEARCH_RESULT = "/search_result"
const val VALUE_PAGE_POSITION_DOWNLOADING_LIST = "/downloading_list"
const val VALUE_PAGE_FORCE_UPDATE_DIALOG = "/force_self_update_dialog"
const val VALUE_PAGE_POSITION_CHECK_SELF_UPDATE = "/detect_self_update"
const val VALUE_PAGE_PROMPT_SELF_UPDATE = "/prompt_self_update"
const val VALUE_PAGE_INSTALLATION_TIP = "/installation_tip"

//sub page
const val VALUE_PAGE_MINE_SUBSCRIBE = "/my/subscribe"
/**
 * Sub pages of VALUE_PAGE_MINE nest under "/my", for example "/my/game". The position values mixed
 * in below, such as "/update_list", are flat paths instead.
 */
const val VALUE_PAGE_MINE_MY_GAME = "/my/game"
const val VALUE_PAGE_POSITION_UPDATE_RECOMMEND_LIST = "/update_recommend_list"
const val VALUE_PAGE_POSITION_UPDATE_LIST = "/update_list"
const val VALUE_PAGE_POSITION_OFFLINE_SUBSCRIBE_GAME = "/subscribe_offline"
const val VALUE_PAGE_POSITION_NOT_ONLINE_SUBSCRIBE_GAME = "/subscribe_no_online"
const val VALUE_PAGE_POSITION_ONLINE_SUBSCRIBE_GAME = "/subscribe_online"
const val VALUE_PAGE_POSITION_MY_DOWNLOADING_LIST = "/downloading"
const val VALUE_PAGE_POSITION_INSTALL_RECORD = "/install_record"
const val VALUE_PAGE_USABLE_COUPON_LIST = "/usable_coupon_list"
const val VALUE_PAGE_MINE_SALE = "/my/coupon"
const val VALUE_PAGE_MINE_DOWNLOAD = "/my/download"
const val VALUE_PAGE_MINE_FOLLOWER = "/my/follow_detail"
const val VALUE_PAGE_MINE_MY_FANS = "/my/fans"
const val VALUE_PAGE_MINE_MY_FOLLOW = "/my/follow"
const val VALUE_PAGE_MINE_MY_POST = "/my/post"
const val VALUE_PAGE_MINE_MY_COMMENT = "/my/comment"
const val VALUE_PAGE_MINE_MY_REPLY = "/my/reply"
const val VALUE_PAGE_MINE_INFORMATION_EDITOR = "/my/infomation_editor"
const val VALUE_PAGE_MINE_UPDATE = "/my/update"
const val VALUE_PAGE_MINE_PAY_RECORD = "/my/consume_record"
const val VALUE_PAGE_MINE_GIFT = "/my/gift"
const val VALUE_PAGE_MINE_LOTTERY_RECORD = "/my/lottery_record"
const val VALUE_PAGE_MINE_CONTACT_US = "/my/contact_us"
const val VALUE_PAGE_MINE_SETTING = "/my/setting"

// KEY
const val KEY_START_FROM = "from"
const val KEY_SUB_FROM = "subfrom"
const val KEY_ERR_CODE = "err_code"
const val KEY_TAB_NAME = "tab_name"
const val KEY_POST_ID = "post_id"
const val KEY_GAME_PACKAGE = "package"
const val KEY_GAME_NAME = "app_name"
const val KEY_DEV_APP_ID = "dev_appid"
const val KEY_APP_ID = "appid"
const val KEY_PAGE_POSITION = "page_position"
const val KEY_ARTICLE_ID = "article_id"
const val KEY_COLLECTION_ID = "collection_id"
const val KEY_COLLECTION_NAME = "collection_name"
const val KEY_LIST_ID = "list_id"
const val KEY_LIST_PAGE_NAME = "list_page_name"
const val KEY_MSG_ID = "msg_id"
const val KEY_MSG = "msg"
const val KEY_ACTIVITY_ID = "activity_id"
const val KEY_ACTIVITY_TYPE = "activity_type"
const val KEY_BANNER_TYPE = "banner_type"
const val KEY_CATEGORY_TAGS_NAME = "tags_name"
const val KEY_CHECK_STOP = "check_stop"
const val KEY_IS_NOTIFY = "is_notify"
const val KEY_IS_LOGIN = "is_login"
const val KEY_CONTENT_ID = "content_id"
const val KEY_CONTENT_NAME = "content_name"
const val KEY_VIDEO_POST = "video_post"
const val KEY_CONTENT_TYPE = "content_type"
const val KEY_TASK_ID = "task_id"
const val KEY_STEP = "step"
const val KEY_RESULT = "result"
const val KEY_BUTTON_STATE = "button_state"
const val KEY_INSTALLER_PACKAGE = "installer_package"
const val KEY_INSTALLER_NAME = "installer_name"
const val KEY_FILE_SIZE = "file_size"
/**
 * KEY_TASK_STARTUP_TYPE, KEY_GAME_SPACE_CLICK_TYPE and KEY_TYPE_ONLY all share the key "type". One
 * event cannot hold separate values for more than one of them.
 */
const val KEY_TASK_STARTUP_TYPE = "type"
const val KEY_APK_INSTALL_TYPE = "install_type"
const val KEY_AD_ID = "ad_id"
const val KEY_RECOMMEND_GAME = "recommend_game"
const val KEY_MOBILE_DATA = "mobile_download"
const val KEY_WLAN_AUTO = "wlan_auto_download"
const val KEY_SUBSCRIBE_INSTALL = "subscribe_auto_install"
const val KEY_BETA_PLAN_OPEN = "beta_plan"
const val KEY_CALENDAR_REMINDER_OPEN = "calendar_reminder"
const val KEY_SCHEDULE_JOB = "schedule_job"
const val KEY_SYSTEM_ACCOUNT_AUTHORIZATION = "system_account_authorization"
/**
 * This shares the key "type" with KEY_TASK_STARTUP_TYPE and KEY_TYPE_ONLY.
 */
const val KEY_GAME_SPACE_CLICK_TYPE = "type"
const val KEY_AD_CONTENT_ID = "ad_content_id"
const val KEY_AD_CONTENT_TYPE = "ad_content_type"
const val KEY_PUSH_MESSAGE = "receive_push_message"
const val KEY_IS_IMMERSION_ON = "is_immersion_on"
const val KEY_POST_SOURCE = "post_source"
const val KEY_POST_NAME = "post_name"
const val KEY_POST_COVER = "post_cover"
const val KEY_POST_TITLE = "post_title"
const val KEY_POST_CONTENT = "post_content"
const val KEY_POST_USER_INFO = "post_user_info"
const val KEY_POST_FOLLOW = "post_follow"
const val KEY_POST_UNFOLLOW = "post_unfollow"
const val KEY_POST_COMPLIMENT = "post_compliment"
const val KEY_POST_CANCEL_COMPLIMENT = "post_cancel_compliment"
const val KEY_POST_COMMENT = "post_comment"
const val KEY_POST_RELATE_CIRCLE = "post_relate_circle"
const val KEY_POST_RELATE_GAME = "post_relate_game"
const val KEY_POST_BUTTON = "post_button"
const val KEY_POST_CARD_ELEMENT = "post_card_element"
const val KEY_POST_JUMP_PAGE = "post_jump_page"
const val KEY_POST_LIST_ID = "post_list_id"
const val KEY_POST_MODULE_ELEMENT = "post_module_element"
const val KEY_H5_ACTIVITY_ID = "h5_activity_id"
const val KEY_H5_ACTIVITY_TYPE = "h5_activity_type"
const val KEY_FROM_MSG_ID = "from_msg_id"
const val KEY_NOTIFICATION_TYPE = "notification_type"
const val KEY_SEARCH_ENTRY = "search_entry"
const val KEY_SEARCH_KEY_WORDS = "search_keywords"
const val KEY_SEARCH_ID = "search_id"
const val KEY_JUMP_CONTENT_ID = "jump_content_id"
const val KEY_JUMP_CONTENT_TYPE = "jump_content_type"
const val KEY_START_MSG = "start_msg"
const val KEY_DOWNLOAD_TYPE = "download_type"
const val KEY_LIST_FLOOR_PAGE_TYPE = "list_floor_page_type"
const val KEY_SEARCH_LIST_POS = "search_list_pos"
const val KEY_VIDEO_PLAY = "video_play_type"
/**
 * The current position is recorded under "play_duration" and pairs with KEY_VIDEO_TOTAL's
 * "total_duration".
 */
const val KEY_VIDEO_CURRENT = "play_duration"
const val KEY_VIDEO_TOTAL = "total_duration"
const val KEY_VIDEO_VOICE = "video_voice_type"
const val KEY_POST_CLICK_TYPE = "post_click_type"
/**
 * This shares the key "type" with KEY_TASK_STARTUP_TYPE and KEY_GAME_SPACE_CLICK_TYPE.
 */
const val KEY_TYPE_ONLY = "type"
const val KEY_POST_TYPE = "post_type"
const val KEY_APP_STORE_TYPE = "app_store_type"
const val KEY_FIXED_MODEL_NAME = "fixed_model_name"
const val KEY_PAGE_URL = "page_url"
const val KEY_MODEL_CONTENT_ID = "model_content_id"
const val KEY_MODEL_CONTENT_NAME = "model_content_name"
const val KEY_MODEL_TYPE = "model_type"
const val KEY_MODEL_NAME = "model_name"
const val KEY_MODEL_ID = "model_id"
/**
 * The key string is "download_size" and is separate from KEY_FILE_SIZE's "file_size".
 */
const val KEY_DOWNLOADED_SIZE = "download_size"
const val KEY_ACTION = "action"
const val KEY_VERSION_NAME = "version_name"
const val KEY_VERSION_CODE = "version_code"
const val KEY_GRAPHIC_POST = "graphic_post"

// values
const val VALUE_PUSH_ACTION_INVALID = -1
/**
 * Arrival is 1, notify is 2 and notification click is 3, while VALUE_PUSH_ACTION_INVALID above is
 * -1. Each action must keep its own number.
 */
const val VALUE_PUSH_ACTION_ARRIVAL = 1
const val VALUE_PUSH_ACTION_NOTIFY = 2
const val VALUE_PUSH_ACTION_CLICK_NOTIFICATION = 3
const val VALUE_POST_LIST_VIDEO = "/post_list_video"

/**
 * At 0, this sits below every 1-based type value in this file.
 */
const val VALUE_TYPE_NONE = 0

/**
 * VALUE_CLICK is 2 and VALUE_SYSTEM below is also 2, so comparing the value alone cannot tell the
 * two apart.
 */
const val VALUE_CLICK = 2
const val VALUE_SHOW = 1
const val VALUE_CLOSE = 3
const val VALUE_VIDEO_IMMERSE = "/video_immerse"
const val VALUE_SYSTEM = 2
const val VALUE_ERROR = 100
const val VALUE_GAME_DETAIL = "/game_detail"
const val VALUE_GAME_LIST = "/game_list"
const val VALUE_ARTICLE_DETAIL = "/article_detail"
const val VALUE_OK_DOWNLOAD = 1
// download step
const val VALUE_DOWNLOAD_STEP_CREATE_TASK_RESULT = 1
/**
 * Writing the steps as 1 + n gives 1 to 5 in pipeline order: create task 1, start download 2,
 * download result 3, start install 4, install result 5. The numbers are recorded, so inserting a
 * step must not renumber the existing ones.
 */
const val VALUE_DOWNLOAD_STEP_START_DOWNLOAD = 1 + 1
const val VALUE_DOWNLOAD_STEP_DOWNLOAD_RESULT = 1 + 2
const val VALUE_DOWNLOAD_STEP_START_INSTALL = 1 + 3
const val VALUE_DOWNLOAD_STEP_INSTALL_RESULT = 1 + 4

/**
 * The credit types run 1 to 3, with no 0.
 */
const val TYPE_CREDIT_SIGN = 1
const val TYPE_CREDIT_TASK = 2
const val TYPE_CREDIT_SHOP = 3

/**
 * Success is 1 and failure is 2, so 0 is neither.
 */
const val VALUE_DOWNLOAD_PROCESS_RESULT_SUCCESS = 1
const val VALUE_DOWNLOAD_PROCESS_RESULT_FAILED = 2

// POST CLICK TYPE
const val VALUE_CLICK_TYPE_DETAIL = 1
const val VALUE_CLICK_TYPE_INSTALL = 2

// search type
const val VALUE_DIRECTLY_SEARCH = 1
/**
 * Search types run 1 to 6, with VALUE_DIRECTLY_SEARCH as 1, and each entry point keeps its own
 * number.
 */
const val VALUE_HISTORY_SEARCH = 2
const val VALUE_HOT_WORD_SEARCH = 3
const val VALUE_ASSOCIATE_KEY_SEARCH = 4
const val VALUE_ASSOCIATE_GAME_SEARCH = 5
const val VALUE_LOOP_WORDS_SEARCH = 6

// 通知类型
const val NOTIFICATION_TYPE_COMMENT_REPLY_NOTICE = "comment_reply_notice"
const val NOTIFICATION_TYPE_AD_NOTICE = "ad_notice"
const val NOTIFICATION_TYPE_OTHER_NOTICE = "other_notice"
const val NOTIFICATION_TYPE_GAME_START_REMINDER = "game_start_reminder"
const val NOTIFICATION_TYPE_WELFARE_EXPIRE_NOTICE = "welfare_expire_notice"
const val NOTIFICATION_TYPE_WELFARE_EFFECTIVE_NOTICE = "welfare_effective_notice"
const val NOTIFICATION_TYPE_SUB_ONLINE_NOTICE = "sub_online_notice"
const val NOTIFICATION_TYPE_ONLINE_GAME_START_NOTICE = "online_game_start_notice"
const val NOTIFICATION_TYPE_SUBSCRIBE_GAME_START_NOTICE_24 = "subscribe_game_start_notice_24"
const val NOTIFICATION_TYPE_SUBSCRIBE_INSTALLED_GAME_START_NOTICE_72 = "installed_game_start_notice_72"

// 查询来源
const val KEY_POST_SOURCE_BACK_OFFICE = "post_source_back_office"
const val KEY_POST_SOURCE_DEVELOPER_OFFICE = "post_source_developer_office"
const val KEY_POST_SOURCE_BS_MOMENT = "post_source_bs_moment"
const val KEY_POST_SOURCE_USER = "post_source_user"
/**
 * The default is "none", without the "post_source_" prefix the other sources carry.
 */
const val KEY_POST_SOURCE_DEFAULT = "none"

/**
 * This value is camelCase, unlike the snake_case values elsewhere in this file.
 */
const val VALUE_RESIDENCE_TIME = "residenceTime"

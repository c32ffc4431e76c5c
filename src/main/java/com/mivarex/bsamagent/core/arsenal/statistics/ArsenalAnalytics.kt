/*
 * Sends analytics events to one collector that is registered through setEventCollector. Until a
 * collector is set, every onEvent call is silently dropped. Map payloads are turned into a
 * JSONObject before they are sent, except in the overload that takes a start time, which passes
 * the map and the time unchanged. The class has a private constructor, so all use goes through the
 * companion. Below it are the numeric event ids and the payload keys and values used in these
 * calls.
 */
package com.mivarex.bsamagent.core.arsenal.statistics

import org.json.JSONObject

/**
 * TB SDK 内数据埋点类
 */
class ArsenalAnalytics private constructor() {

    companion object {
        /**
         * Renaming the JVM getter to tbEventIds stops it from clashing with the explicit
         * getTbEventIds() below, which would otherwise have the same signature. The value stays
         * null until it is assigned.
         */
        @get:JvmName("tbEventIds")
        var tbEventIds: AnalyticsEventIds? = null

        /**
         * Returns the same value as the property and gives Java callers the usual getter name.
         */
        fun getTbEventIds(): AnalyticsEventIds? = tbEventIds
        /**
         * Holds a single collector, and each call to setEventCollector replaces the one before it.
         */
        private var eventCollector: IArsenalEventCollector? = null

        /**
         * Takes a non-null collector, so no call here can reset it to null.
         */
        fun setEventCollector(collector: IArsenalEventCollector) {
            eventCollector = collector
        }

        /**
         * Converts the map with map2Json and then follows the same path as the JSONObject
         * overload.
         */
        fun onEvent(eventId: Long, map: HashMap<String, Any?>) {
            onEvent(eventId, map2Json(map))
        }

        /**
         * Does nothing when no collector is set.
         */
        fun onEvent(eventId: Long, json: JSONObject) {
            eventCollector?.onEvent(eventId, json)
        }

        /**
         * Passes the map without converting it, together with startTime; nothing here changes or
         * checks the time.
         */
        fun onEvent(eventId: Long, map: HashMap<String, Any?>, startTime: Long) {
            eventCollector?.onEvent(eventId, map, startTime)
        }

        /**
         * Builds the map as a JSON string and returns "" if a put throws. The org.json put method
         * drops null values, so {page_name="H5", req_id=null} becomes {"page_name":"H5"}.
         */
        private fun getEventByMap(map: HashMap<String, Any?>): String {
            return try {
                val jsonObject = JSONObject()
                map.entries.forEach {
                    jsonObject.put(it.key, it.value)
                }
                jsonObject.toString()
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * If a put throws, for example on a NaN Double, the exception is swallowed and the entries
         * added so far are returned. HashMap order is not fixed, so which entries survive can
         * vary.
         */
        private fun map2Json(map: HashMap<String, Any?>): JSONObject {
            val jsonObject = JSONObject()
            try {
                map.entries.forEach {
                    jsonObject.put(it.key, it.value)
                }
            } catch (e: Exception) {
            }
            return jsonObject
        }
    }
}

/** 页面曝光 */
const val ARSENAL_EVENT_PAGE_EXPOSURE = 1700026L
/** 模块曝光 */
const val ARSENAL_EVENT_CONTENT_EXPOSURE = 1700027L
/** 模块点击 */
const val ARSENAL_EVENT_CONTENT_CLICK = 1700028L
/** 应用启动 */
const val ARSENAL_EVENT_START_APP = 1700029L
/** 页面停留时长 */
const val ARSENAL_EVENT_RESIDENCE_TIME = 1700030L
/** 消息推送到达 */
const val ARSENAL_EVENT_PUSH_MESSAGE_ARRIVAL = 1700031L
/** 应用下载 */
const val ARSENAL_EVENT_DOWNLOAD = 1700032L
/** 应用安装 */
const val ARSENAL_EVENT_INSTALL = 1700033L



// ==== 事件名称 ====
const val EVENT_BOX_GAME_DETAIL = 1700010L
/**
 * The game detail and download ids run from 1700010 to 1700016, apart from the 1700026 to 1700033
 * range used by the ARSENAL_EVENT constants.
 */
const val EVENT_BOX_GAME_DETAIL_CLICK = 1700011L
const val EVENT_GAME_DOWNLOAD = 1700012L
const val EVENT_GAME_DOWNLOAD_PAUSE = 1700013L
const val EVENT_GAME_DOWNLOAD_CONTINUE = 1700014L
const val EVENT_GAME_DOWNLOAD_COMPLETE = 1700015L
const val EVENT_GAME_INSTALL = 1700016L

// ==== 事件参数 ====
const val KEY_REPORT_FROM = "report_from"
/**
 * Key names for the payload maps passed to onEvent.
 */
const val KEY_SUB_SCENARIO_TYPE = "sub_scenario_type"
const val KEY_SCENARIO_TYPE = "scenario_type"
const val KEY_LAST_SCENARIO_TYPE = "last_scenario_type"
const val KEY_POS_INDEX = "pos_index"
const val KEY_REQ_ID = "req_id"
const val KEY_PAGE_DWELL_TIME = "page_dwell_time"
const val KEY_HOST_DETAIL_PACKAGE_NAME = "host_detail_package_name"
const val KEY_PACKAGE_NAME = "package_name"
const val KEY_JUMP_TYPE = "jump_type"
const val KEY_RESOURCE_ID = "resource_id"
const val KEY_APP_NAME = "app_name"
const val KEY_APP_VERSION_NAME = "app_version_name"
const val KEY_APP_VERSION_CODE = "app_version_code"
const val KEY_ERR_MSG = "err_msg"
const val KEY_ERROR_CODE = "error_code"
const val KEY_PROGRESS = "progress"
const val KEY_WEB_URL = "web_url"
const val KEY_KEY_ID = "key_id"
const val KEY_PAGE_NAME = "page_name"
const val KEY_PAGE_TYPE = "page_type"
const val KEY_MODULE_TYPE = "module_type"
const val KEY_MODULE_ID = "module_id"
const val KEY_MODULE_NAME = "module_name"
const val KEY_CLICK_CONTENT = "click_content"
const val KEY_DOWNLOAD_STEP = "download_step"
const val KEY_DOWNLOAD_RESULT = "download_result"
const val KEY_INSTALL_STEP = "install_step"
const val KEY_INSTALL_RESULT = "install_result"
const val KEY_IS_SUBSCRIBE = "is_subscribe"
const val KEY_IS_BETA_TEST = "is_beta_test"
const val KEY_PUSH_MSG_ID = "push_msg_id"

// ==== 参数取值 ====
const val SCENARIO_TAB_GAME = "tab_game"
const val SCENARIO_GAME_DETAIL = "game_detail"
const val SCENARIO_GAME_DETAIL_HYBRID = "game_detail_hybrid"
const val SCENARIO_POST_LIST = "post_list"
const val SCENARIO_POST_EDITOR = "post_editor"
const val SCENARIO_APPINFO_TAB = "appinfo_tab"
const val SCENARIO_COMMENT_TAB = "comment_tab"
const val SCENARIO_GENERAL_ACTIVITY = "general_activity"
const val SCENARIO_FORUM_MAIN = "forum_main"
const val SCENARIO_FORUM_LIST = "forum_list"
const val SCENARIO_FORUM_TAB = "forum_tab"
const val SCENARIO_POST_DETAIL = "post_detail"
const val SCENARIO_RECOMMEND_LIST = "recommend_list"
const val SCENARIO_LIST_PAGE = "list_page"
const val SCENARIO_COLLECTION = "collection"
const val SCENARIO_DOWNLOAD_MANAGER = "download_manager"
const val SCENARIO_MY_HOME_PAGE = "my_home_page"
const val SCENARIO_NOTIFICATION = "notification"
const val SCENARIO_GAME_LIST = "game_list"
const val SCENARIO_GAME_INSTALLED_LIST = "game_installed_list"
const val SCENARIO_DOWNLOAD_TASK_LIST = "download_task_list"

/**
 * Some page types share a string with a scenario value, such as "list_page" and "collection", so
 * the key they are stored under is what tells them apart.
 */
const val PAGE_TYPE_LIST_PAGE = "list_page"
const val PAGE_TYPE_H5 = "H5"
const val PAGE_TYPE_COLLECTION_WITH_TAB = "collection_with_tab"
const val PAGE_TYPE_COLLECTION = "collection"
const val PAGE_TYPE_DETAILS_PAGE = "details_page"
const val PAGE_TYPE_TOOLS_OTHERS = "tools&others"

const val FROM_BSMARKET = "bsmarket"
const val FROM_GAMESDK = "gamesdk"
const val FROM_DESKTOP = "desktop"
const val FROM_BSGAMECENTER = "bsgamecenter"
const val FROM_BSBROWSER = "bsbrowser"
const val FROM_PUSH_AD_NOTICE = "ad_notice"
const val FROM_PUSH_COMMUNITY_NOTICE = "community_notice"
const val FROM_OTHER = "other"

const val REPORT_FROM_APP = "app"
const val REPORT_FROM_H5 = "h5"

const val PAGE_NAME_H5 = "H5"
const val PAGE_NAME_COLLECTION = "collection"
const val PAGE_NAME_SETTING = "setting"
const val PAGE_NAME_DOWNLOAD_MANAGER = "download_manager"
const val PAGE_NAME_GAME_DETAIL = "game_detail"
const val PAGE_NAME_GAME_DETAIL_HYBRID = "game_detail_hybrid"
const val PAGE_NAME_POST_LIST = "post_list"
const val PAGE_NAME_POST_DETAIL = "post_detail"
const val PAGE_NAME_POST_EDITOR = "post_editor"
const val PAGE_NAME_GAME_LIST = "game_list"
const val PAGE_NAME_FORUM_MAIN = "forum_main"
const val PAGE_NAME_FORUM_LIST = "forum_list"

// ==== 点击内容 ====
const val CLICK_CONTENT_USER_AVATAR = "用户头像"
/**
 * These strings, most of them Chinese, are reported exactly as written, so changing one changes
 * the reported value.
 */
const val CLICK_CONTENT_USER_NICK_NAME = "用户昵称"
const val CLICK_CONTENT_POST_COMMENT_BTN = "帖子评论"
const val CLICK_CONTENT_GAME_ICON_NAME = "游戏头像/名称"
const val CLICK_CONTENT_ITEM = "item"
const val CLICK_CONTENT_FOLLOW_CIRCLE = "关注圈子"
const val CLICK_CONTENT_QUIT_FOLLOW_CIRCLE = "取消关注圈子"
const val CLICK_CONTENT_POST_PUBLISH_BTN = "发布帖子入口"

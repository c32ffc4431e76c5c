/*
 * Constants for the event_id, source, location_type, type, status and source_sence values carried
 * by TencentModelEvent. JvmName fixes the Java facade class name to TencentAnalyticsKt.
 * TENCENT_EVENT_EXPOSURE is the only event id that TencentAnalytics deduplicates before upload.
 */
@file:JvmName("TencentAnalyticsKt")

package com.mivarex.bsamagent.core.util

/**event_id参数*/

//曝光
const val TENCENT_EVENT_EXPOSURE = 1
//点击
const val TENCENT_EVENT_CLICK = 2
//3开始下载
const val TENCENT_EVENT_START_DOWNLOAD = 3
//4下载完成
const val TENCENT_EVENT_FINISHED_DOWNLOAD = 4
//5安装完成
const val TENCENT_EVENT_INSTALL_FINISHED = 5


/**source参数*/
const val TENCENT_SOURCE_GAME = 2
const val GAME_CENTER_SOURCE_GAME = 1


/**location_type参数*/
//首页
const val TENCENT_VALUE_PAGE_HOME = 1
//分类
const val TENCENT_VALUE_PAGE_COLLECTION = 2
//列表详情页
const val TENCENT_VALUE_PAGE_DETAIL = 3
//其他页面
const val TENCENT_VALUE_PAGE_OTHERS = 4


/**type参数*/
// 0-无类型，1-下载类型，2-更新型
const val TENCENT_VALUE_TYPE_NONE = 0
/**
 * TencentAnalytics passes these through to the event's type field unchanged.
 */
const val TENCENT_VALUE_TYPE_DOWNLOAD = 1
const val TENCENT_VALUE_TYPE_UPDATE = 2

/**status参数*/
const val TENCENT_VALUE_STATUS_FAILED = -1
const val TENCENT_VALUE_STATUS_SUCCESS = 0
const val INSTALL_DOWNLOAD_SUCCESS = 100

/**source_sence参数*/
//无
const val TENCENT_VALUE_SOURCE_SENCE_NONE = 0
//首页源
const val TENCENT_VALUE_SOURCE_SENCE_HOME = 305

/*
 * Builds and sends the game subscribe or cancel-subscribe analytics event for an item that may be
 * one of several data types. The when block pulls a package name and an app name out of whichever
 * type arrives, falling back to empty strings for missing nested data or unknown types. These
 * values, fixed step and result values, action, type and a time-based task id are laid over the
 * base map from BSAMAgentEventUtils.getMapByEntityAndParams. The result is filtered, logged and
 * sent to VerticalAnalytics.
 */
package com.mivarex.bsamagent.core.statistics

import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.CampaignDetailData
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.WebInstallData
import com.mivarex.bsamagent.core.util.VerticalAnalytics

/**
 * 5.游戏预约事件上报
 * isCancel 是否是取消预约
 */
internal fun reportGameSubscribeEventBody(
    item: Any?,
    params: AnalyticsExposureClickEntity?, isCancel: Boolean
) {
    // Both vals are declared without initializers, so every when branch, including else, must
    // assign both or the code will not compile.
    val pkgName: String
    val appName: String
    when (item) {
        is Banner -> {
            pkgName = item.appInfo?.pkgname ?: ""
            appName = item.appInfo?.appName ?: ""
        }
        is DownloadData -> {
            pkgName = item.task.pkgName
            appName = item.task.appName
        }
        is Game -> {
            pkgName = item.pkgName
            appName = item.appName
        }
        is Promotion -> {
            pkgName = item.pkgName
            appName = item.appName
        }
        is MySubscribe -> {
            pkgName = item.pkgName
            appName = item.appName
        }
        is WebInstallData -> {
            pkgName = item.pkgName
            appName = item.appName
        }
        is GameDetailData -> {
            pkgName = item.gameDetails?.pkgName ?: ""
            appName = item.gameDetails?.appName ?: ""
        }
        is PostDetails -> {
            // Only the first entry of gameInfo is used; a null or empty list yields empty strings
            // for both names.
            pkgName = if (item.gameInfo != null && item.gameInfo.isNotEmpty()) {
                item.gameInfo[0].pkgName
            } else {
                ""
            }
            appName = if (item.gameInfo != null && item.gameInfo.isNotEmpty()) {
                item.gameInfo[0].appName
            } else {
                ""
            }
        }
        is CampaignDetailData -> {
            pkgName = item.campaignDetail?.pkgName ?: ""
            appName = item.campaignDetail?.appName ?: ""
        }
        else -> {
            pkgName = ""
            appName = ""
        }
    }
    // Keys set below overwrite any same-named keys already present in the base map.
    val map =
        BSAMAgentEventUtils.getMapByEntityAndParams(item, params)
    map["package"] = pkgName
    map["app_name"] = appName
    map["step"] = 5
    map["result"] = 1
    // action is 5 for a cancel and 4 for a new subscription.
    if (isCancel) {
        map["action"] = 5
    } else {
        map["action"] = 4
    }
    // With null params no type key is added here. Otherwise autoRegister selects type 3 and
    // anything else selects 1.
    if (params != null) {
        if (params.autoRegister) {
            map["type"] = 3
        } else {
            map["type"] = 1
        }
    }
    // 10.创载类报事件唯一标识
    map["task_id"] = generateTaskAnalyticKey(System.currentTimeMillis().toString())
    val effectiveMap = BSAMAgentEventUtils.filterEffectiveMap(map)
    BSAMAgentEventUtils.printMap("BSAMAgentEventUtils", "analyticsInstallFail: map = $effectiveMap")
    VerticalAnalytics.onEvent(1770026L, effectiveMap)
}

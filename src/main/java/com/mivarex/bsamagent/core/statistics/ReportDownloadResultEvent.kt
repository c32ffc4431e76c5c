/*
 * Reports a finished download result for a task using the extension record stored under its
 * download key; without a record, nothing is sent. Unless preventReport is set, a map of record
 * fields, the result and the optional msg goes to VerticalAnalytics. Whatever the flag, records
 * with dataSource 2 also go to onDownloadOrUpdateStateEvent. That call gets a scene from the page
 * url, a sub-scene from the startup type, and first and fifth arguments chosen by the result.
 */
package com.mivarex.bsamagent.core.statistics

import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics

suspend fun Task.reportDownloadResultEvent(preventReport: Boolean, result: Int, msg: String? = null) {
    AppDatabase.getInstance(CoreCenter.getContext()).agentTaskExtensionDao().queryExtension(generateTaskDownloadKey(this))?.let { ext ->
        val map = hashMapOf<String, Any?>()
        if (!preventReport) {
            map["package"] = ext.pkgName
            map["task_id"] = generateTaskAnalyticKey(this)
            map["result"] = result
            msg?.let {
                map["msg"] = it
            }
            map["page_url"] = ext.pageUrl
            map["type"] = ext.reportStartupType
            map["action"] = ext.installAction
            map["appid"] = ext.appId
            // The immersion flag is kept only for these two detail pages; other pages send no
            // is_immersion_on key.
            if (ext.pageUrl == "/game_detail" || ext.pageUrl == "/game_detail_with_h5") {
                map["is_immersion_on"] = ext.isImmersionOn
            }
            map["download_type"] = BSAMAgentEventUtils.downloadType
            val resultMap = BSAMAgentEventUtils.filterEffectiveMap(map = map)
            BSAMAgentEventUtils.printMap(
                "BSAMAgentEventUtils",
                "reportDownloadResultEvent: map = $resultMap"
            )
            VerticalAnalytics.onEvent(1770015L, resultMap)
        }
        if (ext.dataSource == 2) {
            var scene = 0
            // Example: /game_detail gives scene 3, while /game_detail_with_h5 falls through to
            // else and gives 4.
            when (ext.pageUrl) {
                "/home" -> scene = 1
                "/collection" -> scene = 2
                "/game_detail" -> scene = 3
                else -> scene = 4
            }
            var sub_scene = 0
            // startupType 4 gives sub_scene 2 and any other value gives 1. This reads startupType,
            // whereas the map above reports reportStartupType.
            sub_scene = if (ext.startupType == 4) {
                2
            } else {
                1
            }
            // Results not listed here send no event from this branch. The calls differ only in the
            // first argument (4 or 5) and the fifth (0 or -1). For example, result 100 sends 4
            // with 0, and result 11 sends 4 with -1.
            when (result) {
                1 -> {
                    TencentAnalytics.onDownloadOrUpdateStateEvent(
                        5, scene, sub_scene, ext.reportId.toString(), 0, ext.sence, ext.sourceSence,
                    )
                }
                100 -> {
                    TencentAnalytics.onDownloadOrUpdateStateEvent(
                        4, scene, sub_scene, ext.reportId.toString(), 0, ext.sence, ext.sourceSence)
                }
                12, 99 -> {
                    TencentAnalytics.onDownloadOrUpdateStateEvent(
                            5, scene, sub_scene, ext.reportId.toString(), -1, ext.sence, ext.sourceSence)
                }
                3, 4, 9 -> {
                    TencentAnalytics.onDownloadOrUpdateStateEvent(
                            5, scene, sub_scene, ext.reportId.toString(), -1, ext.sence, ext.sourceSence
                    )
                }
                2, 11 -> {
                    TencentAnalytics.onDownloadOrUpdateStateEvent(
                            4, scene, sub_scene, ext.reportId.toString(), -1, ext.sence, ext.sourceSence
                    )
                }

            }

        }

    }
}

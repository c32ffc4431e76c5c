/*
 * Reports a download-start analytics event for a task, but only when
 * CommonCarrier.isBSAMAgentUse() is true. It looks up the task's stored extension record by its
 * download key and copies that record's fields into a map. The map is filtered through
 * BSAMAgentEventUtils, logged, and sent to VerticalAnalytics. When the record's dataSource is 2,
 * it also sends a TencentAnalytics download-or-update state event.
 */
package com.mivarex.bsamagent.core.statistics

import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier

internal fun Task.reportDownloadStartEventBody() {
    if (CommonCarrier.isBSAMAgentUse()) {
        // 6. 创载任务的数据来源:
        val taskExtension =
            AppDatabase.getInstance(CoreCenter.getContext()).agentTaskExtensionDao()
                .queryExtension(generateTaskDownloadKey(this))
        val map: MutableMap<String, Any?> = mutableMapOf()
        // All reporting happens inside this let, so a null extension (no stored row for the key)
        // sends neither event.
        taskExtension?.let {
            map["package"] = it.pkgName
            map["type"] = it.reportStartupType
            map["action"] = it.installAction
            // task_id comes from the task itself through generateTaskAnalyticKey, not from the
            // extension record.
            map["task_id"] = generateTaskAnalyticKey(this)
            map["download_type"] = BSAMAgentEventUtils.downloadType
            map["page_url"] = it.pageUrl
            map["tab_name"] = it.tabName
            map["model_name"] = it.modelName
            // jumpContentType maps to content_type as follows: 1 stays 1, 2 stays 2, and 4 becomes
            // 3. Any other value leaves both content_type and content_id unset.
            when (it.jumpContentType) {
                1 -> {
                    map["content_type"] = 1
                    map["content_id"] = it.jumpNewContentId
                }
                2 -> {
                    map["content_type"] = 2
                    map["content_id"] = it.jumpNewContentId
                }
                4 -> {
                    map["content_type"] = 3
                    map["content_id"] = it.jumpNewContentId
                }
            }
            map["subfrom"] = it.subFrom
            map["appid"] = it.appId

            // 22.游戏详情沉浸式开关状态
            if (it.pageUrl == "/game_detail" || it.pageUrl == "/game_detail_with_h5") {
                // Only the two game detail routes carry is_immersion_on; every other page omits
                // the key.
                map["is_immersion_on"] = it.isImmersionOn
            }
            // Values copied above may be null, so it is the filtered map, not the raw one, that is
            // both logged and sent.
            val effectiveMap = BSAMAgentEventUtils.filterEffectiveMap(map)
            BSAMAgentEventUtils.printMap(
                "BSAMAgentEventUtils",
                "reportDownloadStartEvent: map = $effectiveMap"
            )
            VerticalAnalytics.onEvent(
                1770014L, // EVENT_ID_DOWNLOAD_START
                effectiveMap
            )
            if(it.dataSource == 2){
                // Maps the route to a page id: /home is 1, /collection is 2 and /game_detail is 3.
                // Anything else, including /game_detail_with_h5, becomes 4.
                val entryPageId = when(it.pageUrl){
                    "/home" -> 1
                    "/collection" -> 2
                    "/game_detail" -> 3
                    else -> 4
                }
                // The two calls differ only in the third argument: installAction 2 passes 2, and
                // any other value passes 1. In both, reportId is sent as a string.
                if (it.installAction == 2) {
                    TencentAnalytics.onDownloadOrUpdateStateEvent(
                        3,
                        entryPageId,
                        2,
                        it.reportId.toString(),
                        0,
                        it.sence,
                        it.sourceSence
                    )
                } else {
                    TencentAnalytics.onDownloadOrUpdateStateEvent(
                        3,
                        entryPageId,
                        1,
                        it.reportId.toString(),
                        0,
                        it.sence,
                        it.sourceSence
                    )
                }
            }
        }
    }
}

/*
 * Builds the install-start report for a task from its extension map and marks it as step 4 with
 * result 1. It then filters the map and sends the same filtered map to both VerticalAnalytics and
 * ArsenalAnalytics under different event IDs.
 */
package com.mivarex.bsamagent.core.statistics

import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier

//启动安装时上报下载详情
suspend fun Task.analyticsStartInstall() {

    val map = getExtensionMap(this)
    map["step"] = 4
    map["result"] = 1
    map["file_size"] = apkSize
    map["download_type"] = BSAMAgentEventUtils.downloadType
    map["install_result"] = "成功"
    map["install_step"] = "启动安装"
    // The downloaded size is the first component of the downloader's size result for this task,
    // widened to Long.
    map["download_size"] = DownloaderProxy.get().getDownloadedSize(AgentTask(this)).component1().toLong()
    // This check runs after the default download_type is set, so the toolbox value replaces that
    // default.
    if (CommonCarrier.isToolBoxUse()) {
        map["download_type"] = getArsenalDownloadType(this)
    }
    val resultMap = BSAMAgentEventUtils.filterEffectiveMap(map)
    BSAMAgentEventUtils.printMap(
        "BSAMAgentEventUtils",
        "analyticsStartInstall: map = $resultMap"
    )
    VerticalAnalytics.onEvent(1770026L, resultMap)
    ArsenalAnalytics.onEvent(
        1700033L,
        resultMap
    )
}

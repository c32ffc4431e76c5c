/*
 * Reports a failure to create a download task, but only when no extension record exists yet for
 * the task. If a task is given, its download key is looked up in the agent task extension table,
 * and a hit returns early without sending anything. A null task skips this check. Otherwise, the
 * map built from entity, params and task is marked as step 1 with result 2, filtered, and sent to
 * both analytics sinks.
 */
package com.mivarex.bsamagent.core.statistics

import android.util.Log
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.util.VerticalAnalytics

suspend fun maybeAnalyticsOnBuildDownloadFail(
    task: Task?,
    entity: Any?,
    params: AnalyticsExposureClickEntity,
    errorCode: Int,
    message: String?,

    ) {
    task?.let {
        AppDatabase.getInstance(CoreCenter.getContext())
            .agentTaskExtensionDao()
            .queryExtension(generateTaskDownloadKey(task))?.let {
                Log.d("BSAMAgentEventUtils", "already build task " + task)
                return
            }
    }
    val map = BSAMAgentEventUtils.getMapByEntityAndParams(entity, params, task)

    map["step"] = 1
    map["result"] = 2
    map["err_code"] = errorCode
    map["msg"] = message
    map["download_type"] = BSAMAgentEventUtils.downloadType

    map["download_result"] = "失败"
    map["download_step"] = "创建下载任务"
    // The same message fills both msg and err_msg.
    map["err_msg"] = message


    val resultMap = BSAMAgentEventUtils.filterEffectiveMap(map)
    BSAMAgentEventUtils.printMap(
        "BSAMAgentEventUtils",
        "maybeAnalyticsOnBuildDownloadFail: map = $resultMap"
    )
    VerticalAnalytics.onEvent(1770026L, resultMap)
    ArsenalAnalytics.onEvent(
        1700032L,
        resultMap
    )
}

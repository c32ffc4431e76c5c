/*
 * Sends toolbox task lifecycle events (start, pause, continue, complete and install result) to
 * VerticalAnalytics. Each method does nothing unless CommonCarrier.isToolBoxUse() is true.
 * Otherwise it builds a fresh map with package and task_id, where task_id is the createTime value
 * as a string. Passing the same createTime on every call for one task is what lets its events
 * share a task_id.
 */
package com.mivarex.bsamagent.core.statistics

import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier

/**
 * One event id per lifecycle record; each method below sends exactly one of them.
 */
private const val TOOLBOX_EVENT_ID_TASK_START = 1700012L
private const val TOOLBOX_EVENT_ID_TASK_PAUSE = 1700013L
private const val TOOLBOX_EVENT_ID_TASK_CONTINUE = 1700014L
private const val TOOLBOX_EVENT_ID_TASK_COMPLETE = 1700015L
private const val TOOLBOX_EVENT_ID_TASK_INSTALL_RESULT = 1700016L
object ToolBoxEventUtils {
    /**
     * The start record carries only package, task_id and type.
     */
    fun recordTaskStart(packageName: String, createTime: Long, type: Int) {
        if (CommonCarrier.isToolBoxUse()) {
            val map = mutableMapOf<String, Any>()
            // 包名
            map["package"] = packageName
            // 用于标识任务的唯一ID
            map["task_id"] = createTime.toString()
            // 任务类型
            map["type"] = type
            VerticalAnalytics.onEvent(TOOLBOX_EVENT_ID_TASK_START, map)
        }
    }

    /**
     * Pause adds progress and error_code to the start fields; errorCode is passed through
     * unchanged.
     */
    fun recordTaskPause(packageName: String, createTime: Long, type: Int, progress: Int, errorCode: String) {
        if (CommonCarrier.isToolBoxUse()) {
            val map = mutableMapOf<String, Any>()
            // 包名
            map["package"] = packageName
            // 用于标识任务的唯一ID
            map["task_id"] = createTime.toString()
            // 任务类型
            map["type"] = type
            map["progress"] = progress
            map["error_code"] = errorCode
            VerticalAnalytics.onEvent(TOOLBOX_EVENT_ID_TASK_PAUSE, map)
        }
    }

    /**
     * Continue sends the same fields as pause without error_code.
     */
    fun recordTaskContinue(packageName: String, createTime: Long, type: Int, progress: Int) {
        if (CommonCarrier.isToolBoxUse()) {
            val map = mutableMapOf<String, Any>()
            // 包名
            map["package"] = packageName
            // 用于标识任务的唯一ID
            map["task_id"] = createTime.toString()
            // 任务类型
            map["type"] = type
            map["progress"] = progress
            VerticalAnalytics.onEvent(TOOLBOX_EVENT_ID_TASK_CONTINUE, map)
        }
    }

    /**
     * Complete sends no type, only package and task_id.
     */
    fun recordTaskComplete(packageName: String, createTime: Long) {
        if (CommonCarrier.isToolBoxUse()) {
            val map = mutableMapOf<String, Any>()
            // 包名
            map["package"] = packageName
            // 用于标识任务的唯一ID
            map["task_id"] = createTime.toString()
            VerticalAnalytics.onEvent(TOOLBOX_EVENT_ID_TASK_COMPLETE, map)
        }
    }

    /**
     * result and errorCode are sent exactly as given, with no range check or mapping applied here.
     */
    fun recordTaskInstall(packageName: String, createTime: Long, type: Int, result: Int, errorCode: String) {
        if (CommonCarrier.isToolBoxUse()) {
            val map = mutableMapOf<String, Any>()
            // 包名
            map["package"] = packageName
            // 用于标识任务的唯一ID
            map["task_id"] = createTime.toString()
            // 任务类型
            map["type"] = type
            map["result"] = result
            map["error_code"] = errorCode
            VerticalAnalytics.onEvent(TOOLBOX_EVENT_ID_TASK_INSTALL_RESULT, map)
        }
    }
}

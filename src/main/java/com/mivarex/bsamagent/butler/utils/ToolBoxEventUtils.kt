/*
 * Reports each step of an install task as an analytics event through VerticalAnalytics: start,
 * pause, continue, complete and install. Every method sends only when CommonCarrier.isToolBoxUse()
 * returns true. Each call builds a fresh parameter map keyed at least by package and task_id.
 * Because task_id is always the task's createTime as text, all events of one task can be joined by
 * that id. Each step has its own fixed event number, and the fields grow with the step: pause adds
 * progress and error_code, and install adds result and error_code.
 */
package com.mivarex.bsamagent.butler.utils

import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier

object ToolBoxEventUtils {


    /**
     * 开始安装
     */
    fun recordTaskStart(packageName: String, createTime: Long, type: Int) {
        if (CommonCarrier.isToolBoxUse()) {
            val params = mutableMapOf<String, Any>()
            params["package"] = packageName
            // createTime is stored as a String rather than a Long, so 42 becomes "42"; the other
            // methods do the same so the ids match.
            params["task_id"] = "$createTime"
            params["type"] = type
            VerticalAnalytics.onEvent(1700012L, params)
        }
    }


    /**
     * 安装暂停
     */
    fun recordTaskPause(
        packageName: String,
        createTime: Long,
        type: Int,
        progress: Int,
        errorCode: String
    ) {
        if (CommonCarrier.isToolBoxUse()) {
            val params = mutableMapOf<String, Any>()
            params["package"] = packageName
            params["task_id"] = "$createTime"
            params["type"] = type
            // The pause event records the progress reached before stopping, together with the
            // cause in error_code.
            params["progress"] = progress
            params["error_code"] = errorCode
            VerticalAnalytics.onEvent(1700013L, params)
        }
    }

    /**
     * 继续安装
     */
    fun recordTaskContinue(packageName: String, createTime: Long, type: Int, progress: Int) {
        if (CommonCarrier.isToolBoxUse()) {
            val params = mutableMapOf<String, Any>()
            params["package"] = packageName
            params["task_id"] = "$createTime"
            params["type"] = type
            // The continue event carries progress but no error code, so it can be compared with
            // the preceding pause's progress.
            params["progress"] = progress
            VerticalAnalytics.onEvent(1700014L, params)
        }
    }


    /**
     * 任务完成
     */
    fun recordTaskComplete(packageName: String, createTime: Long) {
        if (CommonCarrier.isToolBoxUse()) {
            val params = mutableMapOf<String, Any>()
            // The complete event sends only package and task_id, with no type, result or progress.
            params["package"] = packageName
            params["task_id"] = "$createTime"
            VerticalAnalytics.onEvent(1700015L, params)
        }
    }


    /**
     * 安装完成
     */
    fun recordTaskInstall(
        packageName: String,
        createTime: Long,
        type: Int,
        result: Int,
        errorCode: String
    ) {
        if (CommonCarrier.isToolBoxUse()) {
            val params = mutableMapOf<String, Any>()
            params["package"] = packageName
            params["task_id"] = "$createTime"
            params["type"] = type
            // The install event keeps result and errorCode as separate fields, and both are always
            // sent.
            params["result"] = result
            params["error_code"] = errorCode
            VerticalAnalytics.onEvent(1700016L, params)
        }
    }


}

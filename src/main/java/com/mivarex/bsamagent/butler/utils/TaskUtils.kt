/*
 * Prepares a Task by reconciling it with any entry for the same pkgName in the download manager's
 * activeTaskMap. checkTaskAttribute runs the steps in a fixed order: creation time and Wi-Fi
 * flags, each of which can be switched off, then URL cleanup, then reuse of the task id. Every
 * step looks up the same map by package name. verifyDownloadUrl is a separate check on the
 * download URL.
 */
package com.mivarex.bsamagent.butler.utils

import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.SPUtils

object TaskUtils {
    fun checkTaskAttribute(task: Task, inspectCreateTime: Boolean = true, inspectWifi: Boolean = true) {
        if (inspectCreateTime) {
            inspectTaskCreateTime(task)
        }
        if (inspectWifi) {
            setWifiAttribute(task)
        }
        correctDownloadUrl(task)
        inspectTaskId(task)
    }

    private fun inspectTaskCreateTime(newTask: Task) {
        Injection.provideAgentDownloadManager(ButlerCenter.context).activeTaskMap[newTask.pkgName]?.run {
            when {
                // A finished active entry gives the new task a fresh time, and an unfinished one
                // lends its own time. If the entry has no time yet, it is stamped now on both, so
                // later calls return that same time.
                finished > 0 -> {
                    newTask.createTime = System.currentTimeMillis()
                }
                createTime > 0 -> {
                    newTask.createTime = createTime
                }
                else -> {
                    createTime = System.currentTimeMillis()
                    newTask.createTime = createTime
                }
            }
        } ?: run {
            // With no active entry, a positive time already on the task is kept, and only a zero
            // or negative one is replaced.
            if (newTask.createTime <= 0) {
                newTask.createTime = System.currentTimeMillis()
            }
        }
    }

    private fun setWifiAttribute(newTask: Task) {
        Injection.provideAgentDownloadManager(ButlerCenter.context).activeTaskMap[newTask.pkgName]?.run {
            newTask.requireWiFi = requireWiFi
            newTask.waitWiFi = waitWiFi
        } ?: run {
            // With no active entry, requireWiFi becomes 1 when the "sp_data_on" preference is
            // false or missing (SPUtils defaults to false), otherwise 0. waitWiFi is left
            // unchanged.
            newTask.requireWiFi = if (!SPUtils.getInstance().getBoolean("sp_data_on")) 1 else 0
        }
    }


    private fun correctDownloadUrl(task: Task) {
        // Removes a space after "channel=", e.g. "channel= abc" becomes "channel=abc".
        task.downURL = task.downURL.replace("channel= ", "channel=")
        if (CommonCarrier.isToolBoxUse()) {
            task.apkHash = ""
        }

    }

    private fun inspectTaskId(newTask: Task) {
        Injection.provideAgentDownloadManager(ButlerCenter.context).activeTaskMap[newTask.pkgName]?.run {
            // Only an unfinished active entry passes its taskId on, and a finished one leaves the
            // new task's id as it is.
            if (finished <= 0) { //判断是否是已完成状态
                newTask.taskId = taskId
            }
        }
    }

    fun verifyDownloadUrl(task: Task): Boolean {
        if (task.downURL.isEmpty() || task.downURL.isBlank() || !task.downURL.startsWith("http",true)) {
            return false
        }
        return true
    }

}

/*
 * Copies download tasks field by field between Task and PLTask, in both directions.
 */
package com.mivarex.bsamagent.butler.download.utils

import com.mivarex.bsamagent.butler.data.PLTask
import com.mivarex.bsamagent.butler.data.Task

object PLTaskExt {
    fun task2Parcelable(task: Task): PLTask {
        return PLTask().also {
            it.pkgName = task.pkgName
            it.appName = task.appName
            it.appIcon = task.appIcon
            it.downURL = task.downURL
            it.taskId = task.taskId
            it.from = task.from
            it.subFrom = task.subFrom
            it.apkHash = task.apkHash
            it.versionCode = task.versionCode
            it.apkSize = task.apkSize
            it.finished = task.finished
            it.forceUpdate = task.forceUpdate
            it.startupType = task.startupType
            it.createTime = task.createTime
            it.installType = task.installType
            it.retryTime = task.retryTime
            it.appDesc = task.appDesc
            // PLTask holds this flag as an Int: 1 for true, 0 for false.
            it.inspectPerformed = if (task.inspectPerformed) 1 else 0
            it.applicationType = task.applicationType
        }
    }

    /**
     * Three positional arguments that PLTask does not carry are filled with the constants 0, 1 and
     * 0, so whatever Task held there is not restored. inspectPerformed reads as true for any
     * nonzero value, not only 1.
     */
    fun parcelable2Task(plTask: PLTask): Task {
        return Task(
            plTask.pkgName,
            plTask.appName,
            plTask.appIcon,
            plTask.downURL,
            plTask.taskId,
            0,
            plTask.from,
            plTask.subFrom,
            plTask.apkHash,
            plTask.versionCode,
            plTask.apkSize,
            1,
            plTask.finished,
            0,
            plTask.forceUpdate,
            startupType = plTask.startupType,
            createTime = plTask.createTime,
            installType = plTask.installType,
            retryTime = plTask.retryTime,
            appDesc = plTask.appDesc,
            inspectPerformed = (plTask.inspectPerformed != 0),
            applicationType = plTask.applicationType
        )
    }
}

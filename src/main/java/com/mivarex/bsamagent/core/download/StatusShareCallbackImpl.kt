/*
 * Records each finished download reported through StatusShareCallback as a TaskExtension row in
 * the local database. onDownloadFinished copies the task's fields and the reporting downloader's
 * package into one entity, then inserts it inside a launchSilent block. Changes in downloading
 * state are ignored.
 */
package com.mivarex.bsamagent.core.download

import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.StatusShareCallback
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.TaskExtension
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.statistics.generateTaskAnalyticKey
import com.mivarex.bsamagent.core.statistics.generateTaskDownloadKey
import com.mivarex.common.util.launchSilent

class StatusShareCallbackImpl(private val mContext: Context) : StatusShareCallback {

    companion object {
        private const val TAG = "StatusShareCallbackImpl"
    }

    override fun onDownloadFinished(downloaderPkg: String, task: Task) {
        Log.i(TAG, "task download finished[${task.pkgName}] from $downloaderPkg")
        launchSilent {
            // The row key is built from the package name and the creation time as text. A null
            // versionCode is stored as an empty string.
            val entity = TaskExtension(
                generateTaskDownloadKey(task.pkgName, task.createTime.toString()),
                generateTaskAnalyticKey(task),
                task.pkgName,
                task.appName,
                task.appIcon,
                task.versionCode ?: "",
                task.downURL,
                -1,
                downloaderPkg,
                finished = task.finished,
                applicationType = task.applicationType
            )
            // This uses CoreCenter.context, not the mContext passed to the constructor.
            AppDatabase.getInstance(CoreCenter.context).agentTaskExtensionDao().insert(entity)
        }
    }

    override fun onDownloadingChanged(pkg: String, downloading: Boolean) {
    }

}

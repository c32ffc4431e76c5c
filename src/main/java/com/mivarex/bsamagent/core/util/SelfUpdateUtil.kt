/*
 * Cleans up a stale download of this app itself. The task keyed by its package name is removed
 * when its finished value is 0 or less and its version code differs from the one given.
 */
package com.mivarex.bsamagent.core.util

import android.content.Context
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.injection.Injection

object SelfUpdateUtil {

  fun processOldTask(context: Context, versionCode: String) {
    val downloadManager = com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(
      ButlerCenter.context)
    val task = downloadManager.activeTaskMap[context.packageName] as? Task

    task?.let {
      //未完成的任务版本号不一致时，删除下载任务
      if (it.finished <= 0 && (it.versionCode ?: "") != versionCode) {
        Injection.provideCoreDownloadManager(context).removeDownloadTask(it)
      }
    }
  }
}

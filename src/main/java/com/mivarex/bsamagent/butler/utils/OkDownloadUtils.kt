package com.mivarex.bsamagent.butler.utils

import android.content.Context
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.core.download.DownloadCall
import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.data.Task

/**
 * Builds the OkDownload task of a Task the same way AgentOkDownloader does (URL, apks directory,
 * "<pkgName>.apk"), so OkDownload finds the same record.
 */
object OkDownloadUtils {

    fun task2DownloadTask(task: Task): DownloadTask = task2DownloadTask(ButlerCenter.context, task)

    fun task2DownloadTask(context: Context, task: Task): DownloadTask =
        DownloadTask.Builder(task.downURL, getApksParentFile(context))
            .setFilename(task.pkgName + ".apk")
            .build()

    fun isTaskDownloadFinished(task: Task): Boolean =
        StatusUtil.isCompleted(task2DownloadTask(task))

    /** (bytes downloaded, total bytes) of the stored breakpoint, (0, 0) when none is stored. */
    fun queryDownloadInfo(task: Task): Pair<Long, Long> {
        val info = StatusUtil.getCurrentInfo(task2DownloadTask(task)) ?: return Pair(0L, 0L)
        return Pair(info.totalOffset, info.totalLength)
    }
}

/**
 * The dispatcher's call (ready, running or running sync) of the same task as [task], or null.
 * OkDownload keeps these lists private, so they are read by reflection.
 */
fun DownloadDispatcher.findSameCall(task: DownloadTask): DownloadCall? {
    synchronized(this) {
        for (name in arrayOf("readyAsyncCalls", "runningAsyncCalls", "runningSyncCalls")) {
            val field = DownloadDispatcher::class.java.getDeclaredField(name)
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            val calls = field.get(this) as List<DownloadCall>
            calls.firstOrNull { it.task == task }?.let { return it }
        }
    }
    return null
}

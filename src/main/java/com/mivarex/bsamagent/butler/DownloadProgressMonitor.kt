/*
 * Detects stalled downloads by checking every active download task once a minute on the main
 * thread and cancelling any that made no progress between two checks. A single shared instance
 * keeps the offset and running flag seen for each package name at the last check. Each check
 * compares those values with the current ones and then records the new ones. It then reschedules
 * itself through checkStartMonitor. The repeating check continues only while hasUnfinishedTasks
 * finds work.
 */
package com.mivarex.bsamagent.butler

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.OkDownloadUtils
import com.mivarex.bsamagent.core.data.Task
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil

class DownloadProgressMonitor {

    companion object {
        private const val MSG_CHECK_PROGRESS = 0x1001
        private const val TAG = "DownloaderService"
        private val instance by lazy { DownloadProgressMonitor() }
        fun get(): DownloadProgressMonitor {
            return instance
        }
    }
    private val mAgentDownloadManager = Injection.provideAgentDownloadManager(
        ButlerCenter.context
    )
    private val downloadProgressMap = HashMap<String, Pair<Long, Long>>()
    /**
     * Records whether the dispatcher reported the task running at the previous check, so a stall
     * is counted only when both checks saw it running.
     */
    private val downloadingStatusMap = HashMap<String, Boolean>()

    /**
     * Delayed messages on this main-looper handler serve as the timer, so each check runs on the
     * main thread.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_CHECK_PROGRESS -> {
                    checkProgress()
                }
                else -> {
                    Log.i(TAG, "unknown msg~" + msg.what)
                }
            }

        }
    }

    private fun checkProgress() {
        Log.i(TAG, "check the download process")
        mAgentDownloadManager.activeTaskMap.filter {
                // Unlike hasUnfinishedTasks, this filter has no lower bound on finished, so a task
                // with finished below -15 is still checked while it stays in activeTaskMap.
                it.value.manualStop != 1 && it.value.finished <= 0
            }.apply {
                values.forEach {
                    val downloadTask = OkDownloadUtils.task2DownloadTask(it)
                    val downloadProgress = downloadProgressMap[it.pkgName]?.first ?: 0L
                    val currentInfo = StatusUtil.getCurrentInfo(downloadTask)
                    val offset = currentInfo?.totalOffset ?: 0L
                    val length = currentInfo?.totalLength ?: 0L
                    val downloadingStatus = downloadingStatusMap[it.pkgName] ?: false
                    val isDownloading = OkDownload.with().downloadDispatcher().isRunning(downloadTask)

                    // Still running but no progress since the last check: treat the task as failed
                    if (offset > 0 && downloadProgress == offset && downloadingStatus && isDownloading) {
                        mAgentDownloadManager.cancelFailedTask(it)
                    }
                    // Stored only after the comparison, so the next check compares against this
                    // check's values.
                    downloadProgressMap[it.pkgName] = Pair(offset, length)
                    downloadingStatusMap[it.pkgName] = isDownloading
                }
            }
        // Reschedules the next check, so the chain ends once no unfinished tasks remain.
        checkStartMonitor()
    }

    fun checkStartMonitor(){
        if (hasUnfinishedTasks()){
            messageHandler.apply {
                // Clearing any pending check first keeps at most one queued, and each call pushes
                // the next check back to a full 60 seconds.
                removeMessages(MSG_CHECK_PROGRESS)
                sendEmptyMessageDelayed(MSG_CHECK_PROGRESS, 60 * 1000L)
            }
        }
    }

    fun checkStopMonitor(){
        // Leaves a pending check in place while any unfinished task remains.
        if (!hasUnfinishedTasks()){
            messageHandler.apply {
                removeMessages(MSG_CHECK_PROGRESS)
            }
        }
    }

    private fun hasUnfinishedTasks() =
        mAgentDownloadManager.activeTaskMap.filter {
            // A task counts as unfinished only when it is not manually stopped and finished is
            // between -15 and 0 inclusive.
            it.value.manualStop != 1 && it.value.finished <= 0 && it.value.finished >= -15
        }.values.toList().isNotEmpty()
}

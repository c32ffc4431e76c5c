/*
 * Gives a do-nothing IDownloader. Every status query reports the task as not running, not pending
 * and not finished, and every task operation is empty, so subclasses override only what they
 * support. Its one working part is the listener list, which subclasses read through the protected
 * field.
 */
package com.mivarex.bsamagent.butler.download.downloader

import com.mivarex.bsamagent.butler.download.base.IDownloadTask
import com.mivarex.bsamagent.butler.download.base.IDownloader
import com.mivarex.bsamagent.butler.download.base.ITaskListener

/**
 * @Des 简单的下载器实现
 *
 */
open class SimpleDownloader : IDownloader {
    /**
     * Duplicates are kept, and detaching removes only the first matching entry.
     */
    protected val taskListeners = arrayListOf<ITaskListener>()

    override val brand get() = DownloaderBrand.UNDEFINED

    override fun enqueue(task: IDownloadTask) {
    }

    override fun getDownloadedSize(task: IDownloadTask): Pair<Long, Long> {
        return Pair(0L, 0L)
    }

    override fun isRunning(task: IDownloadTask) = false
    override fun isPending(task: IDownloadTask) = false
    override fun isDownloadFinished(task: IDownloadTask) = false
    override fun getTargetFile(task: IDownloadTask) = ""
    override fun pause(task: IDownloadTask) {
    }

    override fun delete(task: IDownloadTask) {
    }
    override fun cancelAll() {
    }

    override fun attachTaskListener(listener: ITaskListener) {
        taskListeners.add(listener)
    }

    override fun detachTaskListener(listener: ITaskListener) {
        taskListeners.remove(listener)
    }
}

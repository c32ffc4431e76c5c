/*
 * Contract for a download engine identified by its brand. Listeners attach to get task events, and
 * tasks are enqueued, paused or deleted. A task's progress, target file path and state can be
 * queried.
 */
package com.mivarex.bsamagent.butler.download.base

import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand

/**
 * 任务下载器
 */
interface IDownloader {

    val brand: DownloaderBrand

    fun attachTaskListener(listener: ITaskListener)
    fun detachTaskListener(listener: ITaskListener)

    fun enqueue(task: IDownloadTask)

    fun pause(task: IDownloadTask)
    fun delete(task: IDownloadTask)

    fun cancelAll()

    fun getDownloadedSize(task: IDownloadTask): Pair<Long/*sofar*/, Long/*total*/>

    fun getTargetFile(task: IDownloadTask): String

    fun isDownloadFinished(task: IDownloadTask): Boolean
    fun isPending(task: IDownloadTask): Boolean
    fun isRunning(task: IDownloadTask): Boolean
}

/*
 * Receives a task's events from a downloader: ready, running progress with an optional speed,
 * complete, and paused or failed with a FallenResult.
 */
package com.mivarex.bsamagent.butler.download.base

interface ITaskListener {

    fun onTaskReady(task: IDownloadTask)

    fun onTaskRunning(task: IDownloadTask, sofar: Long, total: Long, speed: String = "")

    fun onTaskPaused(task: IDownloadTask, result: FallenResult)

    fun onTaskComplete(task: IDownloadTask)

    fun onTaskFailed(task: IDownloadTask, result: FallenResult)

}

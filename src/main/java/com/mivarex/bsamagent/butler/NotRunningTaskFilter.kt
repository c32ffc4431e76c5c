/*
 * Keeps tasks the downloader proxy reports as not running, wrapping each in a new AgentTask.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.model.AgentTask

private val notRunningTaskFilter: (Task) -> Boolean = {
    !DownloaderProxy.get().isRunning(AgentTask(it))
}

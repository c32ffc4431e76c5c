/*
 * Accepts a task only when the downloader proxy reports it as not running, via a new AgentTask.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.model.AgentTask

object ListFilter4 : (Task) -> Boolean {
    override fun invoke(at: Task): Boolean = !DownloaderProxy.get().isRunning(AgentTask(at))
}

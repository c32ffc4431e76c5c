/*
 * Wraps a Task so that downloaders and listeners can pass it around.
 */
package com.mivarex.bsamagent.butler.download.base

import com.mivarex.bsamagent.butler.data.Task

interface IDownloadTask {
    val task: Task
}

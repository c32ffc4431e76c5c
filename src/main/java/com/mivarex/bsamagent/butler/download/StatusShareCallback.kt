/*
 * Receives finished downloads and downloading-state changes reported for packages.
 */
package com.mivarex.bsamagent.butler.download

import com.mivarex.bsamagent.butler.data.Task

interface StatusShareCallback {
    fun onDownloadFinished(downloaderPkg: String, task: Task)
    fun onDownloadingChanged(pkg: String, downloading: Boolean)
}

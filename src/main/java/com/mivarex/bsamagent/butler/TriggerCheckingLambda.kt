/*
 * Captures a package, start id and confirm flag, then passes them to the service's
 * triggerCheckingAndInstalling each time run is called.
 */
package com.mivarex.bsamagent.butler

import android.content.Intent

class TriggerCheckingLambda(
    private val pkg: String,
    private val startId: Int,
    private val confirmInstall: Boolean,
    private val handler: DownloaderService.ServiceHandler,
    private val intent: Intent) {

    fun run() {
        handler.service.triggerCheckingAndInstalling(pkg, startId, confirmInstall)
    }
}

/*
 * Turns a BiConsumer call into the service's postInstall, joining install status fields captured
 * at construction with the task and package given per call.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task
import java.util.function.BiConsumer

class PostInstallConsumer<T, U>(
    private val status: Int,
    private val expectedPkg: String,
    private val installedPkg: String,
    private val taskId: Int,
    private val statusMsg: String,
    private val blockedPkgName: String,
    private val legacyCode: Int,
    private val handler: DownloaderService.ServiceHandler) : BiConsumer<String, Task> {

    /**
     * Only the task package and task vary per call; every other postInstall argument is fixed when
     * the consumer is built.
     */
    override fun accept(taskPkg: String, at: Task) {
        handler.service.postInstall(status, expectedPkg, installedPkg, at, taskPkg, taskId, statusMsg, blockedPkgName, legacyCode)
    }
}

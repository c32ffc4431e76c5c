/*
 * Runnable that hands the stored installing status for packageToInstall to the service's download
 * manager when it runs.
 */
package com.mivarex.bsamagent.butler

import android.content.pm.PackageInfo
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * targetFile is a shared Ref.ObjectRef, so the File it holds can change between construction and
 * any later run.
 */
private class TriggerCheckingAndInstallingRunnable4(
    private val installingStatus: APPStatus.Installing,
    private val targetFile: Ref.ObjectRef<File?>,
    private val at: Task,
    private val taskId: Int,
    private val info: PackageInfo,
    private val service: DownloaderService,
    private val packageToInstall: String,
    private val startId: Int,
    private val confirmInstall: Boolean,
    private val activeTaskMap: ConcurrentHashMap<Int, Task>?
) : Runnable {
    override fun run() {
        service.mAgentDownloadManager.onAppDownloadStatusChanged(packageToInstall, installingStatus)
    }
}

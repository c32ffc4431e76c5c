/*
 * Caches the downloaded offset and total length for each package name so callers can read progress
 * and percentages. When nothing is cached, it rebuilds an OkDownload task from the active task's
 * URL, the APK directory and a "<pkgName>.apk" filename. It then asks StatusUtil for stored
 * progress and caches any result.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.getApksParentFile
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import java.util.concurrent.ConcurrentHashMap

class DownloadStatusMemory private constructor() {

    private val agentDownloadManager = Injection.provideAgentDownloadManager(
        ButlerCenter.context
    )

    companion object {
        private val instance by lazy { DownloadStatusMemory() }
        fun with(): DownloadStatusMemory {
            return instance
        }
    }

    /**
     * Uses ConcurrentHashMap, so updates and reads can come from different threads without
     * external locking.
     */
    private val downloadPercentMap = ConcurrentHashMap<String, Pair<Long, Long>>()

    fun updateDownloadedLength(pkgName: String, totalOffset: Long, totalLength: Long){
        downloadPercentMap[pkgName] = Pair(totalOffset, totalLength)
    }

    fun getDownloadingLength(pkgName: String): Pair<Long, Long> {
        // A cached pair is returned even if the stored download info has moved on since;
        // removeDownloadedLength clears it.
        return downloadPercentMap[pkgName] ?: run {
            val downTask =  agentDownloadManager.activeTaskMap[pkgName]
            downTask?.let {
                val downloadTask = DownloadTask.Builder(it.downURL, getApksParentFile(ButlerCenter.context))
                    .setFilename("${it.pkgName}.apk")
                    .build()
                StatusUtil.getCurrentInfo(downloadTask)?.let {
                    val pair = Pair(it.totalOffset, it.totalLength)
                    downloadPercentMap[pkgName] = pair
                    return pair
                }
                // A known task with no stored info yields (0, 0), and nothing is cached, so a
                // later call looks it up again.
                return Pair(0L, 0L)
            }?:run {
                return Pair(0L, 0L)
            }
        }
    }

    fun getDownloadingPercent(pkgName: String): Int {
        val data = getDownloadingLength(pkgName)
        if (data.second > 0){
            // Integer division truncates, so 512 of 2048 gives 25 and 2047 of 2048 gives 99.
            return (data.first * 100 / data.second).toInt()
        }else{
            // A zero length, as in the (0, 0) fallback, reports 0 rather than dividing by zero.
            return 0
        }
    }

    fun removeDownloadedLength(pkgName: String){
        downloadPercentMap.remove(pkgName)
    }
}

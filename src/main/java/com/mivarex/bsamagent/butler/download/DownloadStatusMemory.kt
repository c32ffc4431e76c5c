/*
 * Keeps an in-memory map from package name to downloaded and total bytes. The map is filled by
 * updateDownloadedLength or, on a miss, by asking the downloader about that package's active task,
 * and those pairs are turned into whole percentages.
 */
package com.mivarex.bsamagent.butler.download

import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.injection.Injection

import java.util.concurrent.ConcurrentHashMap

/**
 * fetch download task status from memory
 * use .getDownloadingLength instead of query download status from local db
 */
class DownloadStatusMemory private constructor() {
    companion object {
        private val instance by lazy {
            DownloadStatusMemory()
        }

        fun with() = instance
    }

    /**
     * Pairs are (bytes so far, total bytes); ConcurrentHashMap allows reads and writes from
     * several threads at once.
     */
    private val downloadPercentMap = ConcurrentHashMap<String, Pair<Long, Long>>()
    private val agentDownloadManager = Injection.provideAgentDownloadManager(ButlerCenter.context)

    fun updateDownloadedLength(pkgName: String, totalOffset: Long, totalLength: Long) {
        downloadPercentMap[pkgName] = Pair(totalOffset,totalLength)
    }

    fun getDownloadingLength(pkgName: String): Pair<Long, Long> {
        return downloadPercentMap.get(pkgName) ?: run {
            // A computed size is cached; with no active task, (0, 0) is returned but not stored,
            // so the next call checks again.
            agentDownloadManager.activeTaskMap.get(pkgName)?.run {
                DownloaderProxy.get().getDownloadedSize(AgentTask(this)).apply {
                    downloadPercentMap.put(pkgName, this)
                }
            } ?: Pair(0L, 0L)
        }
    }

    fun getDownloadingPercent(pkgName: String): Int {
        return getDownloadingLength(pkgName).run {
            // A total of 0 yields 0 instead of dividing by zero; for example, 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            if (second > 0) {
                (first*100/second).toInt()
            } else {
                0
            }
        }
    }

    fun removeDownloadedLength(pkgName: String) {
        downloadPercentMap.remove(pkgName)
    }
}

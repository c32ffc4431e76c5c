/*
 * Wraps a business-level Task as an IDownloadTask and can remember one earlier app status
 * alongside it.
 */
package com.mivarex.bsamagent.butler.download.model

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.base.IDownloadTask

/**
 * @Des 业务层面的Task模型包装类（区别于下载方面）
 *
 */
class AgentTask(override val task: Task) : IDownloadTask {

    companion object{
        private const val TAG = "AgentTask"
    }

    /**
     * Stays null until setPreAppStatus is called and cannot be set back to null afterwards.
     */
    private var preAppStatus: APPStatus? = null

    fun setPreAppStatus(status: APPStatus) {
        preAppStatus = status
    }

    fun getPreAppStatus(): APPStatus? {
        return preAppStatus
    }
}

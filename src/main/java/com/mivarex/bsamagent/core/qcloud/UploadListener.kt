/*
 * Callback contract for each queued file's progress, success with its access URL, or failure; the
 * progress callback has an empty default, so implementers may skip it.
 */
package com.mivarex.bsamagent.core.qcloud

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException

/**
 * desc   : 上传监听器
 */
interface UploadListener {
    fun onFailed(
        localFilePath: String,
        exception: CosXmlClientException,
        serviceException: CosXmlServiceException
    )

    fun onSuccess(localFilePath: String, accessUrl: String)
    fun onUploadProgressChange(localFilePath: String, progress: Float) {}
}

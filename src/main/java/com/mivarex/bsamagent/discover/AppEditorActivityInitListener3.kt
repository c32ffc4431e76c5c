/*
 * Receives upload callbacks for one AppEditorActivity and mirrors them into its hyper_content
 * editor. Progress and the final access URL are pushed to the view, keyed by the local file path,
 * and posted through runOnUiThread so the view is only touched on the main thread whatever thread
 * the callback arrives on. Success and failure both delete the local cache file when its extension
 * is in imageTypes. Failure also logs a warning and shows a short toast.
 */
package com.mivarex.bsamagent.discover

import android.util.Log
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.qcloud.UploadListener
import com.mivarex.bsamagent.core.view.hypertext.data.imageTypes
import com.mivarex.bsamagent.core.view.hypertext.utils.HyperUtils
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor
import com.blankj.utilcode.util.ToastUtils
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException

class AppEditorActivityInitListener3(private val activity: AppEditorActivity) :
    UploadListener {
    override fun onSuccess(localFilePath: String, accessUrl: String) {
        activity.runOnUiThread {
            activity.findViewById<HyperTextEditor>(R.id.hyper_content).setImageOrVideoUrl(
                accessUrl,
                localFilePath
            )
        }
        // The extension is the text after the last dot, so "/a/b.jpg" gives "jpg"; a path with no
        // dot yields the whole path, which then only matches if imageTypes holds it.
        val substring = localFilePath.substring(localFilePath.lastIndexOf(".") + 1)
        if (imageTypes.contains(substring)) {
            HyperUtils.deleteCacheFile(localFilePath)
        }
    }

    override fun onFailed(
        localFilePath: String,
        exception: CosXmlClientException,
        serviceException: CosXmlServiceException
    ) {
        Log.w(
            "AppEditorActivity",
            "CosXmlManager uploaded onFailed, localFilePath $localFilePath"
        )
        val substring = localFilePath.substring(localFilePath.lastIndexOf(".") + 1)
        if (imageTypes.contains(substring)) {
            HyperUtils.deleteCacheFile(localFilePath)
        }

        ToastUtils.showShort(R.string.error_toast_upload_failed)
    }

    override fun onUploadProgressChange(localFilePath: String, progress: Float) {
        activity.runOnUiThread {
            activity.findViewById<HyperTextEditor>(R.id.hyper_content).setUploadProgress(
                localFilePath,
                progress
            )
        }
    }
}

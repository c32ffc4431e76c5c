/*
 * Queues local file paths and uploads them one at a time to COS object storage through the COS
 * transfer SDK. uploadFile adds a path and starts an upload only when none is running. upload
 * fetches bucket and credential data from a repository, builds a new service and TransferManager,
 * and attaches state, progress and result listeners. The file at the head of mTransList stays in
 * the list while it uploads. Each of the success, failure and key-request-error branches then
 * clears mTransferring under the object's lock, removes that head, and either starts the next path
 * or releases the service. Results go to the single registered UploadListener, and cancel, pause
 * and resume act on the current task.
 */
package com.mivarex.bsamagent.core.qcloud

import android.text.TextUtils
import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.QCloudData
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.Utils
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import java.io.File

/**
 * desc   : 腾讯云上传 功能类
 */
object CosXmlManager {

    // qcloud info
    private var cosXmlService: CosXmlService? = null
    /**
     * Only the first listener set is kept until removeUploadListener clears it; callbacks use safe
     * calls, so with no listener the events are dropped.
     */
    private var uploadListener: UploadListener? = null

    //upload
    private val mTransList = ArrayList<String>()
    /**
     * Set before the asynchronous fetch starts and cleared in every result branch; uploadFile
     * checks it so that only one upload runs at a time.
     */
    private var mTransferring = false
    /**
     * Holds the task that upload created most recently; release sets it to null, after which
     * cancel, pause and resume only log.
     */
    private var currentUploadTask: COSXMLUploadTask? = null

    fun isTransferring(): Boolean {
        return mTransferring
    }

    /**
     * 刷新上传状态
     */
    private fun refreshUploadState(state: TransferState) {
        Log.i(TAG, "CosXmlManager@refreshUploadState: $state")
    }

    /**
     * Ignored if a listener is already set; call removeUploadListener first to replace it.
     */
    fun setUploadListener(uploadListener: UploadListener) {
        if (this.uploadListener == null) {
            this.uploadListener = uploadListener
        }
    }

    /**
     * 上传文件
     */
    @Synchronized
    fun uploadFile(uploadFilepath: String) {
        // The path is queued before the busy check, so a call made during an upload waits in the
        // list and is started by the finishing callback. For example, calling with b while a
        // uploads leaves [a, b]; when a finishes, a is removed and b starts.
        mTransList.add(uploadFilepath)
        if (mTransferring) return
        // Right after the add the list holds at least one path, so this branch starts the head
        // entry.
        if (mTransList.firstOrNull() != null) {
            upload(mTransList[0])
        } else {
            release()
        }
    }

    /**
     * The flag is set synchronously before launchSilent, so the caller returns at once and a
     * following uploadFile call queues instead of starting a second upload.
     */
    private fun upload(uploadFilepath: String) {
        mTransferring = true

        launchSilent {
            // In toolbox mode the cloud info comes from arsenalRepository; otherwise it comes from
            // agentGameRepository.
            val getQCloudRsp =
                if (!CommonCarrier.isToolBoxUse()) {
                    CoreCenter.agentGameRepository.getQCloudInfo()
                } else {
                    CoreCenter.arsenalRepository.getQCloudInfo()
                }
            when (getQCloudRsp) {
                is Result.Success -> {
                    val file = File(uploadFilepath)
                    // With a null or empty packagePath the object key is just the file name;
                    // otherwise it is packagePath, separator and name, e.g. "logs" and
                    // "/sdcard/x.zip" give "logs/x.zip".
                    val destPath =
                        if (TextUtils.isEmpty(getQCloudRsp.data?.packagePath)) {
                            file.name
                        } else {
                            getQCloudRsp.data?.packagePath + File.separator + file.name
                        }
                    // The bucket name is bucket and appId joined by a hyphen; getTransferManager
                    // builds a new service for every file and releases the previous one.
                    currentUploadTask = getTransferManager(getQCloudRsp.data).upload(
                        getQCloudRsp.data.bucket + "-" + getQCloudRsp.data.appId,
                        destPath,
                        uploadFilepath,
                        null
                    )
                    currentUploadTask!!.apply {
                        setTransferStateListener(object : TransferStateListener {
                            override fun onStateChanged(state: TransferState?) {
                                refreshUploadState(state!!)
                            }
                        })
                        setCosXmlProgressListener(object : CosXmlProgressListener {
                            override fun onProgress(complete: Long, target: Long) {

                                // Reports the fraction completed, from 0 to 1; for example, 512 of
                                // 2048 bytes gives 0.25.
                                uploadListener?.onUploadProgressChange(
                                    uploadFilepath,
                                    complete / target.toFloat()
                                )
                            }
                        })
                        setCosXmlResultListener(object : CosXmlResultListener {
                            override fun onSuccess(
                                request: CosXmlRequest,
                                cosXmlResult: CosXmlResult
                            ) {
                                // The cast exposes accessUrl, which belongs to the upload task's
                                // result type.
                                cosXmlResult as COSXMLUploadTask.COSXMLUploadTaskResult
                                Log.i(TAG, "CosXmlManager@upload: onSuccess accessUrl: ${cosXmlResult.accessUrl}")
                                val forumFlag = "/forum/"
                                // Everything before the first "/forum/" is taken as the host
                                // prefix and replaced by exportURL, so prefix + "/forum/a.zip"
                                // becomes exportURL + "/forum/a.zip"; if "/forum/" is absent or at
                                // index 0, the URL is passed on unchanged.
                                val index = cosXmlResult.accessUrl.indexOf(forumFlag)
                                val realUrl = if (index < 0) "" else cosXmlResult.accessUrl.substring(0, index)
                                val accessUrl =
                                    if (realUrl.isEmpty()) cosXmlResult.accessUrl else cosXmlResult.accessUrl.replace(
                                        realUrl,
                                        getQCloudRsp.data.exportURL
                                    )

                                // The listener is called before the queue advances and outside the
                                // lock.
                                uploadListener?.onSuccess(uploadFilepath, accessUrl)

                                // Locks the same monitor as the @Synchronized uploadFile, so the
                                // flag reset and the queue change cannot interleave with a new
                                // call.
                                synchronized(CosXmlManager) {
                                    mTransferring = false
                                    if (mTransList.firstOrNull() != null) {
                                        mTransList.removeAt(0)
                                    }
                                    if (mTransList.firstOrNull() != null) {
                                        // Chains the next upload, which sets mTransferring back to
                                        // true.
                                        upload(mTransList[0])
                                    } else {
                                        release()
                                    }
                                }
                            }

                            override fun onFail(
                                request: CosXmlRequest,
                                clientException: CosXmlClientException?,
                                serviceException: CosXmlServiceException?
                            ) {
                                // The SDK may pass only one of the two exceptions; the missing one
                                // is made from the other, as for a failed key request below.
                                val clientEx = clientException ?: CosXmlClientException(-1, serviceException?.message)
                                // The listener always receives two non-null exceptions.
                                uploadListener?.onFailed(
                                    uploadFilepath,
                                    clientEx,
                                    serviceException ?: CosXmlServiceException(clientEx.message, clientEx)
                                )

                                // As on success, the failed head is dropped so that one bad file
                                // does not block the rest of the queue.
                                synchronized(CosXmlManager) {
                                    mTransferring = false
                                    if (mTransList.firstOrNull() != null) {
                                        mTransList.removeAt(0)
                                    }
                                    if (mTransList.firstOrNull() != null) {
                                        upload(mTransList[0])
                                    } else {
                                        release()
                                    }
                                }
                                Log.i(TAG, "CosXmlManager@upload: onFail")
                                clientException?.printStackTrace()
                                serviceException?.printStackTrace()
                            }
                        })
                    }
                }
                is Result.Error -> {
                    // A failed cloud-info request is reported through the same onFailed callback
                    // with exceptions built here, then the queue advances as after an upload
                    // failure.
                    val clientEx = CosXmlClientException(10001, "request key failed")
                    val serviceEx = CosXmlServiceException("request key failed", clientEx)
                    uploadListener?.onFailed(uploadFilepath, clientEx, serviceEx)
                    synchronized(CosXmlManager) {
                        mTransferring = false
                        if (mTransList.firstOrNull() != null) {
                            mTransList.removeAt(0)
                        }
                        if (mTransList.firstOrNull() != null) {
                            upload(mTransList[0])
                        } else {
                            release()
                        }
                    }
                    Log.i(TAG, "CosXmlManager@upload: onFail")
                    clientEx.printStackTrace()
                    serviceEx.printStackTrace()
                }
            }
        }
    }

    /**
     * 取消上传
     */
    fun cancel() {
        Log.i(TAG, "CosXmlManager@cancel: cancel")
        // Cancel leaves mTransList and mTransferring as they are; only the result listeners change
        // them.
        if (currentUploadTask != null) {
            currentUploadTask?.cancel()
        } else {
            Log.i(TAG, "CosXmlManager@cancel: cancel failed")
        }
    }


    /**
     * 暂停
     */
    fun pause() {
        Log.i(TAG, "CosXmlManager@pause: pause failed")
        // Pause is sent only while the task reports IN_PROGRESS; in any other state it only logs.
        if ((currentUploadTask != null) && (currentUploadTask?.taskState == TransferState.IN_PROGRESS)) {
            currentUploadTask?.pause()
        } else {
            Log.i(TAG, "CosXmlManager@pause: pause failed")
        }
    }

    /**
     * 继续
     */
    fun resume() {
        Log.i(TAG, "CosXmlManager@resume: resume")
        // Resume is sent only from the PAUSED state.
        if ((currentUploadTask != null) && (currentUploadTask?.taskState == TransferState.PAUSED)) {
            currentUploadTask?.resume()
        } else {
            Log.i(TAG, "CosXmlManager@resume: resume failed")
        }
    }

    /**
     * 得到TransferManager
     */
    private fun getTransferManager(data: QCloudData) : TransferManager {
        // A new provider is built from this file's data, so each upload signs with the credentials
        // fetched just before it.
        val credentialProvider = SessionCredentialProvider(data)
        val configuration = CosXmlServiceConfig.Builder()
                .setRegion(data.region)
                .setDebuggable(false)
                .builder()
        val service = CosXmlService(
            Utils.getApp(),
            configuration,
            credentialProvider
        )
        // The previous service is released before it is replaced, so only the newest one stays
        // referenced.
        cosXmlService?.release()
        cosXmlService = service
        val transferConfig =
            TransferConfig.Builder()
                .build()
        return TransferManager(service, transferConfig)
    }

    /**
     * Runs when the queue empties; it drops the task reference and releases the service, but
     * cosXmlService keeps pointing at it until getTransferManager replaces it.
     */
    fun release() {
        Log.i(TAG, "CosXmlManager@release")
        if (currentUploadTask != null) {
            currentUploadTask = null
        }
        cosXmlService?.run {
            release()
        }
    }

    const val TAG = "CosXmlManager"

    /**
     * Clearing the listener lets setUploadListener accept a new one.
     */
    fun removeUploadListener() {
        this.uploadListener = null
    }
}

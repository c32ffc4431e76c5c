/*
 * Drives an upgrade through the Qualcomm GAIA client. startConnect stores the context, file path
 * and callback, then startOta subscribes mUpgradeSubscriber and sends a StartUpgradeRequest. The
 * subscriber turns each published UpgradeProgress into a call of the callback with a progress
 * value and a code. It also answers confirmation publications by sending ConfirmUpgradeRequests.
 * It unsubscribes itself on END or on an error. Every request goes through GaiaClientService's
 * request manager together with the stored context.
 */
package com.mivarex.flutter_qualcomm.earphone

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener
import com.qualcomm.qti.gaiaclient.core.requests.qtil.ConfirmUpgradeRequest
import com.qualcomm.qti.gaiaclient.core.requests.qtil.StartUpgradeRequest
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeInfoType
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions
import com.qualcomm.qti.libraries.upgrade.data.EndType
import com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert

class BsBE20UpgradeHelper {
    private val TAG = "Be20UpgradeHelper"
    /**
     * Stays null until startConnect runs; every request in this class is executed with it.
     */
    private var mContext: Context? = null
    /**
     * Called as (progress, code). The code is 1 while uploading. It is 2, 3 or 4 after a
     * transfer-complete, in-progress or commit confirmation has been answered. It is 0 on a
     * complete end, and -1 with progress 0 on any other end or on an error.
     */
    private var mParam: ((Int, Int) -> (Unit))? = null
    private val mUiHandler: Handler = Handler(Looper.getMainLooper())

    private var mPath: String? = null
    /**
     * One instance for the helper's lifetime, so startOta can remove and re-add the same
     * subscriber, and onProgress and onError can unsubscribe it with this.
     */
    private val mUpgradeSubscriber: UpgradeSubscriber = object : UpgradeSubscriber() {
        override fun onProgress(progress: UpgradeProgress) {
            Log.d(TAG, "mUpgradeSubscriber onProgress: " + progress + " , " +
                    ConfirmationOptions.CANCEL.value + " , " +
                    ConfirmationOptions.ABORT.value + " , " +
                    ConfirmationOptions.CONFIRM.value + " , " +
                    ConfirmationOptions.INTERACTIVE_COMMIT.value + " , " +
                    ConfirmationOptions.SILENT_COMMIT.value)
            // END is terminal. The subscriber stops listening before it reports the outcome.
            if (UpgradeInfoType.END === progress.type) {
                GaiaClientService.getPublicationManager().unsubscribe(this)
                // Only a COMPLETE end reports code 0, with the final upload progress; any other
                // end type reports (0, -1).
                if (EndType.COMPLETE === progress.endType) {
                    Log.d(TAG, "onProgress: UpgradeInfoType.END === progress.type EndType.COMPLETE === progress.endType")
                    mParam?.let {
                        it(progress.uploadProgress.toInt(), 0)
                    }
                } else {
                    mParam?.let {
                        it(0, -1)
                    }
                }
            } else if (UpgradeInfoType.UPLOAD_PROGRESS === progress.type) {
                mParam?.let {
                    it(progress.uploadProgress.toInt(), 1)
                }
            } else if (UpgradeInfoType.CONFIRMATION === progress.type) {
                Log.d(TAG, "222 progress.confirmation: " + progress.confirmation + " , " + progress.options)
                // Confirmations are answered at once: IN_PROGRESS and COMMIT with CONFIRM,
                // TRANSFER_COMPLETE with INTERACTIVE_COMMIT. An IN_PROGRESS confirmation reached
                // here is confirmed without notifying the callback.
                if (UpgradeConfirmation.IN_PROGRESS === progress.confirmation) {
                    // Failures of this request are only logged, tagged UPGRADE_PROCESS_ERROR, so
                    // they never reach mParam.
                    val request = ConfirmUpgradeRequest(
                            UpgradeConfirmation.IN_PROGRESS,
                            ConfirmationOptions.CONFIRM, buildUpgradeProgressListener(
                            UpgradeErrorStatus.UPGRADE_PROCESS_ERROR))
                    val requestManager = GaiaClientService.getRequestManager()
                    requestManager.execute(mContext, request)
                } else if (UpgradeConfirmation.TRANSFER_COMPLETE === progress.confirmation) {
                    val request = ConfirmUpgradeRequest(
                            UpgradeConfirmation.TRANSFER_COMPLETE,
                            ConfirmationOptions.INTERACTIVE_COMMIT,
                            buildUpgradeProgressListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
                    )
                    val requestManager = GaiaClientService.getRequestManager()
                    requestManager.execute(mContext, request)
                    Log.d(TAG, "3 onProgress: UpgradeConfirmation.TRANSFER_COMPLETE 1111")
                    mParam?.let {
                        it(progress.uploadProgress.toInt(), 2)
                    }
                } else if (UpgradeConfirmation.IN_PROGRESS === progress.confirmation) {
                    val request = ConfirmUpgradeRequest(
                            UpgradeConfirmation.IN_PROGRESS,
                            ConfirmationOptions.CONFIRM, buildUpgradeProgressListener(
                            UpgradeErrorStatus.UPGRADE_PROCESS_ERROR))
                    val requestManager = GaiaClientService.getRequestManager()
                    requestManager.execute(mContext, request)
                    Log.d(TAG, "3 onProgress: UpgradeConfirmation.IN_PROGRESS ")
                    mParam?.let {
                        it(progress.uploadProgress.toInt(), 3)
                    }
                } else if (UpgradeConfirmation.COMMIT === progress.confirmation) {
                    val request = ConfirmUpgradeRequest(
                            UpgradeConfirmation.COMMIT,
                            ConfirmationOptions.CONFIRM, buildUpgradeProgressListener(
                            UpgradeErrorStatus.UPGRADE_PROCESS_ERROR))
                    val requestManager = GaiaClientService.getRequestManager()
                    requestManager.execute(mContext, request)
                    Log.d(TAG, "3 onProgress: UpgradeConfirmation.COMMIT ")
                    mParam?.let {
                        it(progress.uploadProgress.toInt(), 4)
                    }
                }
            } else if (UpgradeConfirmation.TRANSFER_COMPLETE === progress.confirmation) {
                val request = ConfirmUpgradeRequest(
                        UpgradeConfirmation.TRANSFER_COMPLETE,
                        ConfirmationOptions.INTERACTIVE_COMMIT, buildUpgradeProgressListener(
                        UpgradeErrorStatus.UPGRADE_PROCESS_ERROR))
                val requestManager = GaiaClientService.getRequestManager()
                requestManager.execute(mContext, request)
                Log.d(TAG, "onProgress: UpgradeConfirmation.TRANSFER_COMPLETE ")
                mParam?.let {
                    it(progress.uploadProgress.toInt(), 2)
                }
            } else if (UpgradeConfirmation.IN_PROGRESS === progress.confirmation) {
                val request = ConfirmUpgradeRequest(
                        UpgradeConfirmation.IN_PROGRESS,
                        ConfirmationOptions.CONFIRM, buildUpgradeProgressListener(
                        UpgradeErrorStatus.UPGRADE_PROCESS_ERROR))
                val requestManager = GaiaClientService.getRequestManager()
                requestManager.execute(mContext, request)
                Log.d(TAG, "onProgress: UpgradeConfirmation.IN_PROGRESS ")
                mParam?.let {
                    it(progress.uploadProgress.toInt(), 3)
                }
            } else if (UpgradeConfirmation.COMMIT === progress.confirmation) {
                val request = ConfirmUpgradeRequest(
                        UpgradeConfirmation.COMMIT,
                        ConfirmationOptions.CONFIRM, buildUpgradeProgressListener(
                        UpgradeErrorStatus.UPGRADE_PROCESS_ERROR))
                val requestManager = GaiaClientService.getRequestManager()
                requestManager.execute(mContext, request)
                Log.d(TAG, "onProgress: UpgradeConfirmation.COMMIT ")
                mParam?.let {
                    it(progress.uploadProgress.toInt(), 4)
                }
            } else {
                Log.d(TAG, "progress.confirmation:" + progress.confirmation)
            }
        }

        // A failure publication ends the session like a non-complete END: unsubscribe first, then
        // report (0, -1).
        override fun onError(error: UpgradeFail?) {
            Log.d(TAG, "onError: " + error)
            GaiaClientService.getPublicationManager().unsubscribe(this)
            mParam?.let {
                it(0, -1)
            }
        }

        // Chunk size and alert publications are only logged and never reach the callback.
        override fun onChunkSize(type: ChunkSizeType?, size: Int) {
            Log.d(TAG, "onChunkSize: " + type + " , size: " + size)
        }

        override fun onAlert(alert: UpgradeAlert?, raised: Boolean) {
            Log.d(TAG, "onAlert: " + alert + " , raised: " + raised)
        }
    }

    /**
     * The address is only logged. Context, callback and path are stored before startOta reads
     * them, so the order of these assignments matters.
     */
    fun startConnect(context: Context, address: String?, path: String?, param: (Int, Int) -> Unit) {
        mContext = context
        mParam = param
        mPath = path
        Log.d(TAG, "startConnect: " + address)
        startOta()
    }

    private fun startOta() {
        // Subscribe before the start request so that the first publications reach
        // mUpgradeSubscriber. Any earlier subscription is removed first.
        val publicationManager: PublicationManager = GaiaClientService.getPublicationManager()
        publicationManager.unsubscribe(mUpgradeSubscriber)
        publicationManager.subscribe(mUpgradeSubscriber)
        Log.d(TAG, "startOta: path: $mPath")
        // Because upgradeOptionsAvailable is false, buildUpdateOptions discards these positional
        // values and returns getDefaultOptions(mPath, 3). Only the path from this UpdateOptions is
        // used.
        val mOptions = buildUpdateOptions(UpdateOptions(
                mPath,
                false,
                false,
                true,
                837),
                3,
                true,
                false)
        // Start-request errors are only logged, tagged GAIA_INITIALISATION_ERROR; progress and the
        // outcome arrive through mUpgradeSubscriber instead.
        val request = StartUpgradeRequest(
                mOptions,
                buildUpgradeProgressListener(UpgradeErrorStatus.GAIA_INITIALISATION_ERROR)
        )
        val requestManager = GaiaClientService.getRequestManager()
        Log.d("TAG", "executeUpgrade: $mOptions")
        requestManager.execute(mContext, request)
    }

    /**
     * These listeners only log. status is captured just so the log line shows which stage failed,
     * and request-level errors never reach mParam.
     */
    private fun buildUpgradeProgressListener(status: UpgradeErrorStatus): RequestListener<Void?, Void?, Void?> {
        return object : RequestListener<Void?, Void?, Void?> {
            override fun onProgress(progress: Void?) {
                Log.d("tag", "buildUpgradeProgressListener onProgress")
            }

            override fun onComplete(result: Void?) {
                Log.d("tag", "buildUpgradeProgressListener onComplete")
            }

            override fun onError(error: Void?) {
                Log.d("tag", "buildUpgradeProgressListener onError :$status , $error")
            }
        }
    }
    /**
     * Chooses the options. Without available user options it uses the defaults for the file and
     * gaiaVersion. With useDefault it uses the defaults and also keeps the isLogged flag.
     * Otherwise it uses the caller's selection unchanged. The !! throws if getDefaultOptions
     * returns null.
     */
    private fun buildUpdateOptions(
            userSelection: UpdateOptions,
            gaiaVersion: Int,
            useDefault: Boolean,
            upgradeOptionsAvailable: Boolean): UpdateOptions = if (!upgradeOptionsAvailable) {
        UpdateOptions.getDefaultOptions(userSelection.fileLocation, gaiaVersion)!!
    } else if (useDefault) {
        UpdateOptions.getDefaultOptions(userSelection.fileLocation, gaiaVersion, userSelection.isLogged)!!
    } else {
        userSelection
    }
}

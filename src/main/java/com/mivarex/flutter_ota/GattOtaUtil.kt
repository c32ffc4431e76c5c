/*
 * Drives a firmware update of one Bluetooth LE device as a chain of adapter callbacks.
 * connectRemoteDevice stores the address, file path and callback in shared fields and initialises
 * the adapter. The state callback connects the device on STATE_INIT_OK and starts the update on
 * STATE_PREPARED, reading the same fields. Progress, success and errors flow back to the stored
 * OtaStateCallback. The fields are single, so a second connectRemoteDevice replaces the earlier
 * target and callback. After clear, late adapter events find no helper or callback and do nothing.
 */
package com.mivarex.flutter_ota

import android.content.Context
import android.util.Log

import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter

/**
 * Realtek firmware update over Bluetooth LE: initialises the GATT DFU helper, connects the device
 * once the helper is ready, starts the update once the device is prepared and reports progress,
 * success or error to the callback.
 */
object GattOtaUtil {
    private const val TAG = "GattOtaUtil"

    interface OtaStateCallback {
        fun onProgressChanged(progress: Int)
        fun onSuccess()
        fun onError()
    }

    /**
     * Set by connectRemoteDevice and cleared by clear; onStateChanged does nothing while it is
     * null.
     */
    private var mDfuHelper: GattDfuAdapter? = null
    private var mAddress: String? = null
    private var mFilePath: String? = null
    private var mCallback: OtaStateCallback? = null

    fun connectRemoteDevice(context: Context, address: String, path: String, callback: OtaStateCallback) {
        mAddress = address
        mFilePath = path
        mCallback = callback
        val helper = GattDfuAdapter.getInstance(context)
        mDfuHelper = helper
        helper.initialize(mDfuHelperCallback)
    }

    fun clear() {
        mDfuHelper?.close()
        mDfuHelper = null
        mCallback = null
    }

    private val mDfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            Log.d(TAG, "onStateChanged: $state")
            val helper = mDfuHelper ?: return
            when (state) {
                DfuAdapter.STATE_INIT_OK -> helper.connectDevice(ConnectParams.Builder().address(mAddress).build())
                DfuAdapter.STATE_PREPARED -> {
                    val config = DfuConfig()
                    config.filePath = mFilePath
                    config.setAddress(mAddress)
                    config.otaWorkMode = helper.getPriorityWorkMode(16).workmode
                    config.protocolType = helper.otaDeviceInfo.protocolType
                    // A false return means the update did not start and is reported as an error. A
                    // started update reports success later, through onProcessStateChanged.
                    if (!helper.startOtaProcedure(config)) {
                        mCallback?.onError()
                    }
                }
            }
        }

        override fun onError(type: Int, code: Int) {
            Log.d(TAG, "onError: $type , $code")
            mCallback?.onError()
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            // Only the image-active state counts as success; other process states are ignored
            // here.
            if (state == DfuAdapter.PROGRESS_IMAGE_ACTIVE_SUCCESS) {
                mCallback?.onSuccess()
            }
        }

        override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo?) {
            if (dfuProgressInfo != null) {
                mCallback?.onProgressChanged(dfuProgressInfo.progress)
            }
        }
    }
}

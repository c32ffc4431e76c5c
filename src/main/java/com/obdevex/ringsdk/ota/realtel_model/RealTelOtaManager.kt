/*
 * Drives a firmware update of the current ring through the Realsil GATT DFU adapter and reports
 * progress, success and errors to an OtaListener. The public startOta runs installCheck on an IO
 * coroutine. If the result is 0, it disconnects the normal Bluetooth link, waits two seconds,
 * writes the file path and suffix into the shared mDfuConfig and calls reConnect. reConnect works
 * in two passes. While isConnect is false it asks the adapter to connect. Once the adapter
 * callback reports the prepared state, isConnect becomes true and reConnect runs again, this time
 * starting the OTA procedure. Adapter callbacks update isConnect and mProcessState, which decide
 * what later calls do.
 */
package com.obdevex.ringsdk.ota.realtel_model

import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.BtUtil
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ota.IOtaManager
import com.obdevex.ringsdk.ota.OtaListener
import com.obdevex.ringsdk.util.CommonUtils
import com.brinobex.product.ext.toCancle
import com.brinobex.product.util.repeat
import com.brinobex.product.util.runIo
import com.realsil.sdk.dfu.model.BinParameters
import com.realsil.sdk.dfu.model.ConnectionParameters
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.OtaDeviceInfo
import com.realsil.sdk.dfu.model.OtaModeInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 锐尔威视OTA升级
 */
class RealTelOtaManager : BaseManager(), IOtaManager {

    /**
     * Share of the percentage scale held back before real transfer progress arrives, so reported
     * progress runs from this value up to 100.
     */
    private val MAX_DEF_PRO = 30
    private val OTA_UUID_SERVICE: String = "0000d0ff-3c17-d293-8e48-14fe2e4da212"
    private val DFU_SERVICE_UUID: String = "00006287-3c17-d293-8e48-14fe2e4da212"

    val mDfuAdapter: GattDfuAdapter
    val mDfuConfig: DfuConfig
    /**
     * Only the prepared-state callback sets this to true. Start failure, disconnect, connect
     * failure and image-active success set it back to false, and reConnect picks its branch from
     * it.
     */
    private var isConnect = false
    /**
     * Job started by startPro. stopPro cancels and clears it before each new start and as soon as
     * real transfer progress comes in.
     */
    private var proJob: Job? = null
    var otaListener: OtaListener? = null
    var binPath: String? = null
    private var mOtaDeviceInfo: OtaDeviceInfo? = null
    /**
     * Last state from onProcessStateChanged. onProgressChanged forwards progress only while this
     * equals 521.
     */
    private var mProcessState: Int = 0



    /**
     * Reuses whatever is already in mDfuConfig. Whether it connects or starts the procedure
     * depends on the current isConnect.
     */
    fun reStart() {
        reConnect()
    }

    private fun reConnect() {
        alogB("【reConnect】 start :" + isConnect)
        stopPro()
        if (isConnect) {
            runCatching {
                alogB("【reConnect】 start--1")
                startPro()
                logIx(mDfuConfig.binParameters.filePath, "filePath")
                // Returns a Boolean, and the onSuccess branch reports false as an error.
                mDfuAdapter.startOtaProcedure(mDfuConfig, mOtaDeviceInfo, true)
            }.onSuccess {
                logIx(it.toString(), "升级")
                // A false return gets the same NORMAL_ERROR_CODE as a thrown exception, so the
                // listener cannot tell the two apart.
                if (!it) {
                    stopPro()
                    otaListener?.onError(IOtaManager.NORMAL_ERROR_CODE)
                }
            }.onFailure {
                stopPro()
                it.printStackTrace()
                otaListener?.onError(IOtaManager.NORMAL_ERROR_CODE)
            }
        } else {
            if (BtUtil.isBluetoothOpen()) {
                // When connectDevice returns true, nothing more happens here. The next step comes
                // from the adapter callback reaching the prepared state.
                if (!mDfuAdapter.connectDevice(connectParamsBuilder.build())) {
                    otaListener?.onError(IOtaManager.DFU_OTA_ERROR_CONNECT_FAILED)
                }
            } else {
                otaListener?.onError(IOtaManager.OTA_ERROR_SYSTEM_BLE_DISABLE)
            }
        }
    }

    /**
     * Being lazy, the MAC is read once on first use and then kept. Locale.ROOT keeps the
     * uppercasing independent of the device language.
     */
    val connectParamsBuilder: ConnectParams.Builder by lazy {
        ConnectParams.Builder()
            .address(getCurrentMac().uppercase(Locale.ROOT))
            .otaServiceUuid(UUID.fromString(OTA_UUID_SERVICE))
            .reconnectTimes(5)
    }

    /**
     * Changes the shared mDfuConfig before connecting, so a later reStart uses this file. The
     * suffix is taken from the file path's extension.
     */
    private fun startOta(filePath: String, otaType: Int) {
        stopPro()
        binPath = filePath
        mDfuConfig.binParameters.filePath = binPath
        mDfuConfig.binParameters.suffix = CommonUtils.getDownloadFileExt(filePath)
        reConnect()
    }

    override fun startOta(filePath: String, otaType: Int, listener: OtaListener) {
        this.otaListener = listener
        // The second lambda handles failures in the block: it reports error code 1 and logs the
        // throwable.
        aLifeScope.launch(
            {
            runIo {
                installCheck()
            }.await().also {
                // A check result of 0 starts the update. Values -1 through 6 go to the listener
                // unchanged as error codes, and any other value is silently ignored.
                when (it) {
                    0 -> {
                        // The flag is set before disconnecting, and the two-second delay runs
                        // before the DFU connection is attempted.
                        BtHelper.userIntercept = true
                        BtHelper.disconnect()
                        delay(2000)
                        startOta(filePath, otaType)
                    }
                    -1, 1, 2, 3, 4, 5, 6 -> {
                        otaListener?.onError(it)
                    }

                }
            }
        }, {
            this.otaListener?.onError(1)
            logIx(it, "------->startDeviceOtaUpdate catch error")
        })
    }

    private val mDfuAdapterCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            when (state) {
                // init OK
                258 -> {
                    alogB("【DfuHelperCallback】---->STATE_INIT_OK")
                }
                // prepared
                527 -> {
                    alogB("【DfuHelperCallback】---->STATE_PREPARED")
                    // Captures the device info that startOtaProcedure needs, sets a priority work
                    // mode for 16 when the adapter offers one, then calls reConnect, which now
                    // takes the start branch.
                    isConnect = true
                    mOtaDeviceInfo = mDfuAdapter.otaDeviceInfo
                    alogB(mDfuConfig.binParameters.filePath, "---->升级文件路径:")
                    otaListener?.otaStart()
                    val modeInfo: OtaModeInfo? =
                        mDfuAdapter.getPriorityWorkMode(16)
                    if (modeInfo != null) {
                        logIx(modeInfo.workmode, "otaWorkMode")
                        mDfuConfig.setOtaWorkMode(modeInfo.workmode)
                    }
                    reConnect()
                }
                // OTA start failed
                1026 -> {
                    alogB("【DfuHelperCallback】---->STATE_OTA_START_FAILED")
                    isConnect = false
                    otaListener?.onError(IOtaManager.DFU_OTA_ERROR_STATE_START_FAILED)
                }
                // disconnect
                4097 -> {
                    alogB("【DfuHelperCallback】---->STATE_DISCONNECTED")
                    isConnect = false
                    otaListener?.onError(IOtaManager.DFU_OTA_ERROR_STATE_DISCONNECTED)
                }
                // connect failed
                4098 -> {
                    alogB("【DfuHelperCallback】---->STATE_CONNECT_FAILED")
                    isConnect = false
                    otaListener?.onError(IOtaManager.DFU_OTA_ERROR_STATE_CONNECT_FAILED)
                }
                else -> {
                }
            }
        }

        override fun onTargetInfoChanged(info: OtaDeviceInfo?) {
            super.onTargetInfoChanged(info)
        }

        // Every adapter error, whatever its type and code, is reported as DFU_OTA_ERROR after the
        // progress job is stopped.
        override fun onError(type: Int, code: Int) {
            super.onError(type, code)
            alogB("【onError】 p0:$type,p1:$code")
            stopPro()
            otaListener?.onError(IOtaManager.DFU_OTA_ERROR)
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            mProcessState = state
            when (state) {
                514 -> {
                    logIx("PROGRESS_STARTED")
                }
                521 -> {
                    logIx("PROGRESS_START_DFU_PROCESS")
                }
                523 -> {
                    logIx("PROGRESS_PENDING_ACTIVE_IMAGE")
                }
                // The raw state value 260 is passed to the listener as the error code.
                260 -> {
                    otaListener?.onError(state)
                    logIx("PROGRESS_PROCESSING_ERROR")
                }
                // Clearing isConnect here means a later reStart connects again before starting.
                258 -> {
                    logIx("PROGRESS_IMAGE_ACTIVE_SUCCESS")
                    isConnect = false
                    stopPro()
                    otaListener?.otaSuccess()
                }
            }
        }

        override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo?) {
            super.onProgressChanged(dfuProgressInfo)
            // 521: PROGRESS_START_DFU_PROCESS; real progress fills the part above MAX_DEF_PRO
            if (mProcessState == 521 && dfuProgressInfo != null) {
                stopPro()
                // Integer arithmetic maps adapter progress into 30..100. For example, 50 gives 30
                // + 70 * 50 / 100 = 65, 0 gives 30, and 100 gives 100.
                progress(MAX_DEF_PRO + (100 - MAX_DEF_PRO) * dfuProgressInfo.progress / 100)
            }

        }
    }

    /**
     * Closes and aborts the adapter, then drops the listener so later callbacks reach no one.
     */
    override fun otaRelease() {
        mDfuAdapter.apply {
            close()
            abort()
        }
        otaListener = null
    }

    private fun stopPro() {
        proJob?.apply {
            toCancle()
            proJob = null
        }
    }

    /**
     * Any previous job is cancelled first, so only one job is held in proJob at a time.
     */
    private fun startPro() {
        stopPro()
        proJob = aLifeScope.launch {
            runIo {
            }.repeat(MAX_DEF_PRO, 500).await()
        }
    }

    private fun progress(pro: Int) {
        otaListener?.onProgress(pro)
    }

    /**
     * binPath is still null when this runs, so the real file path is written later by the private
     * startOta. The MAC address is read once, at construction.
     */
    init {
        mDfuAdapter = GattDfuAdapter.getInstance(ServiceSdkCommandV2.context);
        mDfuConfig = DfuConfig()
        mDfuConfig.binParameters = BinParameters.Builder()
            .filePath(binPath)
            .suffix("bin")
            .storageType(0)
            .build()
        mDfuConfig.channelType = 0 // OTA升级类型，此处我们默认为0
        mDfuConfig.setAddress(getCurrentMac()) // 当前升级设备的MAC地址
        logIx(mDfuConfig.address.toString(), "add")
        mDfuConfig.otaWorkMode = 16 // OTA升级模式
        mDfuConfig.isConParamUpdateLatencyEnabled = false
        mDfuConfig.isVersionCheckEnabled = false
        mDfuConfig.isBatteryCheckEnabled = false
        mDfuConfig.isAutomaticActiveEnabled = true
        mDfuConfig.latencyTimeout = 10
        mDfuConfig.setConnectionParameters(
            ConnectionParameters.Builder()
                .minInterval(6)
                .maxInterval(17)
                .latency(0)
                .timeout(500)
                .build()
        )

        // The callback is registered only after mDfuConfig is fully built, because the callback
        // reads and changes mDfuConfig.
        mDfuAdapter.initialize(mDfuAdapterCallback)
    }
}

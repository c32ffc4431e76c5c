/*
 * Wraps the com.realsil DFU and BeePro SDKs in one singleton that connects to a Bluetooth headset,
 * reads its firmware version and battery level, installs firmware over SPP and sends audio EQ
 * settings. connectRemoteDevice initializes the DFU adapter with mDfuHelperCallback. Adapter state
 * 258 then triggers connect(), and state 1024 reads device info, reports battery and version
 * through DeviceInfoCallback, and fills part of the shared DfuConfig that startOta completes
 * later. Update progress, success and errors come back through the same callback into mState and
 * InstallFirmwareListener. A separate BeeProManager path carries EQ acks, battery changes and
 * reported events, and a broadcast receiver adds system battery updates.
 */
package io.github.welvatec.flutterbluetoothserial

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.BeeProParams
import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.bbpro.RtkBbpro
import com.realsil.sdk.bbpro.equalizer.EqProfile
import com.realsil.sdk.bbpro.equalizer.EqProfileV00
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.realsil.sdk.core.RtkConfigure
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.core.utility.DataConverter
import com.realsil.sdk.dfu.RtkDfu
import com.realsil.sdk.dfu.image.ImageVersionWrapper
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.ImageVersionInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.SppDfuAdapter

import java.io.File
import java.lang.reflect.Method

/**
 * All state lives in this object, so every caller shares one connection, one pending EQ callback
 * and one listener of each kind, and setting a new listener replaces the old one.
 */
object SppOtaUtils {

    private const val TAG: String="SppOtaUtil"

    /** uuid */
    private const val OTA_SERVER_UUID: String = "0000d0ff-3c17-d293-8e48-14fe2e4da212"

    /** secret key */
    private const val SECRET_KEY: String = "YOUR_SECRET_KEY_HEX"

    /** state */
    private const val STATE_INIT = 0

    /** process */
    private const val STATE_OTA_PROCESSING = 1 shl 10

    /** abort */
    private const val STATE_ABORTED = 1 shl 11

    /** succ */
    private val STATE_OTA_SUCCESS = STATE_ABORTED or 1

    /** fail */
    private val STATE_OTA_ERROR = STATE_ABORTED or 2

    /** version */
    private var mVersion = ""

    /** bat */
    private var mBatteryLevel: Int = 0

    /** state */
    private var mState = STATE_INIT

    /** handler */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Set by connectRemoteDevice and read by the DFU callback, the BeePro callback and the battery
     * broadcast, so battery reports from all three reach whichever caller connected last.
     */
    private var mDeviceInfoCallback: DeviceInfoCallback? = null

    /**
     * Message code used only to route reported events from onEventReported to uiHandler.
     */
    private val playMode = 1001

    /**
     * Handler(Callback) binds to the looper of the thread that first touches this object and
     * throws if that thread has none, so event data reaches mSendCommandCallback on that thread.
     */
    private val uiHandler = Handler(Handler.Callback { msg: Message? ->

        when (msg?.what) {

            playMode -> {
                if (msg.obj != null){
                    // The cast holds because onEventReported is the only sender of playMode
                    // messages and always attaches a ByteArray.
                    val data: ByteArray = msg.obj as ByteArray

                    Log.d(TAG,"eventParams: ${data.toList()}")

                    mSendCommandCallback?.sendSuccess(data)
                }
            }

        }

        // Returning false lets Handler go on to its own handleMessage, which is not overridden
        // here.
        false
    })

    /**
     * dfu 单例
     */
    private var mDfuHelper: SppDfuAdapter? = null

    /**
     * config config
     */
    private var mDfuConfig: DfuConfig? = null

    /** bluetoothDevice */
    private var mBluetoothDevice: BluetoothDevice? = null

    /**
     * on device info
     */
    interface DeviceInfoCallback {
        /**
         * on battery level
         */
        fun onBatteryLevel(batteryLevel: Int)

        /**
         * on version
         */
        fun onVersion(version: String?)
    }

    /**
     * init
     */
    fun initDeviceA2dpConnect(bluetoothProfileListener: BluetoothProfile.ServiceListener) {
        Log.i(TAG, "+++++++initDeviceA2dpConnect+++++")
        val bluetoothManager =FlutterBluetoothSerialPlugin.instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val mBluetoothAdapter = bluetoothManager.adapter

        // If the adapter is missing, disabled or not in STATE_ON, no proxy is requested and the
        // listener gets no call from here.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled && mBluetoothAdapter.state == BluetoothAdapter.STATE_ON) {
            // getProfileProxy returns at once, and the A2DP proxy arrives later through the
            // listener's onServiceConnected.
            mBluetoothAdapter.getProfileProxy(FlutterBluetoothSerialPlugin.instance, bluetoothProfileListener, BluetoothProfile.A2DP)
        }
    }

    /**
     * 检查ota 是否处于升级中
     * @return 是否处于升级
     */
    fun isOtaProcessing(): Boolean =
            mState == STATE_OTA_PROCESSING

    /**
     * 进度状态改变
     */
    private fun notifyProcessStateChanged(state: Int) {
        // mState takes STATE_INIT (0), STATE_OTA_PROCESSING (1024), STATE_OTA_SUCCESS (2049) or
        // STATE_OTA_ERROR (2050). The last two share the 2048 bit, and isOtaProcessing compares
        // for exactly 1024, so it is false after success or error.
        mState = state
    }

    /**
     * 初始化
     */
    private fun getDfuHelper(): SppDfuAdapter {
        // Created on first use and kept until clear(). destroy() closes it but keeps the
        // reference, so a later init() initializes the same adapter object again.
        if (mDfuHelper == null) {
            mDfuHelper = SppDfuAdapter.getInstance(FlutterBluetoothSerialPlugin.instance)
        }
        return mDfuHelper!!
    }

    /**
     * 配置
     */
    private fun getDfuConfig(): DfuConfig {
        // The state-1024 handler sets fileIndicator, protocolType and otaWorkMode on this shared
        // config, and startOta sets the rest. clear() drops it, so those device-derived fields are
        // gone until the next state 1024.
        if (mDfuConfig == null) {
            mDfuConfig = DfuConfig()
        }
        return mDfuConfig!!
    }

    /**
     * 初始化
     */
    private fun init() {
        Log.d(TAG, "++++++++++++init++++++++++")
        // Clearing the version makes myRunnable retry the connection until state 1024 stores a new
        // one.
        mVersion = ""
        // initialize registers mDfuHelperCallback, and the connection itself starts only when that
        // callback reports state 258.
        getDfuHelper().initialize(mDfuHelperCallback)
    }

    /**
     * destroy
     */
    fun destroy() {
        // Removing the pending retry first keeps myRunnable from reconnecting after the adapter is
        // closed.
        uiHandler.removeCallbacks(myRunnable)
        getDfuHelper().close()
        Log.i(TAG, "++destroy++")
    }

    /**
     * 连接
     */
    fun connectRemoteDevice(bluetoothDevice: BluetoothDevice,
                            deviceInfoCallback: DeviceInfoCallback) {

        // Stored before anything else so the retry in myRunnable and the DFU callbacks reuse this
        // device and callback.
        mDeviceInfoCallback = deviceInfoCallback
        mBluetoothDevice = bluetoothDevice
        Log.d(TAG, "+++++++connectRemoteDevice: $mState+++++++")
        // During an update the adapter is not initialized again. The caller instead gets the
        // cached battery level and version, which are 0 and empty if nothing was read yet.
        if (isOtaProcessing()) {
            Log.d(TAG, "++++isOtaProcessing++++++")
            mDeviceInfoCallback?.run {
                onBatteryLevel(mBatteryLevel)
                onVersion(mVersion)
            }
        } else {
            init()

            try {
                mBluetoothDevice?.run {
                    // getBatteryLevel is looked up by reflection on the device's class. Any
                    // failure, including a missing method or a non-Int result, is swallowed and
                    // leaves mBatteryLevel unchanged.
                    val method: Method = javaClass.getMethod("getBatteryLevel")

                    val batteryTemp = method.invoke(mBluetoothDevice) as Int
                    Log.d(TAG, "batteryTemp: $batteryTemp")
                    // A value of -1 counts as no reading and is neither stored nor reported.
                    if (batteryTemp != -1){
                        mBatteryLevel = batteryTemp
                        mDeviceInfoCallback?.run {
                            onBatteryLevel(mBatteryLevel)
                        }
                    }

                }

            } catch (e: Exception) {}
        }

        // Runs on both branches, so every call restarts the 10 s version check.
        checkVersionAndBattery()
    }


    /**
     * When it fires with no version yet, it calls connectRemoteDevice with the stored device and
     * callback, which initializes the adapter again unless an update is running. With no device or
     * callback stored, the retries stop.
     */
    private val myRunnable = object: Runnable {
        override fun run() {
            Log.d(TAG, "checkVersionAndBattery: $mVersion")
            if (mVersion.isEmpty() || mVersion.isBlank()){
                mBluetoothDevice?.run {

                    val callback = mDeviceInfoCallback
                    if (callback != null) connectRemoteDevice(this, callback)
                }

            }
        }
    }

    /**
     * check
     */
    private fun checkVersionAndBattery(){
        Log.d(TAG, "checkVersionAndBattery")
        // After 10 s, myRunnable calls connectRemoteDevice again if no version has arrived. That
        // call posts this check once more, so it repeats every 10 s until state 1024 supplies a
        // version. Each call replaces any pending post of the same Runnable.
        uiHandler.removeCallbacks(myRunnable)
        uiHandler.postDelayed(myRunnable, 10000)
    }

    /**
     * connect device
     */
    private fun connect() {
        // Does nothing when no device is stored, and only the device address goes into
        // ConnectParams.
        mBluetoothDevice?.run {
            Log.d(TAG, "connect Device: $address , $name , ${getDfuHelper().isInitalized} ,  ${getDfuHelper().isPreparing}")
            val connectParams = ConnectParams.Builder()
                    .address(address)
                    .build()
            getDfuHelper().connectDevice(connectParams)
        }
    }

    /**
     * disconnect
     */
    fun disconnect() =
            getDfuHelper().disconnect()

    /**
     * start
     */
    fun startOta(filePath: String, address: String, installFirmwareListener: InstallFirmwareListener) {
        // Stored before the file check so that even a missing file is reported to this listener.
        mInstallFirmwareListener = installFirmwareListener

        val file = File(filePath)
        // A missing or empty file is logged and reported through onInstallError, and the state is
        // left as it was.
        if (file.exists() && file.length() > 0) {
            // Reset to STATE_INIT so isOtaProcessing stays false until the first progress callback
            // sets 1024.
            notifyProcessStateChanged(STATE_INIT)

            Log.d(TAG, "startOta")
            // These settings are applied again on every attempt onto the same DfuConfig, which
            // keeps the fields set on state 1024. The key is converted from hex each time.
            getDfuConfig().run {
                this.filePath = filePath

                channelType = 1
                primaryMtuSize = 256
                setAddress(address)
                otaServiceUuid = OTA_SERVER_UUID
                setSecretKey(DataConverter.hex2Bytes(SECRET_KEY))
                breakpointResumeEnabled = false
                automaticActiveEnabled = true
                batteryCheckEnabled = true
                setLowBatteryThreshold(30)
                batteryLevelFormat = 0
                versionCheckEnabled = false
                icCheckEnabled = true
                sectionSizeCheckEnabled = false
                throughputEnabled = false
                mtuUpdateEnabled = false
                waitActiveCmdAckEnabled = false
                conParamUpdateLatencyEnabled = true
                latencyTimeout = 6
                handoverTimeout = 6
                fileLocation = 0
                fileSuffix = "bin"
                addErrorAction(1)
                addErrorAction(2)
                removeCompleteAction(1)
                bufferCheckLevel = 0x10
                speedControlEnabled = false
                controlSpeed = 0
            }

            // A false return means the procedure did not start: the state becomes STATE_OTA_ERROR
            // (2050) and the listener gets onInstallError with no progress calls.
            val startOtaProcedure = getDfuHelper().startOtaProcedure(getDfuConfig())
            Log.d(TAG, "startOtaProcedure: $startOtaProcedure")
            if (!startOtaProcedure) {
                notifyProcessStateChanged(STATE_OTA_ERROR)
                mInstallFirmwareListener?.onInstallError()
            }
        } else {
            Log.d(TAG, "file ${file.exists()} , ${file.length()}")
            mInstallFirmwareListener?.onInstallError()
        }
    }

    /**
     * clear
     */
    fun clear() {
        // Closes and drops both objects, so the next getDfuHelper call fetches the adapter again
        // from SppDfuAdapter.getInstance and getDfuConfig builds a default DfuConfig.
        mDfuHelper?.close()
        mDfuHelper = null
        mDfuConfig = null
    }

    /**
     * mDfuCallback
     */
    private val mDfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {

        // State 258 starts connect() and state 1024 reads device info; every other state is only
        // logged.
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            Log.d(TAG, "onStateChanged: $state ")
            when (state) {
                258 -> {
                    connect()
                }

                1024 -> {
                    // The battery level from otaDeviceInfo overwrites any value read by reflection
                    // or broadcast and is reported at once.
                    val otaDeviceInfo = getDfuHelper().otaDeviceInfo
                    mBatteryLevel = otaDeviceInfo.batteryLevel
                    mDeviceInfoCallback?.onBatteryLevel(mBatteryLevel)
                    Log.d(TAG, "mOtaDeviceInfo: $otaDeviceInfo")

                    val existImageVersionInfo = otaDeviceInfo.existImageVersionInfos
                    Log.d(TAG, "existImageVersionInfo: $existImageVersionInfo")

                    // Only images with bitNumber 9 set mVersion. If several match, the last one
                    // wins; if none match, mVersion stays empty and myRunnable keeps retrying.
                    for (imageVersionInfo: ImageVersionInfo in existImageVersionInfo) {
                        if (imageVersionInfo.bitNumber == 9) {
                            val imageVersionWrapper = ImageVersionWrapper.Builder()
                                    .setOtaVersion(otaDeviceInfo.otaVersion)
                                    .setImageVersion(imageVersionInfo.version)
                                    .setFormatWithBitNumber(otaDeviceInfo.icType, imageVersionInfo.bitNumber).build()
                            val formatedVersion = imageVersionWrapper.formatedVersion
                            mVersion = formatedVersion
                            mDeviceInfoCallback?.onVersion(mVersion)
                        }
                    }
                    // These three fields are written only here, so a startOta on the current
                    // config relies on a prior state-1024 report.
                    getDfuConfig().fileIndicator = -1
                    getDfuConfig().protocolType = otaDeviceInfo.protocolType
                    // set ota work mode
                    val otaModeInfo = getDfuHelper().getPriorityWorkMode(16)
                    getDfuConfig().otaWorkMode = otaModeInfo.workmode

                    Log.d(TAG, "DfuAdapter.STATE_PREPARED: $otaDeviceInfo")
                }
            }
        }

        // Any adapter error, during an update or not, sets STATE_OTA_ERROR and calls
        // onInstallError on the listener last given to startOta, if there is one.
        override fun onError(type: Int, code: Int) {
            Log.d(TAG, "onError: $type , $code")
            notifyProcessStateChanged(STATE_OTA_ERROR)
            mInstallFirmwareListener?.onInstallError()
        }

        // Only process state 258 is acted on. It marks STATE_OTA_SUCCESS (2049), which makes
        // isOtaProcessing false, and calls onInstallSuccess.
        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            Log.d(TAG, "onProcessStateChanged: $state , $throughput")
            when (state) {
                258 -> {
                    notifyProcessStateChanged(STATE_OTA_SUCCESS)
                    Log.d(TAG, "PROGRESS_IMAGE_ACTIVE_SUCCESS")

                    mInstallFirmwareListener?.onInstallSuccess()
                }
            }
        }

        // Each non-null progress report sets STATE_OTA_PROCESSING, which is the value
        // isOtaProcessing checks.
        override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo?) {
            super.onProgressChanged(dfuProgressInfo)
            if (dfuProgressInfo != null) {
                notifyProcessStateChanged(STATE_OTA_PROCESSING)
                // Example: currentFileIndex 1, progress 50 and h 2 give (100 + 50) / 200 = 0.75,
                // which is reported below as 75.
                val totalProgress = ((dfuProgressInfo.currentFileIndex * 100.0f + dfuProgressInfo.progress) / (dfuProgressInfo.h * 100.0f))
                // The ratio is multiplied by 100 and truncated by toInt, so 0.999 gives 99.
                mInstallFirmwareListener?.installProgress((totalProgress * 100).toInt())
            }
        }
    }

    /**
     * install
     */
    private var mInstallFirmwareListener: InstallFirmwareListener? = null

    /**
     * install listener
     */
    interface InstallFirmwareListener {
        /**
         * install success
         */
        fun onInstallSuccess()

        /**
         * install error
         */
        fun onInstallError()

        /**
         * install progress
         */
        fun installProgress(progress: Int)
    }


    /**
     * Called once from the object's init block. It initializes the core SDK, then DFU and BeePro,
     * then a BeeProManager with the OTA and EQ modules on and TTS off.
     */
    private fun initBbProSdk(){
        val rtkConfigure = RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("OTA")
                .build()

        RtkCore.initialize(FlutterBluetoothSerialPlugin.instance, rtkConfigure)

        RtkDfu.initialize(FlutterBluetoothSerialPlugin.instance,true)
        RtkBbpro.initialize(FlutterBluetoothSerialPlugin.instance)

        val param = BeeProParams.Builder()
                .otaModuleEnabled(true)
                .ttsModuleEnabled(false)
                .eqModuleEnabled(true)

        // getBeeProManager also registers mManagerCallback when it first creates the manager.
        getBeeProManager()?.initialize(param.build())
    }

    private var mBeeProManager: BeeProManager? = null
    /**
     * Fetched lazily. The callback is added automatically only when the field is first set, and
     * setCommandCallback and sendEq add it again themselves.
     */
    fun getBeeProManager(): BeeProManager? {
        if (mBeeProManager == null) {
            mBeeProManager = BeeProManager.getInstance(FlutterBluetoothSerialPlugin.instance)
            mBeeProManager?.addManagerCallback(mManagerCallback)
        }
        return mBeeProManager
    }



    /**
     * Receives BeePro events. Only the set-EQ ack, battery changes and reported events have
     * effects beyond logging.
     */
    private val mManagerCallback = object : BumblebeeCallback() {
        /**
         * on connectState Change
         */
        override fun onConnectionStateChanged(device: BluetoothDevice?, connectType: Int, state: Int) {
            super.onConnectionStateChanged(device, connectType, state)
            Log.d(TAG,"onConnectionStateChanged: $device , $connectType , $state")
        }

        override fun onServiceConnectionStateChanged(status: Boolean) {
            super.onServiceConnectionStateChanged(status)
            Log.d(TAG,"onServiceConnectionStateChanged: $status ")
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            Log.d(TAG,"onServiceConnectionStateChanged: $state ")

        }



        override fun onAckReceived(opcode: Int, status: Byte) {
            super.onAckReceived(opcode, status)
            // The set-EQ ack answers sendEq's callback; the other opcodes are only logged.
            when(opcode){
                CMD_DSP_SET_AUDIO_EQ ->{
                    Log.d(TAG,"CMD_DSP_SET_AUDIO_EQ")
                    // Status 0 counts as success; any other byte becomes the error code, so 0xFF
                    // arrives as -1. The callback is cleared afterwards, so one ack answers one
                    // sendEq.
                    mSendEqCallBack?.run {
                        if (status.toInt() == 0) sendSuccess() else sendError(status.toInt(), "CMD_DSP_SET_AUDIO_EQ")
                    }
                    mSendEqCallBack = null
                }

                CMD_DSP_GET_AUDIO_EQ ->{
                    Log.d(TAG,"CMD_DSP_GET_AUDIO_EQ")

                }

                CMD_DSP_CLEAR_AUDIO_EQ ->{
                    Log.d(TAG,"CMD_DSP_CLEAR_AUDIO_EQ")
                }

                CMD_DSP_GET_AUDIO_EQ_SETTING_IDX ->{
                    Log.d(TAG,"CMD_DSP_GET_AUDIO_EQ_SETTING_IDX")
                }
            }
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?, indicator: Int) {
            super.onDeviceInfoChanged(deviceInfo, indicator)
            Log.d(TAG,"onDeviceInfoChanged: ${deviceInfo?.primaryBatStatus} , ${deviceInfo?.toString()}")
            // A null deviceInfo passes this test, but the run below skips it. Only a non-null info
            // whose primaryBatStatus is not 0 is forwarded, so a reading of 0 is never reported.
            if (!(deviceInfo?.primaryBatStatus == 0)){
                Log.d(TAG,"onBatteryLevel: change  ${deviceInfo?.primaryBatStatus} , ${deviceInfo?.toString()}")
                deviceInfo?.run info@{

                    mDeviceInfoCallback?.run {
                        onBatteryLevel(this@info.primaryBatStatus)
                    }
                }

            }
        }

        override fun onEventReported(eventId: Int, eventParams: ByteArray?) {
            super.onEventReported(eventId, eventParams)

            Log.d(TAG,"onEventReported: $eventId , ${eventParams?.toList()}")

            // Events with null params are logged and dropped; the rest go through uiHandler to
            // mSendCommandCallback.
            if (eventParams != null){
                // Message.obtain takes a message from the pool, and Handler recycles it after
                // dispatch.
                val message = Message.obtain()
                message.what = playMode
                message.obj = eventParams
                uiHandler.sendMessage(message)
            }

        }

    }


    interface SendCommandCallBack{
        fun sendSuccess(data: ByteArray)
    }

    private var mSendCommandCallback: SendCommandCallBack? = null
    /**
     * Registers mManagerCallback again and replaces any earlier command callback. Events that
     * arrive while no callback is set are dropped by the safe call in uiHandler.
     */
    fun setCommandCallback(sendCommandCallback: SendCommandCallBack){
        getBeeProManager()!!.addManagerCallback(mManagerCallback)
        mSendCommandCallback= sendCommandCallback
    }

    /**
     * Only one EQ send can await its ack, so a newer sendEq replaces the older callback, which
     * then gets no answer.
     */
    private var mSendEqCallBack: SendEqCallBack? = null
    /**
     * Sends the gains (dB) as the DSP's audio EQ at 48 kHz, each a 16-bit value in hundredths of a
     * dB, low byte first; the earbuds' ack of CMD_DSP_SET_AUDIO_EQ answers the callback.
     */
    fun sendEq(gains: DoubleArray, bluetoothDevice: BluetoothDevice, sendEqCallBack: SendEqCallBack) {
        val manager = getBeeProManager()!!
        manager.addManagerCallback(mManagerCallback)
        // If connection type 1 is not connected, a connection to the given device is started, and
        // the packet is sent in the same call.
        if (!manager.isConnected(1)) manager.connect(1, bluetoothDevice)
        val params = ByteArray(gains.size * 2)
        gains.forEachIndexed { i, gain ->
            val value = Math.round(gain * 100).toInt()
            // Example: 1.5 dB gives 150, stored as 0x96, 0x00, and -2.0 dB gives -200, stored as
            // 0x38, 0xFF in two's complement. Gains beyond about ±327.67 dB do not fit in 16 bits
            // and wrap.
            params[i * 2] = value.toByte()
            params[i * 2 + 1] = (value shr 8).toByte()
        }
        // Set before sending so that an ack arriving quickly still finds it. If the send itself
        // fails, it is cleared again and the SDK's error code and message are reported directly.
        mSendEqCallBack = sendEqCallBack
        val error = manager.sendUserCommand(EqProfileV00.builderDspSetAudioEQPacket(EqProfile.EQ_SAMPLE_RATE_48K, params))
        if (error.code != 0) {
            mSendEqCallBack = null
            sendEqCallBack.sendError(error.code, error.message)
        }
    }

    /**
     * Forwards system battery broadcasts for matching headsets to the outer object's
     * mDeviceInfoCallback.
     */
    class HeadSetBroadCast : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d(TAG,"intent: ${intent?.action}")
            if (intent != null) {
                if (intent.action == BATTERY_LEVEL_CHANGED) {

                    val device: BluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                    Log.d(TAG,"device: ${device}")

                    // Only devices whose name contains one of two fixed headset names are handled,
                    // and a null name is skipped.
                    if (device.name?.contains("黑鲨蓝牙游戏耳机") == true || device.name?.contains("Black Shark BT Earphones") == true){

                        /**
                         * 当前电量
                         */
                        val battery = intent.getIntExtra(BATTERY_LEVEL, -1)
                        // -1, the default when the extra is absent, is not reported.
                        if (battery != -1){
                            mDeviceInfoCallback?.onBatteryLevel(battery)
                        }

                        Log.d(TAG,"mBattery: $battery")
                    }
                }
            }
        }

        companion object {

            /**
             * The action and extra are given as plain strings, and registBatteryBroadcast filters
             * on this action.
             */
            val BATTERY_LEVEL_CHANGED = "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"
            val BATTERY_LEVEL = "android.bluetooth.device.extra.BATTERY_LEVEL"

        }
    }

    private var mHeadSetBroadCast: HeadSetBroadCast? = null
    fun registBatteryBroadcast(){
        // The old receiver may belong to a context it is no longer registered with.
        try { unRegistBatteryBroadcast() } catch (e: IllegalArgumentException) {}
        // A new receiver is made each time, after the old one has been unregistered where
        // possible.
        mHeadSetBroadCast = HeadSetBroadCast()
        val intentFilter = IntentFilter().apply {
            addAction(HeadSetBroadCast.BATTERY_LEVEL_CHANGED)
        }
        FlutterBluetoothSerialPlugin.instance.registerReceiver(mHeadSetBroadCast, intentFilter)
    }

    /**
     * Does nothing when no receiver is stored. The field is cleared only after unregisterReceiver
     * returns, so a call that throws leaves it set.
     */
    fun unRegistBatteryBroadcast(){
        mHeadSetBroadCast?.run {
            FlutterBluetoothSerialPlugin.instance.unregisterReceiver(mHeadSetBroadCast)
            mHeadSetBroadCast = null
        }

    }

    /**
     * Answered by onAckReceived for CMD_DSP_SET_AUDIO_EQ, or directly by sendEq when the send
     * fails.
     */
    interface SendEqCallBack{
        fun sendSuccess()
        fun sendError(code: Int, message: String)
    }

    /**
     * Opcodes matched in onAckReceived, where only CMD_DSP_SET_AUDIO_EQ leads to a callback.
     */
    const val CMD_DSP_SET_AUDIO_EQ = 0x0204
    const val CMD_DSP_GET_AUDIO_EQ = 0x0205
    const val CMD_DSP_CLEAR_AUDIO_EQ = 0x0206
    const val CMD_DSP_GET_AUDIO_EQ_SETTING_IDX = 0x0207

    /**
     * Kotlin runs object initializers in source order, so this block must stay after
     * mManagerCallback. If it were moved above it, getBeeProManager would register a null
     * callback.
     */
    init {
        initBbProSdk()
    }
}

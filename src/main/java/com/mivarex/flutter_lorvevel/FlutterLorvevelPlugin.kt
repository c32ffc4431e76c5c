/*
 * Drives firmware and read-only-file-system updates of a two-sided Bluetooth device over SPP for a
 * Flutter app. The "flutter_lorvevel" method channel accepts startFota and startRofs with an
 * address and file paths, and replies at once. Progress goes to the "flutter_lorvevel/fota" and
 * "flutter_lorvevel/rofs" event streams as maps holding a state and a progress value. Each job
 * calls sppConnect, whose connect callback requests DFU info and starts sppTransfer; the job's
 * listeners then chain the next stage (FOTA: firmware then voice file; ROFS: voice file then NVR
 * update). A local status value per job, shared by its listeners, blocks restarts and decides
 * whether a disconnect counts as an error.
 */
package com.mivarex.flutter_lorvevel

import android.content.Context
import android.os.SystemClock
import android.util.Log

import com.lorvevel.libfota1562.LorvevelFotaExListener1562
import com.lorvevel.liblinker.constant.UuidTable
import com.lorvevel.sdk.AB1562FotaControl
import com.lorvevel.sdk.LorvevelConnector
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.api.device.LorvevelDevice
import com.lorvevel.sdk.api.device.ApiStrategy
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl
import com.lorvevel.sdk.api.ota.FotaSettings
import com.lorvevel.sdk.api.utils.ChipType
import com.lorvevel.sdk.api.utils.ConnectionProtocol
import com.lorvevel.sdk.api.utils.ConnectionUUID
import com.lorvevel.sdk.api.utils.FotaStatus

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlutterLorvevelPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Created in onAttachedToEngine; lateinit, so onDetachedFromEngine must not run before attach.
     */
    private lateinit var channel: MethodChannel
    private var binaryMessenger: BinaryMessenger? = null
    private lateinit var context: Context

    /**
     * Set when the Dart side starts listening and cleared on cancel; while null, every event below
     * is silently dropped through the safe call.
     */
    private var fotaEventSink: EventSink? = null
    private var rofsEventSink: EventSink? = null

    private val TAG = "FlutterLorvevelPlugin"

    /**
     * All sink writes are launched on this main-dispatcher scope because Flutter expects event
     * sinks to be used from the platform main thread.
     */
    private val lifecycleScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    /**
     * Registers the method handler and both event streams; each stream keeps only the latest
     * listener's sink.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_lorvevel")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
        binaryMessenger = flutterPluginBinding.binaryMessenger
        EventChannel(flutterPluginBinding.binaryMessenger, "flutter_lorvevel/fota").
        setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventSink?) {
                fotaEventSink = events
            }

            // Ends the Dart stream and forgets the sink, so events from a job still running
            // afterwards are discarded.
            override fun onCancel(arguments: Any?) {
                if (fotaEventSink != null) {
                    fotaEventSink!!.endOfStream()
                    fotaEventSink = null
                }
            }
        })

        EventChannel(flutterPluginBinding.binaryMessenger, "flutter_lorvevel/rofs").
            setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventSink?) {
                    rofsEventSink = events
                }

                override fun onCancel(arguments: Any?) {
                    if (rofsEventSink != null) {
                        rofsEventSink!!.endOfStream()
                        rofsEventSink = null
                    }
                }
            })
    }

    /**
     * Both jobs answer success as soon as they are started; failures after that appear only as
     * ERROR events.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A call without an "address" argument gets notImplemented even when its method name is
        // known.
        if (call.hasArgument("address")) {
            val address = call.argument<String>("address")
            when (call.method) {

                "startFota" -> {
                    val leftFilePath = call.argument<String>("leftFilePath")
                    val rightFilePath = call.argument<String>("rightFilePath")
                    val voiceFilePath = call.argument<String>("voiceFilePath")
                    // All three paths must be present; a missing one makes the !! throw before any
                    // reply is sent.
                    startFota(address!!, leftFilePath!!, rightFilePath!!, voiceFilePath!!)
                    // Success only means the process was started. Progress and the final outcome
                    // arrive on the "flutter_lorvevel/fota" event stream.
                    result.success(null)
                }
                "startRofs" -> {
                    val voiceFilePath = call.argument<String>("voiceFilePath")
                    val nvrFilePath = call.argument<String>("nvrFilePath")
                    startRofs(address!!, voiceFilePath!!, nvrFilePath!!)
                    // Success only means the process was started. Results arrive on the
                    // "flutter_lorvevel/rofs" event stream.
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } else {
            result.notImplemented()
        }
    }

    /**
     * Runs in two stages over one SPP link: left and right firmware images first, then the voice
     * file. Firmware progress fills 0 to 80 on the fota stream and the voice stage fills 80 to
     * 100.
     */
    private fun startFota(address: String, leftFilePath: String, rightFilePath: String, voiceFilePath: String) {
        // Shared by all three listeners below; it keeps onConnected from restarting the job and
        // lets onDisconnected ignore expected drops.
        var otaStatus = OtaState.START
        // Listener for the second stage; it is only handed to sppTransfer from
        // fotaListener.onSucceed.
        val defaultRofsListener = object : TwsSPPListener {

            override fun onProgress(progress: Int) {
                // Maps stage progress into the last fifth: 50 gives 80 + 10 = 90, and 100 gives
                // 100.
                val realProgress: Int = 80 + (progress * 0.2).toInt()
                lifecycleScope.launch {
                    fotaEventSink?.success(hashMapOf("state" to "FOTA", "progress" to realProgress))
                }
            }

            // Recording the reboot state keeps the following link drop from being reported as an
            // error.
            override fun onReboot() {
                otaStatus = OtaState.SPP_ROFS_REBOOT
            }

            // FINISH is set before disconnecting so the resulting onDisconnected sends no ERROR
            // after SUCCESS.
            override fun onSucceed() {
                otaStatus = OtaState.FINISH
                lifecycleScope.launch {
                    fotaEventSink?.success(hashMapOf("state" to "SUCCESS", "progress" to 100))
                }
                val lorvevelDeviceConnector: LorvevelConnector =
                    LorvevelSDK.getInst().lorvevelDeviceConnector
                lorvevelDeviceConnector.setReopenFlag(false)
                try {
                    lorvevelDeviceConnector.disconnect()
                }catch (e:Exception){
                }
            }

            // Unlike the other error paths, this one tears down the link without sending an ERROR
            // event itself.
            override fun onError() {
                val lorvevelDeviceConnector: LorvevelConnector =
                    LorvevelSDK.getInst().lorvevelDeviceConnector
                lorvevelDeviceConnector.setReopenFlag(false)
                try {
                    lorvevelDeviceConnector.disconnect()
                }catch (e:Exception){
                }
            }
        }
        // Listener for the first stage; its success starts the voice transfer on the same link.
        val fotaListener = object : TwsSPPListener {
            override fun onProgress(progress: Int) {
                // Scales stage progress into 0 to 80: 50 becomes 40 and 100 becomes 80.
                val realProgress: Int = (progress * 0.8).toInt()
                lifecycleScope.launch {
                    fotaEventSink?.success(hashMapOf("state" to "FOTA", "progress" to realProgress))
                }
            }

            override fun onReboot() {
                otaStatus = OtaState.SPP_OTA_REBOOT
            }

            override fun onSucceed() {
                otaStatus = OtaState.SPP_OTA_SUCCEED
                // The voice file is passed as both the left and the right image.
                sppTransfer(voiceFilePath, voiceFilePath, defaultRofsListener)
            }

            override fun onError() {
                lifecycleScope.launch {
                    fotaEventSink?.success(hashMapOf("state" to "ERROR", "progress" to -1))
                }
                val lorvevelDeviceConnector: LorvevelConnector =
                    LorvevelSDK.getInst().lorvevelDeviceConnector
                lorvevelDeviceConnector.setReopenFlag(false)
                try {
                    lorvevelDeviceConnector.disconnect()
                }catch (e:Exception){
                }
            }

        }
        sppConnect(address, object : TwsConnectListener {
            override fun onConnected(fotaReconnected: Boolean) {
                // Only the first connect, while still START, begins a transfer; any later connect
                // callback finds a changed status and does nothing.
                if (otaStatus == OtaState.START) {
                    otaStatus = OtaState.CONNECTED
                    val dfuInfo = LorvevelSDK.getInst().lorvevelFotaControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual)
                    if (dfuInfo == null) {
                        // Calls this connect listener's own onError, which sends ERROR and
                        // disconnects.
                        onError()
                        return
                    }
                    sppTransfer(leftFilePath, rightFilePath, fotaListener)
                }
            }

            override fun onDisconnected() {
                // A drop in any state other than these three ends the SDK instance and reports
                // ERROR.
                if (otaStatus != OtaState.SPP_OTA_REBOOT && otaStatus != OtaState.SPP_ROFS_REBOOT && otaStatus != OtaState.FINISH) {
                    LorvevelSDK.getInst().destroy()
                    lifecycleScope.launch {
                        fotaEventSink?.success(hashMapOf("state" to "ERROR", "progress" to -1))
                    }
                }
            }

            override fun onError() {
                lifecycleScope.launch {
                    fotaEventSink?.success(hashMapOf("state" to "ERROR", "progress" to -1))
                }
                val lorvevelDeviceConnector: LorvevelConnector =
                    LorvevelSDK.getInst().lorvevelDeviceConnector
                lorvevelDeviceConnector.setReopenFlag(false)
                try {
                    lorvevelDeviceConnector.disconnect()
                }catch (e:Exception){
                }
            }

        })

    }

    /**
     * Sends the voice file to both sides, then runs a dual NVR update through the AB1562 extended
     * manager. Progress and the final outcome go to the rofs stream.
     */
    private fun startRofs(
        address: String,
        voiceFilePath: String,
        nvrFilePath: String
    ) {
        // Mutated by the listeners below and read by the connect listener, in the same way as
        // otaStatus in startFota.
        var rofsStatus = OtaState.START

        val rofsListener = object : TwsSPPListener {
            override fun onProgress(progress: Int) {
                Log.d(TAG, "onProgress: $progress")
                lifecycleScope.launch {
                    // Integer scaling by 100/120: 60 gives 50, 100 gives 83, and 120 gives 100.
                    rofsEventSink?.success(hashMapOf("state" to "ROFS", "progress" to progress * 100 / 120))
                }
            }

            override fun onReboot() {
                rofsStatus = OtaState.SPP_ROFS_REBOOT
            }

            // After the voice transfer succeeds, the same link is reused for the NVR update
            // instead of disconnecting.
            override fun onSucceed() {
                rofsStatus = OtaState.SPP_ROFS_SUCCEED
                val lorvevelDeviceConnector: LorvevelConnector =
                    LorvevelSDK.getInst().lorvevelDeviceConnector
                // The reopen flag is true while the NVR stage runs and is set back to false in
                // onCompleted before disconnecting.
                lorvevelDeviceConnector.setReopenFlag(true)
                // The cast holds only while the SDK was initialised with ChipType.AB1562, as
                // sppConnect does; any other control type makes it throw.
                val lorvevelFotaControl = LorvevelSDK.getInst().lorvevelFotaControl as AB1562FotaControl
                val lorvevelFotaExListener = object : LorvevelFotaExListener1562 {

                    override fun onAgentChannelReceived(agent: Boolean) {

                    }

                    override fun onProgressChanged(current_progress: Int, progress_total: Int) {
                        Log.d(TAG, "onProgressChanged: $current_progress $progress_total")
                    }

                    // Removes this listener and closes the manager before reporting, so a repeated
                    // failure callback does not reach a closed manager.
                    override fun onFailed(stage: Int, code: Int) {
                        Log.d(TAG, "onFailed: ")
                        lorvevelFotaControl.lorvevelFotaMgrEx1562.removeListener("ROFS")
                        lorvevelFotaControl.lorvevelFotaMgrEx1562.close()
                        onError()
                    }

                    override fun onTransferCompleted() {

                    }

                    // FINISH is set before disconnecting so the following onDisconnected does not
                    // report ERROR.
                    override fun onCompleted() {
                        Log.d(TAG, "onCompleted: ")
                        rofsStatus = OtaState.FINISH
                        val lorvevelDeviceConnector: LorvevelConnector =
                            LorvevelSDK.getInst().lorvevelDeviceConnector
                        lorvevelDeviceConnector.setReopenFlag(false)
                        try {
                            Log.d(TAG, "disconnect: ")
                            lorvevelDeviceConnector.disconnect()
                        }catch (e:Exception){
                            Log.d(TAG, "disconnect: ${e.message}")
                        }

                        lifecycleScope.launch {
                            rofsEventSink?.success(
                                hashMapOf(
                                    "state" to "SUCCESS",
                                    "progress" to 100
                                )
                            )
                        }
                        // The listener is removed by the same "ROFS" key that
                        // addLorvevelFotaListener used.
                        lorvevelFotaControl.lorvevelFotaMgrEx1562.removeListener("ROFS")
                        lorvevelFotaControl.lorvevelFotaMgrEx1562.close()
                    }

                    override fun onDeviceRebooted() {

                    }
                }
                val lorvevelFotaMgrEx1562 = lorvevelFotaControl.lorvevelFotaMgrEx1562
                Log.d(TAG, "lorvevelFotaMgrEx1562: addLorvevelFotaListener")
                // The listener must be registered before startUpdateDualNvr so no callback from
                // the update is missed.
                lorvevelFotaMgrEx1562.addLorvevelFotaListener("ROFS", lorvevelFotaExListener)
                rofsStatus = OtaState.SPP_ROFS_UDPATE_NVR
                // The same NVR file is passed for both sides.
                val startNvrUpdateRet = lorvevelFotaMgrEx1562.startUpdateDualNvr(nvrFilePath, nvrFilePath)
                lifecycleScope.launch {
                    // A fixed 90 is sent once the NVR update has been started, whatever the start
                    // call returned.
                    rofsEventSink?.success(hashMapOf("state" to "ROFS", "progress" to 90))
                }
                // A return value of 0 is treated as a failed start and sent through onError.
                if (startNvrUpdateRet == 0) {
                    onError()
                }
            }

            override fun onError() {
                lifecycleScope.launch {
                    rofsEventSink?.success(hashMapOf("state" to "ERROR", "progress" to -1))
                }
                val lorvevelDeviceConnector: LorvevelConnector =
                    LorvevelSDK.getInst().lorvevelDeviceConnector
                lorvevelDeviceConnector.setReopenFlag(false)
                try {
                    lorvevelDeviceConnector.disconnect()
                }catch (e:Exception){
                }
            }
        }


        sppConnect(address, object : TwsConnectListener {
            override fun onConnected(fotaRunning: Boolean) {
                // The same one-time guard as in startFota, so a reconnect does not send the voice
                // file twice.
                if (rofsStatus == OtaState.START) {
                    rofsStatus = OtaState.CONNECTED

                    val dfuInfo = LorvevelSDK.getInst().lorvevelFotaControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual)
                    if (dfuInfo == null) {
                        onError()
                        return
                    }
                    sppTransfer(voiceFilePath, voiceFilePath, rofsListener)
                }
            }

            override fun onDisconnected() {
                // Unlike startFota, this list has no NVR-stage entry, so a drop during
                // SPP_ROFS_UDPATE_NVR is reported as ERROR.
                if (rofsStatus != OtaState.SPP_ROFS_REBOOT && rofsStatus != OtaState.FINISH) {
                    LorvevelSDK.getInst().destroy()
                    lifecycleScope.launch {
                        rofsEventSink?.success(hashMapOf("state" to "ERROR", "progress" to -1))
                    }
                }
            }

            override fun onError() {
                lifecycleScope.launch {
                    rofsEventSink?.success(hashMapOf("state" to "ERROR", "progress" to -1))
                }
                val lorvevelDeviceConnector: LorvevelConnector = LorvevelSDK.getInst().lorvevelDeviceConnector

                lorvevelDeviceConnector.setReopenFlag(false)
                try {
                    lorvevelDeviceConnector.disconnect()
                }catch (e:Exception){
                }
            }

        })
    }

    /**
     * Initialises the SDK for the AB1562 chip each time and opens an SPP connection to the
     * address. Connection status codes reach connectListener, which drives the rest of the job.
     */
    private fun sppConnect(address: String, connectListener: TwsConnectListener?) {
        val mLorvevelConnectionListener: LorvevelConnector.LorvevelConnectionListener =
            object : LorvevelConnector.LorvevelConnectionListener {
                override fun onDataReceived(lorvevelBaseMsg: LorvevelBaseMsg?) {}
                // Only these three status codes are forwarded; every other code is ignored.
                override fun onStatusChanged(i: Int) {
                    when (i) {
                        // The flag passed on is always false here.
                        1012 -> connectListener?.onConnected(false)
                        1022 -> connectListener?.onDisconnected()
                        1031 -> connectListener?.onError()
                    }
                }
            }

        val lorvevelSDK = LorvevelSDK.getInst()
        lorvevelSDK.init(context, ChipType.AB1562)
        val device = LorvevelDevice()
        val apiStrategy = ApiStrategy()
        // The connect timeout and a retry limit of 3 live in the device's ApiStrategy, which is
        // attached before connect.
        apiStrategy.setConnectTimeout(60000)
        apiStrategy.setMaxRetryOnFail(3)
        device.apiStrategy = apiStrategy
        device.targetAddr = address
        device.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP)
        val targetUUID = ConnectionUUID(
            UuidTable.LORVEVEL_SPP_UUID
        )
        val mLorvevelDeviceConnector: LorvevelConnector = LorvevelSDK.getInst().lorvevelDeviceConnector
        // The listener is registered before connect so the first status change is not missed.
        mLorvevelDeviceConnector.registerConnectionListener(mLorvevelConnectionListener)
        mLorvevelDeviceConnector.connect(device, targetUUID)
    }

    // Starts a dual-side data transfer of the given bin files
    private fun sppTransfer(leftBinPath: String, rightBinPath: String, sppListener: TwsSPPListener?): Boolean {

        // Any exception while building settings or starting the transfer is reported once through
        // onError and returns false.
        return try {
            val lorvevelFotaControl = LorvevelSDK.getInst().lorvevelFotaControl
            val settings = FotaSettings(FotaSettings.FotaTypeEnum.Typical, FotaSettings.FotaTargetEnum.Dual, leftBinPath, rightBinPath)
            settings.setBackgroundFOTA(false)
            // Sets the battery threshold for the transfer; the SDK reports BATTERY_LOW, which is
            // routed to onError below.
            settings.setBatteryLevelThrd(20)

            lorvevelFotaControl.startDataTransfer(settings, object :
                LorvevelFOTAControl.LorvevelFOTAStatusListener {
                override fun onFotaProgressChanged(value: Int) {
                    // Raw SDK progress is passed through unscaled; each job's listener maps it
                    // into its own range.
                    sppListener?.onProgress(value)
                }

                override fun onFotaStatusChanged(status: FotaStatus?) {
                    Log.d(TAG, "onFotaStatusChanged: $status")
                    when (status) {
                        FotaStatus.STATUS_REBOOT -> {
                            // The listener is told first, so its status is already a reboot state
                            // when the link drops. Then, after a one-second pause, the new
                            // firmware is applied.
                            sppListener?.onReboot()

                            SystemClock.sleep(1000L)
                            LorvevelSDK.getInst().lorvevelFotaControl.applyNewFirmware(20)
                        }
                        FotaStatus.STATUS_SUCCEED -> {
                            // For startFota's first stage this starts the next transfer from
                            // inside this callback.
                            sppListener?.onSucceed()
                        }
                        // These three statuses all end in onError; any other status, such as
                        // progress or intermediate states, is only logged.
                        FotaStatus.ABNORMALLY_DISCONNECTED,
                        FotaStatus.BATTERY_LOW,
                        FotaStatus.EXCEPTION -> {
                            sppListener?.onError()
                        }
                        else -> {}
                    }
                }
            })
        } catch (e: Exception) {
            Log.d(TAG, "sppTransfer: ${e.message}")
            sppListener?.onError()
            false
        }
    }

    /**
     * Only the method handler is cleared; the event-channel handlers stay registered with the
     * messenger.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}

/*
 * Bridges a Flutter app to a Qualcomm GAIA earbud stack. It exposes one method channel for
 * commands and four event channels that push connection state, OTA progress, fit-test results and
 * raw device data back to Dart. Method calls are forwarded to BsBe20flManager or to a held
 * BsBE20UpgradeHelper. Each event sink exists only while Dart listens on that stream; events sent
 * while no one listens are silently dropped.
 */
package com.mivarex.flutter_qualcomm

import android.app.Application
import android.content.Context
import com.mivarex.flutter_qualcomm.earphone.BsBE20Device
import com.mivarex.flutter_qualcomm.earphone.BsBE20UpgradeHelper
import com.mivarex.flutter_qualcomm.earphone.BsBe20flManager
import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.data.FitInfo
import com.qualcomm.qti.gaiaclient.core.data.Reason
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.EarbudPosition
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.EarbudsFitResults
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.EarbudFitPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlutterQualcommPlugin : FlutterPlugin, MethodCallHandler {
    // The MethodChannel that handles the communication between Flutter and native Android
    //
    // This local reference serves to register the plugin with the Flutter Engine and unregister it
    // when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel
    /**
     * Set by onListen and cleared by onCancel, so it is null until Dart subscribes; callers use ?.
     * to drop events in that window.
     */
    private var stateEventSink: EventChannel.EventSink? = null
    /**
     * The OTA, fit and command sinks follow the same listen/cancel lifecycle as stateEventSink.
     */
    var otaEventSink: EventChannel.EventSink? = null
    var fitEventSink: EventChannel.EventSink? = null
    var commandEventSink: EventChannel.EventSink? = null
    private lateinit var context: Context
    /**
     * One helper instance serves every startOta call for the life of the plugin.
     */
    private val mBsBE20UpgradeHelper = BsBE20UpgradeHelper()
    /**
     * Created on first use and bound to the main dispatcher, so each launch posts sink calls onto
     * the Android main thread, where Flutter expects EventSink calls.
     */
    private val lifecycleScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_qualcomm/method")
        channel.setMethodCallHandler(this)
        this.context = flutterPluginBinding.applicationContext
        // Casts the application context to Application; the manager is initialised once per engine
        // attach, before any method call reaches it.
        BsBe20flManager.init(this.context as Application)
        // All four event channels share one pattern: onListen stores the sink and onCancel ends
        // the stream and clears it.
        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "flutter_qualcomm/state"
        ).setStreamHandler(object :
            EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                stateEventSink = events
            }

            // The sink is nulled after endOfStream so later ?. sends become no-ops rather than
            // writing to a closed stream.
            override fun onCancel(arguments: Any?) {
                if (stateEventSink != null) {
                    stateEventSink!!.endOfStream()
                    stateEventSink = null
                }
            }
        })

        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "flutter_qualcomm/ota_state"
        ).setStreamHandler(object :
            EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                otaEventSink = events
            }

            override fun onCancel(arguments: Any?) {
                if (otaEventSink != null) {
                    otaEventSink!!.endOfStream()
                    otaEventSink = null
                }
            }
        })

        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "flutter_qualcomm/fit"
        ).setStreamHandler(object :
            EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                fitEventSink = events
            }

            override fun onCancel(arguments: Any?) {
                if (fitEventSink != null) {
                    fitEventSink!!.endOfStream()
                    fitEventSink = null
                }
            }
        })


        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "flutter_qualcomm/command"
        ).setStreamHandler(object :
            EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                commandEventSink = events
            }

            override fun onCancel(arguments: Any?) {
                if (commandEventSink != null) {
                    commandEventSink!!.endOfStream()
                    commandEventSink = null
                }
            }
        })
    }

    /**
     * Dispatches on the method name; only getCurEQ replies through result, and unknown names get
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "connect") {
            // The argument must be a String, otherwise the cast throws ClassCastException.
            val mac = call.arguments as String
            // Vendor registration is done on every connect, just before the manager opens the
            // link.
            GaiaClientService.registerVendor();
            // The connection callback maps state 1 to connectSuccess and any other value to
            // connectFailed, so 0 or 2 both report connectFailed.
            BsBe20flManager.connect(
                mac,
                { state -> stateEventSink?.success(hashMapOf("state" to (if (state == 1) "connectSuccess" else "connectFailed"))) },
                object :
                    BsBE20Device.ReceiveMsg {
                    override fun onReceiveResponse(data: ByteArray) {
                        println("onReceiveResponse $data")
                        // Responses are posted to the main scope and sent under the key "response"
                        // with the raw bytes.
                        lifecycleScope.launch {
                            commandEventSink?.success(hashMapOf("response" to data))
                        }
                    }

                    override fun onReceiveTwsUploadData(data: ByteArray) {
                        println("onReceiveTwsUploadData $data")
                        // Unsolicited TWS data goes to the same command stream, keyed "upload" so
                        // Dart can tell it apart from replies.
                        lifecycleScope.launch {
                            commandEventSink?.success(hashMapOf("upload" to data))
                        }
                    }
                })
        } else if (call.method == "sendCommand") {
            // Dart Uint8List arrives as ByteArray through the standard codec; any other type fails
            // the cast.
            BsBe20flManager.sendCommand(call.arguments as ByteArray)
        } else if (call.method == "disconnect") {
            BsBe20flManager.disconnect()
        } else if (call.method == "setEQ") {
            // The EQ preset index must arrive as an Int.
            BsBe20flManager.setEq(call.arguments as Int)
        } else if (call.method == "getCurEQ") {
            // The current EQ is returned synchronously through the method result.
            result.success(BsBe20flManager.getEq())
        } else if (call.method == "startFit") {
            BsBe20flManager.startCheckFit(object : EarbudFitPlugin.FitListener {
                // Each side's fit status value is sent; if results is null both "left" and "right"
                // are null.
                override fun publishFitResults(results: EarbudsFitResults?) {
                    lifecycleScope.launch {
                        fitEventSink?.apply {
                            success(
                                hashMapOf(
                                    "left" to results?.getFitStatus(EarbudPosition.LEFT)?.value,
                                    "right" to results?.getFitStatus(EarbudPosition.RIGHT)?.value
                                )
                            )
                        }
                    }

                }

                // Any fit error, whatever the reason, is reported as -1 for both sides.
                override fun publishError(fitTest: FitInfo?, reason: Reason?) {
                    lifecycleScope.launch {
                        fitEventSink?.apply {
                            success(
                                hashMapOf(
                                    "left" to -1,
                                    "right" to -1
                                )
                            )
                        }
                    }
                }
            })
        } else if (call.method == "stopFit") {
            // The stop listener only logs; no fit event is sent on stop.
            BsBe20flManager.stopFit(object : EarbudFitPlugin.FitListener {
                override fun publishFitResults(results: EarbudsFitResults?) {
                    println("publishFitResults $results")
                }

                override fun publishError(fitTest: FitInfo?, reason: Reason?) {
                    println("publishError $reason")
                }
            })
        } else if (call.method == "startOta") {
            // call.argument returns null when a key is missing, and the null is passed on
            // unchanged.
            val address = call.argument<String>("address")
            val filePath = call.argument<String>("filePath")
            mBsBE20UpgradeHelper.startConnect(
                context,
                address,
                filePath,
            ) { process, responseState ->
                when (responseState) {
                    0 -> {
                        lifecycleScope.launch {
                            otaEventSink?.apply {
                                success(
                                    hashMapOf("state" to "success")
                                )
                            }
                        }
                    }

                    -1 -> {
                        lifecycleScope.launch {
                            otaEventSink?.apply {
                                success(
                                    hashMapOf("state" to "error")
                                )
                            }
                        }
                    }

                    else -> {
                        lifecycleScope.launch {
                            otaEventSink?.apply {
                                success(
                                    hashMapOf("state" to "updating", "progress" to process.toDouble())
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Any method name not matched above falls through to here.
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Detaches this instance from the method channel so no further calls reach it.
        channel.setMethodCallHandler(null)
    }
}

/*
 * Bridges a Flutter method channel named "my_ring" to the native ring layer in both directions. On
 * attach it creates the channel, hands it to RingPluginDeposit, and registers a connection
 * listener and two forever-observers on BleDevManager; each of these pushes events back to Dart
 * through channel.invokeMethod. Incoming Dart calls are dispatched by name in onMethodCall, which
 * reads arguments with defaults and delegates to RingPluginDeposit, BleDevManager, MainViewModel
 * or AccountSp. onDetachedFromEngine removes what attach registered, so the two must stay paired.
 */
package com.mivarex.my_ring

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.util.Log

import androidx.lifecycle.Observer

import com.mivarex.my_ring.ota.FirmwareUpgradeResult
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.GLog
import com.mivarex.my_ring.util.GsonUtils
import com.mivarex.my_ring.util.postDelay

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import lib.linktop.carering.api.BleDevice

import org.json.JSONObject

class MyRingPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private val TAG = "MyRingPlugin"
    private lateinit var channel: MethodChannel
    /**
     * Each callback sends a Dart method of the same name with a map of arguments; callbacks that
     * carry no data send an empty map rather than null, so Dart handlers can always read the
     * arguments as a map.
     */
    private val bleConnectionListener = object : OnBleConnectCb {
        override fun onBleConnectFail() {
            GLog.e(TAG, "OnBleConnectCb -> onBleConnectFail")
            channel.invokeMethod("onBleConnectFail", emptyMap<String, Any>())
        }

        override fun onBluetoothOrLocationDisabled(bluetoothOff: Boolean) {
            GLog.e(TAG, "OnBleConnectCb -> onBluetoothOrLocationDisabled[$bluetoothOff]")
            val map = mapOf("bluetoothOff" to bluetoothOff)
            channel.invokeMethod("onBluetoothOrLocationDisabled", map)
        }

        // A null device is only logged and no event reaches Dart, so Dart never receives
        // onBleConnectedDevice without both "name" and "address" keys.
        override fun onBleConnectedDevice(device: BluetoothDevice?) {
            GLog.e(TAG, "OnBleConnectCb -> onBleConnectedDevice[${device?.address ?: ""}]")
            if (device != null) {
                val map = mapOf("name" to device.name, "address" to device.address)
                channel.invokeMethod("onBleConnectedDevice", map)
            } else {
                Log.e(TAG, "device is null !!!")
            }
        }

        override fun onBleReady() {
            GLog.e(TAG, "OnBleConnectCb -> onBleReady")
            channel.invokeMethod("onBleReady", emptyMap<String, Any>())
        }

        override fun onBleState(state: Int) {
            // The address comes from the device currently prepared for connection, not from the
            // callback itself; it is "" when nothing is prepared, for example before any
            // connectByAddress call.
            val address = BleDevManager.getSingleton().prepareBleDevice?.device?.address ?: ""
            GLog.e(TAG, "OnBleConnectCb -> onBleState[$state, $address]")
            val map = mapOf("state" to state, "address" to address)
            channel.invokeMethod("onBleState", map)
        }

        override fun onOEMCertificationError(code: Int, error: String?) {
            GLog.e(TAG, "onOEMCertificationError -> [$code, $error]")
            // A null error is sent as "" so the Dart side always receives a string for "error".
            val map = mapOf("code" to code, "error" to (error ?: ""))
            channel.invokeMethod("onOEMCertificationError", map)
        }
    }

    /**
     * Registered with observeForever, so it has no lifecycle owner and keeps firing until
     * onDetachedFromEngine removes it.
     */
    private val bindStateObserver = Observer<Int> { state: Int ->
        GLog.e(TAG, "receive bindState: $state")
        val map = mapOf("bindState" to state)
        channel.invokeMethod("onBindStateChange", map)
    }
    private val bondBleDeviceObserver = Observer<BleDevice?> { bleDevice: BleDevice? ->
        GLog.e(TAG, "receive bondBleDevice: $bleDevice")
        // A null bond device is sent as an empty map, so Dart must read a missing "address" key as
        // "no bonded device".
        val map = if (bleDevice == null) emptyMap() else mapOf("address" to bleDevice.device.address)
        channel.invokeMethod("onBondBleDeviceChange", map)
    }

    @SuppressLint("NewApi")
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel is assigned before any listener or observer is registered, because every
        // callback above dereferences the lateinit channel.
        channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "my_ring")
        channel.setMethodCallHandler(this)
        RingPluginDeposit.initialize(channel)
        BleDevManager.getSingleton().register(RingMediator.context, bleConnectionListener)
        BleDevManager.getSingleton().bindState.observeForever(bindStateObserver)
        BleDevManager.getSingleton().bondBleDevice.observeForever(bondBleDeviceObserver)
    }

    /**
     * Every branch answers result before returning, except factoryReset, which answers later from
     * its completion callback.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        GLog.i(TAG, "call native method : ${call.method}")
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "refreshData" -> {
                RingPluginDeposit.refreshData()
                result.success(null)
            }
            "getData" -> {
                (BleDevManager.getSingleton()).apply {
                    // During a firmware upgrade the fetch is skipped, yet success is still
                    // returned, so Dart cannot tell whether data was requested.
                    if (!isUpgrading) {
                        postDelay({
                            getData()
                        })
                    }
                }
                result.success(null)
            }
            "loadHistorical" -> {
                // The start time is fixed at 0 and no call argument is read.
                val startTime = 0L
                MainViewModel.get().loadHistorical(startTime)
                result.success(null)
            }
            "checkBond" -> {
                // A missing "isSetupNew" argument is treated as false.
                val isSetupNew = call.argument<Boolean>("isSetupNew") ?: false
                (BleDevManager.getSingleton()).checkBond(isSetupNew)
                result.success(null)
            }
            "clearAllData" -> {
                RingPluginDeposit.clearAllData()
                result.success(0)
            }
            "factoryReset" -> {
                val forced = call.argument<Boolean>("forced") ?: false
                factoryReset(forced, result)
            }
            "reboot" -> {
                reboot()
                result.success(null)
            }
            "startScan" -> {
                val rescan = call.argument<Boolean>("rescan") ?: false
                RingPluginDeposit.startScan(rescan)
                result.success(null)
            }
            "stopScan" -> {
                RingPluginDeposit.stopScan()
                result.success(null)
            }
            "connectByAddress" -> {
                val address = call.argument<String>("address")
                // Missing color or size arguments default to 0 and are passed on unchanged into
                // the BleDevice.
                val color = call.argument<Int>("color") ?: 0
                val size = call.argument<Int>("size") ?: 0
                // Both a missing and an empty address are rejected, with "address is empty" as
                // both error code and message.
                if (address.isNullOrEmpty()) {
                    result.error("address is empty", "address is empty", null)
                } else {
                    connectByAddress(address, color, size, result)
                }
            }
            "saveUserProfile" -> {
                val token = call.argument<String>("token") ?: ""
                val account = call.argument<String>("account") ?: ""
                RingPluginDeposit.saveUserProfile(token, account)
                result.success(null)
            }
            "updateSleepUploadOffsetTs" -> {
                // Offsets arrive as decimal strings and are parsed with toLong; a missing value
                // becomes "0", and a non-numeric string makes toLong throw NumberFormatException.
                val offsetTs = call.argument<String>("offsetTs") ?: "0"
                RingPluginDeposit.updateSleepUploadOffsetTs(offsetTs.toLong())
                result.success(null)
            }
            "updateHistoricalUploadOffsetTs" -> {
                val offsetTs = call.argument<String>("offsetTs") ?: "0"
                RingPluginDeposit.updateHistoricalUploadOffsetTs(offsetTs.toLong())
                result.success(null)
            }
            "clearUserProfile" -> {
                RingPluginDeposit.clearUserProfile()
                result.success(null)
            }
            "acceptNap" -> {
                val dateTime = call.argument<Long>("dateTime") ?: 0L
                val readinessBonusPoints = call.argument<Int>("readinessBonusPoints") ?: 0
                val sleepBonusPoints = call.argument<Int>("sleepBonusPoints") ?: 0
                // A missing or non-positive dateTime skips the nap, but success is still returned.
                if (dateTime > 0) {
                    RingPluginDeposit.acceptNap(dateTime, readinessBonusPoints, sleepBonusPoints)
                }
                result.success(null)
            }
            "selectDay" -> {
                val time = call.argument<String>("time") ?: "0"
                RingPluginDeposit.selectDay(time.toLong())
                result.success(null)
            }
            "savePersonalInfo" -> {
                val birthday = call.argument<Long>("birthday") ?: 0L
                val height = call.argument<Int>("height") ?: 0
                val weight = call.argument<Int>("weight") ?: 0
                val gender = call.argument<Int>("gender") ?: 0
                // Height and weight arrive as Int and are stored as Float; each missing value
                // defaults to 0.
                AccountSp.singleton.putPersonalInfo(birthday, height.toFloat(), weight.toFloat(), gender, false)
                result.success(null)
            }
            "clearPersonalInfo" -> {
                AccountSp.singleton.clearPersonalInfo()
                result.success(null)
            }
            "retryConnect" -> {
                RingPluginDeposit.retryConnect()
                result.success(0)
            }
            "getDeviceInfo" -> {
                (BleDevManager.getSingleton()).loadFirmwareAndSerialNumber()
                // The returned JSON holds whatever AccountSp has stored at this moment, read right
                // after the reload request, for example {"firmwareVersion":…,"serialNumber":…}.
                val firmwareVersion = AccountSp.singleton.getBondBleDeviceFirmwareVersion()
                val serialNumber = AccountSp.singleton.serialNumber
                val jsonObject = JSONObject()
                jsonObject.put("firmwareVersion", firmwareVersion)
                jsonObject.put("serialNumber", serialNumber)
                val jsonResult = jsonObject.toString()
                result.success(jsonResult)
            }
            "importHisData" -> {
                RingPluginDeposit.importHisDataFromLocal()
                result.success(null)
            }
            "exportHisData" -> {
                RingPluginDeposit.exportHisDataToLocal()
                result.success(null)
            }
            "exportSleepData" -> {
                RingPluginDeposit.exportSleepDataToLocal()
                result.success(null)
            }
            "disconnect" -> {
                BleDevManager.getSingleton().disconnect()
                result.success(null)
            }
            "initializeWithResult" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "startTraining" -> {
                val type = call.argument<Int>("type") ?: 0
                // A missing or non-positive type returns -1 without starting training; a started
                // training returns 0.
                if (type <= 0) {
                    result.success(-1)
                } else {
                    RingPluginDeposit.startTraining(type)
                    result.success(0)
                }
            }
            "cancelTraining" -> {
                RingPluginDeposit.cancelTraining()
                result.success(0)
            }
            "enableBluetooth" -> {
                RingPluginDeposit.enableBluetooth()
                result.success(0)
            }
            "loadDetailData" -> {
                val timeType = call.argument<Int>("timeType") ?: 0
                val dataType = call.argument<Int>("dataType") ?: 0
                RingPluginDeposit.loadDetailData(timeType, dataType)
                result.success(null)
            }
            "clearBondDevice" -> {
                RingPluginDeposit.clearBondDevice()
                result.success(0)
            }
            "upgradeFirmware" -> {
                val info = call.argument<String>("info") ?: ""
                if (info.isNotEmpty()) {
                    // An empty or missing info string skips the upgrade; otherwise the JSON is
                    // parsed into FirmwareUpgradeResult and the result of fromJson is asserted
                    // non-null.
                    val upgradeInfo = GsonUtils.fromJson(info, FirmwareUpgradeResult::class.java)
                    RingPluginDeposit.upgradeFirmware(upgradeInfo!!)
                }
                result.success(null)
            }
            "calcSleepData" -> {
                RingPluginDeposit.calcSleepDataFromHistorical()
                result.success(0)
            }
            else -> {
                // Any name not matched above is answered with notImplemented.
                result.notImplemented()
            }
        }
    }

    /**
     * Reverses onAttachedToEngine, then also cancels any running training before the handler is
     * cleared.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        RingPluginDeposit.finalize()
        BleDevManager.getSingleton().unregister(RingMediator.context, bleConnectionListener)
        BleDevManager.getSingleton().bindState.removeObserver(bindStateObserver)
        BleDevManager.getSingleton().bondBleDevice.removeObserver(bondBleDeviceObserver)
        RingPluginDeposit.cancelTraining()
        channel.setMethodCallHandler(null)
    }

    @SuppressLint("MissingPermission")
    private fun connectByAddress(address: String, color: Int, size: Int, result: MethodChannel.Result) {
        // prepareBleDevice is set before connect(), and onBleState reads its address, so the state
        // events that follow report this device.
        val device = (BleDevManager.getSingleton()).findDeviceByAddress(address)
        (BleDevManager.getSingleton()).prepareBleDevice =
            BleDevice(device, color, size, 0, null, 0, null, 0)
        (BleDevManager.getSingleton()).connect()
        // True only means the connection was started; its outcome reaches Dart through the
        // listener callbacks.
        result.success(true)
    }

    private fun factoryReset(forced: Boolean, result: MethodChannel.Result) {
        // A forced reset only sets bindState back to 0, while a normal reset clears the bonded
        // device in memory, the prepared device and the stored bond; in both cases Dart's call
        // completes only when factoryReset invokes its callback.
        if (forced) {
            (BleDevManager.getSingleton()).factoryReset {
                (BleDevManager.getSingleton()).bindState.value = 0
                result.success(true)
            }
        } else {
            (BleDevManager.getSingleton()).factoryReset {
                (BleDevManager.getSingleton()).bondBleDevice.value = null
                (BleDevManager.getSingleton()).prepareBleDevice = null
                AccountSp.singleton.putBondBleDevice(null)
                result.success(true)
            }
        }
    }

    /**
     * Returns immediately, and the caller answers success without waiting for the reboot.
     */
    private fun reboot() {
        (BleDevManager.getSingleton()).reboot()
    }
}

/*
 * Receives device events from a BLE SDK through the IServiceCallback binder stub and turns them
 * into cached state, app notifications and calls to registered adapters. Most handled events are
 * logged and then passed on to every HDServiceCallbackAdapter registered under a method key. Some
 * also update state that the getters read: current device info, device state, scanned devices, the
 * OTA step and the OTA download path. Others post to HwDispatcher's notification sender. The OTA
 * step recorded by onGetOtaUpdate lets a later connection change report an interrupted upgrade,
 * and setOtaExecuteTime controls whether onGetOtaInfo sends its upgrade notification.
 */
package com.mivarex.gswellness.hardware.composer.huadu

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.util.Log
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.huadu.utils.HDSysUtils
import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.mivarex.gswellness.hardware.composer.model.DeviceActionNotification
import com.mivarex.gswellness.hardware.composer.model.DeviceInfo
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.model.OtaProgressNotification
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeNotification
import com.mivarex.gswellness.hardware.composer.model.ScanDeviceItem
import com.sxr.sdk.ble.keepfit.aidl.IServiceCallback
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The two maps use synchronized or concurrent collections; the other state fields are plain vars
 * written by the callbacks and read through the getters.
 */
class HDServiceCallbackImpl : IServiceCallback.Stub() {
    /**
     * Set only in onGetOtaInfo when isUpdate is true, so it is null until then and keeps the last
     * path even after a later report without an update.
     */
    private var mCacheOtaDownloadPath: String? = null
    /**
     * Keyed by MAC address, with a null MAC stored under the empty string, so all such devices
     * share one entry. LinkedHashMap keeps first-insertion order, and a repeated MAC replaces the
     * item without moving it. Entries are never removed here.
     */
    private val scanDeviceMap: MutableMap<String, ScanDeviceItem> = Collections.synchronizedMap(LinkedHashMap())
    /**
     * One adapter per method key, so registering the same key again replaces the earlier adapter.
     * Iteration over ConcurrentHashMap is weakly consistent, so registering or unregistering
     * during a fan-out loop does not throw ConcurrentModificationException.
     */
    private val serviceCallback: ConcurrentHashMap<String, HDServiceCallbackAdapter> = ConcurrentHashMap()
    /**
     * Starts at the same value onConnectStateChanged produces for state 0. Both the connection
     * callback and the battery callback overwrite it, so whichever arrived last wins.
     */
    private var mDeviceState: DeviceState = DeviceState(-3, 0)
    /**
     * Replaced as a whole on every onGetDeviceInfo; it stays DeviceInfo.INVALID until the first
     * one arrives.
     */
    private var mCurrentDevice: DeviceInfo = DeviceInfo.INVALID
    /**
     * Last OTA step seen, 0 when none. Values 1 to 4 make onConnectStateChanged report a failure
     * and reset it to 0. Unknown steps in onGetOtaUpdate leave it unchanged.
     */
    private var mOtaUpgradeStep = 0

    /**
     * Epoch milliseconds compared with System.currentTimeMillis in onGetOtaInfo. The default 0
     * leaves the 10-second window open from the start.
     */
    private var mOtaExecuteTime : Long = 0
    /**
     * Set by onNotifyClassicBtName and cleared to empty at the start of every
     * onNotifyClassicBtInfo.
     */
    private var mClassicBtDeviceBtName: String = ""

    /**
     * Returns null for any MAC not yet seen with the matching service data.
     */
    fun getScanDevice(macAddress: String): ScanDeviceItem? {
        return scanDeviceMap[macAddress]
    }

    fun registerServiceCallback(method: String, callback: HDServiceCallbackAdapter) {
        Log.i(TAG, "registerServiceCallback [$method]")
        serviceCallback[method] = callback
    }

    fun unregisterServiceCallback(method: String) {
        Log.i(TAG, "unregisterServiceCallback [$method]")
        serviceCallback.remove(method)
    }

    fun currentDeviceState(): DeviceState {
        return mDeviceState
    }

    fun currentDeviceInfo(): DeviceInfo {
        return mCurrentDevice
    }

    /**
     * Takes epoch milliseconds; notifications from onGetOtaInfo within 10000 ms after this time
     * are suppressed.
     */
    fun setOtaExecuteTime(time : Long) {
        mOtaExecuteTime = time
    }

    fun otaDownloadPath(): String? {
        return mCacheOtaDownloadPath
    }

    override fun onGetDeviceInfo(
        version: Int,
        macAddress: String?,
        vendorCode: String?,
        productCode: String?,
        crcResult: Int
    ) {
        Log.i(TAG, "onGetDeviceInfo [$version, $macAddress, $vendorCode, $productCode, $crcResult]")
        // The name is left empty, and version and crc are stored as decimal strings, e.g. version
        // 105 becomes "105".
        val info = DeviceInfo(
            version = version.toString(),
            mac = macAddress,
            name = "",
            code = vendorCode,
            model = productCode,
            dct = crcResult.toString()
        )
        // The cache is updated before the adapters are called, so an adapter calling
        // currentDeviceInfo sees the new value.
        mCurrentDevice = info
        for (cm in serviceCallback.entries) {
            cm.value.onGetDeviceInfo(version, macAddress, vendorCode, productCode, crcResult)
        }
    }

    override fun onScanCallback(
        deviceName: String?,
        deviceMacAddress: String?,
        rssi: Int,
        ver: String?,
        cid: String?,
        did: String?,
        bindFlag: String?,
        bindState: String?,
        serviceData: String?
    ) {
        Log.i(TAG, "onScanCallback [$deviceName, $deviceMacAddress, $rssi, $serviceData]")
        // Only devices whose service data equals "F5FE", ignoring case, are announced and cached;
        // all others are only logged.
        if (serviceData != null) {
            if (serviceData.equals("F5FE", ignoreCase = true)) {
                Log.i(TAG, "found available device [$deviceName, $deviceMacAddress]")
                val item = ScanDeviceItem(deviceName, deviceMacAddress, rssi)
                // The notification is sent before the map write, so getScanDevice called from
                // inside onScanNotification still returns the previous entry for that MAC, if any.
                HwDispatcher.instance().notificationSender().onScanNotification(item)
                scanDeviceMap[deviceMacAddress ?: ""] = item
            }
        }
    }

    override fun onConnectStateChanged(state: Int) {
        Log.i(TAG, "onConnectStateChanged [$state]")
        // State 0 and any unknown value map to DeviceState(-3,0), 1 to (-2,0) and 2 to (-1,0). The
        // second value is always 0, so a connection change discards the last battery level, e.g.
        // state 2 yields DeviceState(-1,0).
        val newDeviceState = when (state) {
            0 -> {
                DeviceState(-3,0)
            }
            1 -> {
                DeviceState(-2,0)
            }
            2 -> {
                DeviceState(-1,0)
            }
            else -> {
                DeviceState(-3,0)
            }
        }
        // Order: cache, dispatcher notification, adapters, then the OTA check below.
        mDeviceState = newDeviceState
        HwDispatcher.instance().notificationSender().onDeviceStateChanged(newDeviceState)
        for (cm in serviceCallback.entries) {
            cm.value.onConnectStateChanged(state)
        }
        // An OTA that was still running when the connection changed is reported as failed
        if (mOtaUpgradeStep > 0 && mOtaUpgradeStep < 5) {
            // Step 5 is outside the range, so a connection change after a completed upgrade,
            // including the extra step 5 set in onGetOtaUpdate, sends nothing. The failure
            // notification keeps the step reached and uses -1 as progress.
            val dataNotification = OtaProgressNotification(mOtaUpgradeStep,-1)
            HwDispatcher.instance().notificationSender().otaProgressNotification(dataNotification)
            // Resetting to 0 means only the first connection change after an interrupted upgrade
            // reports it.
            mOtaUpgradeStep = 0
        }
    }

    override fun onSetUserInfo(result: Int) {
        Log.i(TAG, "onSetUserInfo [result : $result]")
        for (cm in serviceCallback.entries) {
            cm.value.onSetUserInfo(result)
        }
    }

    override fun onGetCurSportData(
        type: Int,
        timestamp: Long,
        step: Int,
        distance: Int,
        cal: Int,
        cursleeptime: Int,
        totalrunningtime: Int,
        steptime: Int
    ) {
        // The SDK timestamp is in seconds; multiplying by 1000 gives milliseconds for Date and
        // DailySportData, e.g. 1500 becomes 1500000.
        val timeMillis = timestamp*1000
        val date = Date(timeMillis)
        // A new formatter is built on each call and used only for the log line, in the default
        // time zone and locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val value = sdf.format(date)
        Log.i(
            TAG,
            "onGetCurSportData [type : $type , time :$value , step: $step, distance :$distance, cal :$cal, cursleeptime :$cursleeptime, totalrunningtime :$totalrunningtime, steptime :$steptime]"
        )

        // Negative timestamps are dropped after logging, so neither adapters nor the sport-data
        // notification ever see them.
        if(timestamp < 0) {
            return
        }

        for (cm in serviceCallback.entries) {
            cm.value.onGetCurSportData(
                type,
                timestamp,
                step,
                distance,
                cal,
                cursleeptime,
                totalrunningtime,
                steptime
            )
        }
        // Adapters get every type first; only type 0 also becomes a DailySportData, with the step
        // count widened to Long.
        if( type == 0) {
            val item = DailySportData(timeMillis,step.toLong(),distance,cal)
            HwDispatcher.instance().notificationSender().onSportDataUpdate(item)
        }
    }

    override fun onSetPhontMode(result: Int) {
        Log.i(TAG, "onSetPhontMode [$result]")
        for (cm in serviceCallback.entries) {
            cm.value.onSetPhontMode(result)
        }
    }

    override fun onGetDeviceBatery(batery: Int, status: Int) {
        Log.i(TAG, "onGetDeviceBatery [$batery, $status]")
        // Status 0 or 1 keeps the reported battery value. Any other status resets to (-3,0) and
        // discards it, e.g. (80, 2) becomes DeviceState(-3,0). Adapters are not called for battery
        // events.
        val newDeviceState = when (status) {
            0 -> {
                DeviceState(0,batery)
            }
            1 -> {
                DeviceState(1,batery)
            }
            else -> {
                DeviceState(-3,0)
            }
        }
        mDeviceState = newDeviceState
        HwDispatcher.instance().notificationSender().onDeviceStateChanged(newDeviceState)
    }

    override fun onGetSenserData(result: Int, timestamp: Long, heartrate: Int, sleepstatus: Int) {
        // Seconds to milliseconds, for the log line only; the adapters receive the raw seconds
        // value.
        val date = Date(timestamp * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val value = sdf.format(date)
        Log.i(
            TAG,
            "onGetSenserData [result:$result, time:$value, heartrate:$heartrate, sleepstatus:$sleepstatus]"
        )
        // As in onGetCurSportData, a negative timestamp stops the fan-out after logging.
        if(timestamp < 0) {
            return
        }
        for (cm in serviceCallback.entries) {
            cm.value.onGetSenserData(result, timestamp, heartrate, sleepstatus)
        }
    }

    override fun onSensorStateChange(type: Int, state: Int) {
        Log.i(TAG, "onSensorStateChange [type: $type, state: $state]")
        for (cm in serviceCallback.entries) {
            cm.value.onSensorStateChange(type, state)
        }
    }

    override fun onGetDataByDay(type: Int, timestamp: Long, step: Int, heartrate: Int) {
        val date = Date(timestamp * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val value = sdf.format(date)
        Log.i(
            TAG,
            "onGetDataByDay [type:$type,time::$value,step:$step,heartrate:$heartrate]"
        )
        // Negative timestamps end the call here, so adapters only get non-negative day records.
        if(timestamp < 0)
        {
            return
        }
        for (cm in serviceCallback.entries) {
            cm.value.onGetDataByDay(type, timestamp, step, heartrate)
        }
    }

    override fun onGetDataByDayEnd(type: Int, timestamp: Long) {
        val date = Date(timestamp * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val value = sdf.format(date)
        // Unlike the per-record handler, this forwards every timestamp to the adapters, with no
        // sign check.
        Log.i(TAG, "onGetDataByDayEnd [$type time:$value]")
        for (cm in serviceCallback.entries) {
            cm.value.onGetDataByDayEnd(type, timestamp)
        }
    }

    override fun onGetDeviceAction(type: Int) {
        Log.i(TAG, "onGetDeviceAction [$type]")
        // Only type 2 posts a DeviceActionNotification to the dispatcher; every type, including 2,
        // still goes to the adapters.
        if(type == 2) {
            HwDispatcher.instance().notificationSender().actionRequestNotification(DeviceActionNotification(2))
        }
        for (cm in serviceCallback.entries) {
            cm.value.onGetDeviceAction(type)
        }
    }

    /**
     * This and the other empty overrides below satisfy the IServiceCallback interface and drop
     * their events without logging or forwarding.
     */
    override fun onGetFactoryTestData(data: ByteArray?) {
    }

    override fun onGetDeviceCode(bytes: ByteArray?) {
    }

    override fun onSendWeather(result: Int) {
    }

    override fun onGetGSensorData(type: Int, values: IntArray?) {
    }

    override fun onGetRawData(type: Int, index: Int, count: Int, length: Int, values: IntArray?) {
    }

    override fun onGetSportSteps(steps: Int) {
    }

    override fun onGetDeviceDialCustom(type: Int, screenWidth: Int, screenHeight: Int, chunkSize: Int) {
    }

    override fun onGetTemperatureData(type: Int, value: Int) {
    }

    override fun onReceiveSensorOxygenData(oxygen: Int) {
    }

    override fun onNotifyDeviceSystemStateInfo(state: Int) {
    }

    override fun onNotifyFtpStateInfo(state: Int, path: String?, size: Long, progress: Int) {
    }

    override fun onGetTouchMode(mode: Int) {
    }

    override fun onNotifyDeviceWifiApState(state: Int) {
    }

    override fun onGetBandFunction(
        result: Int,
        results: BooleanArray?
    ) {
        Log.i(TAG, "onGetBandFunction [$results, $results]")
    }

    /**
     * Both EQ callbacks return 0 to the binder caller and read none of their arguments.
     */
    override fun onGetEqInfo2(type: Int, index: Int, count: Int, values: IntArray?): Int {
        return 0
    }

    override fun onSetEqInfo2(type: Int, index: Int, count: Int, values: IntArray?): Int {
        return 0
    }

    override fun onSetBloodPressureMode(result: Int) {
        Log.i(TAG, "onSetBloodPressureMode [$result]")
    }

    override fun onGetMultipleSportData(type: Int, data: String?, index: Int, count: Int) {
    }

    override fun onGetOxygenOfflineData(timestamp: Long, oxygen: Int) {
    }

    override fun onNotifyContactCrc(crc: String?) {
    }

    override fun onGetOfflineSpeechRecognitionMode(mode: Int) {
    }

    override fun onGetPhoneVolume() {
    }

    override fun onGetAiAction(action: Int) {
    }

    override fun onGetDeviceTime(result: Int, time: String?) {
    }

    override fun onGetEcgStartEnd(type: Int, state: Int, timestamp: Long) {
    }

    override fun onTemperatureModeChange(mode: Int) {
    }

    override fun onGetDeviceRssi(rssi: Int) {
    }

    override fun onAuthSdkResult(errorCode: Int) {
        // Only code 200 is logged as success. No state changes either way, and adapters are not
        // called.
        if (errorCode == 200) {
            Log.i(TAG, "sdk auth success")
        } else {
            Log.i(TAG, "sdk auth failed [$errorCode]")
        }
    }

    override fun onSetDeviceTime(result: Int) {
    }

    override fun onGetDeviceDial(
        name: String?,
        info: String?,
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int,
        sixth: Int,
        seventh: Int,
        eighth: Int,
        ninth: Int
    ) {
    }

    override fun setAutoHeartMode(mode: Int) {
    }

    override fun onGetWifiState(
        state: Int,
        ssid: String?,
        bssid: String?,
        address: String?,
        type: Int
    ) {
    }

    override fun onGetWifiSsidCount(count: Int) {
    }

    override fun onGetChatgptAction(action: Int) {
    }

    override fun onGetWorshipTimesData(result: Int) {
    }

    override fun onReadCurrentSportData(type: Int, data: String?, index: Int, count: Int) {
    }

    override fun onGetWorshipInfo(type: Int, state: Int) {
    }

    override fun onGetWifiSsid(index: Int, count: Int, type: Int, state: Int, ssid: String?) {
    }

    override fun onNotifyECardNeedUpdate(data: ByteArray?) {
    }

    override fun onSetDeviceDialState() {
    }

    override fun onEditDeviceDialCustom() {
    }

    override fun onNotifyAiConnectionMethod(method: Int) {
    }

    override fun onNotifyAppId(appId: String?) {
    }

    override fun onSetBloodOxygenMode(result: Int) {
    }

    override fun onNotifySmsRspSend(result: Int, content: String?) {
    }

    override fun onNotifySmsRspNeedUpdate(data: ByteArray?) {
    }

    override fun onNotifyDialJsonContent(content: String?) {
    }

    override fun onSetDeviceWallpaperState() {
    }

    override fun onAuthDeviceResult(result: Int) {
    }

    override fun onDeviceTestCmd() {
    }

    override fun onGetDeviceFileState(state: Int) {
    }

    override fun onGetDeviceState(first: Boolean, second: Boolean, third: Boolean) {
    }

    override fun onGetEcgHistory(timestamp: Long, count: Int) {
    }

    override fun onGetEcgHistoryData(index: Int, values: IntArray?) {
    }

    override fun onGetEcgValue(type: Int, values: IntArray?) {
    }

    override fun onGetOxygenOfflineDataEnd(timestamp: Long) {
    }

    override fun onSendVibrationSignal(result: Int) {
    }

    override fun onSetAlarm(result: Int) {
    }

    override fun onSetAntiLost(result: Int) {
    }

    override fun onSetBPAdjust(result: Int) {
    }

    override fun onSetDeviceHeartRateArea(result: Int) {
    }

    override fun onSetDeviceInfo(result: Int) {
    }

    override fun onSetDeviceMode(result: Int) {
    }

    override fun onSetDeviceName(result: Int) {
    }

    override fun onSetEcgMode(result: Int, state: Int) {
    }

    override fun onSetFemaleReminder() {
    }

    override fun onSetGoalStep(result: Int) {
    }

    override fun onSetHourFormat(result: Int) {
    }

    override fun onSetIdleTime(result: Int) {
    }

    override fun onSetLanguage(result: Int) {
    }

    override fun onSetNotify(result: Int) {
    }

    override fun onSetReminder(result: Int) {
    }

    override fun onSetReminderText(result: Int) {
    }

    override fun onSetSleepTime(result: Int) {
    }

    override fun onSetTemperatureMode(result: Int) {
    }

    override fun onNotifyClassicBtName(deviceBtName: String?) {
        Log.i(TAG, "onNotifyClassicBtName [$deviceBtName]")
        // A null name is stored as the empty string, so the field is never null.
        mClassicBtDeviceBtName = deviceBtName ?: ""
    }

    override fun onNotifyClassicBtInfo(
        btState: Int,
        pareState: Int,
        deviceMac: String?,
        phoneMac: String?
    ) {
        Log.i(TAG, "onNotifyClassicBtInfo [$btState, $pareState, $deviceMac, $phoneMac]")
        // Cleared before anything else, so a name from an earlier onNotifyClassicBtName does not
        // survive a new info event.
        mClassicBtDeviceBtName = ""
        // Nothing beyond the reset and the log happens unless btState is 1.
        if (btState == 1) {
            // This loop only logs bonded devices and any match. Whether a bond broadcast follows
            // depends only on pareState below.
            val set = BluetoothAdapter.getDefaultAdapter().bondedDevices
            if (set.size > 0) {
                for (bluetoothDevice in set) {
                    Log.i(TAG, "onNotifyClassicBtInfo : " + bluetoothDevice.getAddress() + " type: " + bluetoothDevice.type);
                    if(bluetoothDevice.getAddress().equals(deviceMac,true)) {
                        Log.i(TAG,"device bonded already")
                    }
                }
            }
            if (pareState != 1) {
                // Insert a colon after every two characters and drop the trailing one
                val formatted_mac = deviceMac!!.replace("(.{2})".toRegex(), "$1:").let { it.substring(0, it.length - 1) }
                // Worked case: "AABBCCDDEEFF" first becomes "AA:BB:CC:DD:EE:FF:" and then loses
                // its last colon. getRemoteDevice throws IllegalArgumentException if the result is
                // not a valid colon-separated address.
                Log.i(TAG,"device mac: $formatted_mac")
                val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(formatted_mac)
                val intent = Intent("demoACTION_NOTIFY_CLASSIC_BT_CREATE_BOND")
                // setPackage limits delivery to this app's own package. With a null context the
                // package falls back to the empty string, but the send below is then skipped
                // anyway.
                intent.setPackage(HwDispatcher.instance().context?.getPackageName() ?: "")
                intent.putExtra("device",device)
                // sendBroadcast returns Unit, so the elvis branch runs only when the context is
                // null.
                HwDispatcher.instance().context?.sendBroadcast(intent) ?: Log.i(TAG,"context null cannot send broadcast")
            }
        }
    }

    override fun onNotifyBindedInfo(action: Int, state: Int) {
        Log.i(TAG, "onNotifyBindedInfo [$action, $state]")
        for (cm in serviceCallback.entries) {
            cm.value.onNotifyBindedInfo(action, state)
        }
    }

    override fun onReceiveSensorData(
        heartrate: Int,
        systolicPressure: Int,
        diastolicPressure: Int,
        oxygen: Int,
        fatigueValue: Int
    ) {
        Log.i(
            TAG,
            "onReceiveSensorData [heartrate: $heartrate, systolicPressure: $systolicPressure, diastolicPressure: $diastolicPressure, oxygen: $oxygen, fatigueValue: $fatigueValue]"
        )
        for (cm in serviceCallback.entries) {
            cm.value.onReceiveSensorData(heartrate, systolicPressure, diastolicPressure, oxygen, fatigueValue)
        }
    }

    override fun onGetOtaInfo(isUpdate: Boolean, version: String, path: String) {
        Log.i(TAG, "onGetOtaInfo [isUpdate $isUpdate version $version path $path]")
        var versionCode = ""
        var pathUrl = ""
        var isForce = 0
        var md5 = ""
        // The version argument is parsed as JSON only when an update is reported. Otherwise all
        // four fields keep their empty or zero defaults.
        if(isUpdate) {
            try {
                val json = JSONObject(version)

                val v = json.getString("versionCode")
                // Drops the first 8 characters, so a 12-character versionCode keeps its last 4. A
                // shorter string throws, and the outer catch leaves versionCode empty and skips
                // the other fields.
                versionCode = v.substring(8)
                // The separate try keeps a parsed versionCode when later keys are missing. The
                // reads run in order, so a missing "force" also leaves pathUrl and md5 empty.
                try {
                    isForce = json.getInt("force")
                    pathUrl = json.getString("fwUrl")
                    md5 = json.getString("md5")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The download path is cached even when JSON parsing failed, as long as isUpdate is
            // true.
            mCacheOtaDownloadPath = path
        }

        // Skip the upgrade notification shortly after an OTA was started
        if(System.currentTimeMillis() - mOtaExecuteTime > 10000) {
            // Worked case: after setOtaExecuteTime(t), a report at t+5000 is suppressed and one at
            // t+10001 is sent. A report without an update still sends a notification with the
            // default values.
            val dataNotification = OtaUpgradeNotification(isUpdate,isForce,pathUrl,versionCode, "",md5,0)
            HwDispatcher.instance().notificationSender().otaUpgradeNotification(dataNotification)
        }
        // Adapters always receive the raw version JSON and path, whether or not the notification
        // above was sent.
        for (cm in serviceCallback.entries) {
            cm.value.onGetOtaInfo(isUpdate, version, path)
        }


    }

    override fun onGetOtaUpdate(step: Int, progress: Int) {
        Log.i(TAG, "onGetOtaUpdate [step $step progress $progress]")
        // Steps 1 to 5 are recorded and sent with their progress. Any other step sends (0,-1) and
        // leaves mOtaUpgradeStep unchanged.
        val dataNotification = when (step) {
            1 -> {
                mOtaUpgradeStep = 1
                OtaProgressNotification(1,progress)
            }

            2 -> {
                mOtaUpgradeStep = 2
                OtaProgressNotification(2,progress)
            }

            3 -> {
                mOtaUpgradeStep = 3
                OtaProgressNotification(3,progress)
            }

            4 -> {
                mOtaUpgradeStep = 4
                OtaProgressNotification(4,progress)
            }

            5 -> {
                mOtaUpgradeStep = 5
                OtaProgressNotification(5,progress)
            }
            else -> {
                OtaProgressNotification(0,-1)
            }
        }
        HwDispatcher.instance().notificationSender().otaProgressNotification(dataNotification)
        // Step 4 at 100 is followed by an extra (5,100) notification and sets the step to 5, so a
        // following connection change reports no failure. Adapters receive only the original step.
        if(step ==  4 && progress == 100) {
            mOtaUpgradeStep = 5
            val dataNotification = OtaProgressNotification(5,100)
            HwDispatcher.instance().notificationSender().otaProgressNotification(dataNotification)
        }
        for (cm in serviceCallback.entries) {
            cm.value.onGetOtaUpdate(step, progress)
        }
    }

    override fun onSetDeviceCode(result: Int) {
        Log.i(TAG, "onSetDeviceCode [result $result]")
    }

    override fun onCharacteristicChanged(uuid: String?, bytes: ByteArray?) {
        // Characteristic changes and writes are only logged as hex and are not forwarded to
        // adapters.
        Log.i(TAG, "onCharacteristicChanged [$uuid, " + HDSysUtils.printHexString(bytes) + "]")
    }

    override fun onCharacteristicWrite(uuid: String?, bytes: ByteArray?, status: Int) {
        Log.i(TAG, "onCharacteristicWrite [$status, $uuid, " + HDSysUtils.printHexString(bytes) + "]")
    }

    companion object {
        /**
         * The log tag is the class's simple name, which Kotlin returns as a nullable String.
         */
        private val TAG = HDServiceCallbackImpl::class.simpleName
    }
}

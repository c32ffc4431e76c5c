/*
 * Exposes the ring SDK to apps as one singleton facade. init stores app identity in LocalSave and
 * starts the Bluetooth, logging and RTA layers. Later calls mostly forward to DeviceManager,
 * SportManager, ScoreManager, BloodGluManager, VibrateManager and similar managers. Device work is
 * usually launched in aLifeScope, with blocking requests wrapped in runIo and awaited before the
 * caller's callback is invoked. Data that arrives later from the device reaches callers through
 * callback lists in Constant: request methods register a listener there, and the send methods fan
 * data out to those lists through runMain via the private callBack helper. init must run before
 * anything reads context or depends on the stored app parameters.
 */
package com.obdevex.ringsdk

import android.app.Application

import androidx.appcompat.app.AppCompatActivity

import com.obdevex.aizo.ble.callback.LogListener
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.be.algorithm.HealthScore
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.BtUtil
import com.obdevex.ringsdk.be.DeviceConfig
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.bean.DeviceSmartTouchMode
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.HealthRecord
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.bean.VibrateToggleModel
import com.obdevex.ringsdk.bean.VibrateWainingModel
import com.obdevex.ringsdk.bean.VibrationModeBean
import com.obdevex.ringsdk.bloodglu.BloodGluManager
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.BloodGluMeasureCallback
import com.obdevex.ringsdk.callback.DeviceConfigCallback
import com.obdevex.ringsdk.callback.DeviceOtaQueryCallback
import com.obdevex.ringsdk.callback.DeviceOtaResultCallback
import com.obdevex.ringsdk.callback.DeviceSmartTouchModeCallback
import com.obdevex.ringsdk.callback.DeviceSosCallback
import com.obdevex.ringsdk.callback.EmotionDataCallback
import com.obdevex.ringsdk.callback.HealthDataCallback
import com.obdevex.ringsdk.callback.HealthScoreCallback
import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.callback.OnBluetoothSearchListener
import com.obdevex.ringsdk.callback.PowerStateCallback
import com.obdevex.ringsdk.callback.SleepDataCallback
import com.obdevex.ringsdk.callback.SleepDetailCallback
import com.obdevex.ringsdk.callback.SleepTotalCallback
import com.obdevex.ringsdk.callback.SportLiveDataCallback
import com.obdevex.ringsdk.callback.SportRecordCallback
import com.obdevex.ringsdk.callback.SportStatusCallback
import com.obdevex.ringsdk.callback.StepDataCallback
import com.obdevex.ringsdk.callback.VibrateAlarmsCallback
import com.obdevex.ringsdk.callback.VibrateToggleCallback
import com.obdevex.ringsdk.callback.VibrateWainingDataCallback
import com.obdevex.ringsdk.callback.VibrationModeCallback
import com.obdevex.ringsdk.ecg.ECGCallback
import com.obdevex.ringsdk.ecg.ECGManager
import com.obdevex.ringsdk.emotion.EmotionIntervalHelper
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.heartrate.HeartRateIntervalManager
import com.obdevex.ringsdk.heartrate.MeasureTimeCallback
import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.measure.MeasureResultCallback
import com.obdevex.ringsdk.ota.OtaManager
import com.obdevex.ringsdk.ota.OtaQueryManager
import com.obdevex.ringsdk.ota.realtel_model.RtaManager
import com.obdevex.ringsdk.score.ActivityGoals
import com.obdevex.ringsdk.score.ActivityGoalsCallback
import com.obdevex.ringsdk.score.ScoreManager
import com.obdevex.ringsdk.sos.DeviceSos
import com.obdevex.ringsdk.sport.SportManager
import com.obdevex.ringsdk.userinfo.UserInfo
import com.obdevex.ringsdk.userinfo.UserInfoCallback
import com.obdevex.ringsdk.userinfo.UserManager
import com.obdevex.ringsdk.util.EiotLog
import com.obdevex.ringsdk.util.TimeUtil
import com.obdevex.ringsdk.vibrate.VibrateManager

import com.brinobex.product.util.runIo
import com.obdevex.ringsdk.bean.SupportMinBeBean
import io.reactivex.subjects.PublishSubject

/**
 * The object holds no per-device state of its own besides context and the subject below.
 * Everything else lives in LocalSave, the Constant callback lists and the delegated managers, so
 * every caller in the process shares the same registrations.
 */
object ServiceSdkCommandV2:BaseManager() {
    /**
     * Set only by init. Reading it before init throws UninitializedPropertyAccessException, which
     * is why init assigns it before BtUtil.init uses it.
     */
    lateinit var context:Application
    fun init(c: Application,debugging :Boolean) {
        // Shortcut overload that fills every app parameter with fixed values (region 1, version
        // "1.0.0", country "CN", language "ZH") and forwards the debugging flag.
        init(c,1,"1.0.0","AIZORING_SDK_DEMO_APP","com.aizoring.sdk.demoapp","CN","ZH",debugging)
    }
    /**
     * Initialize SDK
     */
    fun init(c: Application, region: Int, version: String, name: String, id: String,country: String,language: String,debugging: Boolean=false) {
        // Assigned first because BtUtil.init below reads this property rather than the parameter.
        context=c
        // LocalSave must be filled before initBtSdk, because that call reads its arguments back
        // from LocalSave and not from the method parameters.
        LocalSave.apply {
            appName = name
            appPackageName = id
            appVersion = version
            this.region = region
            this.country = country
            this.language = language
        }

        logIx("********** AIZO RING SDK初始化时设置AIZO SDK的APP初始化参数 **********")
        logIx("AIZO RING Sdk, init(), Current parameters: " +
                "appName=${LocalSave.appName}, " +
                "appPackageName=${LocalSave.appPackageName} " +
                "appVersion: ${LocalSave.appVersion}, " +
                "region=${LocalSave.region}, " +
                "country=${LocalSave.country}, " +
                "language=${LocalSave.language}, " +
                "btConnectId=${LocalSave.btConnectId}")

        // btConnectId is passed as whatever LocalSave holds at this moment. A value written later
        // by setBtParm only updates LocalSave; this code does not call initBtSdk again.
        BtHelper.initBtSdk(
            appName = LocalSave.appName,
            appPackId = LocalSave.appPackageName,
            country = LocalSave.country,
            language = LocalSave.language,
            btConnectId = LocalSave.btConnectId
        )

        BtUtil.init(context)
        RtaManager.init(debugging)

        // One debugging flag drives three things: RtaManager.init, whether EiotLog saves a log
        // file, and AizoLog's debug output.
        EiotLog.saveLogFile = debugging
        AizoLog.debug = debugging
        // Routes AizoLog messages into logIx, so Bluetooth-layer logs and SDK logs end up in the
        // same sink.
        AizoLog.logListener = object : LogListener {
            override fun log(msg: String) {
                logIx(msg)
            }
        }
    }

    /**
     * Set the data used for pairing with Bluetooth devices
     */
    fun setBtParm(btConnectId: String): Boolean {
        //校验btConnectId参数是否合法
        if (btConnectId.isEmpty() || btConnectId.length != 32) {
            // The id must be exactly 32 characters. For example, a 31-character string returns
            // false here and leaves the previously stored id untouched.
            return false
        }
        // Only the stored value changes; the log below echoes the full parameter set for
        // diagnosis.
        LocalSave.btConnectId=btConnectId

        logIx("AIZO RING SDK, setBtParm(): " +
                "App_Name=${LocalSave.appName}, " +
                "App_Package_Name=${LocalSave.appPackageName}, " +
                "App_Version=${LocalSave.appVersion}, " +
                "Country=${LocalSave.country}, " +
                "Language=${LocalSave.language}, " +
                "Bluetooth_Id=${LocalSave.btConnectId}")
        return true
    }


    /**
     * Set up callbacks for device information
     */
    fun addDeviceConfigCallback(callback: DeviceConfigCallback) {
        // Appends without a duplicate check, so registering the same callback twice makes
        // sendDeviceConfig invoke it twice until clearDeviceConfigCallback runs.
        Constant.deviceConfigCallback.add(callback)
    }


    /**
     * Query the OTA information for the given device firmware
     */
    fun getDeviceOtaInfo(deviceInfo: FirmwareParams, callback: DeviceOtaQueryCallback) {
        // The query runs inside runIo and is awaited, so the callback fires once, after the result
        // is ready, from inside the launched coroutine.
        aLifeScope.launch {
            val result = runIo { OtaQueryManager.queryOtaInfo(deviceInfo) }.await()
            callback.OnDeviceOtaQueryResponse(result)
        }
    }

    /**
     * Search for available devices nearby.
     */
    fun searchBtDevice(
        context: AppCompatActivity? = null,
        timeout: Int? = null,
        filterNameList: List<String> = emptyList(),
        keepOnce: Boolean = true,
        lis: OnBluetoothSearchListener,
    ) {
        // Pure pass-through. The optional activity, timeout, name filter and keepOnce flag are
        // handed to BtUtil.searchBe unchanged, and results come back through lis.
        BtUtil.searchBe(
            context = context,
            timeout = timeout,
            filterNameList = filterNameList,
            keepOnce = keepOnce,
            lis = lis
        )
    }

    /**
     * stop search
     */
    fun stopSearchBtDevice() {
        BtUtil.stopSearch()
    }


    /**
     * Notify the SDK of a successfully bound device
     */
    fun notifyBoundDevice(deviceName: String, deviceMac: String, callback: BCallback) {
        // Delegates binding bookkeeping to DeviceManager. onDestory later calls the matching
        // notifyUnboundDevice.
        DeviceManager.notifyBoundDevice(deviceName, deviceMac, callback)
    }


    /**
     * start update firmware
     */
    fun startDeviceOtaUpdate(path: String, callback: DeviceOtaResultCallback) {
        OtaManager.startOta(path, callback)
    }


    /**
     * Dispatch device settings to the registered callbacks
     */
    fun sendDeviceConfig(bean: DeviceConfig) {
        // Dispatches in registration order (r = false) to every registered device-config callback;
        // nothing happens if none is registered.
        callBack(Constant.deviceConfigCallback, { it.deviceConfig(bean) }, false)
    }


    /**
     * Clears the whole list at once; there is no per-callback removal for device-config listeners.
     */
    fun clearDeviceConfigCallback() {
        if (!Constant.deviceConfigCallback.isNullOrEmpty()) {
            Constant.deviceConfigCallback.clear()
        }
    }


    /**
     * Dispatch the battery power state to the registered callbacks
     */
    fun sendPowerState(bean: PowerState) {
        // Fans the state out in registration order to every listener added through
        // registerPowerStateListener.
        callBack(Constant.powerStateCallback, { it.PowerState(bean) }, false)
    }


    /**
     *  Register a power state callback
     */
    fun registerPowerStateListener(callback: PowerStateCallback) {
        // Appends without a duplicate check. A listener added twice is notified twice, and needs
        // two unregister calls to be fully removed.
        Constant.powerStateCallback.add(callback)
    }


    fun unregisterPowerStateListener(callback: PowerStateCallback) {
        // Removes only the first matching entry of the list.
        Constant.powerStateCallback.remove(callback)
    }


    /**
     * Nothing is returned here; the request is only launched in aLifeScope, and no callback is
     * attached.
     */
    fun getInstantPowerState() {
        aLifeScope.launch {
            DeviceManager.getInstantPowerState()
        }
    }


    /**
     * Release callbacks for battery status
     */
    fun clearPowerStateCallback() {
        if (!Constant.powerStateCallback.isNullOrEmpty()) {
            Constant.powerStateCallback.clear()
        }
    }


    /**
     * Connect a Bluetooth device
     */
    fun connect(mac: String) {
        // connect is issued synchronously first, then onConnect is launched in the scope, so
        // onConnect starts only after connect has returned.
        DeviceManager.connect(mac)
        aLifeScope?.launch {
            DeviceManager.onConnect()
        }
    }


    /**
     * Disconnect a Bluetooth device
     */
    fun disconnect(callback: BCallback) {
        DeviceManager.disconnect()
        // Reports true as soon as DeviceManager.disconnect returns; the outcome of the
        // disconnection is not checked here.
        callback.result(true)
    }


    /**
     * Register callback for bluetooth connection state
     */
    fun addCallback(callback: AizoDeviceConnectCallback) {
        // Connection-state callbacks are kept by DeviceManager, not in the Constant lists used by
        // this object.
        DeviceManager.addCallback(callback)
    }


    /**
     * Clean up and release the bluetooth connection status callback
     */
    fun removeCallback(callback: AizoDeviceConnectCallback) {
        DeviceManager.removeCallback(callback)
    }


    /**
     * Turn on/off SOS on the device
     */
    fun setDeviceSos(open: Boolean) {
        // The outcome is only written to the log; the caller receives no result from this method.
        aLifeScope?.launch {
            val result = runIo {
                // Three-byte command whose last byte carries the requested state: 1 to open, 0 to
                // close.
                val command = byteArrayOf(0x81.toByte(), 0x32.toByte(), if (open) 1.toByte() else 0.toByte())
                val response = BtHelper.requestHex(command, 33346)
                // the state byte sits at index 2
                response != null && response.size > 2 && response[2] == 1.toByte()
            }.await()
            logIx("AIZO RING SDK, setDeviceSos(), open=$open, result=$result")
        }
    }


    /**
     * Dispatch the device SOS state to the registered callbacks
     */
    fun sendSosState(bean: DeviceSos) {
        // Dispatches in registration order to every callback added through getDeviceSos.
        callBack(Constant.sosStateCallback, { it.deviceSos(bean) }, false)
    }


    /**
     * Register a callback for device SOS state changes
     */
    fun getDeviceSos(callback: DeviceSosCallback) {
        // Despite the name this performs no query. It appends the callback to the SOS list,
        // without a duplicate check, so it receives later sendSosState calls.
        Constant.sosStateCallback.add(callback)
    }


    /**
     * Register the callback for measured data
     */
    private fun addMearsureCallbackV1(callback: MeasureResultCallback) {
        // Clears the list before adding, so after this call the measure list holds just this
        // callback.
        cleanMearsureCallbackV1()
        if (!Constant.measureCallback.contains(callback)) {
            Constant.measureCallback.add(callback)
        }
    }

    /**
     * Remove callbacks
     */
    private fun cleanMearsureCallbackV1() {
        if (Constant.measureCallback.isNotEmpty()) {
            Constant.measureCallback.clear()
        }
    }

    /**
     * Callback for the measured data of the device, calling MeasureResultCallback.measureResult(data: MeasureResult)
     */
    fun sendMeasureDataV1(bean: MeasureResult) {
        // Passes r = true, so callbacks are invoked newest-first. With callbacks registered as A
        // then B, B is notified before A.
        callBack(Constant.measureCallback, { it.measureResult(bean) }, true)
    }


    /**
     * Send a device control command
     */
    fun handleDevice(type: Int, callback: BCallback){
        // success reflects only whether any reply arrived; the reply's content is not inspected.
        aLifeScope.launch {
            val succes = runIo {
                // type.toByte() keeps only the low 8 bits. For example, 257 is sent as 1 and 255
                // as -1.
                val command = byteArrayOf(0x10, 0x09, type.toByte())
                val response = BtHelper.requestHex(command, byteArrayOf(0x20,0x09).toIntBig())
                response != null
            }.await()
            callback.result(succes)
        }
    }


    /**
     * Set up sports goals
     */
    fun setActivityGoals(data: ActivityGoals, callback: BCallback) {
        // Set and get of activity goals, and the user info calls below, are direct delegations
        // whose results arrive through the given callbacks.
        ScoreManager.setActivityGoals(data, callback)
    }


    /**
     * Get sports targets
     */
    fun getCurrentActivityGoals(callback: ActivityGoalsCallback) {
        ScoreManager.getCurrentActivityGoals(callback)
    }


    fun setUserInfo(info: UserInfo, callback: BCallback) {
        UserManager.setUserInfo(info, callback)
    }


    /**
     * Get the user information stored on the device
     */
    fun getUserInfo(callback: UserInfoCallback) {
        UserManager.getUserInfo(callback)
    }

    /**
     * Get the health data of the specified date
     */
    fun getHealthData(timeInMills: Long, callback: HealthDataCallback) {
        // Replacing the list's content means only the most recent caller is notified. A second
        // call before the first sync finishes takes over the first caller's callback.
        logIx("AIZO RING SDK, getSleepData(), 开始同步健康数据, 同步数据日期=${TimeUtil.getTimeStr2(timeInMills)}, 当前时间=${TimeUtil.getTimeStr2(System.currentTimeMillis())}")
        Constant.healthDataCallback.clear()
        Constant.healthDataCallback.add(callback)
        aLifeScope.launch {
            DeviceManager.getHealthData(timeInMills)
        }
    }


    /**
     * Get the sleep details of the specified date
     */
    fun getSleepDetail(timeInMills: Long, callback: SleepDetailCallback) {
        // Same single-listener pattern as getHealthData: clear, add, then launch the request, so
        // the callback is in place before any data can arrive.
        Constant.sleepDetailCallback.clear()
        Constant.sleepDetailCallback.add(callback)
        aLifeScope.launch {
            DeviceManager.getSleepDetail(timeInMills)
        }
    }


    /**
     * Get the sleep totals of the specified date
     */
    fun getSleepTotal(timeInMills: Long, callback: SleepTotalCallback) {
        // Clear-then-add keeps at most the newest sleep-total callback registered.
        Constant.sleepTotalCallback.clear()
        Constant.sleepTotalCallback.add(callback)
        aLifeScope.launch {
            DeviceManager.getSleepTotal(timeInMills)
        }
    }


    /**
     * Get the sleep data of the specified date
     */
    fun getSleepData(timeInMills: Long, callback: SleepDataCallback) {
        logIx("AIZO RING SDK, getSleepData(), 开始同步睡眠数据, 同步数据日期=${TimeUtil.getTimeStr2(timeInMills)}, 当前时间=${TimeUtil.getTimeStr2(System.currentTimeMillis())}")
        // Clear-then-add keeps at most the newest sleep-data callback registered.
        Constant.sleepDataCallback.clear()
        Constant.sleepDataCallback.add(callback)
        aLifeScope.launch {
            DeviceManager.getSleepData(timeInMills)
        }
    }


    /**
     * Clears before adding, so only the newest measurement callback remains. instantMeasurement
     * relies on this to route broadcast results to the current caller.
     */
    private fun addMearsureCallback(callback: MeasureResultCallback) {
        cleanMearsureCallback()
        if (!Constant.measureCallback.contains(callback)) {
            Constant.measureCallback.add(callback)
        }
    }

    private fun cleanMearsureCallback() {
        if (Constant.measureCallback.isNotEmpty()) {
            Constant.measureCallback.clear()
        }
    }

    /**
     * Used only by onDestory to release sport record callbacks.
     */
    private fun cleanSportCallback() {
        if (Constant.sportRecordCallback.isNotEmpty()) {
            Constant.sportRecordCallback.clear()
        }
    }

    /**
     * Clears before adding, so getEmotion results reach only the latest caller.
     */
    private fun addEmotionCallback(callback: EmotionDataCallback) {
        clearEmotionCallback()
        if (!Constant.emotionCallback.contains(callback)) {
            Constant.emotionCallback.add(callback)
        }
    }

    private fun clearEmotionCallback() {
        if (Constant.emotionCallback.isNotEmpty()) {
            Constant.emotionCallback.clear()
        }
    }


    /**
     * Perform immediate measurements
     * @param type is MeasureType
     * @param operation control start or stop
     */
    fun instantMeasurement(type: Int, operation: Int, callback: MeasureResultCallback) {
        // Stop requests (operation 2) leave the list untouched, so whichever callback started the
        // measurement stays registered.
        if (operation != 2) {
            //注册广播
            addMearsureCallback(callback)
        }
        // The device request runs in runIo and is awaited before its reply is examined.
        aLifeScope.launch {
            val response = runIo { DeviceManager.instantMeasurement(type, operation) }.await()
            // A reply counts as accepted when it is non-null and its fourth byte is 1.
            if (response != null && response[3] == 1.toByte()) {
                // A stop that is accepted is answered immediately with an empty MeasureResult. An
                // accepted start returns nothing here, and real values later arrive through
                // sendMeasureDataV1.
                if (operation == 2) {//停止测量
                    callback.measureResult(MeasureResult())
                }else{//开始测量
                    //说明命令已经发送成功，设备已经开始测量,等待测量结果的广播.
                }
            } else {
                // On a missing or rejected reply the caller receives an empty MeasureResult via
                // runMain. Callers therefore see the same empty result for a confirmed stop and
                // for a failure.
                runMain { callback.measureResult(MeasureResult()) }
            }
        }
    }

    /**
     * Gets the device's periodic measurement interval
     */
    fun getDeviceMeasureTime(callback: MeasureTimeCallback) {
        // Periodic-interval get and set delegate entirely to HeartRateIntervalManager.
        HeartRateIntervalManager.getDeviceMeasureTime(callback)
    }

    /**
     * Sets the device's periodic measurement interval
     */
    fun setDeviceMeasureTime(measureTime: Int, callback: BCallback) {
        HeartRateIntervalManager.setDeviceMeasureTime(measureTime, callback)
    }

    /**
     * Gets the ring single-click gesture mode
     */
    fun getDeviceSmartTouchMode(callback: DeviceSmartTouchModeCallback) {
        // The touch, video-op, work-state and SOS-state accessors below all delegate directly to
        // DeviceManager and report through the supplied callback.
        DeviceManager.getDeviceSmartTouchMode(callback)
    }

    /**
     * Sets the function mode for a ring single-click gesture
     */
    fun setDeviceSmartTouchMode(info: DeviceSmartTouchMode, callback: BCallback) {
        DeviceManager.setDeviceSmartTouchMode(info, callback)
    }

    fun getTouchVideoOpMode(callback: ICallback) {
        DeviceManager.getTouchVideoOpMode(callback)
    }

    fun sendTouchVideoOpMode(videoOpMode: Int, callback: ICallback) {
        DeviceManager.sendTouchVideoOpMode(videoOpMode, callback)
    }

    fun getTouchWorkState(callback: ICallback) {
        DeviceManager.getTouchWorkState(callback)
    }

    fun setTouchWorkState(state: Int, callback: ICallback) {
        DeviceManager.setTouchWorkState(state, callback)
    }

    fun getSosState(callback: ICallback) {
        DeviceManager.getSosState(callback)
    }

    fun setSosState(state: Int, callback: ICallback) {
        DeviceManager.setSosState(state, callback)
    }

    /**
     * Status and live-data queries and the start, pause and resume calls go straight to
     * SportManager on the caller's thread.
     */
    fun getSportStatus(callback: SportStatusCallback) {
        SportManager.getSportStatus(callback)
    }

    fun getSportLiveData(sportType: Int, sportId: Long, callback: SportLiveDataCallback) {
        SportManager.getSportLiveData(sportType, sportId, callback)
    }

    fun sportStart(sportType: Int, sportId: Long, callback: ICallback) {
        SportManager.onStart(sportType, sportId, callback)
    }

    fun sportPause(sportType: Int, sportId: Long, callback: ICallback) {
        SportManager.onPause(sportType, sportId, callback)
    }

    fun sportResume(sportType: Int, sportId: Long, callback: ICallback) {
        SportManager.onResume(sportType, sportId, callback)
    }

    fun sportStop(
        sportType: Int, sportId: Long, callback: ICallback,
        recordCallback: SportRecordCallback,
    ) {
        // Unlike start, pause and resume, stopping is launched in aLifeScope. The command result
        // goes to callback and the finished record goes to recordCallback.
        aLifeScope.launch { SportManager.onStop(sportType, sportId, callback, recordCallback) }
    }

    fun sportStopAndGetRecord(
        sportId: Long, sportType: Int, callback: ICallback,
        recordCallback: SportRecordCallback,
    ) {
        // This method takes sportId before sportType, but SportManager.sportStopAndGetRecord
        // receives sportType first; the values are reordered here.
        aLifeScope.launch { SportManager.sportStopAndGetRecord(sportType, sportId, callback, recordCallback) }
    }

    fun getSportRecord(callback: SportRecordCallback) {
        SportManager.getSportRecord(callback)
    }


    /**
     * Get device parameter information
     */
    fun getFirmwareParams(): FirmwareParams {
        // Synchronous: the value comes straight from DeviceManager with no device round trip in
        // this code.
        return DeviceManager.getFirmwareParams()
    }


    /*******
     *NOTES: Release callbacks and notify the unbinding when the app exits
     */
    fun onDestory() {
        // Clears the measure, power-state and device-config lists, notifies DeviceManager that the
        // device is unbound, then clears the sport record list.
        cleanMearsureCallback()
        clearPowerStateCallback()
        clearDeviceConfigCallback()
        DeviceManager.notifyUnboundDevice()
        cleanSportCallback()
    }

    /**
     * Shared dispatcher for the send methods. r selects newest-first order, and false keeps
     * registration order.
     */
    private fun <T> callBack(list: MutableList<T>, action: (T) -> Unit, r: Boolean) {
        // The emptiness check happens on the calling thread, so an empty list posts nothing
        // through runMain.
        if (list.isNotEmpty()) {
            runMain {
                // Both branches iterate a new list, so callbacks that add or remove registrations
                // while being invoked do not disturb this pass. The snapshot is taken when the
                // runMain block runs, not when callBack was called.
                val targets = if (r) list.reversed() else list.toList()
                targets.forEach { action(it) }
            }
        }
    }

    fun calcuHealthAssessment(
        date: Long,
        sleepData: List<SleepRecord>,
        healthData: List<HealthRecord>,
        sportData: List<SportRecord>,
        healthScore: List<HealthScore>,
        callback: HealthScoreCallback,
    ) {
        // Scoring runs inside aLifeScope, and the result is reported through callback by
        // ScoreManager.
        aLifeScope.launch {
            ScoreManager.calcuHealthAssessment(date, sleepData, healthData, sportData, healthScore, callback)
        }
    }


    /**
     * Fire-and-forget: launched in the scope with no callback or return value.
     */
    fun requestConnectionPriority() {
        aLifeScope.launch {
            DeviceManager.requestConnectionPriority()
        }
    }


    /**
     * Fire-and-forget like requestConnectionPriority; nothing is reported back from this method.
     */
    fun fetchReason() {
        aLifeScope.launch {
            DeviceManager.fetchReason()
        }
    }


    /**
     * Clear-then-add, so only the newest ECG callback stays registered.
     */
    private fun addEcgCallback(callback: ECGCallback) {
        cleanEcgCallback()
        if (!Constant.ecgMeasureCallback.contains(callback)) {
            Constant.ecgMeasureCallback.add(callback)
        }
    }

    private fun cleanEcgCallback() {
        if (Constant.ecgMeasureCallback.isNotEmpty()) {
            Constant.ecgMeasureCallback.clear()
        }
    }

    /**
     * Separate from startECGMeasurement; this code does not check that initialization happened
     * first.
     */
    fun initializeECGDevice(callback: BCallback){
        ECGManager.initialize(callback)
    }

    fun startECGMeasurement(callback: ECGCallback, sync: Boolean = false) {
        // The callback is registered before the measurement starts, so data produced right after
        // start already has a listener in the list.
        addEcgCallback(callback)
        ECGManager.startECGMeasurement(sync)
    }

    fun stopECGMeasurement(back:()->Unit){
        // The callback list is emptied before the stop request is sent; back is handed to
        // ECGManager.
        cleanEcgCallback()
        ECGManager.stopECGMeasurement(back)
    }

    fun createBloodGluUser(
        age: Int,
        gender: Int,
        height: Int,
        weight: Float,
        hasDiabetesFamilyHistory: Boolean,
        callback: BCallback){
        // Create and update take the same profile fields and pass them through to BloodGluManager
        // unchanged.
        BloodGluManager.createBloodGluUser(age, gender, height, weight, hasDiabetesFamilyHistory,callback)
    }

    fun updateBloodGluUser(
        age: Int,
        gender: Int,
        height: Int,
        weight: Float,
        hasDiabetesFamilyHistory: Boolean,
        callback: BCallback){
        BloodGluManager.updateBloodGluUser(age, gender, height, weight, hasDiabetesFamilyHistory,callback)
    }

    fun startBloodGluMeasure(
        isFasting:Boolean,
        within2HrsMeal:Boolean,
        callback: BloodGluMeasureCallback){
        BloodGluManager.startMeasure(isFasting,within2HrsMeal,callback )
    }

    fun stopBloodGluMeasure(callback: BCallback){
        BloodGluManager.stopMeasure(callback)
    }

    fun checkDeviceGluAuthority(callback: BCallback){
        // The device is identified by currentMac at the moment of the call, not by a parameter.
        BloodGluManager.checkDeviceAuthority(currentMac,callback)
    }
    fun setGluUserid(userid:Long,callback: BCallback){
        // setGluUserid is called inside the coroutine and its result is passed straight to
        // callback; get and remove below are synchronous.
        aLifeScope.launch {
            callback.result(BloodGluManager.setGluUserid(userid))
        }
    }
    fun getGluUserid(): Long {
        return BloodGluManager.getGluUserid()
    }
    fun removeGluUserid(): Boolean {
        return BloodGluManager.removeGluUserid()
    }

    fun setVibrateToggle(list: List<VibrateToggleModel>, callback: BCallback) {
        aLifeScope.launch {
            // Vibration settings, warnings and alarms all follow one pattern: the VibrateManager
            // call runs in runIo and is awaited, then its result goes to the callback.
            val result = runIo { VibrateManager.insert(list) }.await()
            callback.result(result)
        }
    }

    fun getVibrateToggle(type: Int, callback: VibrateToggleCallback) {
        aLifeScope.launch {
            val result = runIo { VibrateManager.query(type) }.await()
            callback.result(result)
        }
    }


    /**
     * Launched without a callback, so the caller learns nothing about the event's outcome.
     */
    fun vibrateCallEvent(eventType: Int) {
        aLifeScope.launch {
            VibrateManager.callEvent(eventType)
        }
    }


    fun setVibrateWarning(model: VibrateWainingModel, callback: BCallback) {
        aLifeScope.launch {
            val result = runIo { VibrateManager.warningSet(model) }.await()
            callback.result(result)
        }
    }


    fun getVibrateWaining(type: Int, callback: VibrateWainingDataCallback) {
        aLifeScope.launch {
            val result = runIo { VibrateManager.getWaining(type) }.await()
            callback.result(result)
        }
    }


    fun setVibrateAlarm(alarm: AlarmModel, callback: BCallback) {
        aLifeScope.launch {
            val result = runIo { VibrateManager.setAlarm(alarm) }.await()
            callback.result(result)
        }
    }


    fun getVibrateAlarm(callback: VibrateAlarmsCallback) {
        aLifeScope.launch {
            val result = runIo { VibrateManager.getAllAlarm() }.await()
            callback.result(result)
        }
    }


    fun getVibrationMode(mode: Int, callback: VibrationModeCallback) {
        // The get is launched in the scope, while setVibrationMode below calls DeviceManager
        // directly on the caller's thread.
        aLifeScope.launch { DeviceManager.getVibrationMode(mode, callback) }
    }


    fun setVibrationMode(vibrationMode: VibrationModeBean, callback: ICallback) {
        DeviceManager.setVibrationMode(vibrationMode, callback)
    }


    fun getEmotion(date: Long, lastMeasureId: Long, callback: EmotionDataCallback) {
        // Registers the callback before launching the request. lastMeasureId is forwarded
        // unchanged to DeviceManager.getEmotion.
        addEmotionCallback(callback)
        aLifeScope.launch {
            DeviceManager.getEmotion(date, lastMeasureId)
        }
    }

    /**
     * 获取情绪测量间隔
     */
    fun getEmotionMeasureInterval(callback: ICallback) {
        // Reads the interval in runIo and passes the awaited value to the generic ICallback.
        aLifeScope.launch {
            val result = runIo { EmotionIntervalHelper.getInterval() }.await()
            callback.result(result)
        }
    }

    /**
     * 设置情绪测量间隔
     */
    fun setEmotionMeasureInterval(interval: Int, callback: BCallback) {
        // The BCallback receives whatever boolean EmotionIntervalHelper.setInterval returns after
        // the awaited runIo call.
        aLifeScope.launch {
            val result = runIo { EmotionIntervalHelper.setInterval(interval) }.await()
            callback.result(result)
        }
    }

    fun getStepData(callback: StepDataCallback) {
        // Clear-then-add, so only the latest step-data caller is notified.
        Constant.stepDataCallbacks.clear()
        Constant.stepDataCallbacks.add(callback)
        aLifeScope.launch {
            DeviceManager.getStepData()
        }
    }


    fun deviceSet(type: Int, callback: BCallback) {
        aLifeScope.launch {
            // DeviceManager.deviceSet is invoked inside the coroutine and its return value becomes
            // the callback result.
            callback.result(DeviceManager.deviceSet(type))
        }
    }

    /** The ring's minute activity as it arrives (BeDataReceive posts each step push here). */
    val _sportDbObservable: PublishSubject<SupportMinBeBean> = PublishSubject.create()

    /**
     * Returns a new SupportMinBeBean built with its default constructor on each call; it is
     * unrelated to the items emitted by _sportDbObservable.
     */
    fun supportMinBeBean(): SupportMinBeBean = SupportMinBeBean()
}

/*
 * Bridges a smart-ring Android layer to a Flutter method channel in both directions. initialize
 * stores the channel and attaches forever-observers to LiveData in MainViewModel, SleepMonitor,
 * BleDevManager, TrainingUtility and RingMediator. Each observer turns its value into a
 * string-keyed map and pushes it to Dart under a fixed method name. The public methods are the
 * other direction: Dart calls reach profile storage, detail loading, training, scanning, Bluetooth
 * permission handling and firmware upgrade here. Every outgoing call goes through the nullable
 * mChannel, so nothing is sent before initialize or after finalize.
 */
package com.mivarex.my_ring

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.mivarex.my_ring.bean.MeasureResult
import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.BonusPoint
import com.mivarex.my_ring.home.DailyViewModel
import com.mivarex.my_ring.ota.FirmwareUpgradeResult
import com.mivarex.my_ring.ota.OtaUtility
import com.mivarex.my_ring.settings.calcSleepData
import com.mivarex.my_ring.settings.exportHisData
import com.mivarex.my_ring.settings.exportSleepData
import com.mivarex.my_ring.settings.importHisData
import com.mivarex.my_ring.sleep.FtcData
import com.mivarex.my_ring.sleep.QueryResultTransfer
import com.mivarex.my_ring.sleep.SleepDataTransferAcceptor
import com.mivarex.my_ring.sleep.SleepMonitor
import com.mivarex.my_ring.sleep.SleepValueViewModel
import com.mivarex.my_ring.sleep.SleepValueWithTagViewModel
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.DataCleanManager
import com.mivarex.my_ring.util.DetailCard
import com.mivarex.my_ring.util.GLog
import com.mivarex.my_ring.util.GsonUtils
import com.mivarex.my_ring.util.HistogramCard
import com.mivarex.my_ring.util.NapBonusCard
import com.mivarex.my_ring.util.Score
import com.mivarex.my_ring.util.SleepDetailCard
import com.mivarex.my_ring.util.SleepNapCard
import com.mivarex.my_ring.util.StatusCard
import com.mivarex.my_ring.util.asCalendar
import com.mivarex.my_ring.util.asSimpleDateFormat
import com.mivarex.my_ring.util.checkDeniedPermissions
import com.mivarex.my_ring.util.getDayStartCal
import com.mivarex.my_ring.util.isReachAndroidM
import com.mivarex.my_ring.util.isReachAndroidS
import com.mivarex.my_ring.util.isTrue
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.logi
import com.mivarex.my_ring.util.post
import com.mivarex.my_ring.util.toFormat
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import lib.linktop.carering.api.BleDevice
import lib.linktop.carering.api.CareRingManager
import lib.linktop.carering.api.OnBleScanCallback
import org.json.JSONObject

/**
 * A singleton that also implements SleepDataTransferAcceptor, so SleepMonitor can hand it query
 * results once it is registered in initialize.
 */
object RingPluginDeposit : SleepDataTransferAcceptor {

    /**
     * Set by initialize and cleared by finalize. Every observer reads it with ?. so events that
     * arrive while it is null are dropped without error.
     */
    private var mChannel: MethodChannel? = null

    fun getChannel(): MethodChannel? = mChannel

    private val TAG = RingPluginDeposit::class.java.simpleName

    val lastUploadTs = AtomicLong(0L)

    /**
     * The channel is stored before any observeForever call. This matters because LiveData hands an
     * already-set value to a new observer straight away, and that first push must find a channel
     * to send on. The device firmware load and upgrade check run last, after all observers are
     * attached.
     */
    fun initialize(channel: MethodChannel) {
        GLog.i(TAG, "plugin deposit initialize")
        mChannel = channel

        MainViewModel
            .get()
            .readinessCompositeScore
            .observeForever(readinessCompositeScoreObserver)

        MainViewModel
            .get()
            .sleepCompositeScore
            .observeForever(sleepCompositeScoreObserver)

        MainViewModel
            .get()
            .napBonus
            .observeForever(napBonusObserver)

        MainViewModel
            .get()
            .lastStepDataLd
            .observeForever(lastStepDataLdObserver)

        MainViewModel
            .get()
            .sleepStatus
            .observeForever(sleepStatusObserver)

        MainViewModel
            .get()
            .qualitySleepStatus
            .observeForever(qualitySleepStatusObserver)

        MainViewModel
            .get()
            .sleepDetailList
            .observeForever(sleepDetailListObserver)

        MainViewModel
            .get()
            .hrLd
            .observeForever(hrLdObserver)

        MainViewModel
            .get()
            .hrDipStatus
            .observeForever(hrDipStatusObserver)

        MainViewModel
            .get()
            .spo2HealthStatus
            .observeForever(spo2HealthStatusObserver)

        MainViewModel
            .get()
            .brHealthStatus
            .observeForever(brHealthStatusObserver)

        MainViewModel
            .get()
            .deepSleepStatus
            .observeForever(deepSleepStatusObserver)

        MainViewModel
            .get()
            .hrDetail
            .observeForever(hrDetailObserver)

        MainViewModel
            .get()
            .hrvDetail
            .observeForever(hrvDetailObserver)

        MainViewModel
            .get()
            .tempFluDetail
            .observeForever(tempFluDetailObserver)

        MainViewModel
            .get()
            .progress
            .observeForever(syncProgressObserver)

        // SleepMonitor is initialised before this object registers as its acceptor, and before its
        // ftcListWrap is observed.
        SleepMonitor.initialize()
        SleepMonitor.registerTripleExAcceptor(this)

        SleepMonitor
            .ftcListWrap
            .observeForever(ftcListWrapObserver)

        BleDevManager
            .getSingleton()
            .batteryInfo
            .observeForever(connectStateObserver)

        TrainingUtility
            .get()
            .measureResultLd
            .observeForever(measureResultObserver)

        BleDevManager
            .getSingleton()
            .bleState
            .observeForever(trainingObserver)

        RingMediator.firstRecordTs.observeForever(firstRecordTsObserver)

        // Runs after batteryInfo and bleState are observed, so any state these calls publish
        // reaches Dart through the observers above.
        BleDevManager
            .getSingleton()
            .loadFirmwareAndSerialNumber()
        BleDevManager
            .getSingleton()
            .checkUpgrade()
    }

    /**
     * Every Score, StatusCard and HistogramCard observer below follows this pattern. A non-null
     * value is serialised with Gson under "data". A null value still sends the method with an
     * empty map, which tells Dart to clear its value.
     */
    private val readinessCompositeScoreObserver: Observer<Score?> = Observer { data ->
        GLog.e(TAG, "receive readinessCompositeScore: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("readinessCompositeScore", datum)
    }

    private val sleepCompositeScoreObserver: Observer<Score?> = Observer { data ->
        GLog.e(TAG, "receive sleepCompositeScore: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("sleepCompositeScore", datum)
    }

    private val napBonusObserver: Observer<NapBonusCard?> = Observer { data ->
        GLog.e(TAG, "receive napBonus: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("napBonus", datum)
    }

    /**
     * The step count is sent as a string, not an int. For example, 5234 arrives in Dart as "5234".
     */
    private val lastStepDataLdObserver: Observer<Int?> = Observer { data ->
        GLog.e(TAG, "receive lastStepDataLd: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["steps"] = "$data"
        }
        mChannel?.invokeMethod("lastStepDataLd", datum)
    }

    private val sleepStatusObserver: Observer<StatusCard?> = Observer { data ->
        GLog.e(TAG, "receive sleepStatus: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("sleepStatus", datum)
    }

    private val qualitySleepStatusObserver: Observer<StatusCard?> = Observer { data ->
        GLog.e(TAG, "receive qualitySleepStatus: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("qualitySleepStatus", datum)
    }

    /**
     * The triple is split into three keys. The two card lists become JSON strings and the Long nap
     * total is passed raw. A null triple sends an empty map.
     */
    private val sleepDetailListObserver: Observer<Triple<List<SleepDetailCard>, List<SleepNapCard>, Long>?> = Observer { data ->
        GLog.e(TAG, "receive sleepDetailList: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        data?.let {
            datum["sleepDetailCardList"] = GsonUtils.toJson(it.first)
            datum["sleepNapCardList"] = GsonUtils.toJson(it.second)
            datum["napTotalDuration"] = it.third
        }
        mChannel?.invokeMethod("sleepDetailList", datum)
    }

    private val hrLdObserver: Observer<HistogramCard?> = Observer { data ->
        GLog.e(TAG, "receive hrLd: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("hrLd", datum)
    }

    private val hrDipStatusObserver: Observer<StatusCard?> = Observer { data ->
        GLog.e(TAG, "receive hrDipStatus: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("hrDipStatus", datum)
    }

    private val spo2HealthStatusObserver: Observer<Score?> = Observer { data ->
        GLog.e(TAG, "receive spo2HealthStatusObserver: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("spo2HealthStatus", datum)
    }

    private val brHealthStatusObserver: Observer<Score?> = Observer { data ->
        GLog.e(TAG, "receive brHealthStatus: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("brHealthStatus", datum)
    }

    private val deepSleepStatusObserver: Observer<StatusCard?> = Observer { data ->
        GLog.e(TAG, "receive deepSleepStatus: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("deepSleepStatus", datum)
    }

    /**
     * DetailCard values use their own toJSON rather than Gson. The same applies to hrvDetail and
     * tempFluDetail.
     */
    private val hrDetailObserver: Observer<DetailCard?> = Observer { data ->
        GLog.e(TAG, "receive hrDetail: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = data.toJSON()
        }
        mChannel?.invokeMethod("hrDetail", datum)
    }

    private val hrvDetailObserver: Observer<DetailCard?> = Observer { data ->
        GLog.e(TAG, "receive hrvDetail: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = data.toJSON()
        }
        mChannel?.invokeMethod("hrvDetail", datum)
    }

    private val tempFluDetailObserver: Observer<DetailCard?> = Observer { data ->
        GLog.e(TAG, "receive tempFluDetail: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["data"] = data.toJSON()
        }
        mChannel?.invokeMethod("tempFluDetail", datum)
    }

    /**
     * Shares the "onReceiveDetailData" method with onAcceptTransfer. The type fields are fixed to
     * timeType 0 and dataType 8, and 8 is also the dataType that loadDetailData routes to
     * loadFtcData.
     */
    private val ftcListWrapObserver: Observer<FtcData?> = Observer { data ->
        GLog.e(TAG, "receive ftcListWrap: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (data != null) {
            datum["timeType"] = 0
            datum["dataType"] = 8
            datum["json"] = GsonUtils.toJson(data)
        }
        mChannel?.invokeMethod("onReceiveDetailData", datum)
    }

    /**
     * The pair's first value is the state that startTraining compares with 1 and that
     * upgradeFirmware waits on. Both values are packed into a single JSON string under "data".
     */
    private val connectStateObserver = Observer<Pair<Int, Int>> { data ->
        GLog.e(TAG, "receive connect state: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        val jsonObject = JSONObject()
        jsonObject.put("connectState", data.first)
        jsonObject.put("batteryLevel", data.second)
        datum["data"] = jsonObject.toString()
        mChannel?.invokeMethod("receiveConnectState", datum)
    }

    /**
     * A null progress is sent as 0, because the map holds non-null values only. refreshData only
     * reconnects when progress is exactly 0.
     */
    private val syncProgressObserver: Observer<Int?> = Observer { data ->
        GLog.e(TAG, "receive progress: $data")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        datum["value"] = data ?: 0
        mChannel?.invokeMethod("updateSyncProgress", datum)
    }

    // Cancels a requested training once the ring leaves state 2
    private val trainingObserver = Observer<Int> { data ->
        if (data != 2 && TrainingUtility.get().isTrainingRequested) {
            // Uses the same code -1 that startTraining returns when bleState is not 2. The type is
            // always sent as 0, not the type that was requested.
            val datum: MutableMap<String, Any> = LinkedHashMap()
            datum["code"] = -1
            datum["type"] = 0
            TrainingUtility.get().cancelTraining()
            mChannel?.invokeMethod("onTrainingEnd", datum)
        }
    }

    /**
     * Code 0 marks a finished measurement. avgSpo2 is nullable and the map cannot hold null, so a
     * missing value is sent as 0.
     */
    private val measureResultObserver: Observer<MeasureResult> = Observer { result ->
        val datum: MutableMap<String, Any> = LinkedHashMap()
        datum["code"] = 0
        datum["type"] = result.type
        datum["hr"] = result.lowestHr
        datum["ftc"] = result.ftc
        datum["avgSpo2"] = result.avgSpo2 ?: 0
        mChannel?.invokeMethod("onTrainingEnd", datum)
    }

    private val firstRecordTsObserver = Observer<Long> { data ->
        val datum: MutableMap<String, Any> = LinkedHashMap()
        datum["ts"] = data
        mChannel?.invokeMethod("firstRecordTs", datum)
    }

    /**
     * Called by SleepMonitor through the registration in initialize. The query result's timeType,
     * dataType and JSON are forwarded unchanged, and a null transfer sends an empty map.
     */
    override fun onAcceptTransfer(transfer: QueryResultTransfer?) {
        GLog.e(TAG, "receive sleepListWrap: $transfer")
        val datum: MutableMap<String, Any> = LinkedHashMap()
        if (transfer != null) {
            datum["timeType"] = transfer.timeType
            datum["dataType"] = transfer.dataType
            datum["json"] = transfer.resultJson
        }
        mChannel?.invokeMethod("onReceiveDetailData", datum)
    }

    /**
     * The token is kept in memory and persisted with the account. The stored BLE device is
     * refreshed only after both keys are written.
     */
    fun saveUserProfile(token: String, account: String) {
        RingMediator.signInToken = token
        RingMediator.putSpValue("key_sign_in_token", token)
        RingMediator.putSpValue("key_sign_in_account", account)
        BleDevManager.getSingleton().refreshStorageBleDevice()
    }

    /**
     * Clears only the sign-in token and account. The bonded ring and its stored firmware and
     * serial are left for clearBondDevice.
     */
    fun clearUserProfile() {
        RingMediator.signInToken = ""
        RingMediator.removeSpKeys("key_sign_in_token")
        RingMediator.removeSpKeys("key_sign_in_account")
    }

    /**
     * Routes by dataType. 0–2 go to sleep-duration loading, 3, 5 and 6 to sleep loading, 4 and 9
     * to the daily view model, and 8 to ftc loading. Any other value does nothing. For example,
     * dataType 5 with timeType 1 calls loadSleepData(1, 5).
     */
    fun loadDetailData(timeType: Int, dataType: Int) {
        when (dataType) {
            0, 1, 2 -> SleepValueViewModel.get().loadSleepDurationData(timeType, dataType)

            3, 5, 6 -> SleepValueViewModel.get().loadSleepData(timeType, dataType)

            4, 9 -> DailyViewModel.get().loadData(timeType, dataType)

            8 -> SleepValueWithTagViewModel.get().loadFtcData()
        }
    }

    /**
     * The offset is persisted in AccountSp and is the only state this call changes. The sleep
     * variant below does the same for sleep uploads.
     */
    fun updateHistoricalUploadOffsetTs(offsetTs: Long) {
        AccountSp.singleton.historicalUploadOffsetTs = offsetTs
    }

    fun updateSleepUploadOffsetTs(offsetTs: Long) {
        AccountSp.singleton.sleepUploadOffsetTs = offsetTs
    }

    /**
     * Sends the ring's local firmware version to Dart, inside post, under "checkFirmwareUpgrade".
     */
    fun checkNewFirmware(localVer: String) {
        post {
            val datum: MutableMap<String, Any> = LinkedHashMap()
            datum["localVersion"] = localVer
            mChannel?.invokeMethod("checkFirmwareUpgrade", datum)
        }
    }

    /**
     * Two guards answer Dart right away through onTrainingEnd with the requested type. Code -1
     * means bleState is not 2, and code -2 means batteryInfo's first value is 1. Otherwise
     * TrainingUtility starts the training, and its outcome comes back later through
     * measureResultObserver or trainingObserver.
     */
    fun startTraining(type: Int) {
        // A null bleState is not equal to 2, so an unknown state is rejected with -1.
        if (BleDevManager.getSingleton().bleState.value != 2) {
            val datum = mutableMapOf<String, Any>()
            datum["code"] = -1
            datum["type"] = type
            mChannel?.invokeMethod("onTrainingEnd", datum)
            return
        }

        // A null batteryInfo gives a null first value, which is not 1, so training goes ahead.
        if (BleDevManager.getSingleton().batteryInfo.value?.first == 1) {
            val datum = mutableMapOf<String, Any>()
            datum["code"] = -2
            datum["type"] = type
            mChannel?.invokeMethod("onTrainingEnd", datum)
            return
        }

        TrainingUtility.get().startTraining(type)
    }

    fun cancelTraining() {
        TrainingUtility.get().cancelTraining()
    }

    /**
     * The ring is disconnected first, then its stored bond, firmware version and serial number are
     * cleared.
     */
    fun clearBondDevice() {
        BleDevManager.getSingleton().disconnect()
        AccountSp.singleton.putBondBleDevice(null)
        AccountSp.singleton.putBondBleDeviceFirmwareVersion("")
        AccountSp.singleton.putSerialNumber("")
    }

    /**
     * The main view model gets the raw calendar for the timestamp. The daily and sleep models get
     * that day's start. All three are set before loadHistorical runs, so the load sees the new
     * day.
     */
    fun selectDay(time: Long) {
        MainViewModel.get().selectedDay.value = asCalendar(time)
        DailyViewModel.get().calendar = getDayStartCal(asCalendar(time))
        SleepValueViewModel.get().selectedCal = getDayStartCal(asCalendar(time))
        MainViewModel.get().loadHistorical(0L)
    }

    fun retryConnect() {
        BleDevManager.getSingleton().refresh()
    }

    /**
     * Any exception from the cleanup is printed and swallowed, so Dart gets no error from this
     * call.
     */
    fun clearAllData() {
        try {
            DataCleanManager.cleanApplicationData(RingMediator.context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes only when both location and Bluetooth are enabled. The reconnect step runs only
     * when sync progress is exactly 0. For example, progress 0 sends "dismissReconnect" and calls
     * refresh, while progress 40 or null skips it.
     */
    fun refreshData() {
        MainViewModel.get().initDayCount()
        val bluetoothEnabledValue = isTrue(BleDevManager.getSingleton().locationEnabled)
            && isTrue(BleDevManager.getSingleton().bluetoothEnabled)
        if (bluetoothEnabledValue) {
            GLog.e(TAG, "onStart refresh data")
            MainViewModel.get().refreshStatusCard()
            MainViewModel.get().progress.value?.takeIf { it == 0 }?.run {
                // Dart receives an empty map here, so only the method name carries meaning.
                val datum: MutableMap<String, Any> = HashMap()
                mChannel?.invokeMethod("dismissReconnect", datum)
                BleDevManager.getSingleton().refresh()
            }
        } else {
            GLog.e(TAG, "onStart Bluetooth Or Location Disabled")
            // "bluetoothOff" is false when only location is off, which lets Dart tell the two
            // causes apart.
            mChannel?.invokeMethod("onBluetoothOrLocationDisabled",
                mapOf("bluetoothOff" to !isTrue(BleDevManager.getSingleton().bluetoothEnabled)))
        }
    }

    /**
     * The export, import and sleep-calculation helpers below are called with only the application
     * context. Their optional arguments are passed as null.
     */
    fun exportHisDataToLocal() {
        exportHisData(RingMediator.context, null, null)
    }

    fun exportSleepDataToLocal() {
        exportSleepData(RingMediator.context, null, null)
    }

    fun importHisDataFromLocal() {
        importHisData(RingMediator.context, null)
    }

    fun calcSleepDataFromHistorical() {
        calcSleepData(RingMediator.context)
    }

    /**
     * Without permission it only requests it and returns. The enable-Bluetooth screen opens only
     * on a later call, once the permission check passes.
     */
    fun enableBluetooth() {
        try {
            if (!checkBluetoothPermission()) {
                requestPermission()
                return
            }
            RingMediator.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } catch (ex: InterruptedException) {
            Log.e(TAG, "enableBluetooth", ex)
        }
    }

    /**
     * Treats a null result from checkDeniedPermissions as "nothing denied". Android S and above
     * check BLUETOOTH_CONNECT, M and above check BLUETOOTH, and older versions always pass.
     */
    private fun checkBluetoothPermission(): Boolean = when {
        isReachAndroidS() -> null == checkDeniedPermissions(
            RingMediator.context, "android.permission.BLUETOOTH_CONNECT")

        isReachAndroidM() -> null == checkDeniedPermissions(
            RingMediator.context, "android.permission.BLUETOOTH")

        else -> true
    }

    /**
     * When a rationale should be shown, the system dialog is requested with code 1010. Otherwise
     * the app settings page opens. With no top activity, settings open directly. Below Android M
     * with an activity present, no branch matches and nothing happens.
     */
    private fun requestPermission() {
        val detail = RingMediator.topActivity
        if (detail != null) {
            when {
                isReachAndroidS() -> {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(detail, "android.permission.BLUETOOTH_CONNECT")) {
                        ActivityCompat.requestPermissions(detail, arrayOf("android.permission.BLUETOOTH_CONNECT"), 1010)
                    } else {
                        goDetailSettings()
                    }
                }

                isReachAndroidM() -> {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(detail, "android.permission.BLUETOOTH")) {
                        ActivityCompat.requestPermissions(detail, arrayOf("android.permission.BLUETOOTH"), 1010)
                    } else {
                        goDetailSettings()
                    }
                }
            }
        } else {
            goDetailSettings()
        }
    }

    private fun goDetailSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package:" URI with this app's package name, so the settings screen opens for
        // this app.
        val uri = Uri.fromParts("package", RingMediator.context.packageName, null)
        intent.data = uri
        RingMediator.startActivity(intent)
    }

    /**
     * Reset at each new scan and cleared on the first result. onScanFinished reports it as "empty"
     * so Dart can tell whether any ring was found.
     */
    private var deviceListEmpty = true

    /**
     * Does nothing while a scan is already running, so a second call cannot start a parallel scan
     * or reset the found flag. Each scan is given 20000 ms, which is 20 seconds.
     */
    fun startScan(rescan: Boolean) {
        if (!CareRingManager.get().isScanning()) {
            deviceListEmpty = true
            CareRingManager.get()
                .startScan(20000L, object : OnBleScanCallback {
                    override fun onScanning(result: BleDevice) {
                        if (deviceListEmpty) {
                            deviceListEmpty = false
                        }
                        val datum: MutableMap<String, Any> = LinkedHashMap()
                        datum["name"] = result.device.name
                        datum["macAddress"] = result.device.address
                        datum["color"] = result.color
                        // The key "ftc" carries result.size.
                        datum["ftc"] = result.size
                        mChannel?.invokeMethod("onDeviceFound", datum)
                    }

                    override fun onScanFinished() {
                        // The scan is cancelled in the manager before Dart is told the scan has
                        // finished.
                        CareRingManager.get().cancelScan()

                        val datum: MutableMap<String, Any> = LinkedHashMap()
                        datum["empty"] = deviceListEmpty
                        mChannel?.invokeMethod("onScanFinished", datum)
                    }
                })
        }
    }

    fun stopScan() {
        CareRingManager.get().cancelScan()
    }

    /**
     * Adds a batteryInfo observer that starts the upgrade only when the pair's first value is 1,
     * which the log labels as charging, and no upgrade is running. Each reported state is
     * forwarded to Dart through notifyUpgradeState. The observer removes itself and clears
     * isUpgrading only on state -1 or 100002.
     */
    fun upgradeFirmware(upgradeResult: FirmwareUpgradeResult) {
        val bleDevManager = BleDevManager.getSingleton()
        bleDevManager.batteryInfo.observeForever(object : Observer<Pair<Int, Int>?> {
            override fun onChanged(chargeStat: Pair<Int, Int>?) {
                chargeStat?.let {
                    if (1 == it.first) {
                        loge("$TAG, STATE_DEVICE_CHARGING")
                        // return@let leaves just this let block, so a repeated value of 1 during
                        // an upgrade does not start a second one.
                        if (bleDevManager.isUpgrading) return@let

                        bleDevManager.upgrade(upgradeResult) { result ->
                            when (result.state) {
                                1 -> logi("$TAG, result.state UPGRADE_STATE_STARTED")
                                2 -> logi("$TAG, result.state UPGRADE_STATE_STARTED")
                                3 -> logi("$TAG, result.state UPGRADE_STATE_SUCCESS")
                                -1 -> {
                                    loge("$TAG, result.state UPGRADE_STATE_ERROR code: ${result.value}")
                                    // Here this is the anonymous observer, so removing it stops
                                    // further battery updates from retriggering the upgrade.
                                    bleDevManager.batteryInfo.removeObserver(this)
                                    bleDevManager.isUpgrading = false
                                }

                                100001 -> logi("$TAG, result.state UPGRADE_STATE_RECONNECTING")
                                100002 -> {
                                    logi("$TAG, result.state UPGRADE_STATE_COMPLETED:" + (Looper.getMainLooper() == Looper.myLooper()))
                                    // On completion, the pending firmware info is cleared and the
                                    // new version is persisted as the bonded firmware version. The
                                    // downloaded OTA file is deleted if present, then otaParam is
                                    // reset.
                                    bleDevManager.newFirmwareInfo.value = null
                                    OtaUtility.otaParam?.let { otaParam ->
                                        AccountSp.singleton
                                            .putBondBleDeviceFirmwareVersion(otaParam.newVer)
                                        val otaFile = File(otaParam.path)
                                        if (otaFile.exists()) {
                                            otaFile.delete()
                                        }
                                    }
                                    OtaUtility.otaParam = null
                                    bleDevManager.batteryInfo.removeObserver(this)
                                    bleDevManager.isUpgrading = false
                                }
                            }
                            notifyUpgradeState(result.state, result.value)
                        }
                    } else if (-3 != it.first
                        && !bleDevManager.isUpgrading
                    ) {
                        logi("$TAG, in state not upgrading")
                    }
                }
            }
        })
    }

    /**
     * A missing progress is sent as 0, so Dart always receives both keys.
     */
    private fun notifyUpgradeState(state: Int, progress: Int? = null) {
        val datum: MutableMap<String, Any> = LinkedHashMap()
        datum["state"] = state
        datum["progress"] = progress ?: 0
        mChannel?.invokeMethod("onFirmwareUpgradeState", datum)
    }

    /**
     * Stores the timestamp twice, raw and formatted, together with the signed-in account and both
     * bonus values. If bonusPointDao is null the insert is skipped and no error is raised.
     */
    fun acceptNap(dateTime: Long, readinessBonusPoints: Int, sleepBonus: Int) {
        val bonusPoint = BonusPoint(
            dateTime,
            toFormat(asSimpleDateFormat(), dateTime),
            AccountSp.singleton.signInAccount,
            readinessBonusPoints,
            sleepBonus
        )
        AppDatabase.singleton.bonusPointDao?.insert(bonusPoint)
    }

    /**
     * Clears the channel and finalises SleepMonitor. Observers attached in initialize still run
     * afterwards, but their invokeMethod calls are skipped because mChannel is null.
     */
    fun finalize() {
        GLog.i(TAG, "plugin deposit finalize")
        mChannel = null
        SleepMonitor.finalize()
    }
}

/*
 * Adapts a ring SDK (ServiceSdkCommandV2 and DeviceManager) to the IHwSDK interface. Each override
 * either calls the SDK directly or wraps a callback-based SDK call in suspendCancellableCoroutine,
 * handing the continuation to a small callback class that resumes it. initSDK must run first: it
 * sets mContext, registers the power-state listener that fills mDeviceState and resumes any
 * pending syncDeviceState caller, creates the pairing helper and starts the step sync job. Results
 * that are not returned go out through HwDispatcher's notification sender or
 * AizoNotificationPoster. Connection details persist in HwPersistence under connect_device_name
 * and connect_device_mac, and OTA shares state: otaCheck stores deviceOtaInfo for otaUpgrade, and
 * the OTA start time pauses sleep and heart-rate syncs.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.mivarex.gswellness.hardware.composer.aizo.diagnosis.AizoHealthSyncTask
import com.mivarex.gswellness.hardware.composer.aizo.diagnosis.AizoSleepSyncTask
import com.mivarex.gswellness.hardware.composer.aizo.diagnosis.AizoStepSyncJob
import com.mivarex.gswellness.hardware.composer.aizo.diagnosis.SportTask
import com.mivarex.gswellness.hardware.composer.base.IHwSDK
import com.mivarex.gswellness.hardware.composer.constants.TouchVideoOpMode
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.control.HwPersistence
import com.mivarex.gswellness.hardware.composer.huadu.utils.HDSysUtils
import com.mivarex.gswellness.hardware.composer.huadu.utils.HDTimeUtils
import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.mivarex.gswellness.hardware.composer.model.DeviceFeatures
import com.mivarex.gswellness.hardware.composer.model.DeviceInfo
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.model.DeviceTouchState
import com.mivarex.gswellness.hardware.composer.model.ExerciseGoal
import com.mivarex.gswellness.hardware.composer.model.OtaProgressNotification
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeInfo
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeNotification
import com.mivarex.gswellness.hardware.composer.model.ScanDeviceItem
import com.mivarex.gswellness.hardware.composer.model.SportRequest
import com.mivarex.gswellness.hardware.composer.model.TrainingResult
import com.mivarex.gswellness.hardware.composer.model.UserData
import com.mivarex.gswellness.hardware.composer.utils.DownloadUtils
import com.mivarex.gswellness.hardware.composer.utils.launchMain
import com.mivarex.gswellness.ring.utils.BluetoothPairingUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.bean.DeviceOtaInfo
import com.obdevex.ringsdk.bean.DeviceSmartTouchMode
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.DeviceOtaQueryCallback
import com.obdevex.ringsdk.callback.PowerStateCallback
import com.obdevex.ringsdk.score.ActivityGoals
import com.obdevex.ringsdk.userinfo.UserInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.math.ceil
import kotlin.properties.Delegates

/**
 * Mutable state here is shared between the overrides and the SDK callbacks: the cached device
 * state, a parked continuation, the running sync tasks, the OTA query result and the OTA start
 * time.
 */
class AizoSDKImpl : IHwSDK {

    companion object {
        @JvmField
        val TAG: String = AizoSDKImpl::class.java.simpleName
        var IS_REQUEST_BONG_BT = false
        /**
         * Compared against each sync task's lastCompletedTime; a sleep or heart-rate sync
         * requested sooner than this after the last finished one is answered with an empty list
         * instead of syncing.
         */
        const val MIN_SYNC_INTERVAL = 180 * 1000 // 3 minutes
        /**
         * Window after startFileOta stamps mOtaExecuteTime during which sleep and heart-rate syncs
         * are skipped and answered with empty lists.
         */
        const val OTA_BLOCK_TIME = 180 * 1000 // 3 minutes
    }

    private var mSdkInitialized = false
    /**
     * The notNull delegate throws IllegalStateException if read before initSDK assigns it, so
     * startScan, otaUpgrade, the bond methods and the pairing methods all require initSDK first.
     */
    private var mContext: Context by Delegates.notNull()
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Starts in the same state that disconnectSuspend restores; connect sets DeviceState(-2, 0)
     * and the power listener replaces it with battery readings. syncDeviceState answers at once
     * only when connected() holds for this value.
     */
    internal var mDeviceState: DeviceState = DeviceState(-3, 0)
    private var mConnectingDevice: String? = null;
    /**
     * Set by syncDeviceState when no usable state is cached; the power listener clears it before
     * resuming, so each parked caller is resumed at most once.
     */
    private var mStateContinuation: CancellableContinuation<DeviceState>? = null
    /**
     * Each sync task field is cleared by that task's own completion lambda, and a task started
     * less than 30 s ago blocks a new one.
     */
    private var mSleepSyncTask : AizoSleepSyncTask?= null
    private var mHealthSyncTask : AizoHealthSyncTask?= null
    /**
     * Stamped with the current time when a file OTA starts, and reset to 0 if launching the update
     * throws.
     */
    internal var mOtaExecuteTime: Long = 0
    var bluetoothPairingUtil: BluetoothPairingUtil? = null

    /**
     * Latest scan result per Bluetooth address; a repeated advertisement from the same device
     * overwrites the earlier entry.
     */
    private val scanDeviceMap = mutableMapOf<String, ScanDeviceItem>()
    /**
     * Filled by otaCheck's callback; otaUpgrade refuses to run while it is null, so a completed
     * otaCheck must come first.
     */
    private var deviceOtaInfo: DeviceOtaInfo? = null
    // spot持有对象
    private val mSportTask by lazy {
        SportTask()
    }

    /**
     * Started once in initSDK, alongside the SDK registration.
     */
    private val mStepSyncHJob: AizoStepSyncJob = AizoStepSyncJob()

    /**
     * Lazy, so connect and disconnectSuspend pass one shared instance to addCallback and
     * removeCallback.
     */
    private val connectCallback: DeviceConnectCallback by lazy {
        DeviceConnectCallback(this)
    }

    /**
     * Every result with a device is forwarded as a ScanDeviceItem (third field 0) through
     * onScanNotification, then cached by address.
     */
    private val mScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (result != null && result.device != null) {
                Log.i(TAG, "onScanResult [${result.device?.name}, ${result.device?.address}]")
                val item = ScanDeviceItem(result.device?.name, result.device?.address, 0)
                HwDispatcher.instance().notificationSender().apply {
                    onScanNotification(item)
                }
                scanDeviceMap[result.device?.address ?: ""] = item
            }
        }
    }

    private val mPowerStateCallback = object : PowerStateCallback {
        override fun PowerState(bean: PowerState) {
            bean.let {
                Log.i(TAG, "power state = [${it.workingMode}, ${it.electricity}]")
                val deviceState = when (it.workingMode) {
                    0 -> DeviceState(0, it.electricity, -2)
                    1 -> DeviceState(1, it.electricity, -2)
                    else -> DeviceState(0, it.electricity, -2)
                }
                mDeviceState = deviceState
                HwDispatcher.instance().notificationSender().onDeviceStateChanged(
                        deviceState)
            }
        }
    }

    /**
     * Safe to call twice: a second call returns 0 without touching the SDK again. mContext is set
     * before anything reads it, and mSdkInitialized is set last, so an exception part way leaves
     * it false and a later call runs the whole setup again.
     */
    override suspend fun initSDK(context: Context): Int {
        if (this.mSdkInitialized) {
            Log.i(TAG, "sdk has already initialized")
            return 0
        }
        this.mContext = context
        val name = AppUtils.getAppVersionName()
        val appName = AppUtils.getAppName()
        ServiceSdkCommandV2.init((context.applicationContext as Application), 1,
                name, appName, context.packageName, "CN", "ZH", AppUtils.isAppDebug())
        ServiceSdkCommandV2.addDeviceConfigCallback(InitDeviceConfigCallback())
        // Unlike mPowerStateCallback, this listener also hands the new state to a caller parked in
        // syncDeviceState. workingMode 1 gives DeviceState(1, ...), while 0 and any other value
        // give DeviceState(0, ...); the battery level is always the second argument.
        ServiceSdkCommandV2.registerPowerStateListener(object : PowerStateCallback {
            override fun PowerState(bean: PowerState) {
                bean.let {
                    Log.i(TAG, "power state = [${it.workingMode}, ${it.electricity}]")
                    val deviceState = when (it.workingMode) {
                        0 -> DeviceState(0, it.electricity, -2)
                        1 -> DeviceState(1, it.electricity, -2)
                        else -> DeviceState(0, it.electricity, -2)
                    }
                    mDeviceState = deviceState
                    HwDispatcher.instance().notificationSender().onDeviceStateChanged(
                            deviceState)
                    // Cleared before resuming, so a second power report cannot reach the same
                    // continuation again.
                    mStateContinuation?.let { c ->
                        mStateContinuation = null
                        if (c.isActive) c.resume(deviceState) {}
                    }
                }
            }
        })

        bluetoothPairingUtil = BluetoothPairingUtil(mContext)
        mStepSyncHJob.startJob()
        this.mSdkInitialized = true
        return 0
    }

    /**
     * The device takes whole minutes, so seconds are rounded up: 90 s gives 1.5 and then 2; 60 s
     * gives exactly 1; 0 gives 0. HrMeasureTimeCallback resumes the Boolean.
     */
    internal suspend fun setHrMeasureTime(seconds: Int) = suspendCancellableCoroutine<Boolean> {
        // 分钟
        val times = seconds.toDouble() / 60
        val ceil = ceil(times)
        ServiceSdkCommandV2.setDeviceMeasureTime(ceil.toInt(), HrMeasureTimeCallback(it))
    }

    /**
     * Resumes true only when the SDK reports success; in that case the connection callback is
     * unregistered and mDeviceState is reset, so the next connect starts with a fresh
     * registration. A failed disconnect leaves both untouched and resumes false.
     */
    private suspend fun disconnectSuspend() = suspendCancellableCoroutine<Boolean> {
        ServiceSdkCommandV2.disconnect(object : BCallback {
            override fun result(r: Boolean) {
                if (r) {
                    ServiceSdkCommandV2.removeCallback(connectCallback)
                    if (it.isActive)
                        it.resume(true) {
                            // nothing to do
                        }
                    mDeviceState = DeviceState(-3, 0)
                } else {
                    if (it.isActive)
                        it.resume(false) {
                            // nothing to do
                        }
                }
            }
        })
        it.invokeOnCancellation {
            // nothing to do
        }
    }

    /**
     * Stops any scan still tied to a previous adapter, waits 500 ms, then fetches the adapter
     * again from BluetoothManager before restarting. Returns true even when no adapter or LE
     * scanner exists and nothing starts.
     */
    override suspend fun startScan(scanMode: Int): Boolean {
        mBluetoothAdapter?.run {
            bluetoothLeScanner?.stopScan(mScanCallback)
            mBluetoothAdapter = null
        }
        delay(500)
        mBluetoothAdapter = (mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // start scan device
        mBluetoothAdapter?.bluetoothLeScanner?.startScan(mScanCallback)
        return true
    }

    /**
     * Nulling the adapter makes a later stopScan or startScan skip the stop call.
     */
    override suspend fun stopScan() {
        mBluetoothAdapter?.run {
            bluetoothLeScanner?.stopScan(mScanCallback)
            mBluetoothAdapter = null
        }
    }

    /**
     * Persists name and MAC first, so syncDeviceInfo and factoryReset can read them even if the
     * link never comes up. Returns true once the connect request is issued; the outcome arrives
     * through DeviceConnectCallback, not through this return value.
     */
    override suspend fun connect(deviceName: String, macAddress: String): Boolean {
        HwPersistence.instance().encodeString("connect_device_name", deviceName)
        HwPersistence.instance().encodeString("connect_device_mac", macAddress)
        mDeviceState = DeviceState(-2, 0)
        mConnectingDevice = macAddress
        macAddress?.run {
            Log.i(TAG, "connect device for $this")
            ServiceSdkCommandV2.addCallback(connectCallback)
            ServiceSdkCommandV2.connect(this)
        }?: let {
            Log.i(TAG, "connect device invalid")
        }
        mConnectingDevice = null
        return true
    }

    override suspend fun disconnect(deviceName: String, macAddress: String): Boolean {
        return disconnectSuspend()
    }

    /**
     * Checks the link first and resumes with null when the device is disconnected.
     */
    override suspend fun syncSportRecord(lastSyncTime: Long) = suspendCancellableCoroutine<DailySportData?> {
        Log.i(TAG, "sport record is sync with sleep for aizo")
        if (!DeviceManager.isConnect()) {
            Log.i(TAG, "sport record failed for device disconnected")
            if (it.isActive)
                it.resume(null){}
            return@suspendCancellableCoroutine
        }

        mHealthSyncTask?.run {
            Log.i(TAG, "sport record is sync with health task")
            if (it.isActive)
                it.resume(null, {})
        }?: run {
            if (it.isActive)
            it.resume(null, {})
        }
    }

    /**
     * Clamps the start time, then applies three gates (OTA window, minimum interval, negative day
     * difference); each gate answers with an empty list through AizoNotificationPoster before any
     * AizoSleepSyncTask is started.
     */
    override suspend fun syncSleepRecord(lastSyncTime: Long) {
        var lastTime = lastSyncTime
        Log.e(TAG, "sync sleep record [${lastTime}]")
        if (!DeviceManager.isConnect()) {
            Log.i(TAG, "sync sleep failed for not connected")
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // A missing (<= 0) or future start collapses to now. A start more than 7 days back is
        // pulled forward; for example, a start 10 days back becomes now minus 604800000 ms.
        if (lastTime <= 0 || currentTimeMillis < lastTime) {
            lastTime = currentTimeMillis
        } else {
            if (currentTimeMillis - lastTime > 7 * 24 * 60 * 60 * 1000L) {
                lastTime = currentTimeMillis - 7 * 24 * 60 * 60 * 1000L
            }
        }
        // While mOtaExecuteTime is still 0, the difference is the full epoch time, so this gate
        // only trips after an OTA has actually been launched.
        if (currentTimeMillis - mOtaExecuteTime < OTA_BLOCK_TIME) {
            Log.e(TAG, "syncSleepRecord :: time since OTA is less than 3 minutes [${currentTimeMillis}, $mOtaExecuteTime]")
            AizoNotificationPoster.instance.onSyncSleepRecord(lastTime, emptyList())
            return
        }
        // 最近完成的同步
        if (currentTimeMillis - AizoSleepSyncTask.lastCompletedTime < MIN_SYNC_INTERVAL) {
            Log.e(TAG,
                "syncSleepRecord :: time since last sync finish is less than 3 minutes [${currentTimeMillis}, ${AizoSleepSyncTask.lastCompletedTime}]")
            AizoNotificationPoster.instance.onSyncSleepRecord(lastTime, emptyList())
            return
        }
        // The day difference goes to the task together with the clamped start; a negative value
        // ends the call with an empty list.
        val dayDifference = HDTimeUtils.dayDifference(lastTime, System.currentTimeMillis())
        if (dayDifference < 0) {
            Log.e(TAG, "syncSleepRecord :: sync date time illegal [${lastTime}, ${dayDifference}]")
            AizoNotificationPoster.instance.onSyncSleepRecord(lastTime, emptyList())
            return
        }
        // 如果有正在执行的任务,且有效期为30S
        mSleepSyncTask?.run {
            if (currentTimeMillis - syncSleepTime < 30000) {
                Log.e(TAG, "last sleep task has not finish yet")
                return
            }
        }
        // The completion lambda clears the field, so the next call can start a fresh task without
        // waiting out the 30 s window.
        mSleepSyncTask = AizoSleepSyncTask(currentTimeMillis, dayDifference) {
            mSleepSyncTask = null
        }
        mSleepSyncTask!!.startSync(lastTime)
    }

    override suspend fun syncNapRecord(lastSyncTime: Long) {
    }

    /**
     * Uses the same clamping and gates as syncSleepRecord but drives AizoHealthSyncTask; its
     * early-exit notifications carry the caller's original lastSyncTime rather than the clamped
     * value.
     */
    override suspend fun syncHrRecord(lastSyncTime: Long) {
        if (!DeviceManager.isConnect()) {
            Log.i(TAG, "sync sleep failed for not connected")
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // A start that is missing or in the future becomes now; a start older than 7 days is
        // capped at now minus 7 days; anything else is kept.
        var lastTime = if (lastSyncTime <= 0 || currentTimeMillis < lastSyncTime) {
            currentTimeMillis
        } else {
            if (currentTimeMillis - lastSyncTime > 7 * 24 * 60 * 60 * 1000L) {
                currentTimeMillis - 7 * 24 * 60 * 60 * 1000L
            } else {
                lastSyncTime
            }
        }
        if (currentTimeMillis - mOtaExecuteTime < OTA_BLOCK_TIME) {
            Log.e(TAG,
                "syncHrRecord :: time since OTA is less than 3 minutes [${currentTimeMillis}, ${mOtaExecuteTime}]")
            AizoNotificationPoster.instance.onSyncHrRecord(lastSyncTime, emptyList())
            return
        }
        // 最近完成的同步
        if (currentTimeMillis - AizoHealthSyncTask.lastCompletedTime < MIN_SYNC_INTERVAL) {
            Log.e(TAG,
                "syncHrRecord :: time since last sync finish is less than 5 minutes [${currentTimeMillis}, ${AizoHealthSyncTask.lastCompletedTime}]")
            AizoNotificationPoster.instance.onSyncHrRecord(lastSyncTime, emptyList())
            return
        }
        val dayDifference = HDTimeUtils.dayDifference(lastTime, System.currentTimeMillis())
        if (dayDifference < 0) {
            Log.e(TAG, "syncHrRecord :: sync date time illegal [${lastTime}, ${dayDifference}]")
            AizoNotificationPoster.instance.onSyncHrRecord(lastSyncTime, emptyList())
            return
        }
        // 如果有正在执行的任务,且有效期为30S
        mHealthSyncTask?.run {
            if (currentTimeMillis - syncHealthTime < 30000) {
                Log.e(TAG, "last hr task has not finish yet")
                return
            }
        }
        mHealthSyncTask = AizoHealthSyncTask(currentTimeMillis, dayDifference) {
            mHealthSyncTask = null
        }
        mHealthSyncTask!!.startSync(lastTime)
    }

    /**
     * Only logs; no temperature data is fetched or notified.
     */
    override suspend fun syncTempRecord(lastSyncTime: Long) {
        Log.i(TAG, "temp not support for huadu")
    }

    override suspend fun syncSpo2Record(lastSyncTime: Long) {
        Log.i(TAG, "spo2 not support for huadu")
    }

    override suspend fun syncHrvRecord(lastSyncTime: Long) {
        Log.i(TAG, "hrv not support for huadu")
    }

    /**
     * Fixed 0.0; the score methods below likewise return 0 without querying the device.
     */
    override suspend fun syncBreathRate(lastSyncTime: Long): Double{
        return 0.0
    }

    override suspend fun holisticScore(lastSyncTime: Long): Int {
        return 0
    }

    override suspend fun sleepScore(lastSyncTime: Long): Int {
        return 0
    }

    override suspend fun supportedFeatures(): DeviceFeatures {
        return DeviceFeatures(null)
    }

    /**
     * Gender 0 maps to SDK value 2 and any other gender to 1. Missing height and weight default to
     * 170 and 60F, and birth is passed in its string form. A thrown exception shows a toast and
     * resumes false instead of propagating.
     */
    override suspend fun setUserProfile(user: UserData) = suspendCancellableCoroutine<Boolean> {
        try {
            ServiceSdkCommandV2.setUserInfo(UserInfo(if (user.gender == 0) 2 else 1,
                user.birth.toString(), user.height ?: 170, user.weight?.toFloat() ?: 60F),
                UserProfileCallback(it))
        }catch (e: Exception){
            ToastUtils.showLong(e.message)
            if (it.isActive) it.resume(false) {}
        }
    }

    override suspend fun clearUserProfile() {
        Log.i(TAG, "clear user profile not support for AIZO")
    }

    /**
     * Only the step goal is sent; the other two ActivityGoals fields are fixed at 0. The call does
     * not wait for SetExerciseGoalCallback.
     */
    override suspend fun setExerciseGoal(goal: ExerciseGoal) {
        ServiceSdkCommandV2.setActivityGoals(ActivityGoals(0, goal.step, 0F),
            SetExerciseGoalCallback())
    }

    /**
     * There are three cases. When disconnected, it broadcasts and resumes the same state
     * disconnectSuspend restores and returns without a query. A cached connected() state is
     * broadcast and returned at once. Otherwise the continuation is parked for the initSDK power
     * listener. In the last two cases getInstantPowerState still runs to request a fresh power
     * report.
     */
    override suspend fun syncDeviceState() = suspendCancellableCoroutine<DeviceState> {
        if (!DeviceManager.isConnect()) {
            if (it.isActive) {
                val deviceState = DeviceState(-3, 0)
                HwDispatcher.instance().notificationSender()
                    .onDeviceStateChanged(deviceState)
                it.resume(deviceState) {
                }
            }
            return@suspendCancellableCoroutine
        } else if (mDeviceState.connected()) {
            HwDispatcher.instance().notificationSender()
                .onDeviceStateChanged(mDeviceState)
            if (it.isActive) {
                it.resume(mDeviceState) {}
            }
        } else {
            mStateContinuation = it
        }
        ServiceSdkCommandV2.getInstantPowerState()
    }

    /**
     * Maps the app's type to an SDK code (1 to 1, 2 to 2, 3 to 6). No link is reported as
     * TrainingResult code -1 and an unknown type as -3; both return false. Action argument 1
     * starts the measurement.
     */
    override suspend fun startTraining(type: Int): Boolean {
        if (!DeviceManager.isConnect()) {
            HwDispatcher.instance().notificationSender().trainingResultNotification(TrainingResult(-1, type, 0.0))
            return false
        }
        val typeCode = when(type) {
            1 -> 1
            2 -> 2
            3 -> 6
            else -> -1
        }
        if (typeCode < 0) {
            HwDispatcher.instance().notificationSender()
                .trainingResultNotification(TrainingResult(-3, type, 0.0))
            return false
        }
        ServiceSdkCommandV2.instantMeasurement(typeCode, 1, StartTrainingCallback(type))
        return true
    }

    override suspend fun stopTraining(type: Int): Boolean {
        if (!DeviceManager.isConnect()) {
            HwDispatcher.instance().notificationSender().trainingResultNotification(TrainingResult(-1, type, 0.0))
            return false
        }
        val typeCode = when(type) {
            1 -> 1
            2 -> 2
            3 -> 6
            else -> -1
        }
        if (typeCode < 0) {
            HwDispatcher.instance().notificationSender()
                .trainingResultNotification(TrainingResult(-3, type, 0.0))
            return false
        }
        // Same type mapping as startTraining, but action argument 2 with StopTrainingCallback ends
        // the measurement.
        ServiceSdkCommandV2.instantMeasurement(typeCode, 2, StopTrainingCallback(type))
        return true
    }

    /**
     * Data sync starts only after SportTask accepts the start request; a refused start returns
     * false with no sync.
     */
    override suspend fun sportStart(request: SportRequest): Boolean {
        if (!DeviceManager.isConnect()) return false
        val sportStart = mSportTask.sportStart(request)
        Log.i("SportTask","result:$sportStart")
        if (sportStart){
            mSportTask.startSportSyncData()
        }
        return sportStart
    }

    override suspend fun sportPause(): Boolean {
        if (!DeviceManager.isConnect()) {
            return false
        }
        return mSportTask.sportPause()
    }

    override suspend fun sportResume(): Boolean {
        if (!DeviceManager.isConnect()) {
            return false
        }
        return mSportTask.sportResume()
    }

    override suspend fun sportStop(): Boolean {
        if (!DeviceManager.isConnect()) {
            return false
        }
        return mSportTask.sportStop()
    }

    /**
     * The MAC comes from persistence as written by connect (empty if absent), while the other
     * fields come from the firmware parameters. Returns DeviceInfo.INVALID when the link is down.
     */
    override suspend fun syncDeviceInfo(): DeviceInfo {
        val deviceMac = HwPersistence.instance().decodeString("connect_device_mac")?:""
        if (DeviceManager.isConnect()) {
            val firmwareParams = ServiceSdkCommandV2.getFirmwareParams()
            return DeviceInfo(firmwareParams.fwmVersion,
                deviceMac, firmwareParams.productSn, firmwareParams.brandName,
                firmwareParams.modelName)
        } else {
            return DeviceInfo.INVALID
        }
    }

    /**
     * When disconnected it answers DeviceTouchState(0, 0) without asking the device.
     */
    override suspend fun getTouchState() =
        suspendCancellableCoroutine<DeviceTouchState> {
            if (!DeviceManager.isConnect()) {
                if (it.isActive)
                    it.resume(DeviceTouchState(0, 0)) {

                    }
            } else {
                ServiceSdkCommandV2.getDeviceSmartTouchMode(GetTouchStateCallback(it))
            }
    }

    /**
     * Builds the SDK mode by copying switch and mode onto a default DeviceSmartTouchMode; the
     * requested state is also handed to the callback.
     */
    override suspend fun setTouchState(state: DeviceTouchState) = suspendCancellableCoroutine<Boolean> {
        if (!DeviceManager.isConnect()) {
            if (it.isActive)
                it.resume(false) {
                }
        } else {
            ServiceSdkCommandV2.setDeviceSmartTouchMode(DeviceSmartTouchMode()
                .copy(state.touchSwitch, state.touchMode),
                TouchStateCallback(it, state))
        }
    }

    /**
     * Forgets the persisted device and removes the system bond before sending command 1, so
     * storage and bond are cleared even if the reset reply never arrives.
     */
    override suspend fun factoryReset() = suspendCancellableCoroutine<Boolean> {
        if (!DeviceManager.isConnect()) {
            if (it.isActive)
                it.resume(false) {

                }
        } else {
            val deviceMac = HwPersistence.instance().decodeString("connect_device_mac")?:""
            HwPersistence.instance().remove("connect_device_name")
            HwPersistence.instance().remove("connect_device_mac")
            if (deviceMac.isNotEmpty()) {
                Log.i(TAG, "remove bound device")
                HDSysUtils.removeBoundDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceMac))
            }
            ServiceSdkCommandV2.handleDevice(1, FactoryResetCallback(it))

            it.invokeOnCancellation {
                // nothing to do
            }
        }
    }

    /**
     * Sends command 4 and leaves resuming to RebootCallback; a disconnected device resumes false
     * immediately.
     */
    override suspend fun reboot() =  suspendCancellableCoroutine<Boolean> {
        if (!DeviceManager.isConnect()) {
            if (it.isActive)
                it.resume(false) {
                }
        } else {
            ServiceSdkCommandV2.handleDevice(4, RebootCallback(it))
            it.invokeOnCancellation {
                // nothing to do
            }
        }
    }

    /**
     * Returns true once the query is sent, not when an update exists; the answer arrives as an
     * OtaUpgradeNotification. Only the first package is offered, and a packsize that cannot be
     * parsed as Long is reported as 0.
     */
    override suspend fun otaCheck(): Boolean {
        Log.i(TAG, "ota check")
        if (!DeviceManager.isConnect()) {
            Log.i(TAG, "ota check failed for device disconnected")
            return false
        }
        val firmwareParams = ServiceSdkCommandV2.getFirmwareParams()
        Log.i(TAG, "ota check [$firmwareParams]")
        ServiceSdkCommandV2.getDeviceOtaInfo(firmwareParams, object : DeviceOtaQueryCallback {
            override fun OnDeviceOtaQueryResponse(otaInfo: DeviceOtaInfo) {
                Log.i(TAG, "ota check result [${otaInfo}]")
                deviceOtaInfo = otaInfo
                if (otaInfo.upgradable > 0) {
                    if (otaInfo.otaPackageList.isNotEmpty()) {
                        val op = otaInfo.otaPackageList.first()
                        HwDispatcher.instance().notificationSender().apply {
                            otaUpgradeNotification(OtaUpgradeNotification(true, 0,
                                op.downurl, op.version, op.desc_cn, "", try {
                                    op.packsize.toLong()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0
                                }))
                        }
                        // Returning here keeps the no-update notification below from also being
                        // sent.
                        return
                    }
                }
                // 没有新版本
                HwDispatcher.instance().notificationSender().apply {
                    otaUpgradeNotification(OtaUpgradeNotification(false, 0, "", "", "", "", 0))
                }
            }
        })
        return true
    }

    /**
     * Reports stage 2 at 0, stamps mOtaExecuteTime so sleep and heart-rate syncs pause for
     * OTA_BLOCK_TIME, then hands the file to startFileOtaUpdate through launchMain. If launching
     * throws, it reports stage 1 with -1 and clears the stamp.
     */
    private fun startFileOta(path: String) {
        Log.i(TAG, "XJQ----start file ota" + path)

        HwDispatcher.instance()
            .notificationSender().apply {
                otaProgressNotification(
                    OtaProgressNotification(2,
                        0))
            }

        mOtaExecuteTime = System.currentTimeMillis()
        try {
            launchMain { startFileOtaUpdate(path, this@AizoSDKImpl) }
        } catch (e: Exception) {
            Log.i(TAG, "XJQ----Exception-失败原因：" + (e.message ?: ""))

            HwDispatcher.instance()
                .notificationSender().apply {
                    otaProgressNotification(
                        OtaProgressNotification(1,
                            -1))
                }
            mOtaExecuteTime = 0
        }
    }

    /**
     * Requires a prior otaCheck. It takes the first package URL from deviceOtaInfo, downloads into
     * filesDir/ota/aizo_ota.bin after deleting any old copy, and returns true as soon as the
     * download starts.
     */
    override suspend fun otaUpgrade(info: OtaUpgradeInfo): Boolean {
        Log.i(TAG, "ota upgrade")
        if (!DeviceManager.isConnect()) {
            Log.i(TAG, "ota upgrade failed for device disconnected")
            return false
        }
        if (deviceOtaInfo == null) {
            Log.i(TAG, "ota upgrade failed for ota info null")
            return false
        }
        if (deviceOtaInfo!!.upgradable > 0) {
            if (deviceOtaInfo!!.otaPackageList.isNotEmpty()) {
                val downloadUrl = deviceOtaInfo!!.otaPackageList?.first()?.downurl
                if (TextUtils.isEmpty(downloadUrl)) {
                    Log.i(TAG, "ota upgrade failed for download url empty")
                    return false
                }
                val otaDirPath = mContext.filesDir.absolutePath + File.separator + "ota"
                FileUtils.createOrExistsDir(otaDirPath)
                val otaFile = otaDirPath + File.separator + "aizo_ota.bin"
                if (FileUtils.isFileExists(otaFile)) {
                    FileUtils.delete(otaFile)
                }
                Log.i(TAG, "ota upgrade download url " + downloadUrl + "------localPath url " + otaFile)
                // Negative progress is reported as stage 1 with -1, any other value as stage 1
                // with that percentage. Only a report of exactly 100 starts the device update, so
                // a download that never reports 100 never reaches the ring.
                DownloadUtils.downloadFile(downloadUrl!!, otaFile,
                        {
                            Log.i(TAG, "ota file download progress=$it")
                            // 上传进度
                            if (it < 0) {
                                HwDispatcher.instance().notificationSender().apply {
                                    otaProgressNotification(OtaProgressNotification(1, -1))
                                }
                            } else {
                                HwDispatcher.instance().notificationSender().apply {
                                    otaProgressNotification(OtaProgressNotification(1, it))
                                }
                            }
                            if (it == 100) {
                                startFileOta(otaFile)
                            }
                        }
                )
                return true
            }
        }
        Log.i(TAG, "ota upgrade failed for has no update [$deviceOtaInfo]")
        return false
    }

    /**
     * Always returns false without sending anything to the device.
     */
    override suspend fun execCmd(bytes: String): Boolean {
        // currently nothing to do
        return false
    }

    /**
     * Looks the device up by address on the system adapter and removes its bond; the result is
     * only printed.
     */
    override fun removeBoundDevice(connectedDeviceAddress: String) {
        println("removeBoundDevice::::")
        val remoteDevice =
            (mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice(
                connectedDeviceAddress)

        val removeRet = HDSysUtils.removeBoundDevice(remoteDevice)
        println("removeBoundDevice::::result->>>" + removeRet)
    }

    /**
     * A null address returns false; otherwise it returns what boundDeviceAPI reports for that
     * device.
     */
    override suspend fun boundDevice(address: String?): Boolean {
        println("removeBoundDevice::::")
        address?.run {
            val remoteDevice = (mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice(
                address)
            val removeRet = HDSysUtils.boundDeviceAPI(remoteDevice)
            println("removeBoundDevice::::result->>>" + removeRet)
            return removeRet
        }?:let {
            return false
        }
    }

    /**
     * Returns false when disconnected, otherwise SportTask's own check of whether a sport can
     * start.
     */
    override suspend fun checkSportStatus(): Boolean {
        if (!DeviceManager.isConnect()) return false
        val result = mSportTask.isSportCanStart()
        Log.d("SportTask","checkSportStatus--res:${result}")
        return result
    }

    override suspend fun resetSportStatus(): Boolean {
        if (!DeviceManager.isConnect()) return false
        val result = mSportTask.resetSportStatus()
        Log.d("SportTask","resetSportStatus--res:$result")
        return result
    }

    /**
     * Stores the seconds under hr_monitor_time before sending, so the stored value is kept even
     * when the device rejects it.
     */
    override suspend fun setHrMonitorTime(seconds: Int): Boolean {
        Log.i(TAG, "set hr monitor time $seconds")
        HwPersistence.instance().encodeInt("hr_monitor_time", seconds)
        return setHrMeasureTime(seconds)
    }

    /**
     * Answers TouchVideoOpMode.INVALID when disconnected, without sending a query.
     */
    override suspend fun getTouchVideoOpMode() =
        suspendCancellableCoroutine<TouchVideoOpMode> {
            Log.i(TAG, "get touch video op mode")
            if (!DeviceManager.isConnect()) {
                if (it.isActive)
                    it.resume(TouchVideoOpMode.INVALID){}
            } else {
                ServiceSdkCommandV2.getTouchVideoOpMode(
                    GetTouchVideoOpModeCallback(it))
                it.invokeOnCancellation {
                    // nothing to do
                }
            }
    }

    /**
     * An INVALID mode is rejected before the link check, so no command is ever sent for it.
     */
    override suspend fun setTouchVideoOpMode(mode: TouchVideoOpMode) =
        suspendCancellableCoroutine<Boolean> {
            Log.i(TAG, "set touch video op mode " + mode.opMode)
            if (mode == TouchVideoOpMode.INVALID) {
                if (it.isActive)
                    it.resume(false){}
            } else if (!DeviceManager.isConnect()) {
                if (it.isActive)
                    it.resume(false){}
            } else {
                ServiceSdkCommandV2.sendTouchVideoOpMode(mode.opMode,
                    TouchVideoOpModeCallback(it))
                it.invokeOnCancellation {
                    // nothing to do
                }
            }
    }

    /**
     * Builds a fresh BluetoothPairingUtil instead of using the field, so only mContext from
     * initSDK is needed.
     */
    override suspend fun checkDevicePaired(macAddress: String): Boolean {
        if(macAddress.isNullOrEmpty()){
            return false
        }
        return BluetoothPairingUtil(mContext).isDevicePaired(macAddress)
    }

    /**
     * Uses the helper created in initSDK; PairingResultCallback resumes with the pairing outcome,
     * and an empty address resumes false at once.
     */
    override suspend fun pairingDevice(macAddress: String): Boolean = suspendCancellableCoroutine {
        if(macAddress.isNullOrEmpty()){
            it.resume(false){}
        } else {
            bluetoothPairingUtil?.pairDeviceNew(macAddress,
                PairingResultCallback(it))
        }
        it.invokeOnCancellation {
        }
    }

    /**
     * No link check: the request goes straight to the SDK, and UpdateTouchWorkingStateCallback
     * resumes it.
     */
    override suspend fun updateTouchWorkingState(touchWorkingState: Int): Boolean =
        suspendCancellableCoroutine {
            ServiceSdkCommandV2.setTouchWorkState(touchWorkingState,
                UpdateTouchWorkingStateCallback(it))
        }

    /**
     * The result is nullable; FetchTouchWorkingStateCallback decides when to resume and with what
     * value.
     */
    override suspend fun fetchTouchWorkingState(): Int? {
        return suspendCancellableCoroutine {
            ServiceSdkCommandV2.getTouchWorkState(FetchTouchWorkingStateCallback(it))
        }
    }
}

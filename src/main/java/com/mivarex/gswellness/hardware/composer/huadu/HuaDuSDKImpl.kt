/*
 * Adapts one Bluetooth wearable SDK to the app's IHwSDK contract by binding to HDBleService and
 * forwarding each request through RemoteCall to the bound IRemoteService. initSDK must run first:
 * it sets the context, RemoteCall and preferences, registers the broadcast receiver and connection
 * callback, then suspends until the service binding reports success or failure. Replies from the
 * device arrive on the shared HDServiceCallbackImpl, where each suspending query registers a
 * listener under a unique key and removes it once it resumes or is cancelled. Record syncs, the
 * sport session and the post-OTA block window are kept as fields, so at most one sleep task, one
 * HR task and one sport session exist at a time.
 */
package com.mivarex.gswellness.hardware.composer.huadu

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.util.Log

import com.mivarex.gswellness.hardware.composer.base.IHwSDK
import com.mivarex.gswellness.hardware.composer.constants.TouchVideoOpMode
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.control.HwPersistence
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.BackgroundSyncJob
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.HrRecordSyncTask
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.SetUserProfileTask
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.SleepRecordSyncTask
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.Spo2MonitorTask
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.SportMonitorTask
import com.mivarex.gswellness.hardware.composer.huadu.utils.HDSysUtils
import com.mivarex.gswellness.hardware.composer.huadu.utils.HDTimeUtils
import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.mivarex.gswellness.hardware.composer.model.DeviceFeatures
import com.mivarex.gswellness.hardware.composer.model.DeviceInfo
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.model.DeviceTouchState
import com.mivarex.gswellness.hardware.composer.model.ExerciseGoal
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeInfo
import com.mivarex.gswellness.hardware.composer.model.SportRequest
import com.mivarex.gswellness.hardware.composer.model.TrainingResult
import com.mivarex.gswellness.hardware.composer.model.UserData
import com.mivarex.gswellness.hardware.composer.utils.TaskExecutor
import com.sxr.sdk.ble.keepfit.aidl.BleClientOption
import com.sxr.sdk.ble.keepfit.aidl.DeviceProfile
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService

import java.util.ArrayList
import java.util.UUID

import kotlin.math.ceil

import kotlinx.coroutines.suspendCancellableCoroutine

import net.grandcentrix.tray.AppPreferences

@SuppressLint("MissingPermission")
class HuaDuSDKImpl : IHwSDK {

    companion object {
        private val TAG = HuaDuSDKImpl::class.simpleName

        /**
         * Both windows are in milliseconds: 5 * 60 * 1000 = 300000 ms between finished record
         * syncs, and 3 * 60 * 1000 = 180000 ms after an OTA upgrade starts during which syncs are
         * refused.
         */
        const val MIN_SYNC_INTERVAL = 5 * 60 * 1000
        const val OTA_BLOCK_TIME = 3 * 60 * 1000

        /**
         * Shared across instances; once any bond or unbond request sets it, the delayed bonding in
         * the connect callback is skipped, and nothing in this class sets it back to false.
         */
        var IS_REQUEST_BONG_BT = false
    }

    /** sok service communicate instance */
    private var mService: IRemoteService? = null
    /**
     * Single callback object handed to the remote service; every listener in this class is
     * registered on it under its own key.
     */
    val mServiceCallback = HDServiceCallbackImpl()
    /**
     * Filled only when the service reports an authorized and already connected device at bind
     * time.
     */
    private var mConnectedMacId: String? = null

    private val bSaveLog = true

    /**
     * Set only after a successful bind, so a failed initSDK can be retried.
     */
    private var mSdkInitialized = false

    /**
     * Stays true across retries of initSDK so the receiver and connect callback are registered
     * once per instance.
     */
    private var mReceiversRegistered = false

    private var mHrRecordSyncTask: HrRecordSyncTask? = null
    private var mSleepRecordSyncTask: SleepRecordSyncTask? = null
    private var mSportMonitorTask: SportMonitorTask? = null

    /**
     * Created on each service connection and torn down on disconnection, so it never outlives the
     * binder it holds.
     */
    private var backgroundSyncJob: BackgroundSyncJob? = null

    /** sdk context */
    private lateinit var mContext: Context

    /**
     * Assigned in initSDK before bindService, which onServiceConnected depends on because it calls
     * mRemoteCall directly.
     */
    private lateinit var mRemoteCall: RemoteCall

    /**
     * Starts at 0, so before any OTA the difference currentMS - 0 always exceeds OTA_BLOCK_TIME
     * and syncs proceed.
     */
    private var mOtaExecuteTime = 0L

    /**
     * One-shot hook set by waitServiceConnect; it clears itself after its first call, so later
     * connection events reach it only while a wait is pending.
     */
    private var serviceConnectCallback: ((Boolean) -> Unit)? = null

    /**
     * Runs on bind: registers the shared callback, enables SDK logging, reconnects the persisted
     * device, starts the background sync job and reports the authorization result to a waiting
     * initSDK.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mService = IRemoteService.Stub.asInterface(service)
            try {
                /** set callback to sok service */
                mService?.registerCallback(mServiceCallback)
                /** open ble log */
                mService?.openSDKLog(bSaveLog, "/JYouProDemo/log/", "demo.log")
                /** auto connect bt device */
                val isConnected = mService?.isConnectBt ?: false
                // Name and MAC come from connect(), which persists them; factoryReset removes
                // them, which stops this automatic reconnect.
                val connectName = HwPersistence.instance()
                    .decodeString("connect_device_name") ?: ""
                val connectMac = HwPersistence.instance()
                    .decodeString("connect_device_mac") ?: ""
                // Reconnects only when the service is not already connected and a MAC was saved;
                // an empty MAC means no device was ever connected or it was reset.
                if (!isConnected && connectMac.isNotEmpty()) {
                    mService?.connectBt(connectName, connectMac)
                }

                // Built after mService is assigned so the job receives the live binder rather than
                // null.
                backgroundSyncJob = BackgroundSyncJob(mService, mRemoteCall)
                backgroundSyncJob?.initialize(mServiceCallback)

                val isConnect = mRemoteCall.callRemoteIsConnected(mService)
                val isAuthorize = mRemoteCall.callRemoteIsAuthorize(mService)
                Log.i(TAG, "onServiceConnected -> isConnected=" + isConnect + ", authorize=" + isAuthorize)
                // Only the value 200 counts as authorized; any other value fails initSDK even
                // though the service itself is bound.
                if (isAuthorize != 200) {
                    serviceConnectCallback?.invoke(false)
                    Log.e(TAG, "sdk authorize failed=" + isAuthorize)
                } else {
                    // The connected address is read only when authorized, since on failure the
                    // callback is completed with false first.
                    if (isConnect) {
                        mConnectedMacId = mRemoteCall.callRemoteGetConnectedDevice(mService)
                    }
                    serviceConnectCallback?.invoke(true)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
                serviceConnectCallback?.invoke(false)
            }
        }

        // The binder died or was dropped: clears it, stops the background job and reports false if
        // a wait is still pending.
        override fun onServiceDisconnected(name: ComponentName) {
            mService = null

            backgroundSyncJob?.deInitialize(mServiceCallback)
            backgroundSyncJob = null

            serviceConnectCallback?.invoke(false)
        }

    }

    /**
     * waiting for local service connect, this method will block until result event notification
     * @return boolean, true if successful otherwise fail
     */
    private suspend fun waitServiceConnect(bind: () -> Unit): Boolean {
        // Suspends until the connection callback fires; resume is guarded by isActive, so a second
        // event after completion or cancellation is ignored, and the hook is cleared in every
        // path.
        return suspendCancellableCoroutine { continuation ->
            serviceConnectCallback = { value ->
                Log.i(TAG, "service callback value = " + value)
                if (continuation.isActive) continuation.resume(value) {
                    serviceConnectCallback = null
                }
                serviceConnectCallback = null
            }
            // Clearing the hook on cancellation stops a late onServiceConnected from resuming a
            // dead continuation.
            continuation.invokeOnCancellation {
                serviceConnectCallback = null
            }
            // Bound only once the callback is set, so an early onServiceConnected is not lost.
            bind()
        }
    }

    /**
     * Registers HDActionReceiver for the ECG, factory test, classic Bluetooth bond and dial
     * request actions; the receiver is built with the value mService holds at this moment.
     */
    private fun registerReceiver(context: Context) {
        val receiver = HDActionReceiver(mService);

        val filter = IntentFilter()
        filter.addAction(HDBleService.ECG_SWITCH)
        filter.addAction(HDBleService.FACTORYMODE_TEST_SWITCH)
        filter.addAction("demoACTION_NOTIFY_CLASSIC_BT_NEED_CONNECT")
        filter.addAction("demoACTION_NOTIFY_CLASSIC_BT_RETRY_BOND")
        filter.addAction("demoACTION_NOTIFY_CLASSIC_BT_CREATE_BOND")
        filter.addAction("demoACTION_REQUEST_DIAL_JSON_CONTENT")

        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // within the app reach it; older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /**
     * Sets the shared bond flag first so the delayed auto-bond after connection does not re-bond
     * the device being removed.
     */
    override fun removeBoundDevice(connectedDeviceAddress: String) {
        println("removeBoundDevice::::")
        IS_REQUEST_BONG_BT = true
        val bluetoothManager =
            mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        // The result is only printed; the method reports nothing back to its caller.
        val result = HDSysUtils.removeBoundDevice(bluetoothAdapter.getRemoteDevice(connectedDeviceAddress))

        println("removeBoundDevice::::result->>>$result")
    }

    /**
     * Returns false without touching the bond flag when no address is given; otherwise returns
     * HDSysUtils.boundDeviceAPI's result.
     */
    override suspend fun boundDevice(address: String?): Boolean {
        println("removeBoundDevice::::")
        if (address != null) {
            IS_REQUEST_BONG_BT = true
            val bluetoothManager =
                mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter

            val result = HDSysUtils.boundDeviceAPI(bluetoothAdapter.getRemoteDevice(address))
            println("removeBoundDevice::::result->>>$result")
            return result
        }
        return false
    }

    /**
     * True means idle: no sport session is currently held.
     */
    override suspend fun checkSportStatus(): Boolean {
        return mSportMonitorTask == null
    }

    /**
     * Because sportStop always returns true, this is true exactly when a session existed and was
     * stopped, and false when there was none.
     */
    override suspend fun resetSportStatus(): Boolean {
        return mSportMonitorTask != null && sportStop()
    }

    /**
     * Registered once under the fixed key "connect_callback"; it handles setup on connection and
     * the device's bind handshake notifications.
     */
    private fun registerConnectCallback() {
        mServiceCallback.registerServiceCallback(
            "connect_callback",
            object : HDServiceCallbackAdapter() {

                override fun onConnectStateChanged(state: Int) {
                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        // On each connection the device gets the phone time, the app identifier
                        // from preferences and the stored HR interval, in that order.
                        mRemoteCall.callSetDeviceTime(mService)

                        val uniqueIdentifier = HDSysUtils.getPhoneUniqueId(sharedPreferences)
                        mRemoteCall.callSetAppId(mService, uniqueIdentifier)

                        // The stored value comes from setHrMonitorTime; if nothing was saved,
                        // setHrAutoMeasureTime falls back to 15 minutes for any non-positive
                        // value.
                        val hrMonitorTime = HwPersistence.instance().decodeInt(
                            "hr_monitor_time"
                        )
                        setHrAutoMeasureTime(hrMonitorTime)

                        // bond the connected device once, shortly after the connection is up
                        Handler(Looper.getMainLooper()).postDelayed({
                            val connectedDeviceAddress = mService?.connectedDevice
                            // The one-second delay lets the connection settle; the flag makes the
                            // bond attempt happen at most once per process unless nothing set it
                            // yet.
                            if (connectedDeviceAddress != null && !IS_REQUEST_BONG_BT) {
                                IS_REQUEST_BONG_BT = true

                                val bluetoothManager =
                                    mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                                val bluetoothAdapter = bluetoothManager.adapter

                                val result = HDSysUtils.boundDeviceAPI(bluetoothAdapter.getRemoteDevice(connectedDeviceAddress))
                                println("boundDeviceAPI::::result->>>$result")
                            }
                        }, 1000)
                    }
                }

                // Answers the device's bind handshake: action 0 is answered only when state is 0,
                // action 2 is always answered, and actions 3 and 6 broadcast an app-local unbond
                // acknowledgement; other actions are ignored.
                override fun onNotifyBindedInfo(action: Int, state: Int) {
                    when (action) {
                        0 -> {
                            if (state == 0) {
                                try {
                                    mService?.setBindedInfo(1, 0, 1)
                                } catch (e: RemoteException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        2 -> {
                            try {
                                mService?.setBindedInfo(4, 0, 1)
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        }
                        // Same intent as action 6; setPackage keeps the broadcast inside this app.
                        3 -> {
                            Log.i(TAG, "onNotifyBindedInfo : disconnect device")
                            val intent = Intent("demoACTION_NOTIFY_UNBOND_ACK")
                            intent.setPackage(mContext.packageName)
                            mContext.sendBroadcast(intent)
                        } // device disconnected
                        4 -> {
                            Log.i(TAG, "onNotifyBindedInfo : bonded confirm")
                        } // bonded confirm
                        6 -> {
                            Log.i(TAG, "onNotifyBindedInfo : unbond device ack")
                            val intent = Intent("demoACTION_NOTIFY_UNBOND_ACK")
                            intent.setPackage(mContext.packageName)
                            mContext.sendBroadcast(intent)
                        } // unbond device ack
                    }
                }
            })
    }

    /**
     * Set in initSDK and read by the connect callback to derive the phone identifier; null until
     * then.
     */
    private var sharedPreferences: AppPreferences? = null

    /**
     * Returns 0 on success or when already initialized and -1 when the bind fails or authorization
     * is refused; the receiver setup runs before binding because the bind can report back
     * immediately.
     */
    override suspend fun initSDK(context: Context): Int {

        // skip this step if the sdk has already initialized

        return if (mSdkInitialized) {
            Log.i(TAG, "sdk has already initialized")
            0
        } else {
            // The application context is kept so the long-lived binding and receiver do not hold
            // an Activity.
            mContext = context.applicationContext
            mRemoteCall = RemoteCall(context)

            sharedPreferences = AppPreferences(mContext)

            if (!mReceiversRegistered) {
                registerReceiver(mContext)
                registerConnectCallback()
                mReceiversRegistered = true
            }

            // The bind is passed in as a lambda so it runs only after waitServiceConnect has
            // installed its callback.
            val intent = Intent(mContext, HDBleService::class.java)

            val isSdkConnected = waitServiceConnect {
                mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
            }
            // On -1 the flags stay false, so a later call redoes the context, RemoteCall and bind
            // steps.
            if (isSdkConnected) {
                mSdkInitialized = true
                0
            } else {
                -1
            }
        }
    }

    /**
     * scanMode is ignored; the service's own scan is always used.
     */
    override suspend fun startScan(scanMode: Int): Boolean {
        return mRemoteCall.callRemoteScanDevice(mService)
    }

    override suspend fun stopScan() {
        mRemoteCall.callRemoteStopScanDevice(mService)
    }

    /**
     * Persists the device before connecting so a later rebind of the service can reconnect it
     * automatically.
     */
    override suspend fun connect(deviceName: String, macAddress: String): Boolean {
        HwPersistence.instance().encodeString("connect_device_name", deviceName)
        HwPersistence.instance().encodeString("connect_device_mac", macAddress)
        return mRemoteCall.callRemoteConnect(mService, deviceName, macAddress)
    }

    /**
     * Arguments are ignored; the service drops whatever device it is connected to.
     */
    override suspend fun disconnect(deviceName: String, macAddress: String): Boolean {
        return mRemoteCall.callRemoteDisconnect(mService)
    }

    /**
     * Suspends until SportDataCallback resumes it with the device's current sport data; if the
     * request cannot be sent it resumes at once with a zero record for the given timestamp.
     */
    private suspend fun queryCurrentSportData(timestamp: Long): DailySportData {
        return suspendCancellableCoroutine<DailySportData> {
            val uuidCallbackKey = UUID.randomUUID().toString()
            val sportCallback = SportDataCallback(it, this@HuaDuSDKImpl, uuidCallbackKey)
            mServiceCallback.registerServiceCallback(uuidCallbackKey, sportCallback)
            val isStart =
                mRemoteCall.callGetCurSportData(mService)
            if (!isStart) {
                if (it.isActive) {
                    it.resume(DailySportData(timestamp, 0L, 0, 0)) {
                        mServiceCallback.unregisterServiceCallback(uuidCallbackKey)
                    }
                }
            }
            // Removing the keyed listener on cancellation stops a late reply from reaching a
            // finished coroutine.
            it.invokeOnCancellation {
                mServiceCallback.unregisterServiceCallback(uuidCallbackKey)
            }
        }
    }

    /**
     * Same flow as queryCurrentSportData but with DayDataCallback, which receives the requested
     * day's timestamp; the remote request sent is the same current-sport-data call.
     */
    private suspend fun querySportDataByDay(timestamp: Long): DailySportData {
        return suspendCancellableCoroutine<DailySportData> {
            val uuidCallbackKey = UUID.randomUUID().toString()
            val sportCallback = DayDataCallback(timestamp, it, this@HuaDuSDKImpl, uuidCallbackKey)
            mServiceCallback.registerServiceCallback(uuidCallbackKey, sportCallback)
            val isStart =
                mRemoteCall.callGetCurSportData(mService)
            if (!isStart) {
                if (it.isActive) {
                    it.resume(DailySportData(timestamp, 0L, 0, 0)) {
                        mServiceCallback.unregisterServiceCallback(uuidCallbackKey)
                    }
                }
            }
            it.invokeOnCancellation {
                mServiceCallback.unregisterServiceCallback(uuidCallbackKey)
            }
        }
    }

    /**
     * Always null: sport data for this device is delivered through the sleep sync instead.
     */
    override suspend fun syncSportRecord(lastSyncTime: Long): DailySportData? {
        Log.i(TAG, "sport record is sync with sleep for huadu")
        return null
    }

    /**
     * Checks run in order: OTA window, minimum interval since the last finished sleep sync, and a
     * non-negative day difference; each failure posts an empty list for lastSyncTime so listeners
     * still get a reply.
     */
    override suspend fun syncSleepRecord(lastSyncTime: Long) {
        val currentMS = System.currentTimeMillis()
        // Example: an OTA started 120000 ms ago is under 180000 ms, so the sync is refused and an
        // empty result is posted.
        if (currentMS - mOtaExecuteTime < OTA_BLOCK_TIME) {
            Log.e(TAG, "syncSleepRecord :: time since OTA is less than 3 minutes [${currentMS}, $mOtaExecuteTime]")
            HuaduNotificationPoster.instance
                .onSyncSleepRecord(lastSyncTime, listOf())
            return
        }
        // lastCompletedTime is shared by all SleepRecordSyncTask instances; a finish 200000 ms ago
        // is under 300000 ms and is refused.
        val processTS = currentMS - SleepRecordSyncTask.lastCompletedTime
        if (processTS < MIN_SYNC_INTERVAL) {
            Log.e(TAG, "syncSleepRecord :: time since last sync finish is less than 3 minutes [${currentMS}, ${SleepRecordSyncTask.lastCompletedTime}]")
            HuaduNotificationPoster.instance
                .onSyncSleepRecord(lastSyncTime, listOf())
            return
        }
        // A negative difference would mean lastSyncTime lies after the current time per
        // HDTimeUtils, so no days can be requested.
        val dateDifference = HDTimeUtils.dayDifference(lastSyncTime,
            System.currentTimeMillis())
        if (dateDifference < 0) {
            Log.e(TAG, "syncSleepRecord :: sync date time illegal [${lastSyncTime}, ${dateDifference}]")
            HuaduNotificationPoster.instance
                .onSyncSleepRecord(lastSyncTime, listOf())
            return
        }
        // A task already running returns without posting anything, since that task will post its
        // own result.
        if (mSleepRecordSyncTask != null) {
            Log.e(TAG, "last sleep task has not finish yet")
            return
        }

        // The completion lambda clears the field, which is what allows the next sleep sync to
        // start.
        mSleepRecordSyncTask = SleepRecordSyncTask(
            mService, mRemoteCall, mServiceCallback, dateDifference
        ) {
            mSleepRecordSyncTask = null
        }
        mSleepRecordSyncTask?.startSync()

    }

    override suspend fun syncNapRecord(lastSyncTime: Long) {
        // huadu not support nap
    }

    /**
     * Same guard order and single-task rule as syncSleepRecord, applied to heart rate records and
     * HrRecordSyncTask's own completion time.
     */
    override suspend fun syncHrRecord(lastSyncTime: Long) {
        val currentMS = System.currentTimeMillis()
        if (currentMS - mOtaExecuteTime < OTA_BLOCK_TIME) {
            Log.e(TAG, "syncHrRecord :: time since OTA is less than 3 minutes [${currentMS}, $mOtaExecuteTime]")
            HuaduNotificationPoster.instance
                .onSyncHrRecord(lastSyncTime, listOf())
            return
        }
        val processTS = currentMS - HrRecordSyncTask.lastCompletedTime
        if (processTS < MIN_SYNC_INTERVAL) {
            Log.e(TAG, "syncHrRecord :: time since last sync finish is less than 3 minutes [${currentMS}, ${HrRecordSyncTask.lastCompletedTime}]")
            HuaduNotificationPoster.instance
                .onSyncHrRecord(lastSyncTime, listOf())
            return
        }
        val dateDifference = HDTimeUtils.dayDifference(lastSyncTime,
            System.currentTimeMillis())
        if (dateDifference < 0) {
            Log.e(TAG, "syncHrRecord :: sync date time illegal [${lastSyncTime}, ${dateDifference}]")
            HuaduNotificationPoster.instance
                .onSyncHrRecord(lastSyncTime, listOf())
            return
        }
        if (mHrRecordSyncTask != null) {
            Log.e(TAG, "last hr task has not finish yet")
            return
        }

        // Clearing the field on completion lets the next HR sync start.
        mHrRecordSyncTask = HrRecordSyncTask(
            mService, mRemoteCall, mServiceCallback, dateDifference
        ) {
            mHrRecordSyncTask = null
        }
        mHrRecordSyncTask?.startSync()
    }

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
     * The device offers none of these values, so fixed zero values are returned.
     */
    override suspend fun syncBreathRate(lastSyncTime: Long): Double {
        return 0.0
    }

    override suspend fun holisticScore(lastSyncTime: Long): Int {
        return 0
    }

    override suspend fun sleepScore(lastSyncTime: Long): Int {
        return 0
    }

    /**
     * No features are reported for this device.
     */
    override suspend fun supportedFeatures(): DeviceFeatures {
        return DeviceFeatures(null)
    }

    /**
     * Suspends until SetUserProfileTask reports its outcome; the listener under the fixed key
     * "set_user" is removed on completion and on cancellation.
     */
    override suspend fun setUserProfile(user: UserData): Boolean {
        return suspendCancellableCoroutine<Boolean> {
            // Resume is guarded by isActive, so a result arriving after cancellation is dropped.
            val task = SetUserProfileTask(mService, mRemoteCall, mServiceCallback) { value ->
                if (it.isActive) it.resume(value) {
                    mServiceCallback.unregisterServiceCallback("set_user")
                }
                mServiceCallback.unregisterServiceCallback("set_user")
            }
            it.invokeOnCancellation {
                mServiceCallback.unregisterServiceCallback("set_user")
            }
            task.taskStart(user)
        }
    }

    override suspend fun clearUserProfile() {
        Log.i(TAG, "clear user profile not support for huadu")
    }

    override suspend fun setExerciseGoal(goal: ExerciseGoal) {
        Log.i(TAG, "set exercise goal not support for huadu")
    }

    /**
     * Requests the battery level, then returns the state the callback holds right now without
     * waiting for the battery reply.
     */
    override suspend fun syncDeviceState(): DeviceState {
        mRemoteCall.callRemoteGetDeviceBattery(mService)
        return mServiceCallback.currentDeviceState()
    }

    @SuppressLint("MissingPermission")
    private fun monitorHeartRate() {
        // Collects heart rate readings under a random key until the device signals the end of the
        // measurement or the connection drops, then posts a TrainingResult and removes itself.
        val callbackKey = UUID.randomUUID().toString()
        val hrCallback = object : HDServiceCallbackAdapter() {

            // Readings accumulate for one measurement only; each call to monitorHeartRate gets a
            // fresh list.
            val heartRateList = ArrayList<Int>()

            // States 0 and 1 are BluetoothProfile's disconnected and connecting values; either
            // ends the measurement with code -1.
            override fun onConnectStateChanged(state: Int) {
                if (state == 0 || state == 1) {
                    mServiceCallback.unregisterServiceCallback(callbackKey)
                    val result = TrainingResult(-1, 1, 0.0)
                    HwDispatcher.instance().notificationSender().trainingResultNotification(result)
                }
            }

            override fun onGetSenserData(result: Int,
                                         timestamp: Long,
                                         heartrate: Int,
                                         sleepstatus: Int) {
                heartRateList.add(heartrate)
            }

            // Example: readings 70, 74 and 78 average to 74.0 and are sent with code 0; with no
            // readings the value is 0.0.
            override fun onSensorStateChange(type: Int, state: Int) {
                // hr measurement finish event
                if (type == 1 && state == 0) {
                    mServiceCallback.unregisterServiceCallback(callbackKey)
                    if (heartRateList.isNotEmpty()) {
                        val hr = heartRateList.average()
                        val result = TrainingResult(0, 1, hr)
                        HwDispatcher.instance().notificationSender().trainingResultNotification(result)
                    } else {
                        val result = TrainingResult(0, 1, 0.0)
                        HwDispatcher.instance().notificationSender().trainingResultNotification(result)
                    }
                }
            }
        }
        mServiceCallback.registerServiceCallback(callbackKey, hrCallback)
    }

    /**
     * Codes sent on failure: -1 when not connected, -4 when enabling the sensor fails, -3 for any
     * type other than 1 or 2; success returns true and the result arrives later.
     */
    override suspend fun startTraining(type: Int): Boolean {
        val deviceState = mServiceCallback.currentDeviceState()
        if (!deviceState.connected()) {
            val result = TrainingResult(-1, type, 0.0)
            HwDispatcher
                .instance()
                .notificationSender()
                .trainingResultNotification(result)
            return false
        }

        var result = false
        when (type) {
            // Type 1 enables heart rate mode and then listens for readings via monitorHeartRate.
            1 -> {
                result = mRemoteCall.callRemoteSetHeartRateMode(mService, true)
                if (result) {
                    monitorHeartRate()
                } else {
                    val fail = TrainingResult(-4, 1, 0.0)
                    HwDispatcher.instance().notificationSender().trainingResultNotification(fail)
                }
            }
            2 -> {
                result = mRemoteCall.callRemoteOpenBlood(mService, true)
                if (result) {
                    val spo2MonitorTask = Spo2MonitorTask(mService, mRemoteCall, mServiceCallback)
                    spo2MonitorTask.startMonitor()
                    // The SpO2 task is started now and also handed to TaskExecutor.postOnMain with
                    // a 60000 ms delay.
                    TaskExecutor.postOnMain(60000L, spo2MonitorTask)
                } else {
                    val fail = TrainingResult(-4, 2, 0.0)
                    HwDispatcher.instance().notificationSender().trainingResultNotification(fail)
                }
            }
            else -> {
                val unSupportResult = TrainingResult(-3, type, 0.0)
                HwDispatcher
                    .instance()
                    .notificationSender()
                    .trainingResultNotification(unSupportResult)
            }
        }
        return result
    }

    override suspend fun stopTraining(type: Int): Boolean {
        return true
    }

    /**
     * Any session in progress is stopped first, so only one SportMonitorTask exists; returns true
     * without checking the remote calls.
     */
    override suspend fun sportStart(request: SportRequest): Boolean {
        mSportMonitorTask?.sportStop()

        mSportMonitorTask = SportMonitorTask(mService, mRemoteCall, mServiceCallback)
        mSportMonitorTask?.initialize()
        mSportMonitorTask?.sportStart(request)
        mSportMonitorTask?.startHeartBeat()

        return true
    }

    /**
     * False when no session exists; otherwise pauses it and stops its heartbeat.
     */
    override suspend fun sportPause(): Boolean {
        val result = mSportMonitorTask?.let {
            it.sportPause()
            it.stopHeartBeat()
            true
        } ?: false
        return result
    }

    /**
     * Always true, even when there is no session to resume.
     */
    override suspend fun sportResume(): Boolean {
        mSportMonitorTask?.let {
            it.sportResume()
            it.startHeartBeat()
        }
        return true
    }

    /**
     * Stops the session and its heartbeat, then drops it so checkSportStatus reports idle; true
     * either way.
     */
    override suspend fun sportStop(): Boolean {
        mSportMonitorTask?.let {
            it.sportStop()
            it.stopHeartBeat()
            mSportMonitorTask = null
        }
        return true
    }

    /**
     * Suspends until DeviceInfoCallback replies; if the request cannot be sent it resumes at once
     * with an all-null DeviceInfo.
     */
    override suspend fun syncDeviceInfo(): DeviceInfo {
        return suspendCancellableCoroutine<DeviceInfo> {
            val uuidKey = UUID.randomUUID().toString()
            val deviceInfoCallback = DeviceInfoCallback(it, this@HuaDuSDKImpl, uuidKey)
            mServiceCallback.registerServiceCallback(uuidKey, deviceInfoCallback)
            val isStart = mRemoteCall.callRemoteGetDeviceInfo(mService)
            if (!isStart) {
                if (it.isActive) {
                    it.resume(
                        DeviceInfo(null, null, null)
                    ) {
                        mServiceCallback.unregisterServiceCallback(uuidKey)
                    }
                }
            }

            it.invokeOnCancellation {
                mServiceCallback.unregisterServiceCallback(uuidKey)
            }
        }
    }

    /**
     * Touch state cannot be read from this device, so a fixed value is returned.
     */
    override suspend fun getTouchState(): DeviceTouchState {
        return DeviceTouchState(
            -1,
            0
        )
    }

    /**
     * Suspends until the device reports the photo mode result: 1 maps to true, any other value or
     * a failed send maps to false.
     */
    private suspend fun setPhotoMode(enable: Boolean): Boolean {
        return suspendCancellableCoroutine<Boolean> {
            val uuidKey = "setPhotoMode-" + UUID.randomUUID().toString()
            val photoModeCb = object : HDServiceCallbackAdapter() {
                override fun onSetPhontMode(result: Int) {
                    if (it.isActive) {
                        if (result == 1) {
                            it.resume(true) {
                                mServiceCallback.unregisterServiceCallback(uuidKey)
                            }
                        } else {
                            it.resume(false) {
                                mServiceCallback.unregisterServiceCallback(uuidKey)
                            }
                        }
                    }
                    mServiceCallback.unregisterServiceCallback(uuidKey)
                }
            }
            mServiceCallback.registerServiceCallback(uuidKey, photoModeCb)
            val status = mRemoteCall.callRemoteSetphoto(mService, enable)
            // A failed send resumes immediately because no reply will follow.
            if (!status && it.isActive) {
                it.resume(false) {
                    mServiceCallback.unregisterServiceCallback(uuidKey)
                }
            }
            it.invokeOnCancellation {
                mServiceCallback.unregisterServiceCallback(uuidKey)
            }
        }
    }

    /**
     * touchSwitch 1 means enable; touchMode 2 toggles photo mode, 3 rewrites the client option
     * with the touch switch flag, and every other mode returns false.
     */
    override suspend fun setTouchState(state: DeviceTouchState): Boolean {
        val enable = state.touchSwitch == 1
        return when (state.touchMode) {
            2 -> {
                setPhotoMode(enable)
            }

            3 -> {
                // Only the supportTouchSwitch flag depends on the request; all other profile
                // values are fixed.
                val deviceProfile =
                    DeviceProfile(
                        true, // supportGoogleFit Flag
                        true, // supportUploadSportData Flag
                        false, // caloriesDefault Flag
                        22, // dialNum 正数
                        8, // heartRateAlarmMaxValue  正数
                        0, // sleepLong
                        0, // machineType
                        false, // showHalfStepAndMeter Flag
                        enable, // supportTouchSwitch Flag
                        1,
                        1
                    )
                // The result of setting the option is returned; setDeviceInfo is called afterwards
                // and its outcome does not change it.
                val option = BleClientOption(null, deviceProfile, null)
                var result = mRemoteCall.callRemoteSetOption(mService, option)
                mService?.setDeviceInfo()
                result
            }

            else -> {
                Log.i(TAG, "huadu only support touch mode for photo and video")
                false
            }
        }
    }

    /**
     * Reads the saved MAC before clearing it so the phone can still unpair the device, then
     * resets, disconnects and posts a reset state on success.
     */
    override suspend fun factoryReset(): Boolean {

        var connectDeviceAddress = HwPersistence.instance()
            .decodeString("connect_device_mac") ?: ""

        // Removing the saved device stops onServiceConnected from reconnecting it on the next
        // bind.
        HwPersistence.instance().remove("connect_device_name")
        HwPersistence.instance().remove("connect_device_mac")

        val ret = mRemoteCall.callRemoteFactoryReset(mService)

        if (connectDeviceAddress.isNotEmpty()) {

            Log.i(TAG, "remove bound device")

            // An empty saved MAC skips unpairing entirely.
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            val device = defaultAdapter.getRemoteDevice(connectDeviceAddress)
            HDSysUtils.removeBoundDevice(device)

        }

        // Disconnect runs whether or not the reset succeeded.
        disconnect(connectDeviceAddress, connectDeviceAddress)

        // The reset state is posted only when the remote reset succeeded.
        if (ret) {
            val resetDeviceState = DeviceState(-3, 0)
            HwDispatcher
                .instance()
                .notificationSender()
                .onDeviceStateChanged(resetDeviceState)
        }
        return ret
    }

    /**
     * Reboots, then disconnects regardless of the result; disconnect ignores its arguments, so
     * empty strings are passed.
     */
    override suspend fun reboot(): Boolean {
        val rebootResult = mRemoteCall.callRemoteReboot(mService)
        disconnect("", "")

        if (rebootResult) {
            val resetDeviceState = DeviceState(-3, 0)
            HwDispatcher
                .instance()
                .notificationSender()
                .onDeviceStateChanged(resetDeviceState)
        }

        return rebootResult
    }

    /**
     * The boolean argument distinguishes a check (false) from an upgrade (true) in the same remote
     * call.
     */
    override suspend fun otaCheck(): Boolean {
        return mRemoteCall.callGetOtaInfo(mService, false)
    }

    /**
     * Recording the start time makes syncSleepRecord and syncHrRecord refuse work for the next
     * 180000 ms; the callback object gets the same time.
     */
    override suspend fun otaUpgrade(info: OtaUpgradeInfo): Boolean {
        mOtaExecuteTime = System.currentTimeMillis()
        mServiceCallback.setOtaExecuteTime(mOtaExecuteTime)
        return mRemoteCall.callGetOtaInfo(mService, true)
    }

    override suspend fun execCmd(bytes: String): Boolean {
        // huadu not support raw cmd send
        return false
    }

    /**
     * Converts seconds to whole minutes, rounding up, and enables automatic heart rate measurement
     * at that interval.
     */
    private fun setHrAutoMeasureTime(seconds: Int): Boolean {
        Log.i(TAG, "set hr auto measure time " + seconds)
        // if time is not positive, then use default setting 15 minutes
        val snapTime =  if (seconds <= 0) 15 * 60 else seconds
        // Example: 90 s gives ceil(1.5) = 2 minutes, 30 s gives 1 minute, 900 s gives 15 minutes.
        var measureTime = ceil(snapTime.toDouble() / 60).toInt()
        if (measureTime <= 0) {
            measureTime = 15
        }
        Log.i(TAG, "set hr auto measure to " + measureTime + " minutes")
        return mRemoteCall.callRemoteSetAutoHeartMode(mService, true, measureTime)
    }

    /**
     * The interval is saved before the connection check, so when the device is disconnected it is
     * still applied by the connect callback on the next connection.
     */
    override suspend fun setHrMonitorTime(seconds: Int): Boolean {
        Log.i(TAG, "set hr monitor time " + seconds)
        HwPersistence.instance().encodeInt("hr_monitor_time", seconds)
        val state = mServiceCallback.currentDeviceState()
        return if (state.connected()) {
            setHrAutoMeasureTime(seconds)
        } else {
            Log.i(TAG, "set hr monitor time failed for device disconnected")
            false
        }
    }

    override suspend fun getTouchVideoOpMode(): TouchVideoOpMode {
        Log.i(TAG, "get touch video op mode not support for huadu")
        return TouchVideoOpMode.INVALID
    }

    override suspend fun setTouchVideoOpMode(mode: TouchVideoOpMode): Boolean {
        Log.i(TAG, "set touch video op mode not support for huadu")
        return false
    }

    /**
     * No pairing step exists for this device, so both checks succeed without contacting it.
     */
    override suspend fun checkDevicePaired(macAddress: String): Boolean {
        // always true for huadu device
        return true
    }

    override suspend fun pairingDevice(macAddress: String): Boolean {
        // always true for huadu device
        return true
    }

    /**
     * Touch working state is not available on this device; false and -1 are returned.
     */
    override suspend fun updateTouchWorkingState(touchWorkingState: Int): Boolean {
        return false
    }

    override suspend fun fetchTouchWorkingState(): Int {
        return -1
    }
}

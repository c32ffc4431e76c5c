/*
 * Keeps the ring's Bluetooth connection, binding and firmware upgrade in one app-wide instance,
 * and publishes their state through LiveData fields for the UI. Bluetooth, location-service and
 * permission checks decide whether scanning and connecting may start. connect() and
 * connectByAddress() open the link under a 20 s timeout. The ring library then reports back
 * through the OnBleConnectionListener overrides, which update bleState and batteryInfo and pass
 * each event on to every registered OnBleConnectCb. Binding is a chain of posted steps: checkBond,
 * bind, timestamp sync, device info, SN. Worker threads in the firmware and upgrade paths turn the
 * library's async answers into blocking waits on one shared lock.
 */
package com.mivarex.my_ring

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.location.LocationManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.mivarex.my_ring.ota.FirmwareUpgradeResult
import com.mivarex.my_ring.ota.OtaUtility
import com.mivarex.my_ring.ota.UpgradeParam
import com.mivarex.my_ring.util.AccountSp
import com.mivarex.my_ring.util.checkDeniedPermissions
import com.mivarex.my_ring.util.handlerPostDelay
import com.mivarex.my_ring.util.handlerRemove
import com.mivarex.my_ring.util.isReachAndroidM
import com.mivarex.my_ring.util.isReachAndroidP
import com.mivarex.my_ring.util.isReachAndroidS
import com.mivarex.my_ring.util.loge
import com.mivarex.my_ring.util.logi
import com.mivarex.my_ring.util.md5Checker
import com.mivarex.my_ring.util.post
import com.mivarex.my_ring.util.postDelay

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import lib.linktop.carering.api.BleDevice
import lib.linktop.carering.api.CareRingManager
import lib.linktop.carering.api.OnBleConnectionListener
import lib.linktop.carering.api.OnBleScanCallback
import lib.linktop.carering.api.UpgradeResult

/**
 * 负责处理device相关的所有事务
 * 托管BluetoothDevice管理
 */
class BleDevManager private constructor(private val app: Application) : OnBleConnectionListener {
    /**
     * Set by connect() and connectByAddress(). It is cleared on STATE_CONNECTED, on
     * STATE_DISCONNECTED, on timeout and when Bluetooth turns off. While it is true,
     * connectByAddress() returns at once, and a disconnect is reported to callbacks as a connect
     * failure.
     */
    private var isConnecting: Boolean = false
    /**
     * Becomes true after the first battery read in getData(). It is cleared on disconnect and on
     * Bluetooth off, so the next connection reads the battery again before loading history.
     */
    private var isRegisterBatteryCb: Boolean = false
    /**
     * Set by reboot(). The next STATE_DISCONNECTED clears it and schedules a reconnect 1000 ms
     * later.
     */
    private var isRebooting: Boolean = false
    // upgrade
    var isUpgrading: Boolean = false
    var needCheckUpgradeAgain: Boolean = false
    /**
     * Non-null while checkUpgrade's worker runs, so a second checkUpgrade() call returns without
     * starting another thread. The worker clears it when it finishes.
     */
    private var upgradeThread: Thread? = null
    /**
     * Holds what checkDeniedPermissions returned. checkPermissionGranted treats null as every
     * requested permission granted.
     */
    var dinedPermissions: Array<String>? = null
    /**
     * The device picked for binding. connect() does nothing while it is null, and a successful
     * bind copies it into bondBleDevice and into AccountSp.
     */
    var prepareBleDevice: BleDevice? = null
    // 恢复出厂设置
    private var cbFactoryReset: ((Int) -> Unit)? = null
    // 手环状态观察者
    // 蓝牙是否启用
    val bluetoothEnabled = MutableLiveData<Boolean>()
    // 位置信息是否启用
    val locationEnabled = MutableLiveData<Boolean>()
    // 必要权限是否获取
    val permissionsGranted = MutableLiveData<Boolean>()
    // 连接进度状态
    val bindState = MutableLiveData(BIND_STATE_UNBIND)
    // 包含是否电量和是否充电状态
    val batteryInfo = MutableLiveData(Pair(-3, 0))
    // 蓝牙是否已连接
    val bleState = MutableLiveData(0)
    // 手环设备信息
    val bondBleDevice = MutableLiveData<BleDevice?>(null)
    // 手环固件版本
    val firmwareVer = MutableLiveData<String?>(null)
    // 手环SN
    val serialNumber = MutableLiveData<String?>(null)
    // 新固件版本
    val newFirmwareInfo = MutableLiveData<UpgradeParam?>(null)
    // 升级结果回调
    private var upgradeResultCb: ((UpgradeResult) -> Unit)? = null
    private val tag = "BleDevManager"
    // 设备连接回调、监听器
    private val callbacks = ArrayList<OnBleConnectCb>()

    /**
     * Kotlin runs property initializers and init blocks in source order. This block may therefore
     * touch only fields declared above it: callbacks is ready, but the receiver, mGpsMonitorMap,
     * locked and connectTimeoutRunnable below are still unset. Registering this as the library's
     * listener routes every later connection event to the overrides further down.
     */
    init {
        refreshStorageBleDevice()
        checkBluetoothEnabled()
        checkLocationServiceEnabled()
        checkPermissionGranted()
        // 初始化
        CareRingManager.get().setOnBleConnectionListener(this)
    }

    /**
     * STATE_OFF notifies callbacks only when the flag actually changes from null or true. The
     * connection teardown that follows runs on every STATE_OFF. STATE_ON only flips the flag when
     * it is not already true. The turning-on and turning-off states, and the default 0 when the
     * extra is missing, match neither branch and are ignored.
     */
    private val mBluetoothEnabledStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bleState =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
            when (bleState) {
                BluetoothAdapter.STATE_OFF -> {
                    if (bluetoothEnabled.value == null || bluetoothEnabled.value == true) {
                        bluetoothEnabled.value = false
                        callbacks.forEach {
                            it.onBluetoothOrLocationDisabled(true)
                        }
                        loge("STATE_OFF")
                    }
                    // onBleState runs while isConnecting is still set, so a connection attempt cut
                    // off by Bluetooth turning off reaches callbacks as onBleConnectFail before
                    // the flags are reset.
                    CareRingManager.get().disconnect()
                    // bluetooth status: from connected to disconnected
                    onBleState(BluetoothProfile.STATE_DISCONNECTED)
                    onBleConnectedDevice(null)
                    isConnecting = false
                    isRegisterBatteryCb = false
                }
                BluetoothAdapter.STATE_ON -> {
                    if (bluetoothEnabled.value != null && bluetoothEnabled.value != false) return
                    bluetoothEnabled.value = true
                    loge("STATE_ON")
                }
            }
        }
    }

    /**
     * Keyed by the class name of the registering context. Registering two contexts of the same
     * class keeps only the later observer in the map.
     */
    private val mGpsMonitorMap = HashMap<String, ContentObserver>()


    /**
     * The value is written only when it changes, because LiveData setValue dispatches to observers
     * even when the new value equals the old one.
     */
    private fun checkBluetoothEnabled() {
        val bluetoothManager = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        val bluetoothEnabled = bluetoothAdapter.isEnabled
        if (this.bluetoothEnabled.value != bluetoothEnabled) {
            this.bluetoothEnabled.value = bluetoothEnabled
        }
    }

    /**
     * The location check only matters from Android M up to, but not including, S; outside that
     * range location is reported as enabled. On P and later the system-wide switch is read; on M
     * to O only the GPS provider is checked. Callbacks hear onBluetoothOrLocationDisabled(false)
     * whenever the value changes, including a change to enabled.
     */
    private fun checkLocationServiceEnabled() {
        // Marshmallow+ requires that you have ACCESS_FINE_LOCATION permission to
        // get scan results, and this requires that location services are enabled.
        val locationEnabled =
            if (isReachAndroidM() && !isReachAndroidS()) {
                val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (isReachAndroidP())
                    locationManager.isLocationEnabled
                else
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } else {
                true
            }

        if (this.locationEnabled.value != locationEnabled) {
            this.locationEnabled.value = locationEnabled
            callbacks.forEach {
                it.onBluetoothOrLocationDisabled(false)
            }
        }
    }

    /**
     * Public so a caller can re-check after a permission request. On S and later it needs
     * BLUETOOTH_CONNECT and BLUETOOTH_SCAN, on M to R only ACCESS_FINE_LOCATION, and below M
     * nothing.
     */
    fun checkPermissionGranted() {
        val granted = if (isReachAndroidS()) {
            dinedPermissions = checkDeniedPermissions(
                app,
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN"
            )
            dinedPermissions == null
        } else if (isReachAndroidM()) {
            dinedPermissions = checkDeniedPermissions(
                app,
                "android.permission.ACCESS_FINE_LOCATION",
            )
            dinedPermissions == null
        } else {
            true
        }
        if (permissionsGranted.value != granted) {
            permissionsGranted.value = granted
        }
    }

    /**
     * Mirrors the version split used by the two checks above. A LiveData value that is still null
     * counts as false.
     */
    fun canScanAndConnectBleDevice(): Boolean {
        if (isReachAndroidS()) {
            return bluetoothEnabled.value == true && permissionsGranted.value == true
        } else if (isReachAndroidM()) {
            return bluetoothEnabled.value == true && locationEnabled.value == true && permissionsGranted.value == true
        }
        return bluetoothEnabled.value == true
    }

    /**
     * Each call adds the listener and registers the Bluetooth state receiver with the given
     * context. On M to R it also adds a main-looper observer of the location providers setting.
     * Pair each call with unregister() using a context of the same class.
     */
    fun register(context: Context, listener: OnBleConnectCb) {
        callbacks.add(listener)
        context.registerReceiver(
            mBluetoothEnabledStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        // 注册对Settings.Secure.LOCATION_PROVIDERS_ALLOWED的监听
        if (isReachAndroidM() && !isReachAndroidS()) {
            val handler = Handler(Looper.getMainLooper())
            val observer = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    checkLocationServiceEnabled()
                }
            }
            mGpsMonitorMap[context::class.java.name] = observer
            context.contentResolver.registerContentObserver(
                Settings.Secure.getUriFor(Settings.System.LOCATION_PROVIDERS_ALLOWED),
                false, observer
            )
        }
    }

    /**
     * The location observer is looked up by the context's class name, so it must be the same key
     * that register() stored.
     */
    fun unregister(context: Context, listener: OnBleConnectCb) {
        callbacks.remove(listener)
        context.unregisterReceiver(mBluetoothEnabledStateReceiver)
        // 反注册对Settings.Secure.LOCATION_PROVIDERS_ALLOWED的监听
        if (isReachAndroidM() && !isReachAndroidS()) {
            mGpsMonitorMap[context::class.java.name]?.let {
                context.contentResolver.unregisterContentObserver(it)
                mGpsMonitorMap.remove(context::class.java.name)
            }
        }
    }

    /**
     * @param isSetupNew 是否是新建环境
     */
    fun checkBond(isSetupNew: Boolean) {
        // The ring reports whether it is bound. If it is, the result is BOUND_BY_MYSELF only when
        // the stored bonded address equals prepareBleDevice's address and isSetupNew is false. For
        // example, matching addresses with isSetupNew true give BOUND_BY_OTHERS (1). Two null
        // addresses also compare equal here. An unbound ring gets bind() scheduled 500 ms later,
        // and BINDING (2) is published at once.
        CareRingManager.get().deviceApi().getBindState { isBind ->
            val bindState = if (isBind) {
                if (this.bondBleDevice.value?.device?.address == prepareBleDevice?.device?.address &&
                    !isSetupNew
                ) {
                    BIND_STATE_BOUND_BY_MYSELF
                } else {
                    BIND_STATE_BOUND_BY_OTHERS
                }
            } else {
                postDelay({bind()}, 500)
                BIND_STATE_BINDING
            }
            this.bindState.value = bindState
        }

    }

    /**
     * Second step of binding, run 200 ms after a successful bind(). Each later step waits for the
     * previous library callback and is then posted, so the requests go to the ring one at a time.
     */
    private fun syncTimestampInBindProcess() {
        CareRingManager.get().settingsApi().timestampSync(System.currentTimeMillis()) {
            postDelay({ getDeviceInfoInBindProcess() })
        }
    }

    private fun getDeviceInfoInBindProcess() {
        CareRingManager.get().deviceApi().getDeviceInfo {
            AccountSp.singleton.putBondBleDeviceFirmwareVersion(it.firmwareVersion)
            postDelay({ getDeviceSnInBindProcess() })
        }
    }

    /**
     * Last step of binding. postValue is used to publish BOUND_BY_MYSELF (3), so the result can be
     * set from a non-main thread.
     */
    private fun getDeviceSnInBindProcess() {
        CareRingManager.get().deviceApi().getSN {
            AccountSp.singleton.putSerialNumber(it)
            this.bindState.postValue(BIND_STATE_BOUND_BY_MYSELF)
        }
    }

    /**
     * Any result of -1 or below drops the link and publishes TIMEOUT (-1). Any other result makes
     * prepareBleDevice the bonded device, both in memory and in storage, before the timestamp
     * sync.
     */
    private fun bind() {
        CareRingManager.get().deviceApi().bind {
            if (it <= -1) {
                CareRingManager.get().disconnect()
                bindState.postValue(BIND_STATE_TIMEOUT)
            } else {
                bondBleDevice.value = prepareBleDevice
                AccountSp.singleton.putBondBleDevice(prepareBleDevice)
                postDelay({ syncTimestampInBindProcess() }, 200)
            }
        }
    }

    /**
     * The timeout is armed before connecting. The return value of connect() is not checked here,
     * unlike in connectByAddress().
     */
    fun connect() {
        prepareBleDevice?.let { pb ->
            isConnecting = true
            connectTimeout()
            CareRingManager.get().connect(pb.device.address)
        }
    }

    /**
     * Reconnects to the stored bonded device. When no device is stored, nothing happens and
     * isConnecting stays false. If the library reports the address unavailable, a 20000 ms scan
     * runs instead. The first sighting of the same address triggers a connect, and every sighting
     * re-arms the 20 s timeout.
     */
    fun connectByAddress() {
        if (isConnecting) return
        loge(tag, "connectByAddress ${bondBleDevice.value}")
        bondBleDevice.value?.let { bondBleDevice ->
            isConnecting = true
            val avaliable = CareRingManager.get().connect(bondBleDevice.device.address)
            if (!avaliable) {
                loge(tag, "connectByAddress unavailable")
                CareRingManager.get().startScan(20000L, object : OnBleScanCallback {
                    override fun onScanFinished() {
                        loge(tag, "onScanFinished")
                        // 0 equals BluetoothProfile.STATE_DISCONNECTED. While isConnecting is
                        // true, this reports a connect failure and clears the flag. It is skipped
                        // when the link is already up.
                        if (bleState.value != BluetoothProfile.STATE_CONNECTED) onBleState(0)
                    }

                    override fun onScanning(result: BleDevice) {
                        if (result.device.address == bondBleDevice.device.address) {
                            CareRingManager.get().connect(result.device)
                            connectTimeout()
                        }
                    }

                })
            } else {
                loge(tag, "connectByAddress available")
                connectTimeout()
            }
        }
    }

    /**
     * bindState drops to UNBIND right away. bleState changes only later, when the library reports
     * the disconnect through onBleState.
     */
    fun disconnect() {
        CareRingManager.get().disconnect()
        bindState.value = BIND_STATE_UNBIND
    }

    /**
     * The flag is set after the command is sent. The disconnect caused by the reboot then brings a
     * reconnect through onBleState.
     */
    fun reboot() {
        CareRingManager.get().deviceApi().reboot()
        isRebooting = true
    }


    /**
     * The callback is stored and invoked with 1 on the next STATE_DISCONNECTED, then cleared.
     * Calling again before that disconnect replaces the earlier callback.
     */
    fun factoryReset(cb: ((Int) -> Unit)?) {
        cbFactoryReset = cb
        CareRingManager.get().deviceApi().reset(null)
    }

    /**
     * Any exception while reading the stored device is treated as no bonded device. setValue is
     * used here, which LiveData allows only on the main thread; the firmware reader therefore
     * reaches this through post.
     */
    fun refreshStorageBleDevice() {
        var bleDevice: BleDevice? = null
        try {
            bleDevice = AccountSp.singleton.getBondBleDevice()
        } catch (e: Exception) {
            bleDevice = null
        }
        this.bondBleDevice.value = bleDevice
    }

    /**
     * From this file's writes, batteryInfo.first means: -3 disconnected, -2 connecting, -1
     * connected but not yet read, 0 not charging, 1 charging. The second value is the level. For
     * example, a connected ring showing (-3, 0) has first < -1, so it is moved to (-1, 0) and
     * getData() runs. A ring already at (1, 80) keeps its value.
     */
    fun refresh() {
        val bs = bleState.value
        if (bs == BluetoothProfile.STATE_DISCONNECTED) {
            loge(tag, "refresh() connect to device address ${bondBleDevice.value}")
            batteryInfo.value = Pair(-2, 0)
            connectByAddress()
        } else if (bs == BluetoothProfile.STATE_CONNECTING) {
            loge(tag, "refresh() STATE_CONNECTING")
            batteryInfo.value = Pair(-2, 0)
        } else if (bs == BluetoothProfile.STATE_CONNECTED) {
            loge(tag, "refresh() STATE_CONNECTED")
            if (batteryInfo.value == null || batteryInfo.value!!.first < -1) {
                batteryInfo.value = Pair(-1, 0)
            }
            getData()
        }
    }

    /**
     * The first call after a connection reads the battery and then loads history. Later calls skip
     * the battery read and load history directly. The inner check means that if two reads overlap,
     * only the first answer starts the history load.
     */
    fun getData() {
        // 获取当前电量和充电状态
        if (!isRegisterBatteryCb) {
            CareRingManager.get().deviceApi().getBatteryInfo {
                // A state of 1 is published as charging (1); any other state as not charging (0).
                // Both keep the reported level.
                batteryInfo.value = if (it.state == 1) {Pair(1, it.level)}
                else {Pair(0, it.level)}
                // 注册充电监听
                if (!isRegisterBatteryCb) {
                    isRegisterBatteryCb = true
                    loadHistoricalData()
                }
                AccountSp.singleton.isNotificationEnabled
            }
        } else {
            loadHistoricalData()
        }
    }

    /**
     * History loading is posted rather than run inline, so it starts after the current callback
     * returns.
     */
    private fun loadHistoricalData() {
        val task = Runnable {
            // 加载历史运动数据
            CareRingManager.get().healthApi().getHistoricalData(null, false)
        }
        postDelay(task::run)
    }

    /**
     * Shared by loadFirmwareAndSerialNumber, checkUpgrade and upgrade. Each of them holds it while
     * waiting for one library answer.
     */
    private val locked = Object()

    /**
     * Cached values are shown at once. Only when the link is up does a worker thread fetch fresh
     * values: it waits for the firmware version, then asks for the SN without waiting. Results are
     * published with postValue because they arrive off the main thread.
     */
    fun loadFirmwareAndSerialNumber() {
        // load from local first
        firmwareVer.value = AccountSp.singleton.getBondBleDeviceFirmwareVersion()
        serialNumber.value = AccountSp.singleton.serialNumber
        bleState.value?.let {
            if (it == BluetoothProfile.STATE_CONNECTED) {
                Thread {
                    // The same lock is shared with checkUpgrade() and upgrade(). Each waiter
                    // checks its own flag, so every notifyAll lets only the answered waiter go on.
                    synchronized(locked) {
                        var done = false
                        CareRingManager.get().deviceApi().getDeviceInfo {
                            firmwareVer.postValue(it.firmwareVersion)
                            // store new valid Ver
                            AccountSp.singleton.putBondBleDeviceFirmwareVersion(it.firmwareVersion)
                            // 同步本地缓存绑定设备固件版本号
                            post { refreshStorageBleDevice() }
                            synchronized(locked) { done = true; locked.notifyAll() }
                        }
                        // wait() releases the lock, and the flag keeps a notify that comes first
                        // from being lost. There is no timeout: if getDeviceInfo never answers,
                        // this thread stays blocked.
                        while (!done) locked.wait()
                    }
                    // Spaces the SN request a short time after the device-info answer.
                    Thread.sleep(80)
                    CareRingManager.get().deviceApi().getSN {
                        AccountSp.singleton.putSerialNumber(it)
                        serialNumber.postValue(it)
                    }
                }.start()
            }
        }
    }

    /**
     * A null device reaches callbacks when Bluetooth turns off, through the receiver above.
     */
    override fun onBleConnectedDevice(bleDevice: BluetoothDevice?) {
        loge(tag, "onBleConnectedDevice:${bleDevice?.address}")
        callbacks.forEach {
            it.onBleConnectedDevice(bleDevice)
        }
    }

    /**
     * During an upgrade, the link coming ready again is reported to the upgrade callback as
     * UpgradeResult(100002, 0). The callback is then dropped, while isUpgrading itself is left
     * set.
     */
    override fun onBleReady() {
        callbacks.forEach {
            it.onBleReady()
        }
        loge("$tag onBleReady, isUpgrading ? $isUpgrading, upgradeResultCb $upgradeResultCb")
        if (isUpgrading) {
            upgradeResultCb?.invoke(UpgradeResult(100002, 0))
            upgradeResultCb = null
        }
    }

    /**
     * bleState is updated and callbacks are told before the state-specific handling runs. For
     * example, a disconnect during an upgrade with Bluetooth on gives the callback
     * UpgradeResult(100001, 0) and a reconnect 1000 ms later; onBleReady then sends 100002. With
     * Bluetooth off, the upgrade is abandoned without a result.
     */
    override fun onBleState(state: Int) {
        loge("$tag onBleState $state")
        bleState.value = state
        callbacks.forEach {
            it.onBleState(state)
        }
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> {
                // Cancels the pending 20 s timeout, so a link that is already up is not cut off.
                handlerRemove(connectTimeoutRunnable)
                isConnecting = false
                batteryInfo.value = Pair(-1, 0)
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                if (isConnecting) {
                    callbacks.forEach {
                        it.onBleConnectFail()
                    }
                }
                isConnecting = false
                batteryInfo.value = Pair(-3, 0)
                if (isRebooting) {
                    isRebooting = false
                    postDelay({ connectByAddress() }, 1000)
                }
                isRegisterBatteryCb = false
                // The factory-reset callback is answered only once, on the first disconnect after
                // it was set.
                cbFactoryReset?.apply {
                    this.invoke(1)
                    cbFactoryReset = null
                }
                if (isUpgrading) {
                    if (bluetoothEnabled.value == true) {
                        upgradeResultCb?.invoke(UpgradeResult(100001, 0))
                        postDelay({
                            connectByAddress()
                        }, 1000)
                    } else {
                        isUpgrading = false
                        upgradeResultCb = null
                    }
                }
            }
        }

    }

    /**
     * Forwards certification errors to every registered callback.
     */
    override fun onOEMCertificationError(code: Int, error: String?) {
        callbacks?.forEach {
            it.onOEMCertificationError(code, error)
        }
        RingMediator.isAppForeground()
    }


    /**
     * Uses the stored firmware version. If none is stored and the link is up, it blocks on the
     * ring's answer and stores it. If none is stored and the link is down,
     * RingPluginDeposit.checkNewFirmware gets an empty string.
     */
    fun checkUpgrade() {
        if (upgradeThread != null) return
        val t = Thread {
            var oldVer = AccountSp.singleton.getBondBleDeviceFirmwareVersion() ?: ""
            if (oldVer.isNullOrEmpty()) {
                if (bleState.value == BluetoothProfile.STATE_CONNECTED) {
                    synchronized(locked) {
                        var done = false
                        CareRingManager.get().deviceApi().getDeviceInfo {
                            oldVer = it.firmwareVersion
                            AccountSp.singleton.putBondBleDeviceFirmwareVersion(oldVer)
                            synchronized(locked) { done = true; locked.notifyAll() }
                        }
                        while (!done) locked.wait()
                    }
                }
            }
            RingPluginDeposit.checkNewFirmware(oldVer)
            upgradeThread = null
        }
        upgradeThread = t
        t.start()
    }

    /**
     * Re-entry is refused while isUpgrading is set. The worker finds the current version as
     * checkUpgrade does, then asks OtaUtility for an image. It writes the image to device_ota.img
     * in the app's external documents folder, replacing any earlier file, and flashes it only
     * after checking it.
     */
    fun upgrade(upgradeResult: FirmwareUpgradeResult, cb: ((UpgradeResult) -> Unit)?) {
        if (isUpgrading) {
            loge("now is upgrading, why comes here ???")
            return
        }
        isUpgrading = true
        upgradeResultCb = cb
        val t = Thread {
            var oldVer = AccountSp.singleton.getBondBleDeviceFirmwareVersion() ?: ""
            if (oldVer.isNullOrEmpty()) {
                if (bleState.value == BluetoothProfile.STATE_CONNECTED) {
                    synchronized(locked) {
                        var done = false
                        CareRingManager.get().deviceApi().getDeviceInfo {
                            oldVer = it.firmwareVersion
                            AccountSp.singleton.putBondBleDeviceFirmwareVersion(oldVer)
                            synchronized(locked) { done = true; locked.notifyAll() }
                        }
                        while (!done) locked.wait()
                    }
                }
            }
            val pair = OtaUtility.queryFirmwareUpgrade(oldVer, upgradeResult)
            val status = pair.first
            val checkResult = pair.second
            loge("checkUpgrade, oldVer $oldVer, status: $status")
            // An image is built only when the query returns status 200 together with a non-null
            // result. The result's fourth part is the image bytes; the first three go into
            // UpgradeParam.
            val otaParam = if (status == 200 && checkResult != null) {
                val otaFile = File(
                    app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                    "device_ota.img"
                )
                if (otaFile.exists()) {
                    otaFile.delete()
                }
                val os = FileOutputStream(otaFile)
                val bos = BufferedOutputStream(os)
                bos.write(checkResult.fourth)
                bos.flush()
                bos.close()
                logi("checkUpgrade, ota file save path: ${otaFile.path}")
                UpgradeParam(
                    oldVer,
                    checkResult.first,
                    checkResult.second,
                    checkResult.third,
                    otaFile.path
                )
            } else null
            if (otaParam == null) {
                isUpgrading = false
                // Result (-1, -2) tells the caller the firmware query gave nothing to flash. It is
                // handed to the main thread, where the ring's other upgrade results arrive.
                val cb = upgradeResultCb
                post { cb?.invoke(UpgradeResult(-1, -2)) }
                upgradeResultCb = null
                return@Thread
            }
            // Published on OtaUtility before checking, so its other readers see the parameters of
            // the current attempt.
            OtaUtility.otaParam = otaParam
            val upgradePath = otaParam.path
            val bytes = FileInputStream(upgradePath).use { it.readBytes() }
            val actualFileSize = bytes.size
            val actualFileMd5 = md5Checker(bytes, bytes.size)
            val isValid = actualFileMd5.equals(otaParam.md5, true)
            // The image is flashed only when the MD5 matches (ignoring case) and the byte size is
            // exact. Otherwise the mismatch is logged and the caller gets the (-1, -2) result.
            if (isValid && otaParam.size == actualFileSize) {
                synchronized(locked) {
                    var done = false
                    // State 3 schedules the ring reboot after 1000 ms. State -1 ends the upgrade.
                    // The worker stops waiting after the first answer, but any later answers the
                    // library sends still reach upgradeResultCb while isUpgrading is true.
                    CareRingManager.get().upgradeApi().upgrade(upgradePath, null) {
                        when (it.state) {
                            3 -> {
                                postDelay(
                                    { CareRingManager.get().upgradeApi().reboot() }, 1000,
                                )
                            }
                            -1 -> isUpgrading = false
                        }
                        upgradeResultCb?.invoke(it)
                        // The callback is kept while the upgrade continues, so the reconnect
                        // results sent by onBleState and onBleReady can still reach it.
                        if (!isUpgrading) {
                            upgradeResultCb = null
                        }
                        synchronized(locked) { done = true; locked.notifyAll() }
                    }
                    while (!done) locked.wait()
                }
            } else {
                loge("file check fail, need md5 = ${otaParam.md5}, but = $actualFileMd5, need file size = ${otaParam.size}, but = $actualFileSize")
                isUpgrading = false
                val cb = upgradeResultCb
                post { cb?.invoke(UpgradeResult(-1, -2)) }
                upgradeResultCb = null
            }
        }
        t.start()
    }


    /**
     * Fires when no STATE_CONNECTED arrived within the 20 s window. It drops the link and clears
     * the connecting flag.
     */
    private val connectTimeoutRunnable = Runnable {
        CareRingManager.get().disconnect()
        isConnecting = false
    }

    /**
     * Removing before posting keeps at most one timeout pending, so each call restarts the full
     * 20000 ms window.
     */
    private fun connectTimeout() {
        handlerRemove(connectTimeoutRunnable)
        handlerPostDelay(connectTimeoutRunnable, 20000L)
    }

    /**
     * BluetoothAdapter.checkBluetoothAddress accepts only the upper-case colon form such as
     * 00:11:22:AA:BB:CC. A lower-case address therefore throws here instead of reaching
     * getRemoteDevice.
     */
    @Throws(IllegalArgumentException::class)
    fun findDeviceByAddress(address: String): BluetoothDevice {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw IllegalArgumentException("address is invalid, please check !!!")
        }
        val bluetoothManager = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        return bluetoothAdapter.getRemoteDevice(address)!!
    }

    /**
     * init() must run before getSingleton(), whose !! throws while the instance is null. Calling
     * init() again replaces the stored instance with a new manager.
     */
    companion object {
        private var bleDevManager: BleDevManager? = null

        // 未绑定
        const val BIND_STATE_UNBIND = 0

        // 已被其它设备绑定
        const val BIND_STATE_BOUND_BY_OTHERS = 1

        // 绑定中
        const val BIND_STATE_BINDING = 2

        // 已被自己绑定
        const val BIND_STATE_BOUND_BY_MYSELF = 3

        // 连接超时
        const val BIND_STATE_TIMEOUT = -1
        fun init(app: Application) {
            bleDevManager = BleDevManager(app)
        }
        fun getSingleton(): BleDevManager {
            return bleDevManager!!
        }
    }
}

/*
 * Keeps one Bluetooth LE link to a ring, feeds its traffic to the device, health, settings,
 * security and upgrade workers, and reports link events to listeners. Connecting hands the shared
 * GATT callback to bleManager. Once connected, the code asks for a larger MTU and, if that
 * succeeds, discovers services. Discovery repeats after a cache refresh until one succeeds or ten
 * attempts pass, and then notifications are enabled on the data characteristic. A successful
 * descriptor write starts the OEM check, then a timestamp sync, and the reply to that sync fires
 * onBleReady. Incoming 20- or 40-byte notifications are cut into 20-byte frames, CRC-checked and
 * routed by byte 1 (frame type) and byte 2 (reply code), except while an OTA callback is set,
 * which takes every characteristic event instead.
 */
package lib.linktop.carering

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

import com.mivarex.my_ring.RingMediator

import java.util.Timer
import java.util.TimerTask

import lib.linktop.carering.api.CareRingManagerApi
import lib.linktop.carering.api.DeviceApi
import lib.linktop.carering.api.HealthApi
import lib.linktop.carering.api.OnBleConnectionListener
import lib.linktop.carering.api.OnBleScanCallback
import lib.linktop.carering.api.OnSOSTriggerListener
import lib.linktop.carering.api.SettingsApi
import lib.linktop.carering.api.UpgradeApi
import lib.linktop.carering.ota.UpgradeWork
import lib.linktop.carering.work.BleManager
import lib.linktop.carering.work.DeviceWork
import lib.linktop.carering.work.HealthWorker
import lib.linktop.carering.work.SecurityWorker
import lib.linktop.carering.work.SettingsWorker

/**
 * Delegates scanning and the raw link to bleManager and returns the workers as the API objects;
 * every worker except the upgrade one is built with this manager, while the upgrade worker gets
 * bleManager directly.
 */
class ICareRingManager(
    val bleManager: BleManager) : CareRingManagerApi {

    private val tag = "ICareRingManager"

    // 设备工作
    // device work
    val mDeviceWork = DeviceWork(this)

    // 健康工作
    // health work
    private val mHealthWorker = HealthWorker(this)

    // 设置工作
    // settings work
    private val mSettingsWorker = SettingsWorker(this)

    // 安全工作
    // security work
    private val mSecurityWorker = SecurityWorker(this)

    // 升级工作
    // upgrade work
    private val mUpgradeWork = UpgradeWork(bleManager)

    /**
     * Set only from the result of bleManager.notify and cleared on unregister, so each
     * registration or unregistration is sent at most once per connection; onDescriptorWrite also
     * checks it before starting OEM authentication.
     */
    private var isHealthRegistered: Boolean = false
    /**
     * Both are reset on every STATE_CONNECTED, so each connection gets a fresh budget of cache
     * refresh attempts in onServicesDiscovered.
     */
    private var refreshDone: Boolean = false
    private var refreshAttempt: Int = 0

    /** 是否是指环无线型号 **/
    /** Is a wireless style ring **/
    var isRingWirelessType: Boolean = false

    /**
     * Convenient for the user to know the connection state
     * @see BluetoothAdapter.STATE_DISCONNECTED         蓝牙未连接
     * @see BluetoothAdapter.STATE_CONNECTING           蓝牙连接中
     * @see BluetoothAdapter.STATE_CONNECTED            蓝牙已连接
     */
    private var bleState: Int = 0

    override fun isSupportBLE(): Boolean {
        return bleManager.isSupportBLE()
    }
    override fun startScan(timeoutMillis: Long, callback: OnBleScanCallback) {
        bleManager.startScan(timeoutMillis, callback)
    }
    override fun cancelScan() {
        bleManager.cancelScan()
    }
    override fun isScanning(): Boolean {
        return bleManager.isScanning()
    }
    /**
     * Returns the cached value, which changes only in onConnectionStateChange; its initial 0
     * equals BluetoothAdapter.STATE_DISCONNECTED.
     */
    override fun getBleState(): Int {
        return bleState
    }
    override fun getConnectedDevice(): BluetoothDevice? {
        // Null while bleManager holds no GATT.
        return bleManager.mGatt?.device
    }
    /**
     * Both connect overloads pass mGattCallback, so every GATT event for the link lands in this
     * class.
     */
    override fun connect(dev: BluetoothDevice) {
        bleManager.connect(dev, mGattCallback)
    }
    override fun connect(address: String): Boolean {
        return bleManager.connect(address, mGattCallback)
    }
    /**
     * Clearing sycTimestamp stops a late timestamp reply from firing onBleReady, and the
     * notification is unregistered while the link still exists, before bleManager drops it; the
     * STATE_DISCONNECTED callback also runs this.
     */
    override fun disconnect() {
        isRingWirelessType = false
        mHealthWorker.cancelTimeoutTask()
        sycTimestamp = false
        unregisterHealth()
        bleManager.disconnect()
    }
    /**
     * Holds only the latest callback and is never cleared, so every later frame of type -86 is
     * passed to it as a byte string.
     */
    private var mLogResult: ((String) -> Unit)? = null
    /** 获取运行日志 **/
    /** Get running log **/
    override fun getLog(result: ((String) -> Unit)?) {
        logi(tag, "getLog()")
        mLogResult = result
        // The command byte is wrapped by packData and written; the answer arrives asynchronously
        // through parseReceiveValue.
        val cmd: Byte = 0xAA.toByte()
        writeData(packData(cmd))
    }

    private var readRssiTimer: Timer? = null
    private var mReadRssiResult: ((Int) -> Unit)? = null
    override fun startReadRssi(result: ((Int) -> Unit)?) {
        mReadRssiResult = result
        // Any earlier timer is cancelled so only one runs; the new one asks for RSSI at once and
        // then every 1000 ms, and each value comes back through onReadRemoteRssi.
        readRssiTimer?.cancel()
        readRssiTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    bleManager.mGatt?.readRemoteRssi()
                }
            }, 0, 1000)
        }
    }
    /**
     * Also called when the link drops, so polling never outlives the connection.
     */
    override fun stopReadRssi() {
        readRssiTimer?.cancel()
        readRssiTimer = null
    }

    private fun unregisterHealth() {
        if (isHealthRegistered) {
            logi(tag, "unregisterHealth()")
            bleManager.notify("unregisterHealth()", DATA_SER_UUID, DATA_CHA_REP_UUID, false)
            isHealthRegistered = false
        }
    }

    /**
     * A second call in the same connection is refused. The notify return value becomes the flag,
     * and a true result lets the later descriptor write callback start OEM authentication.
     */
    private fun registerHealthData() {
        if (!isHealthRegistered) {
            isHealthRegistered =
                bleManager.notify("registerHealthData()", DATA_SER_UUID, DATA_CHA_REP_UUID, true)
            if (isHealthRegistered) {
                loge(tag, "registerHealthData - onNotifySuccess")
            } else {
                loge(tag, "registerHealthData - onNotifyFailure")
            }
        } else {
            logi(tag, "registerHealthData() has been done reject")
        }
    }

    // 在连接状态变化后散播通知
    // Broadcast notification after a change in connection status
    fun postBleState() {
        // Posts the current bleState to the listener; nothing happens when no listener is set.
        mOnBleConnectionListener?.let { listener -> post { listener.onBleConnectionState(bleState) } }
    }

    // ble回调
    // ble callback
    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            // Results from a GATT other than the current one, or with a failed status, are
            // dropped.
            if (bleManager.mGatt?.device?.address == gatt.device.address
                && status == BluetoothGatt.GATT_SUCCESS) {
                logi(tag, "onReadRemoteRssi-> ${gatt.device.address} => $rssi")
                mReadRssiResult?.let { post { it.invoke(rssi) } }
            }
        }
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            loge(tag, "onConnectionStateChange->status:$status, newState:$newState")
            when (newState) {
                BluetoothAdapter.STATE_DISCONNECTED -> {
                    // If the upgrade worker asked for a refresh, the GATT cache is refreshed
                    // before the handle is closed below.
                    if (mUpgradeWork.isRefreshPending) {
                        Tools.refresh("onConnectionStateChange - STATE_DISCONNECTED", gatt)
                    }
                    // The order matters. The upgrade is cancelled, RSSI polling stops and cached
                    // battery data is cleared, then disconnect() unregisters and drops the link,
                    // the GATT is closed, and only then is the new state posted.
                    mUpgradeWork.cancel()
                    stopReadRssi()
                    mDeviceWork.mBatteryInfoResultCb = null
                    mDeviceWork.mBatteryInfo = null
                    disconnect()
                    gatt.close()
                    bleState = BluetoothAdapter.STATE_DISCONNECTED
                    postBleState()
                }
                BluetoothAdapter.STATE_CONNECTING -> {
                    bleState = BluetoothAdapter.STATE_CONNECTING
                    postBleState()
                }
                BluetoothAdapter.STATE_CONNECTED -> {
                    // * 根据设备名称判断是否是指环无线型号
                    // * Determine if it is a wireless ring model based on the device name
                    val name = gatt.device.name ?: ""
                    // The match ignores case and a missing name counts as empty, e.g. "Ring W_01"
                    // becomes "ring w_01", which contains "w_" and gives true, while a null name
                    // gives false.
                    val isRingWirelessType = name.lowercase().contains("w_")
                    logi(tag, "device name:$name, isRingWirelessType: $isRingWirelessType")
                    this@ICareRingManager.isRingWirelessType = isRingWirelessType

                    bleState = BluetoothAdapter.STATE_CONNECTED
                    postBleState()
                    mOnBleConnectionListener?.let { listener -> post { listener.onDeviceConnected(gatt) } }
                    // Resetting the counters here lets the discovery started after the MTU change
                    // run its refresh cycle from zero.
                    refreshDone = false
                    refreshAttempt = 0

                    // * 请求ble关于MTU修改，更改后走onMtuChanged()回调
                    // * Request ble to modify the MTU, and then change the process to the onMtuChanged() callback
                    bleManager.requestMtu(43)
                }
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt?, cha: BluetoothGattCharacteristic?, status: Int) {
            super.onCharacteristicRead(gatt, cha, status)
            if (cha != null) {
                loge(tag, "onCharacteristicRead - uuid: ${cha.uuid}, value: ${cha.value.toByteArrayString()}")
            }
            // Reads are used only by the OTA callback and are forwarded only while one is set.
            if (mUpgradeWork.otaCallback != null) {
                mUpgradeWork.otaCallback?.onCharacteristicRead(gatt, cha, status)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, cha: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, cha, status)
            loge(tag, "onCharacteristicWrite - uuid: ${cha.uuid}, value: ${cha.value.toByteArrayString()}")
            mUpgradeWork.otaCallback?.onCharacteristicWrite(gatt, cha, status)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, cha: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, cha)
            logi(tag, "onCharacteristicChanged - devMac:${gatt.device.address} uuid: ${cha.uuid}, value: ${cha.value.toByteArrayString()}")
            // * 优先处理升级OTA的情况
            // * Priority is given to the case of upgrading OTA
            if (mUpgradeWork.otaCallback != null) {
                // The return skips normal frame parsing, so health and device frames are not
                // handled during an upgrade.
                mUpgradeWork.otaCallback?.onCharacteristicChanged(gatt, cha)
                return
            }

            when (cha.uuid) {
                DATA_CHA_REP_UUID -> {
                    // A 40-byte value holds two frames: bytes 0–19 are parsed first, then bytes
                    // 20–39. Any other length is logged and dropped.
                    when (cha.value.size) {
                        20 -> parseReceiveValue(cha.value)
                        40 -> {
                            for (i in 0 until 2) {
                                val by = ByteArray(20)
                                System.arraycopy(cha.value, i * 20, by, 0, 20)
                                parseReceiveValue(by)
                            }
                        }
                        else -> {
                            loge(tag, "onCharacteristicChanged: unknown length value, ${cha.value.size}, ${cha.value.toByteArrayString()}")
                        }
                    }
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            loge(tag, "onServicesDiscovered(), status:$status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The attempt counter grows only while refreshDone is false. If the first refresh
                // succeeds, discovery runs once more and the next callback goes on to
                // registration. If every refresh fails, attempts 1 to 10 each rediscover, and the
                // 11th callback registers without a refresh. A failed discovery status does
                // nothing.
                if (!refreshDone && ++refreshAttempt <= 10) {
                    refreshDone = Tools.refresh("onServicesDiscovered", gatt)
                    if (refreshDone) {
                        logd(tag, "restart discovery after refresh")
                    }
                    gatt.discoverServices()
                    return
                }
                logi(tag, "onServicesDiscovered(), registerHealthData")
                // Registration is posted with a delay rather than run inside the GATT callback.
                postDelayed({ registerHealthData() })
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            loge(tag, "onDescriptorWrite - uuid: ${descriptor.uuid}, characteristic.uuid:${descriptor.characteristic?.uuid}, status:$status value: ${descriptor.value.toByteArrayString()}")
            // While an OTA callback exists it receives every descriptor write, and the OEM flow
            // below is skipped.
            if (mUpgradeWork.otaCallback != null) {
                mUpgradeWork.otaCallback?.onDescriptorWrite(gatt, descriptor, status)
            } else if (descriptor.characteristic?.uuid == DATA_CHA_REP_UUID) {
                // * 通知描述符写入成功后开始OEM验证
                // * Start the OEM authentication once the notification descriptor is written
                val uuid = descriptor.uuid.toString().lowercase()
                // 00002902-… is the standard Client Characteristic Configuration descriptor; only
                // a successful write to it, with health notifications registered, starts OEM
                // authentication.
                if (uuid == "00002902-0000-1000-8000-00805f9b34fb" && status == BluetoothGatt.GATT_SUCCESS) {
                    if (isHealthRegistered) {
                        doOemAuth()
                    }
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            // Service discovery starts only on GATT_SUCCESS. A failure, or any other status,
            // leaves the link connected but without discovery, registration or the ready sequence.
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    loge(tag, "onMtuChanged success, mtu = $mtu")
                    gatt.discoverServices()
                }
                BluetoothGatt.GATT_FAILURE -> {
                    loge(tag, "onMtuChanged failure.")
                }
            }
            // The OTA callback is told about the MTU change whatever the status.
            mUpgradeWork.otaCallback?.onMtuChanged(gatt, mtu, status)
        }
    }

    /**
     * Byte 2 of a reply frame (type -128) picks the worker. Code 15 goes to three workers, codes
     * not listed are ignored, and because bytes are signed a value of 0xF0 arrives as -16.
     */
    private fun doBackPack(value: ByteArray) {
        when (value[2].toInt()) {
            15 -> {
                mDeviceWork.backPack(value)
                mSecurityWorker.backPack(value)
                mSettingsWorker.backPack(value)
            }
            // 设备相关
            // device related
            8, 9, 10, 16, 17, 20, 21, 30, -16 -> {
                mDeviceWork.backPack(value)
            }
            // 健康相关
            // health related
            5, 14, 12, 13 -> {
                mHealthWorker.backPack(value)
            }
            // 设置相关
            // Set relevant
            32, 2, 3, 22, 26, 29, 60, 61, 57 -> {
                mSettingsWorker.backPack(value)
            }
            // 时间同步
            // Timestamp synchronisation
            4 -> {
                mSettingsWorker.backPack(value)
                // The flag is set only by nextTimestampSync and cleared here, so onBleReady fires
                // once for each sync the connection sequence starts and not for other timestamp
                // replies.
                if (sycTimestamp) {
                    sycTimestamp = false
                    mOnBleConnectionListener?.let { listener -> postDelayed({ listener.onBleReady() }) }
                }
            }
            // 安全相关
            // security related
            25, 52, 53 -> {
                mSecurityWorker.backPack(value)
            }
        }
    }

    /** 写入数据 **/
    /** write data **/
    fun writeData(data: ByteArray) {
        // Commands go to the same characteristic whose notifications carry the replies.
        bleManager.write("writeData", DATA_SER_UUID, DATA_CHA_REP_UUID, data)
    }

    // 开启时间同步标记
    // Start the time synchronisation markup
    private var sycTimestamp: Boolean = false

    // 解析接收的数据
    // Parsing received data
    private fun parseReceiveValue(value: ByteArray) {
        // A frame failing crc8Checker is logged and dropped. Byte 1 is read signed, so 0x80
        // becomes -128. Some types go to two or three workers in turn, and types not listed are
        // ignored.
        if (crc8Checker(value)) {
            val type = value[1].toInt()
            when (type) {
                // * 回复包
                // * reply packet
                -128 -> {
                    doBackPack(value)
                }
                // * 健康相关
                // * health related
                -124, -123, -125, -127, -126, -111, -110 -> {
                    mHealthWorker.parseData(value)
                }
                // * 设备相关
                // * Device related
                -15, -122, -65 -> {
                    mDeviceWork.parseData(value)
                }
                -120 -> {
                    mDeviceWork.parseData(value)
                    mSettingsWorker.parseData(value)
                }
                -121 -> {
                    mDeviceWork.parseData(value)
                    mSettingsWorker.parseData(value)
                    mSecurityWorker.parseData(value)
                }
                // * 安全验证通信相关
                // * Security authentication communication related
                -115, -114 -> {
                    mSecurityWorker.parseData(value)
                }
                // * SOS相关(设备单方面通知上报)
                // * SOS related (device unilateral notification report)
                -119 -> {
                    // An SOS frame goes straight to the listener, and no worker sees it.
                    mOnSOSTriggerListener?.let { listener -> post { listener.onSOSTrigger() } }
                }
                -69, -68, -66 -> {
                    mHealthWorker.parseData(value)
                }
                // * 设置相关
                // * settings related
                -113 -> {
                    mSettingsWorker.parseData(value)
                }
                // * 日志
                // * log
                -86 -> {
                    mLogResult?.let { result -> post { result.invoke(value.toByteArrayString()) } }
                }
            }

        } else {
            loge(tag, "crc check fail: ${value.toByteArrayString()}")
        }
    }

    private var mOnSOSTriggerListener: OnSOSTriggerListener? = null
    /**
     * Passing null removes the listener, so later SOS frames are dropped.
     */
    override fun setOnSOSTriggerListener(listener: OnSOSTriggerListener?) {
        mOnSOSTriggerListener = listener
    }

    private var mOnBleConnectionListener: OnBleConnectionListener? = null
    /**
     * Passing null stops connection state, readiness and OEM error reports.
     */
    override fun setOnBleConnectionListener(listener: OnBleConnectionListener?) {
        mOnBleConnectionListener = listener
    }

    /**
     * Each API call returns the same worker instance for the life of the manager.
     */
    override fun healthApi(): HealthApi {
        return mHealthWorker
    }

    override fun deviceApi(): DeviceApi {
        return mDeviceWork
    }

    override fun settingsApi(): SettingsApi {
        return mSettingsWorker
    }

    override fun upgradeApi(): UpgradeApi {
        return mUpgradeWork
    }

    /**
     * Uses the ring's answer on whether OEM certification is on to decide whether verification
     * must come before the timestamp sync that ends in onBleReady.
     */
    private fun doOemAuth() {
        mSecurityWorker.getOemCertificationEnabled { stateInfo ->
            // bool，true-需要OEM验证；false-不需要OEM验证，直接正常使用；null-错误，将接收错误码和信息
            // bool, true-need OEM validation; false-need no OEM validation, direct normal use; null-error, will receive error codes and information
            when (stateInfo.first) {
                true -> {
                    postDelayed({
                        // Runs 250 ms after the answer. States -3 to -1 are reported to the
                        // listener directly, without post, state 1 is only logged, and only state
                        // 2 goes on to the timestamp sync.
                        mSecurityWorker.vendorVerifyForDevConnected { state ->
                            when (state) {
                                -3, -2, -1 -> {
                                    // 错误指令错误信息
                                    // error command error message
                                    mOnBleConnectionListener?.onOEMCertificationError(state, null)
                                }
                                1 -> {
                                    logi(tag, "OEM_CERTIFICATION_START")
                                }
                                2 -> {
                                    logi(tag, "OEM_CERTIFICATION_SUCCESSFUL")
                                    nextTimestampSync()
                                }
                            }
                        }
                    }, 250L)
                }
                false -> {
                    // In debuggable builds the listener gets code 98 with the text "false", but
                    // setup still goes on to the timestamp sync.
                    if (RingMediator.debuggable) {
                        mOnBleConnectionListener?.onOEMCertificationError(98, "false")
                    }
                    nextTimestampSync()
                }
                else -> {
                    // 错误码和信息
                    // Error codes and information
                    mOnBleConnectionListener?.onOEMCertificationError(-4, stateInfo.second)
                }
            }
        }
    }

    private fun nextTimestampSync() {
        // The flag is set before the sync is sent so that its reply, handled as code 4 in
        // doBackPack, fires onBleReady. The current time is taken when the delayed 250 ms task
        // runs.
        sycTimestamp = true
        postDelayed({ mSettingsWorker.timestampSync(System.currentTimeMillis(), null) }, 250L)
    }
}

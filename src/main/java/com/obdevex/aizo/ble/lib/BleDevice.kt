/*
 * Drives one Bluetooth LE connection from the GATT connect to a state where data can be sent, and
 * keeps it alive with a delayed reconnect loop. connect() opens the GATT link. The callback object
 * then discovers services after a one-second pause and requests the MTU, retrying on failure. It
 * then enables notifications on notifyUuids one at a time, each descriptor write starting the
 * next, and finally marks the device ready (connentState 3) and notifies listeners.
 * toCheckReconnect() runs a cancellable GlobalScope job that waits at least 15 seconds and then
 * calls connect() again, unless the link came up or the user disconnected. Listener events leave
 * the GATT callback thread: incoming data goes through a private HandlerThread, and the other
 * events go through aLifeScope.
 */
package com.obdevex.aizo.ble.lib

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread

import com.obdevex.aizo.ble.base.BaseDevice
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.callback.ReconnectCallback
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.hasPremission
import com.obdevex.aizo.ble.ext.toHexString
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.ble.util.BleUtil
import com.android.ktx.coroutinescope.Ktx

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 描述：BLE设备信息
 *
 * | @param [mac] 蓝牙Mac地址
 * | @param [beDevice] 蓝牙设备 优先使用@BluetoothDevice 来连接Device(主要场景:使用扫描出来的设备连接)
 * | @param [mtu] 最大传输单元
 * | @param [retrySetMtu] 重试设置MTU次数
 * | @param [reconnect] 是否开启重连
 * | @param [reconnectDelay] 重连间隔时间，小于15时按15处理
 * | @param [serviceUuid] 要连接的服务UUID
 * | @param [readNotifyUuid] 读取通知的描述符UUID
 * | @param [notifyUuids] 要设置通知的UUIDs
 */
class BleDevice(
    val mac: String,
    val beDevice: BluetoothDevice? = null,
    val mtu: Int,
    val retrySetMtu: Int,     // 重试MTU次数
    val reconnect: Boolean,       // 是否开启重连
    val reconnectDelay: Int, // 重连间隔时间 秒
    val serviceUuid: UUID, // 服务UUID
    val readNotifyUuid: UUID, // 读取通知UUID
    val notifyUuids: List<UUID> // 通知的UUID
) : BaseDevice {
    /**
     * Resolved on first use; the !! throws a NullPointerException if getAiApplication is still
     * null at that moment.
     */
    private val context: Context by lazy { getAiApplication!! } // 上下文 Context
    /**
     * Every listener dispatch except incoming data launches in this scope, and close() calls
     * aLifeScope.close() on it.
     */
    private val aLifeScope: ALifeScope by lazy { getLifeScope!! } // 协程作用域，用于启动协程线程

    private val bluetoothAdapter: BluetoothAdapter by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
    /**
     * A device passed in as beDevice wins. Otherwise the adapter resolves the upper-cased mac, and
     * getRemoteDevice throws on a malformed address; runCatching turns that into null, which
     * connect() reports as error 2.
     */
    private val bluetoothDevice: BluetoothDevice? by lazy {
        beDevice ?: runCatching { bluetoothAdapter.getRemoteDevice(mac.uppercase(Locale.getDefault())) }.getOrNull()
    }

    /**
     * Created in connect() and set back to null in close(), so a null here means no link is open
     * or being opened.
     */
    var bluetoothGatt: BluetoothGatt? = null
        private set

    /**
     * Holds BluetoothProfile.STATE_DISCONNECTED, STATE_CONNECTING or STATE_CONNECTED, plus the
     * plain value 3, which only onMtuChanged sets. connect() returns early only at 3, and
     * toCheckReconnect() refuses to start a job at 3.
     */
    private var connentState: Int = BluetoothProfile.STATE_DISCONNECTED //连接状态 0-未连接 1-等待连接 2-已连接 3-已连接完成可以发数据
    /**
     * Changed only through setConnect(). It becomes true at the end of the MTU step and false in
     * close(). onConnectionStateChange treats a link drop as needing a reconnect only while this
     * is true.
     */
    var isConnect = false
        private set

    var desired_latency = 0 // 潜伏期
    var desired_interval_min = 18 // 最小连接时间间隔
    var desired_interval_max = 24 // 最大连接时间间隔
    var desired_superv_tout = 5000 // 超时时间

    // 成功连接后，开始启动发现服务的时候，表示服务已找到 (如果未找到，则需要准备重连了)
    private var isFindGattService = false

    //是否手动断开连接
    private var isDisconnect = false

    //是否暂停连接
    private var isPauseConnect = false

    //连接后，发现有服务
    private var isServicesDiscovered = false

    //设置MTU失败次数
    private var setMtuErrorNum = 0

    //是否设置Mtu失败过
    private var isSetMtuError = false

    /**
     * Payload size for one write. It is 20 after service discovery (the default 23-byte ATT MTU
     * minus 3) and becomes the negotiated MTU minus 3 once onMtuChanged runs.
     */
    private var writeMaxMTU = 0//发送最大可传数量
    /**
     * Only one job is kept. A new toCheckReconnect() replaces it, and discovery, MTU results,
     * close(), disconnect() and pauseReconnect() cancel it.
     */
    private var reconnectJob: Job? = null // 重连任务,用于取消操作

    // 最后一次设置的MTU记录
    private var mtuValue = -1

    /**
     * A dedicated looper thread, started lazily, so deviceSendData delivers notification payloads
     * to listeners one at a time in arrival order, off the binder thread that runs the GATT
     * callbacks.
     */
    private val handler: Handler by lazy {
        val handlerThread = HandlerThread(this.javaClass.simpleName)
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * One instance is built lazily and passed to every connectGatt call, so all reconnects share
     * these handlers and the outer class state they read.
     */
    val getCallback: BluetoothGattCallback by lazy {
        object : BluetoothGattCallback() {
            /**
             * 连接蓝牙的状态回调
             */
            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                super.onConnectionStateChange(gatt, status, newState)
                alogB("onConnectionStateChange status : $status,newState:$newState,isConnect:$isConnect")
                // Only a successful change to connected starts the setup. A high connection
                // priority is requested first so that discovery and the MTU exchange run on a
                // short connection interval.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    //进行服务发现前，请求高速连接
                    gatt!!.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)

                    // Guards against rediscovering services when the stack reports connected again
                    // after discovery already succeeded for this gatt; connect() and disconnect()
                    // reset the flag.
                    if (!isFindGattService) {
                        alogB("开始延迟一秒。。。")
                        // This blocks the GATT callback thread for one second, so no other
                        // callback of this link is delivered until it returns.
                        runCatching { Thread.sleep(1000) } // 延时一秒后再发现服务
                        alogB("延迟一秒过后开始发现服务")
                        gatt.discoverServices()
                    }
                } else {// 蓝牙处于非连接状态
                    // A drop before the setup finished is not handled here. The guard job started
                    // by connect() covers that case and reconnects once its delay runs out.
                    if (isConnect) { // 处于连接状态下的断连，需要重连
                        alogB("newState=$newState, status=$status", "onConnectionStateChange")
                        toReconnect() // 重连
                    }
                }
            }

            /**
             * 服务监听
             */
            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                super.onServicesDiscovered(gatt, status)
                alogB("[onServicesDiscovered]: status:$status")
                // A failed discovery is reported as error 3, and toReconnect() closes the gatt and
                // schedules a new attempt.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    errorBack("建立服务连接失败 received: $status", 3)
                    toReconnect()
                    return
                }

                // Reads the field rather than the gatt parameter, so a callback that arrives after
                // close() sees null, counts zero services and returns.
                val services = bluetoothGatt?.services
                val size = services?.size ?: 0
                // Returns without scheduling anything; the guard job from connect() is still
                // pending and reconnects after its delay.
                if (size <= 0) {
                    alogB("BLE服务数量为0")
                    return
                }

                // 需要找到对应的服务,才能继续下面的连接操作
                if (isFindGattService) return
                alogB("找到BLE服务")
                try {
                    // Set before the work below, so a repeated discovery callback stops at the
                    // check above even if a later step throws.
                    isFindGattService = true // 设置已找到,下次调用则不能再操作这些
                    testServiceAndChara() //打印服务UUID
                    // Discovery succeeded, so the guard job from connect() is no longer needed.
                    reconnectJob?.cancel()//取消重连任务
                    connentState = BluetoothProfile.STATE_CONNECTED
                    setMtuErrorNum = 0//连续设置失败个数
                    writeMaxMTU = 20
                    // Also sets isServicesDiscovered, which is what lets onMtuChanged act. The
                    // returned Boolean is ignored here, so a request that is never sent produces
                    // no MTU callback.
                    setMtu(mtu)// 启动设置MTU
                    // connentState is STATE_CONNECTED rather than 3 at this point and isConnect is
                    // still false, so this starts a new silent guard job. If no MTU result
                    // arrives, for example because requestMtu was not sent, that job reconnects.
                    toCheckReconnect(false)
                    alogB("onServicesDiscovered.over")
                } catch (thr: Throwable) {
                    // Any throw during setup is logged, and reconnect listeners are notified when
                    // the new guard job starts.
                    excepBack(thr)
                    toCheckReconnect()
                }
            }

            /**
             * 设置MTU结果回调
             */
            override fun onMtuChanged(gatt: BluetoothGatt?, devicesMtu: Int, status: Int) {
                super.onMtuChanged(gatt, devicesMtu, status)
                alogB("[onMtuChanged]: status:$status,isServicesDiscovered:$isServicesDiscovered,devicesMtu:$devicesMtu")
                // Ignores MTU results that arrive after close() reset the flag or before setMtu
                // was called for this gatt.
                if (!isServicesDiscovered) return
                reconnectJob?.cancel()
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    // Counts consecutive failures. With retrySetMtu = 3, failures 1 and 2 resend
                    // the request and failure 3 reports error 4; with retrySetMtu of 0 or 1 the
                    // first failure reports.
                    setMtuErrorNum++
                    if (setMtuErrorNum < retrySetMtu) {
                        // 进行重试
                        alogB("开始重试setMtu:第$setMtuErrorNum 次")
                        setMtu(mtu)
                        return
                    } else if (!isSetMtuError) {
                        isSetMtuError = true// 只有设置MTU发生错误`一次`就返回`给外部`
                        errorBack("设置MTU失败", 4)
                        // disconnect() sets isDisconnect, so no automatic reconnect follows this
                        // error.
                        disconnect() // 重试次数用完后,断开连接
                        return
                    }
                } else {
                    alogB("设置MTU成功，MTU: $devicesMtu")
                }
                // 设置MTU后,开始设置第一个UUID的监听
                setNotifyUUID(notifyUuids[0])
                if (bluetoothGatt == null) return // 未找到服务时已关闭并转入重连
                connentState = 3 // 已连接完成，可以发数据
                // The 3 bytes are the ATT opcode and attribute handle; for example, a negotiated
                // MTU of 247 allows 244 payload bytes per write.
                writeMaxMTU = devicesMtu - 3 // ATT MTU - 3
                // Records the requested mtu, not the devicesMtu the peer agreed to.
                if (mtuValue != mtu) mtuValue = mtu
                // Fires the connect listeners. From now on isConnect stops any waiting reconnect
                // loop at its next check.
                setConnect(true)
            }

            /**
             * 设备返回的数据
             */
            override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
                super.onCharacteristicChanged(gatt, characteristic)
                if (characteristic == null) return
                alogB(characteristic.uuid.toString(), "onCharacteristicChanged UUID")
                // Uses the characteristic's own value field. deviceSendData then hands the uuid
                // and bytes to listeners on the handler thread.
                if (characteristic.uuid == null || characteristic.value == null) return
                deviceSendData(characteristic.uuid, characteristic.value)
            }

            /**
             * 通知回调
             */
            override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                super.onDescriptorWrite(gatt, descriptor, status)
                // 读取下一个通道
                val index = descriptor?.characteristic?.uuid?.let { notifyUuids.indexOf(it) } ?: -1
                if (index >= 0 && index + 1 < notifyUuids.size) setNotifyUUID(notifyUuids[index + 1])
            }

            /**
             * 写入回调
             */
            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                super.onCharacteristicWrite(gatt, characteristic, status)
                characteristic?.let {
                    alogB("【BleDevice】系统BLE回调onCharacteristicWrite,准备发往AizoBtCommend回调 it.uuid:${it.uuid},是否成功写入:${status == BluetoothGatt.GATT_SUCCESS},写入的报文:${it.value!!.toHexString()}")
                    // Qualified with this@BleDevice so the call reaches the outer dispatcher
                    // instead of recursing into this override.
                    this@BleDevice.onCharacteristicWrite(it.uuid, status == BluetoothGatt.GATT_SUCCESS)
                }
            }
        }
    }
    /**
     * Shared by every dispatch method. The add methods skip entries that are already present, so a
     * listener is called once per event.
     */
    internal val callbackList = ArrayList<ConnectCallback>()
    internal val reconnectCallbackList = ArrayList<ReconnectCallback>()

    /**
     * 连接到BLE设备
     *
     */
    override fun connect() {
        alogB("--->connect:Locale.getDefault():${Locale.getDefault()},mac:${mac.uppercase(Locale.getDefault())},connentState:$connentState")
        // Checks run in order: Bluetooth off (error 1), a missing BLUETOOTH_CONNECT grant on API
        // 31+ (error 5), already ready (silent return), then no device (error 2).
        if (!isBluetoothEnabled()) { // 蓝牙开关未开启，不要连接
            errorBack("蓝牙未开启", 1)
            return
        }

        if (Build.VERSION.SDK_INT >= 31) { // 授权判断
            if (!context.hasPremission(Manifest.permission.BLUETOOTH_CONNECT)) {
                errorBack("安卓12及以上需要授权蓝牙连接权限（BLUETOOTH_CONNECT），当前未授权", 5)
                return
            }
        }

        // Only a fully ready link is kept. A call while connecting or during setup tears that
        // attempt down through close() and starts over.
        if (connentState == 3) return //已经连接完成,就不需要再次连接
        if (bluetoothDevice == null) {
            errorBack("蓝牙设备无效，可能未搜索到或超出搜索范围 蓝牙bluetoothDevice.isNull", 2)
            return
        }
        // Resets the MTU and discovery flags, closes any previous gatt and reports a disconnect if
        // the device had been connected.
        close() // 先关闭之前的连接
        alogB("开始创建bluetoothGatt...")
        // autoConnect is false, so the stack makes one direct attempt; TRANSPORT_LE forces the LE
        // transport on dual-mode devices.
        bluetoothGatt = bluetoothDevice!!.connectGatt(context, false, getCallback, BluetoothDevice.TRANSPORT_LE)
        if (bluetoothGatt == null) {
            errorBack("蓝牙设备无效，可能未搜索到或超出搜索范围 蓝牙bluetoothGatt.isNull", 2)
            return
        }
        // Reset only after a gatt exists. Clearing isDisconnect re-enables automatic reconnects
        // after an earlier manual disconnect.
        isDisconnect = false
        isFindGattService = false // 初次连接 还未发现服务
        isSetMtuError = false // 重置设置MTU错误
        connentState = BluetoothProfile.STATE_CONNECTING

        // 连接后强制刷新缓存
        try {
            bluetoothGatt?.connect()
            // Clears the cached service table through reflection, so the coming discovery reads
            // the services from the device again.
            alogB("连接后强制刷新BluetoothGatt一次:结果:${bluetoothGatt.refreshDeviceCache()}")
        } catch (e: Exception) {
            alogB("bluetoothGatt connect 发生异常 Exception:$e")
            e.alog()
        }

        // Acts as a timeout for the whole setup. If discovery, MTU and notifications do not finish
        // before the delay ends, this job calls connect() again.
        toCheckReconnect() // 开启自动重连守护

        alogB(mac, "BleDevice.connect")
        alogB(serviceUuid.toString(), "ServiceUuid")
    }

    /**
     * 断开,并释放资源,暂停自动重连
     */
    override fun disconnect() {
        alogB("[BleDevice]:disconnect():connentState:$connentState")
        // Cancelled even when nothing is connected, so a pending reconnect also stops in that
        // case.
        reconnectJob?.cancel()//取消重连操作
        // When already disconnected, for example between a drop and the next attempt, isDisconnect
        // stays false.
        if (connentState == BluetoothProfile.STATE_DISCONNECTED) return
        isDisconnect = true // 主动关闭,不进行重连
        try {
            close()
            isFindGattService = false // 主动关闭,需要把找到服务状态还原
            isSetMtuError = false
        } catch (thr: Throwable) {
            excepBack(thr)
        }
        alogB(mac, "BleDevice.disconnect")
    }

    /**
     * 关闭BLE设备并释放资源
     */
    private fun close() {
        // Returns early when already disconnected, so repeated calls do not cancel the job, close
        // the scope or fire listeners again.
        if (connentState == BluetoothProfile.STATE_DISCONNECTED) return
        reconnectJob?.cancel()
        isServicesDiscovered = false // 重置已发现
        isSetMtuError = false // 重置设置MTU错误状态
        mtuValue = -1 // 关闭就是断开连接，重置MTU
        setMtuErrorNum = 0
        // The finally block sets the field to null even if close() or the refresh throws, so later
        // code never reuses this gatt.
        bluetoothGatt?.run {
            try {
                close()
                refreshDeviceCache()
            } catch (t: Throwable) {
                excepBack(t)
            } finally {
                bluetoothGatt = null
            }
        }
        connentState = BluetoothProfile.STATE_DISCONNECTED
        aLifeScope.close() // 关闭协程，所有任务都会取消的
        setConnect(false) // after the cancel, so the disconnect callback it posts is not cancelled too
        if (!BleUtil.isMainThread()) runCatching { Thread.sleep(500) }// 非主线程时等待关闭完成
    }

    /**
     * 通过反射调用隐藏的refresh()，清除设备上缓存的GATT服务
     *
     */
    private fun BluetoothGatt?.refreshDeviceCache(): Boolean {
        // A null receiver gives false. A platform without the hidden refresh() method, or a failed
        // invoke, is logged and also gives false.
        if (this == null) return false
        return runCatching {
            javaClass.getMethod("refresh").invoke(this) as Boolean
        }.getOrElse {
            excepBack(it)
            false
        }
    }

    /**
     * 通知ble设备连接状态变化
     *
     * @param connect 是否连接
     */
    internal fun setConnect(connect: Boolean) {
        alogB("[BleDevice]:setConnect():connect:$connect,isConnect:$isConnect")
        // Duplicate calls are ignored, so listeners hear a disconnect only after a connect was
        // reported, and each only once per change.
        if (isConnect == connect) return // 防重复设置相同值
        isConnect = connect
        if (connect) {
            connectCallback()
        } else {
            // The disconnect path clears the MTU record as well, in addition to the reset done in
            // close().
            mtuValue = -1
            disconnectCallback()
        }
    }

    /**
     * 测试服务和Callback UUIDs
     */
    internal fun testServiceAndChara() {
        try {
            // Diagnostics only. It runs only when AizoLog.debug is on, lists just the service
            // matching serviceUuid, and logs any throw instead of passing it on.
            if (AizoLog.debug && bluetoothGatt != null) {  // 仅调试时打印
                alogB(this.bluetoothGatt!!.services.size, "Ble服务数量")
                for (service in bluetoothGatt!!.services) {
                    if (serviceUuid.toString() != service.uuid.toString()) continue
                    alogB("----------------UUID--------------------")
                    alogB("1、service=${service.uuid}")
                    for (characteristic in service.characteristics) {
                        alogB("2、characteristic=${characteristic.uuid}")
                        for (descriptor in characteristic.descriptors) {
                            alogB("2、characteristic=${descriptor.uuid}")
                        }
                    }
                    alogB("----------------UUID--------------------")
                }
            }
        } catch (thr: Throwable) {
            excepBack(thr)
        }
    }

    /**
     * 请求设置MTU
     *
     * @param mtuNumber 发送的包体大小
     * @return 请求是否发出
     */
    internal fun setMtu(mtuNumber: Int): Boolean {
        // 无论是否收到回调，都要标记我已开启过
        isServicesDiscovered = true
        // requestMtu returns false when the request could not be queued, and a null gatt throws at
        // the !!, which is caught. In both cases no onMtuChanged will follow.
        return try {
            val state = bluetoothGatt!!.requestMtu(mtuNumber)
            alogB("设置MTU=$mtuNumber，state=" + state)
            state
        } catch (thr: Throwable) {
            false
        }
    }

    /**
     * 检索服务
     *
     * @return
     */
    private fun getGattService(uuid: UUID): BluetoothGattService? = bluetoothGatt?.getService(uuid)

    /**
     * 通知蓝牙设置的UUID。
     *
     * @param service 服务
     * @param uuid    通知的UUID
     */
    private fun notificationUUID(service: BluetoothGattService?, uuid: UUID?) {
        // Any missing piece makes this a silent no-op. The descriptor write is then never issued,
        // so the onDescriptorWrite chain stops at this channel.
        if (bluetoothGatt == null || service == null || uuid == null) {
            alogB("-->>notificationUUID return !")
            return
        }

        val charac = service.getCharacteristic(uuid)
        // The characteristic must belong to the given service; an unknown uuid ends here without
        // enabling anything.
        if (charac == null) return

        // 设置可广播
        bluetoothGatt!!.setCharacteristicNotification(charac, true)

        //这里固定UUID 的值
        val gattDesc = charac.getDescriptor(readNotifyUuid)

        // The descriptor comes from readNotifyUuid for every channel, so each characteristic in
        // notifyUuids needs a descriptor with that uuid.
        if (gattDesc != null) {
            // 描述符值为空时才写入通知使能值
            if (gattDesc.value == null) {
                // The value is written only while the local descriptor value is null. When it is
                // already set, no write and no onDescriptorWrite happen, so the chain does not
                // advance from this channel.
                gattDesc.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                // The write is asynchronous; its completion arrives in onDescriptorWrite, which
                // starts the next channel.
                val result = bluetoothGatt!!.writeDescriptor(gattDesc)
                alogB("GattDesc value 为空，开始设置服务UUID:$uuid,通知使能结果:$result")
            } else {
                alogB("--->GattDesc value不为空。忽略")
            }
        }
    }

    /**
     * 通知蓝牙设置的UUID。
     */
    fun setNotifyUUID() {
        // Enables every channel in one pass, blocking the calling thread for one second after each
        // one; with three uuids the call takes about three seconds.
        if (bluetoothGatt == null) return
        val service = getGattService(serviceUuid)
        alogB(service == null, "service.isNull()")
        // A service that is missing from a live gatt is treated as a broken connection:
        // toReconnect() closes it and schedules another attempt.
        if (service == null) {
            alogB(serviceUuid.toString(), "未找到BLE服务")
            toReconnect()
            return
        }
        alogB(notifyUuids.size, "notifyUuids")
        if (notifyUuids.isNotEmpty()) {
            for (i in notifyUuids.indices) {
                // 打印所有描述符UUID
                val gattData = service?.getCharacteristic(notifyUuids[i])
                val gattDatas = gattData?.descriptors
                gattDatas?.forEach { alogB(it.uuid, "---------##--------->>>>>setNotifyUUID uuid") }

                alogB("设置ServiceUUID notifyUuids[i]:${notifyUuids[i]}")
                notificationUUID(service, notifyUuids[i])
                runCatching {
                    Thread.sleep(1000) // 每个通道设置后等待一秒
                }
            }
            alogB(serviceUuid, "设置ServiceUUID通知完成")
        }
    }

    /**
     * 指定UUID 通知
     *
     */
    fun setNotifyUUID(uuid: UUID) {
        // When the service is missing, toReconnect() sets bluetoothGatt to null. That is why
        // onMtuChanged checks the field again right after calling this.
        if (bluetoothGatt == null) return
        val service = getGattService(serviceUuid)
        alogB(service == null, "[setNotifyUUID]:获取Gatt服务结果：")
        if (service == null) {
            alogB(serviceUuid.toString(), "未找到BLE服务")
            toReconnect()
            return
        }
        alogB("开始设置通道:$uuid 广播使能...")
        notificationUUID(service, uuid)
    }

    /**
     * 获取蓝牙开启使用
     *
     * @return 开启标志
     */
    private fun isBluetoothEnabled(): Boolean = bluetoothAdapter.isEnabled

    /**
     * 获取真实重连时间(小于某个数值就重置为默认数值 秒)
     *
     * @return
     */
    private fun getRealReconnDelay(): Long = if (reconnectDelay < 15) 15 else reconnectDelay.toLong()

    /**
     * 直接发起重连
     * 重连前先关闭当前连接的资源
     */
    fun toReconnect() {
        // close() sets connentState to DISCONNECTED and isConnect to false, so the check that
        // follows is not blocked by the old connection.
        close()
        toCheckReconnect()
    }

    /**
     * 检测重连
     *
     * @param isCallback 是否运行回调
     */
    fun toCheckReconnect(isCallback: Boolean = true) {
        // No job starts while reconnect is off, the device is ready, reconnecting is paused, the
        // user disconnected or listeners already saw a connect.
        if (!reconnect || connentState == 3 || isPauseConnect || isDisconnect || isConnect) {
            alogB(reconnect, "reconnect")
            alogB(connentState, "connentState")
            alogB(isPauseConnect, "isPauseConnect")
            alogB(isDisconnect, "isDisconnect")
            alogB(isConnect, "isConnect")
            return
        }
        // With Bluetooth off no job is scheduled, so retries stop until connect() or
        // continueReconnect() is called again.
        if (!isBluetoothEnabled()) {
            errorBack("蓝牙未开启", 1)
            return
        }

        // Delays below 15 seconds are raised to 15; for example, reconnectDelay 10 waits 15
        // seconds and 20 waits 20.
        val delay = getRealReconnDelay()
        alogB(delay, "开始重连，间隔")
        if (isCallback) reconnectCallback()
        // The new job is stored before the old one is cancelled, so reconnectJob always refers to
        // the latest wait.
        val oldJob = reconnectJob
        reconnectJob = GlobalScope.launch {
            // 延时后执行重连操作(如果连接状态则子线程睡眠阻塞)
            var i = 0L
            var max = delay
            // Each pass waits up to 5 s and counts the seconds waited toward delay, rechecking the
            // flags in between; reconnectCallback fires on every pass except the last. The wait is
            // cancellable, so reconnectJob?.cancel() ends it.
            while (i < max && !isConnect && !isDisconnect) { // 每5秒检测一次，已连接或主动断开时结束等待
                // For example, a 17-second delay waits 5, 5, 5 and then 2 seconds, calling
                // reconnectCallback after the first three waits.
                val step = minOf(5L, max - i)
                kotlinx.coroutines.delay(step * 1000L) // 正式等待
                i += step
                if (i < max) reconnectCallback()
            }

            // 等待结束时已经连接，则不需要重连
            if (isConnect) {
                alogB(isConnect, "已存在连接，放弃本次连接")
                return@launch
            }

            // 如果主动断开了连接，则不需要执行重连
            if (isDisconnect) {
                alogB(isDisconnect, "主动断开了连接，不需要开启重连")
                return@launch
            }

            // connect() runs inside this job, and its close() cancels this same job. connect() has
            // no suspension point, so it still runs to the end and may start the next guard job.
            connect()
        }
        oldJob?.cancel()//取消之前的重连任务
    }

    /**
     * 连接成功回调
     *
     */
    fun connectCallback() {
        if (callbackList.isNotEmpty()) {
            // Listeners run on the IO dispatcher through Ktx.runIo. A throwing listener is not
            // caught here, and any listeners after it in the list are skipped.
            aLifeScope.launch {
                Ktx.runIo {
                    callbackList.forEach { it.connect() }
                }.await()
            }
        }
    }

    /**
     * 断开连接回调
     *
     */
    private fun disconnectCallback() {
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                Ktx.runIo {
                    callbackList.forEach { it.disconnect() }
                }.await()
            }
        }
    }

    /**
     * 准备开始重连回调
     * 这里的连接不是必定会执行的,因为连接前会判断当前的连接状态,如果在连接状态(延时阻塞处),那当前的重连就没必要执行,因此这里的重连和一般的有区别
     */
    private fun reconnectCallback() {
        // Also fires while a reconnect loop is only waiting, so it means an attempt is scheduled,
        // not that one has started.
        if (reconnectCallbackList.isNotEmpty()) {
            aLifeScope.launch {
                Ktx.runIo {
                    reconnectCallbackList.forEach { it.reconnect() }
                }.await()
            }
        }
    }

    /**
     * 错误回调
     *
     */
    internal fun errorBack(msg: String, state: Int /* 错误类型 */) {
        // Codes used here: 1 Bluetooth off, 2 no usable device or gatt, 3 discovery failed, 4 MTU
        // failed, 5 connect permission missing.
        alogB(msg, "errorBack.msg")
        alogB(state, "errorBack.state")
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                // Runs directly in aLifeScope without the IO hop that the other dispatchers use.
                callbackList.forEach { it.connectError(Throwable(msg), state) }
            }
        }
    }

    /**
     * 设备数据
     *
     */
    internal fun deviceSendData(uuid: UUID, data: ByteArray) {
        if (callbackList.isNotEmpty()) {
            // Each listener runs in its own runCatching, so one that throws is logged and the
            // others still get the data.
            handler.post {
                for (i in callbackList.indices) {
                    runCatching {
                        callbackList[i].deviceSendData(uuid, data)
                    }.onFailure { excepBack(it) }
                }
            }
        }
    }

    /**
     * 写入结果的回调
     *
     */
    internal fun onCharacteristicWrite(uuid: UUID, isSuccess: Boolean) {
        // Passes on whether the stack reported GATT_SUCCESS for the write; the written bytes are
        // not forwarded.
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                Ktx.runIo {
                    callbackList.forEach { it.onCharacteristicWrite(uuid, isSuccess) }
                }.await()
            }
        }
    }

    /**
     * 异常回调
     *
     */
    internal fun excepBack(thr: Throwable) {
        // Only logs; no listener is told about these throwables.
        thr.alog()
    }

    /**
     * 添加callback
     *
     */
    override fun addCallback(callback: ConnectCallback) {
        // contains() compares with equals, so an equal listener added twice is kept only once.
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }
    }

    /**
     * 移除Callback
     *
     */
    override fun removeCallback(callback: ConnectCallback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
        }
    }

    /**
     * 清除所有Callback
     *
     */
    override fun cleanCallback() {
        if (callbackList.isNotEmpty()) callbackList.clear()
    }

    /**
     * 添加重连回调
     *
     */
    override fun addReconnectCallback(callback: ReconnectCallback) {
        if (!reconnectCallbackList.contains(callback)) {
            reconnectCallbackList.add(callback)
        }
    }

    /**
     * 移除重连回调
     *
     */
    override fun removeReconnectCallback(callback: ReconnectCallback) {
        if (reconnectCallbackList.contains(callback)) {
            reconnectCallbackList.remove(callback)
        }
    }

    /**
     * 清除所有重连回调
     *
     */
    override fun cleanReconnectCallback() {
        if (reconnectCallbackList.isNotEmpty()) reconnectCallbackList.clear()
    }

    /**
     * 主动暂停自动重连
     *
     */
    override fun pauseReconnect() {
        alogB("[BleDevice]:pauseReconnect()")
        // While this flag is set, toCheckReconnect() refuses to start a job, including the guard
        // job from connect().
        isPauseConnect = true
        reconnectJob?.cancel()
    }

    /**
     * 继续自动重连
     *
     */
    override fun continueReconnect() {
        // Has no effect unless paused. Resuming notifies the reconnect listeners and may start a
        // new delayed job at once.
        if (isPauseConnect) {
            alogB("BLE.continueReconnect")
            isPauseConnect = false
            toCheckReconnect() // 继续自动重连
        }
    }

    /**
     * 请求高速连接
     *
     */
    fun requestConnectionPriority() {
        if (bluetoothGatt != null) {
            alogB("--->BLEDevice requestConnectionPriority")
            // Makes the same request as the one sent on every successful connect, and can be used
            // again later on an open gatt.
            bluetoothGatt!!.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        } else {
            alogB("--->BLEDevice bluetoothGatt is null")
        }
    }
}

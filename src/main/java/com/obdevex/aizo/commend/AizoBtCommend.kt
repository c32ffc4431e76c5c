package com.obdevex.aizo.commend

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.obdevex.aizo.base.LocalSaveInfo
import com.obdevex.aizo.bean.BluetoothCharaHelp
import com.obdevex.aizo.bean.SendPackage
import com.obdevex.aizo.bean.SppCharaHelp
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.callback.ReconnectCallback
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.alogE
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ble.lib.BleDevice
import com.obdevex.aizo.ble.lib.SppDevice
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.BleUtil
import com.obdevex.aizo.commend.callback.OnBleRequrestCallback
import com.obdevex.aizo.commend.callback.OnBleRequrestHexListener
import com.obdevex.aizo.commend.callback.OnBtAuthListener
import com.obdevex.aizo.commend.callback.OnBtSynchListener
import com.obdevex.aizo.commend.callback.OnDeviceOtherHexListener
import com.obdevex.aizo.commend.callback.OnOriginalHexListener
import com.obdevex.aizo.ext.about
import com.obdevex.aizo.ext.config
import com.obdevex.aizo.ext.getScreen
import com.obdevex.aizo.ext.isJieli
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.status
import com.obdevex.aizo.ext.switch
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.help.BaseBeHelp
import com.obdevex.aizo.help.BeSendData
import com.obdevex.aizo.help.DeviceBeHelp
import com.obdevex.aizo.help.DialBeHelp
import com.obdevex.aizo.help.DiyDialBeHelp
import com.obdevex.aizo.help.EmergencyHelp
import com.obdevex.aizo.help.NotificationBeHelp
import com.obdevex.aizo.help.OtaHelp
import com.obdevex.aizo.help.RefreshHelp
import com.obdevex.aizo.help.RemindBeHelp
import com.obdevex.aizo.help.StepBeHelp
import com.obdevex.aizo.help.WeatherHelp
import com.obdevex.aizo.sdk.bean.AirQuality
import com.obdevex.aizo.sdk.bean.AlarmClock
import com.obdevex.aizo.sdk.bean.ContactInfo
import com.obdevex.aizo.sdk.bean.DrinkRemind
import com.obdevex.aizo.sdk.bean.HttpRequestParameter
import com.obdevex.aizo.sdk.bean.MedicationRemind
import com.obdevex.aizo.sdk.bean.OtaFileBean
import com.obdevex.aizo.sdk.bean.SitRemind
import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.SleepTotal
import com.obdevex.aizo.sdk.bean.SportDetail
import com.obdevex.aizo.sdk.bean.SportTotal
import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.sdk.bean.WeatherDaily
import com.obdevex.aizo.sdk.bean.WeatherHourly
import com.obdevex.aizo.sdk.bean.WeatherLive
import com.obdevex.aizo.sdk.callback.AizoBatteryCallback
import com.obdevex.aizo.sdk.callback.AizoBloodOxygenCallback
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.aizo.sdk.callback.AizoEmergencyCallback
import com.obdevex.aizo.sdk.callback.AizoFindPhoneCallback
import com.obdevex.aizo.sdk.callback.AizoHeartRateCallback
import com.obdevex.aizo.sdk.callback.AizoPressureCallback
import com.obdevex.aizo.sdk.callback.AizoResetCallback
import com.obdevex.aizo.sdk.callback.AizoSleepCallback
import com.obdevex.aizo.sdk.callback.AizoSportDataCallback
import com.obdevex.aizo.sdk.callback.AizoStepCallback
import com.obdevex.aizo.sdk.callback.AizoWeatherCallback
import com.obdevex.aizo.sdk.callback.SendDialListener
import com.obdevex.aizo.sdk.exce.AizoCommendException
import com.obdevex.aizo.sdk.listener.AizoSportListener
import com.obdevex.aizo.sdk.listener.OtaListener
import com.obdevex.aizo.sdk.result.DeviceStatus
import com.obdevex.aizo.sdk.result.SwitchConfig
import com.obdevex.aizo.sdk.result.WatchAbout
import com.obdevex.aizo.sdk.result.WatchConfig
import com.obdevex.aizo.watch.JlBtConnecter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds one device's link. workMode picks the transport, and any value other than 1 or 2 leaves
 * isBle and isSpp both false, so every transport branch below (connect, writes, acks, reconnect
 * calls) does nothing. reconnect and reconnectDelay are passed unchanged to whichever device
 * object is built. isSynochInfo decides whether CallBack reads the device info on link up, and
 * needConnectJl gates the JlBtConnecter calls in setConnectState.
 */
class AizoBtCommend(
    val mac: String,
    val beDevice: BluetoothDevice? = null,
    val workMode: Int,
    val reconnect: Boolean,
    val reconnectDelay: Int,
    val compId: String,
    val isSynochInfo: Boolean = true,
    val needConnectJl: Boolean = false,
) {
    /**
     * Set only by synochInfoState from the watch-info replies and put back to null by
     * resetDeviceInfo, so it is null before the first successful sync and after every disconnect.
     */
    var deviceStatus: DeviceStatus? = null
        private set
    var switchConfig: SwitchConfig? = null
        private set
    /**
     * watchAbout also feeds screenType, screen (through refreshData), the Jieli checks and
     * getHttpRequestParameter.
     */
    var watchAbout: WatchAbout? = null
        private set
    /**
     * Receives every raw chunk passed to deviceSendHexData before any parsing, ack or routing; an
     * exception it throws is swallowed, so parsing still goes on.
     */
    var originalHexLis: OnOriginalHexListener? = null
    /**
     * When set, it takes every parsed payload that no pending request claimed, and BeSendData then
     * sees none of them; when null, those payloads go to BeSendData.operateHexData.
     */
    var otherHexLis: OnDeviceOtherHexListener? = null

    var onBtAuthListener: OnBtAuthListener? = null
    /**
     * Told the outcome of synochInfoState: false at whichever step fails or throws, true once all
     * four info blocks have been read.
     */
    var onBtSynchListener: OnBtSynchListener? = null

    /**
     * 是否为Ble模式
     */
    internal val isBle get() = workMode == 1

    /**
     * 是否为Spp模式
     */
    internal val isSpp get() = workMode == 2

    /**
     * 设备屏幕类型
     */
    val screenType get() = watchAbout?.dialShape ?: 0

    /**
     * mtu
     */
    val writeMtu get() = btPackage.getWriteMaxMtu()

    /**
     * Requested MTU passed to BleDevice. On link up the framed write limit is set to this minus 3
     * (244), while requestOriginalHex checks raw writes against the full 247.
     */
    internal val BLE_MTU = 247

    /**
     * Used both as the SppDevice size argument and, unchanged, as the SPP write limit set in
     * CallBack.connect.
     */
    internal val SPP_MTU = 1024

    /**
     * GATT service whose characteristics addGattHelper looks up when the link comes up.
     */
    internal val UUID_SERVICE = UUID.fromString("0000fe02-0000-1000-8000-00805f9b34fb")

    /**
     * Default write channel; every request and writeHex overload falls back to it when no other
     * channel is chosen.
     */
    internal val HEX_WRITE = UUID.fromString("00000101-0000-1000-8000-00805f9b34fb")

    /**
     * Channel for the ack packets built by writeAck on BLE, kept apart from the command channel.
     */
    internal val ACK_WRITE_NOTITY = UUID.fromString("0000010b-0000-1000-8000-00805f9b34fb")

    /**
     * Third write channel registered on link up; its string form HEX_WRITE_STR_ECG is public, so
     * callers can pass it as charUUID to requestHex.
     */
    internal val HEX_WRITE_ECG = UUID.fromString("00000131-0000-1000-8000-00805f9b34fb")

    private val ACK_WRITE_NOTITY_ECG = UUID.fromString("0000013a-0000-1000-8000-00805f9b34fb")

    /**
     * These string forms are the keys of writeBleCharMap, since addGattHelper stores each helper
     * under charUUID.toString().
     */
    private val HEX_WRITE_STR = HEX_WRITE.toString()

    private val ACK_WRITE_NOTITY_STR = ACK_WRITE_NOTITY.toString()

    val HEX_WRITE_STR_ECG = HEX_WRITE_ECG.toString()

    private val ACK_WRITE_NOTITY_STR_ECG = ACK_WRITE_NOTITY_ECG.toString()

    /**
     * Main-looper handler that runMainHandler posts to, so connection listeners are called on the
     * main thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Maps a characteristic UUID string to its write helper; filled on link up and emptied by
     * cleanWriteChar. Its size also decides whether the three-argument requestHex honours
     * charUUID.
     */
    private val writeBleCharMap by lazy {
        ConcurrentSkipListMap<String, BluetoothCharaHelp>()
    }

    /**
     * Pending replies, keyed by "hex" plus toHex of the two reply head bytes each one expects.
     * Only one entry exists per key: addRequestCallback removes any earlier entry first, so when
     * two requests wait on the same head, only the newer one stays registered.
     */
    private val requestCallbackMap by lazy {
        ConcurrentSkipListMap<String, OnBleRequrestCallback>()
    }

    /**
     * 协程
     */
    internal val aLifeScope by lazy {
        // Scope used by launch, runMain and CallBack.connect; close() closes it.
        ALifeScope(true)
    }

    /**
     * Framing: builds command, ack and raw packets, parses incoming frames per channel, and keeps
     * the write limit that requestHex checks.
     */
    internal val btPackage by lazy {
        BtPackage()
    }

    /**
     * SPP write helper, created on link up from the socket output stream and dropped by
     * cleanWriteChar; while it is null, every SPP write returns null or false.
     */
    internal var writeSppChar: SppCharaHelp? = null

    /**
     * Built on first use, which on an SPP instance happens only through requestConnectionPriority.
     * It is given the service UUID, a descriptor UUID and a list of two characteristic UUIDs, the
     * second being the ECG ack channel.
     */
    internal val bleDe by lazy {
        BleDevice(
            mac,
            beDevice,
            BLE_MTU,
            3,
            reconnect,
            reconnectDelay,
            UUID_SERVICE,
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            listOf(
                UUID.fromString("0000010a-0000-1000-8000-00805f9b34fb"),
                ACK_WRITE_NOTITY_ECG
            )
        )
    }

    /**
     * SPP device built on first use with its own service UUID and the SPP_MTU size.
     */
    internal val sppDe by lazy {
        SppDevice(
            mac, beDevice,
            UUID.fromString("fe010000-1334-5678-abcd-00805f9b34fb"),
            SPP_MTU, reconnect, reconnectDelay
        )
    }

    /**
     * Link progress: 0 idle, 1 connecting (set by connect), 2 link up (set by CallBack.connect);
     * disconnect, error and close put it back to 0. Calling connect() while it is 1 only asks the
     * device to check its reconnect.
     */
    internal var connentState = 0

    /**
     * Compared with AUTH_RETRY_MAX in requestHexAncs.onError. From 10 on, an error marks that wait
     * as finished, so any later success or error for it is ignored.
     */
    internal var authRetryCnt = 0

    internal val AUTH_RETRY_MAX = 10

    /**
     * Overwritten with the bleVersion of every frame that parses, whatever its state, so it tracks
     * the last frame received.
     */
    var beHexVersion = 1

    /**
     * Set by disconnect() and cleared by connect(). While it is true, connectCallback skips every
     * listener and errorBack stays silent, and disconnectCallback reports only when it is true or
     * its check is turned off.
     */
    internal var isDestory = false

    /**
     * Contexts of the runBlocking calls in the blocking requestHex and requestOrigHex, so close
     * can cancel waits still in flight. A copy-on-write list lets that cancel loop run while
     * contexts are added or removed.
     */
    private val timeoutList by lazy {
        CopyOnWriteArrayList<CoroutineContext>()
    }

    private val callBack by lazy {
        CallBack()
    }

    /**
     * Shared default put back by resetDeviceInfo, so watchConfig is non-null until a sync replaces
     * it; a config step that yields nothing stores null instead.
     */
    private val defWatchConfig by lazy {
        WatchConfig()
    }
    var watchConfig: WatchConfig? = defWatchConfig
        private set
    /**
     * Width and height, replaced on every sync attempt by refreshData from watchAbout; index 0
     * backs screenWidth and index 1 backs screenHeight.
     */
    var screen = intArrayOf(0, 0)
        private set

    val screenWidth get() = screen[0]

    val screenHeight get() = screen[1]

    /**
     * Answers the sport control calls; when none is set, sportStart and its siblings return true.
     */
    var sportListener: AizoSportListener? = null

    /**
     * Connection listeners. They are walked by index on the main thread, and each listener's
     * exception is swallowed.
     */
    private val callbackList = arrayListOf<AizoDeviceConnectCallback>()

    /**
     * Built on first use with one helper of each type, each given this instance. The feature
     * methods below find theirs with firstOrNull by type, and close() calls destory on all of
     * them.
     */
    private val helpList by lazy {
        arrayListOf<BaseBeHelp>().apply {
            add(BeSendData(this@AizoBtCommend))
            add(DiyDialBeHelp(this@AizoBtCommend))
            add(DialBeHelp(this@AizoBtCommend))
            add(StepBeHelp(this@AizoBtCommend))
            add(RemindBeHelp(this@AizoBtCommend))
            add(DeviceBeHelp(this@AizoBtCommend))
            add(NotificationBeHelp(this@AizoBtCommend))
            add(WeatherHelp(this@AizoBtCommend))
            add(RefreshHelp(this@AizoBtCommend))
            add(OtaHelp(this@AizoBtCommend))
            add(EmergencyHelp(this@AizoBtCommend))
        }
    }
    /**
     * Listener lists fanned out by callBack(list), and only while isConnect is true. Adding a
     * listener already present and removing one that is absent both leave a list unchanged.
     */
    private val heartRateCallback = arrayListOf<AizoHeartRateCallback>()
    private val pressureCallback = arrayListOf<AizoPressureCallback>()
    private val bloodOxygenCallback = arrayListOf<AizoBloodOxygenCallback>()
    private val sleepCallback = arrayListOf<AizoSleepCallback>()
    private val stepCallback = arrayListOf<AizoStepCallback>()

    private val batteryCallback = arrayListOf<AizoBatteryCallback>()

    private val findPhoneCallback = arrayListOf<AizoFindPhoneCallback>()

    private val weatherCallback = arrayListOf<AizoWeatherCallback>()

    private val sportDataCallback = arrayListOf<AizoSportDataCallback>()

    private val resetCallback = arrayListOf<AizoResetCallback>()

    private val emergencyCallback = arrayListOf<AizoEmergencyCallback>()

    /**
     * resetDeviceInfo sets watchConfig to its default. isConnect is declared further down and
     * still holds the JVM default false when this block runs, so setConnectState(false) finds no
     * change and does nothing.
     */
    init {
        resetDeviceInfo()
        setConnectState(false)
    }

    /**
     * 初始化sdk内参
     *
     * @param appName 当前使用的App名字
     * @param appPackageName 当前使用的App包名
     * @param country 地区码 ,如 IN/ID/PK/BD
     * @param language 语言
     * @param btConnectId 蓝牙连接需要的Id
     */
    public fun initSdk(
        appName: String,
        appPackageName: String,
        country: String,
        language: String,
        btConnectId: String
    ) {
        "********** NOVA Sdk, initSdk(): Init NOVA SDK parameters **********".alogB()
        //APP名字
        if (appName.isNotEmpty()) {
            // Each value is stored through LocalSaveInfo only when it is non-empty. An empty one
            // is just logged, and this call leaves the stored value untouched.
            LocalSaveInfo.setAppName(appName)
            "NOVA Sdk init: App_Name=$appName".alogB()
        } else {
            "NOVA Sdk init: parameter App_Name is null or invalid.".alogB()
        }

        //包名
        if (appPackageName.isNotEmpty()) {
            LocalSaveInfo.setAppPackageName(appPackageName)
            "NOVA Sdk init: App_Package_Name=$appPackageName".alogB()
        } else {
            "NOVA Sdk init: parameter App_Package_Name is null or invalid.".alogB()
        }

        //地区码
        if (country.isNotEmpty()) {
            LocalSaveInfo.setCountry(country)
            "NOVA Sdk init: Country=$country".alogB()
        } else {
            "NOVA Sdk init: parameter Country is null or invalid.".alogB()
        }

        if(language.isNotEmpty()){
            LocalSaveInfo.setLanguage(language)
            "NOVA Sdk init: Language: $language".alogB()
        }else{
            "NOVA Sdk init: parameter Language is null or invalid.".alogB()
        }
        //连接Id
        if (btConnectId.length == 32) {
            // The connect id is accepted only at exactly 32 characters; a 31- or 33-character id
            // is logged as invalid and not stored.
            LocalSaveInfo.setAppId(btConnectId)
            "NOVA Sdk init: Bluetooth_Connect_Id=$btConnectId".alogB()
        } else {
            "NOVA Sdk init: parameter Bluetooth_Connect_Id is null or invalid.".alogB()
        }
    }

    /**
     * 处理SPP接收的数据，按长度头拆分粘在一起的多个包
     */
    internal fun sppSendData(uuid: UUID, data: ByteArray) {
        // An SPP read can carry several frames back to back. Each frame starts with a two-byte
        // length read by toIntBig, and its total size is that length plus 6, which is the step the
        // loop below takes.
        val length = data.size
        // Two bytes or fewer cannot hold a length head, so such a chunk is forwarded as it is.
        if (length > 2) {
            runCatching {
                val head = data.split(2)
                // When the first head covers the whole chunk or more (for 20 bytes, a head of 14
                // or above), the chunk is one frame or part of one and is forwarded unsplit.
                if (head[0].toIntBig() >= length - 6) {
                    deviceSendHexData(uuid, data)
                } else {
                    // Example: 20 bytes with a first head of 6 give a first frame of 12 bytes and
                    // move offset to 12. With 8 bytes left and a second head of 2, that frame is
                    // also 8 bytes; offset reaches 20, and the loop ends with two packets.
                    val packets = arrayListOf<ByteArray>()
                    var offset = 0
                    var hasNext = true
                    while (hasNext) {
                        runCatching {
                            // One or two trailing bytes cannot hold a head; they become a packet
                            // of their own and end the loop.
                            if (offset >= length - 2) {
                                if (offset < length) {
                                    val rest = ByteArray(length - offset)
                                    System.arraycopy(data, offset, rest, 0, rest.size)
                                    packets.add(rest)
                                }
                                hasNext = false
                            } else {
                                val lengthBytes = ByteArray(2)
                                System.arraycopy(data, offset, lengthBytes, 0, 2)
                                var packetLength = lengthBytes.toIntBig()
                                val remain = length - offset
                                // A head that claims more than the bytes left (in the example, a
                                // second head of 5 with 8 left) makes the rest one packet and ends
                                // the split.
                                if (packetLength > remain - 6) {
                                    val rest = ByteArray(remain)
                                    System.arraycopy(data, offset, rest, 0, remain)
                                    packets.add(rest)
                                    hasNext = false
                                } else {
                                    packetLength += 6
                                    val packet = ByteArray(packetLength)
                                    System.arraycopy(data, offset, packet, 0, packetLength)
                                    packets.add(packet)
                                    offset += packetLength
                                    // A frame is cut only when it fits, so offset never passes the
                                    // end; the loop stops exactly there.
                                    hasNext = offset != length
                                }
                            }
                        }.onFailure {
                            // Any exception in a step ends the loop, keeping the packets already
                            // cut.
                            hasNext = false
                        }
                    }
                    if (packets.size > 1) {
                        ("出现粘包，已处理粘包,原数据" + data.toHex()).alogB()
                    }
                    // Packets are parsed one at a time in arrival order, each as if it had come in
                    // its own read.
                    for (i in 0..<packets.size) {
                        deviceSendHexData(uuid, packets[i])
                    }
                }
            }.onFailure {
                // If the split itself throws, the whole chunk goes to deviceSendHexData once.
                deviceSendHexData(uuid, data)
            }
            return
        }
        deviceSendHexData(uuid, data)
    }

    /**
     * Runs the action inline when already on the main thread; otherwise it goes to
     * aLifeScope.launch rather than to the main Handler that runMainHandler uses.
     */
    private fun runMain(action: () -> Unit) {
        if (BleUtil.isMainThread()) {
            action.invoke()
            return
        }
        aLifeScope.launch {
            action.invoke()
        }
    }

    /**
     * Tells connection listeners the link is up, on the main thread. The loop bound is the list
     * size when the block runs. Each listener's exception is swallowed so the rest still run, and
     * every listener is skipped while isDestory is set.
     */
    private fun connectCallback() {
        "connectCallback".alogB()
        callbackList.size.alogB("callbackList.size")
        if (callbackList.isNotEmpty()) {
            runMainHandler {
                callbackList.size.let {
                    for (i in 0..<it) {
                        try {
                            isDestory.alogB()
                            if (isDestory) {
                                continue
                            }
                            callbackList[i].connect()
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * With isCheckDestory true, it reports only after disconnect() has set isDestory;
     * setConnectState passes false, so a lost link is always reported.
     */
    internal fun disconnectCallback(isCheckDestory: Boolean = true) {
        if (callbackList.isNotEmpty()) {
            if (!isDestory && isCheckDestory) {
                return
            }
            runMainHandler {
                callbackList.size.let {
                    for (i in 0..<it) {
                        try {
                            callbackList[i].disconnect()
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Connection errors reach listeners on the main thread, but nothing is reported once
     * disconnect() has set isDestory.
     */
    internal fun errorBack(throwable: Throwable, errorType: Int) {
        if (callbackList.isNotEmpty() && !isDestory) {
            runMainHandler {
                callbackList.size.let {
                    for (i in 0..<it) {
                        try {
                            callbackList[i].connectError(throwable, errorType)
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears what a sync read, so a new link starts with no info and the default watchConfig.
     */
    internal fun resetDeviceInfo() {
        switchConfig = null
        deviceStatus = null
        watchAbout = null
        watchConfig = defWatchConfig
    }

    /**
     * Acts only on a change, so a second connect or disconnect event with the same state reports
     * nothing.
     */
    internal fun setConnectState(state: Boolean) {
        if (isConnect != state) {
            this.isConnect = state
            if (!state) {
                // The Jieli check reads watchAbout, so it has to run before resetDeviceInfo clears
                // that field; afterwards it would be checking a null watchAbout.
                if (watchAbout.isJieli() && needConnectJl) {
                    JlBtConnecter.disconnect()
                }
                resetDeviceInfo()
                disconnectCallback(false)
            } else {
                // Listeners hear of the connection first. When isSynochInfo is set, synochInfo has
                // already filled watchAbout before CallBack calls this, so the Jieli check sees
                // the synced info.
                connectCallback()
                watchAbout.isJieli().alogE("杰里")
                if (watchAbout.isJieli() && needConnectJl) {
                    JlBtConnecter.connect(this)
                }
            }
        }
    }

    /**
     * Only setConnectState changes it, and it turns true after the optional sync, not at the
     * moment the link comes up.
     */
    var isConnect = false
        private set

    /**
     * Registers a write helper for one characteristic under charUUID.toString(); a missing
     * service, characteristic or gatt leaves the map unchanged.
     */
    internal fun addGattHelper(
        putGatt: BluetoothGatt?,
        serviceGatt: BluetoothGattService?,
        charUUID: UUID?
    ) {
        if (serviceGatt == null) return
        val char = serviceGatt.getCharacteristic(charUUID) ?: return
        "-->addGattHelper:GattSerID:${serviceGatt.uuid},charaUUID:$charUUID".alogB()
        writeBleCharMap[charUUID.toString()] = BluetoothCharaHelp(putGatt ?: return, char)
    }

    /**
     * Null when the channel was never registered or cleanWriteChar has run since.
     */
    internal fun getCharaHelp(uuid: String): BluetoothCharaHelp? {
        if (writeBleCharMap.containsKey(uuid)) {
            return writeBleCharMap[uuid]
        }
        return null
    }

    /**
     * Resets every BLE helper and the SPP helper, then drops them, so writes after a disconnect
     * find no channel until the next link up.
     */
    internal fun cleanWriteChar() {
        if (writeBleCharMap.isNotEmpty()) {
            for ((key, value) in writeBleCharMap) {
                value.reset()
            }
        }
        writeBleCharMap.clear()
        writeSppChar?.reset()
        writeSppChar = null
    }

    /**
     * Unlike runMain, it posts to the main looper, so the action always runs on the main thread.
     */
    private fun runMainHandler(action: () -> Unit) {
        if (BleUtil.isMainThread()) {
            action.invoke()
            return
        }
        handler.post {
            action.invoke()
        }
    }

    /**
     * Fire-and-forget write on HEX_WRITE, with no reply key and no callback.
     */
    private fun writeHex(bytes: ByteArray): SendPackage? {
        return writeHex(HEX_WRITE_STR, bytes, byteArrayOf())
    }

    /**
     * No callback, ack flag 0 and packetFormat Int.MIN_VALUE, the same format value the public
     * requestHex passes.
     */
    private fun writeHex(uuid: String, bytes: ByteArray, callBackInt: ByteArray): SendPackage? {
        return writeHex(uuid, bytes, callBackInt, null, 0, Int.MIN_VALUE)
    }

    /**
     * Frames the bytes with btPackage.getPkg, registers the reply callback when callBackInt is
     * given, and queues the package on the chosen channel. Returns the queued package, or null
     * when the input is empty, framing yields nothing, the channel is missing or an exception is
     * logged.
     */
    private fun writeHex(
        charUUID: String,
        bytes: ByteArray,
        callBackInt: ByteArray,
        requstCallback: OnBleRequrestCallback?,
        ack: Int,
        packetFormat: Int
    ): SendPackage? {
        if (bytes.isEmpty()) {
            "[AizoBtCommend] writeHex bytes为空。 返回".alogB()
            return null;
        }
        try {
            btPackage.getPkg(bytes, ack, packetFormat)?.let {
                val byteList = it.getByteList()
                if (byteList == null || byteList.isEmpty()) return null
                it.setRequrestCallback(requstCallback)

                if (callBackInt.isNotEmpty()) {
                    // Registered before the write is queued, so a reply arriving right after the
                    // write already finds its callback; the key is built the same way
                    // deviceSendHexData builds it from a reply.
                    addRequestCallback("hex${callBackInt.toHex()}", requstCallback)
                    callBackInt.toHex().alogB("请求回调值")
                }

                if (isBle) {
                    // On BLE the channel is picked by charUUID; an unregistered one ends the write
                    // with null.
                    val charaHelp = getCharaHelp(charUUID) ?: return null
                    "【AizoBtCommend】-writeHex- with 6 param start! requestParam:${
                        bytes.toHex()
                    },callBackCmd:${
                        callBackInt.toHex()
                    },uuid:${charUUID},开始调用postRequest".alogB()
                    charaHelp.offer(it)
                    charaHelp.postRequest()
                    return it
                } else if (isSpp) {
                    // SPP has a single stream, so charUUID plays no part here.
                    val wchar = writeSppChar ?: return null
                    wchar.offer(it)
                    writeSppChar!!.postRequest()
                    bytes.toHex().alogB("发送数据成功")
                    return it
                }
            }
        } catch (t: Throwable) {
            t.alog()
        }
        return null
    }

    /**
     * Removing first means a null callback simply clears the key, and a new callback replaces any
     * request still waiting on the same reply head.
     */
    private fun addRequestCallback(callBackCmd: String, callback: OnBleRequrestCallback?) {
        removeRequestCallback(callBackCmd)
        if (callback == null) return
        if (callBackCmd.isNotEmpty()) {
            requestCallbackMap[callBackCmd] = callback;
        }
    }

    /**
     * For a non-empty key the entry is removed; with an empty key the map is left as it is.
     */
    private fun removeRequestCallback(callBackCmd: String) {
        if (callBackCmd.isNotEmpty() || !requestCallbackMap.containsKey(callBackCmd)) {
            requestCallbackMap.remove(callBackCmd)
            return
        }
    }

    /**
     * Entry point for every incoming frame: it feeds the raw listener, parses per channel UUID,
     * answers acks, then routes the payload. Parse state 0 is a frame to handle; states 1 and 2
     * are only answered, with ack type 1 or 2, when the frame asks for an ack.
     */
    internal fun deviceSendHexData(uuid: UUID, data: ByteArray) {
        try {
            originalHexLis?.sendHex(data)
        } catch (t: Throwable) {
        }
        // A chunk that does not parse is logged and dropped, and nothing is acknowledged for it.
        val blePkgByteCall = btPackage.parse(uuid.toString(), data) ?: run {
            data.toHex().alogB("解析接收数据失败")
            return
        }

        val pkgByte = blePkgByteCall.getBlePkgByte() ?: return
        beHexVersion = pkgByte.bleVersion
        when (blePkgByteCall.getState()) {
            0 -> {
                val sn = pkgByte.sn
                // The ack goes out before routing, even when the payload is then ignored.
                if (pkgByte.ack == 1 && sn != -1) {
                    "需要回复ack, sn=$sn".alogB()
                    writeAckSuccess(sn)
                }
                // Frames without a sequence number, or that are not hex payloads, stop here after
                // any ack.
                if (sn == -1 || !pkgByte.isHex()) return
                val bytes = pkgByte.bytes ?: return
                if (bytes.isEmpty()) return
                bytes.toHex().alogB("接收数据")
                uuid.toString().alogB("接收数据通道")
                var send = true
                // 先按前两个字节匹配等待中的请求回调
                val parts = pkgByte.bytes!!.split(2)
                // Example: a request made with callBackCmd byteArrayOf(120, 120) was stored under
                // "hex" plus toHex of those two bytes, so a reply whose payload starts with the
                // same two bytes matches it.
                if (parts.size >= 1 && parts[0].size >= 2) {
                    val key = "hex" + parts[0].toHex()
                    if (requestCallbackMap.isNotEmpty() && requestCallbackMap.containsKey(key)
                        && requestCallbackMap[key] != null
                    ) {
                        val callback = requestCallbackMap[key]
                        // The entry is removed before onSuccess, so one reply completes one
                        // request; later replies with the same head fall through to BeSendData or
                        // otherHexLis.
                        requestCallbackMap.remove(key)
                        callback?.onSuccess(pkgByte)
                        send = false
                    }
                }
                if (!send) return

                // An unmatched payload goes to exactly one place: BeSendData when no otherHexLis
                // is set, otherwise otherHexLis.
                if (otherHexLis == null) {
                    helpList.firstOrNull { help ->
                        help is BeSendData
                    }?.let { help ->
                        (help as BeSendData).operateHexData(pkgByte)
                    }
                    return
                }

                otherHexLis?.sendHex(pkgByte.bytes!!)
            }
            1 -> {
                if (pkgByte.ack == 1)
                    writeAckCrcError(pkgByte.sn)
            }
            2 -> {
                if (pkgByte.ack == 1)
                    writeAckResend(pkgByte.sn)
            }
        }
    }

    /**
     * Builds an ack package for sn with the given type byte and queues it, on BLE through the
     * ACK_WRITE_NOTITY channel and on SPP through the stream. Returns null for a negative sn, a
     * missing channel or a logged exception.
     */
    private fun writeAck(sn: Int, type: ByteArray): SendPackage? {
        if (sn <= -1) {
            return null
        }
        try {
            btPackage.getAckPkg(sn, type)?.let {
                val byteList = it.getByteList()
                if (byteList == null || byteList.isEmpty()) return null

                if (isBle) {
                    getCharaHelp(ACK_WRITE_NOTITY_STR)?.let { let ->
                        let.offer(it)
                        let.postRequest()
                        return it
                    }
                } else if (isSpp) {
                    writeSppChar?.let { let ->
                        let.offer(it)
                        let.postRequest()
                        return it
                    }
                }
            }
        } catch (t: Throwable) {
            t.alog()
        }
        return null
    }

    /**
     * Type byte 0, sent for every state-0 frame that asks for an ack.
     */
    private fun writeAckSuccess(sn: Int): SendPackage? {
        "ACK返回请求成功".alogI()
        return writeAck(sn, byteArrayOf(0))
    }

    /**
     * Type byte 1, sent for parse state 1.
     */
    private fun writeAckCrcError(sn: Int): SendPackage? {
        "ACK返回crc验证失败".alogI()
        return writeAck(sn, byteArrayOf(1))
    }

    /**
     * Type byte 2, sent for parse state 2.
     */
    private fun writeAckResend(sn: Int): SendPackage? {
        "ACK返回要求重传".alogI()
        return writeAck(sn, byteArrayOf(2))
    }

    /**
     * Turns the listener-based requestHex into a suspend call that resumes with the reply payload
     * or with null. jumpThis stops later callbacks once onSuccess has resumed, or once onError has
     * run with authRetryCnt at AUTH_RETRY_MAX; any exception from resume in onSuccess is
     * swallowed.
     */
    private suspend fun requestHexAncs(
        requestParam: ByteArray,
        callBackCmd: ByteArray,
        packetFormat: Int = Int.MIN_VALUE,
        charUUID: String = HEX_WRITE_STR
    ): ByteArray? =
        suspendCancellableCoroutine { continuation ->
            var jumpThis = false
            requestHex(
                requestParam, callBackCmd,
                object : OnBleRequrestHexListener {

                    override fun onError(errorCode: Int, t: Throwable?) {
                        "ivy auth authRetryCnt=$authRetryCnt,back=$jumpThis".alogB()
                        if (!jumpThis) {
                            if (authRetryCnt >= AUTH_RETRY_MAX) {
                                jumpThis = true
                            }
                            errorCode.alogB("ivy auth 111OnBleRequrestCallback.onError.state")
                            t?.alog()
                            continuation.resume(null)
                        }
                    }

                    override fun onSuccess(array: ByteArray) {
                        "ivy auth onSuccess,back=$jumpThis,bytes:${array.toHex()}".alogB()
                        if (!jumpThis) {
                            jumpThis = true
                            try {
                                continuation.resume(array)
                            } catch (_: Throwable) {
                            }
                        }
                    }
                },
                packetFormat,
                charUUID
            )
        }

    /**
     * Reorders the arguments for the five-parameter requestHex; charUUID defaults to
     * HEX_WRITE_STR.
     */
    private fun requestHex(
        requestParam: ByteArray,
        callBackCmd: ByteArray,
        requestCallback: OnBleRequrestHexListener?,
        packetFormat: Int,
        charUUID: String = HEX_WRITE_STR
    ) {
        this.requestHex(
            requestParam,
            callBackCmd,
            charUUID,
            requestCallback,
            packetFormat
        )
    }

    /**
     * Validates the request, then writes with the listener wrapped for the reply. Errors go to the
     * listener: 8 on the main thread, 1 for an empty or oversize payload or a failed write, 4 when
     * the active transport is not connected, and 2 when writing throws.
     */
    private fun requestHex(
        requestParam: ByteArray, callBackCmd: ByteArray, uuid: String,
        requstCallback: OnBleRequrestHexListener?,
        packetFormat: Int
    ) {
        "【AizoBtCommend】-requestHex- with 5 param start! requestParam:${
            requestParam.toHex()
        },callBackCmd:${
            callBackCmd.toHex()
        },uuid:${uuid}".alogB()
        if (BleUtil.isMainThread()) {
            "requestHex在主线程。返回错误8不再往下".alogB()
            requstCallback?.onError(8, null)
            return
        }

        // CallBack.connect sets the btPackage write limit to 244 on BLE and 1024 on SPP, and
        // close() sets it to 0; with the BLE limit, a 245-byte request is refused with error 1.
        if (requestParam.isEmpty() || requestParam.size > writeMtu
        ) {
            "requestHex 返回错误1不再往下,请求参数是否为空:${requestParam.isEmpty()},requestParam.size:${requestParam.size},writeMtu:$writeMtu".alogB()
            requstCallback?.onError(1, null)
            return
        }

        // && binds tighter than ||, so this reads as (BLE and not connected) or (SPP and not
        // connected); with any other workMode the check passes.
        if (isBle && !bleDe.isConnect || isSpp && !sppDe.isConnect()) {
            "requestHex 返回错误4不再往下，ble是否连接:${bleDe.isConnect}".alogB()

            requstCallback?.onError(4, null)
            return
        }

        var ret: SendPackage? = null
        try {
            // RequestHexCallback gets the listener, this instance and the channel, and writeHex
            // stores it under the reply key.
            val callback = RequestHexCallback(requstCallback, this, uuid)
            "【AizoBtCommend】-requestHex- with 5 param 开始调用writeHex方法..".alogB()
            ret = writeHex(uuid, requestParam, callBackCmd, callback, 0, packetFormat)
            // No package, or a negative sequence number, counts as a failed write.
            if (ret == null || ret.sn <= -1) {
                requstCallback?.onError(1, null)
            }
        } catch (t: Throwable) {
            "requestHex 调用writeHex发生异常:e:${t}".alogB()
            t.alog()
            requstCallback?.onError(2, t)
        }
    }

    /**
     * Recomputes screen from watchAbout; synochInfoState calls it on every exit.
     */
    private fun refreshData() {
        screen = watchAbout.getScreen()
    }

    /**
     * Sends requestParam without getPkg framing, through originalPkg, and registers no reply.
     * Returns true once queued, and false for empty input, a missing channel, another workMode or
     * a logged exception. Only BLE has a size cap here, the full 247 bytes.
     */
    fun requestOriginalHex(requestParam: ByteArray): Boolean {
        if (requestParam.isEmpty() || isBle && requestParam.size > BLE_MTU) return false
        try {
            if (isBle) {
                (getCharaHelp(HEX_WRITE_STR) ?: return false).run {
                    offer(btPackage.originalPkg(requestParam))
                    postRequest()
                }
                return true
            } else if (isSpp) {
                (writeSppChar ?: return false).run {
                    offer(btPackage.originalPkg(requestParam))
                    postRequest()
                }
                return true
            }
            return false
        } catch (t: Throwable) {
            t.alog()
            return false
        }
    }

    /**
     * 调用 requestHex(requestParam, new byte[0], null, Int.MIN_VALUE, HEX_WRITE_STR)
     */
    fun requestHex(requestParam: ByteArray) {
        // Fire-and-forget: no reply key and no listener, so any error is dropped.
        requestHex(requestParam, byteArrayOf(), null, Int.MIN_VALUE, HEX_WRITE_STR)
    }

    /**
     * 调用 requestHex(requestParam, callBackCmd, 10000, HEX_WRITE_STR)
     */
    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray): ByteArray? {
        // Blocks the calling thread for up to 10000 ms waiting for the reply on HEX_WRITE.
        return requestHex(requestParam, callBackCmd, 10000L, HEX_WRITE_STR)
    }


    /**
     * 调用 requestHex(requestParam, new byte[0], null, Int.MIN_VALUE, charUUID)
     */
    fun requestHex(requestParam: ByteArray, charUUID: String) {
        requestHex(requestParam, byteArrayOf(), null, Int.MIN_VALUE, charUUID)
    }

    /**
     * 写入通道多于一个时按 charUUID 发送，否则按 HEX_WRITE_STR 发送，超时 10000 毫秒
     */
    fun requestHex(
        requestParam: ByteArray,
        callBackCmd: ByteArray,
        charUUID: String = HEX_WRITE_STR
    ): ByteArray? {
        // On SPP the map is empty, so HEX_WRITE_STR is always passed here; writeHex ignores the
        // channel on SPP anyway.
        if (writeBleCharMap.size > 1) {
            return requestHex(requestParam, callBackCmd, 10000L, charUUID)
        }
        return requestHex(
            requestParam, callBackCmd,
            10000L, HEX_WRITE_STR
        )
    }

    /**
     * Blocking form used by synochInfoState: returns the reply payload, or null on the main
     * thread, on timeout, on any request error, or when close() cancels the wait.
     */
    fun requestHex(
        requestParam: ByteArray,
        callBackCmd: ByteArray,
        timeout: Long,
        charUUID: String = HEX_WRITE_STR
    ): ByteArray? {
        if (BleUtil.isMainThread()) {
            "[AizoBtCommend] requestHex报错:发送报文处在主线程。返回不再往下".alogB()
            return null
        }
        var ret: ByteArray? = null
        try {
            // runBlocking holds this thread, and its context is recorded so close() can cancel it.
            // A TimeoutCancellationException from withTimeout lands in the catch below, leaving
            // ret null. Example: with the default 10000 ms and no matching reply, the call returns
            // null after about ten seconds.
            runBlocking {
                this@AizoBtCommend.addCoroutineContext(coroutineContext)
                withTimeout(timeout) {
                    ret = this@AizoBtCommend.requestHexAncs(
                        requestParam,
                        callBackCmd,
                        Int.MIN_VALUE,
                        charUUID
                    )
                }
            }
        } catch (_: Throwable) {
        }

        return ret
    }

    /**
     * 调用 requestHex(requestParam, new byte[0], null, 1, HEX_WRITE_STR)
     */
    fun requestOrigHex(requestParam: ByteArray) {
        requestHex(requestParam, byteArrayOf(), null, 1, HEX_WRITE_STR)
    }

    /**
     * 调用 requestOrigHex(requestParam, callBackCmd, 10000)
     */
    fun requestOrigHex(requestParam: ByteArray, callBackCmd: ByteArray): ByteArray? {
        return requestOrigHex(requestParam, callBackCmd, 10000L)
    }


    /**
     * Blocks like requestHex, but is framed with packetFormat 1 and always uses HEX_WRITE; it
     * returns null without logging on the main thread.
     */
    fun requestOrigHex(requestParam: ByteArray, callBackCmd: ByteArray, timeout: Long): ByteArray? {
        if (BleUtil.isMainThread()) return null
        var ret: ByteArray? = null
        try {
            runBlocking {
                this@AizoBtCommend.addCoroutineContext(coroutineContext)
                withTimeout(timeout) {
                    ret = this@AizoBtCommend.requestHexAncs(
                        requestParam,
                        callBackCmd,
                        1,
                        HEX_WRITE_STR
                    )
                }
            }
        } catch (t: Throwable) {
        }

        return ret
    }

    /**
     * Runs work on aLifeScope; the refresh methods use it, so helper work runs there rather than
     * on the caller's thread.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return aLifeScope.launch(block)
    }

    /**
     * Contexts stay recorded until their job completes or cancleCoroutineContext clears the list.
     * Duplicates are ignored.
     */
    internal fun addCoroutineContext(cc: CoroutineContext) {
        // addIfAbsent returns false for a context already listed, so only the first add installs
        // the completion handler.
        if (timeoutList.addIfAbsent(cc)) {
            cc[Job]?.invokeOnCompletion { timeoutList.remove(cc) }
        }
    }

    /**
     * Cancels every context recorded by addCoroutineContext, then forgets them all. The loop
     * walks a snapshot of the list, so a job that completes meanwhile (and takes its context out)
     * makes it skip none, and one failing cancel does not stop the rest.
     */
    private fun cancleCoroutineContext() {

        if (!timeoutList.isEmpty()) {
            for (cc in timeoutList) {
                try {
                    cc.cancel()
                } catch (_: Throwable) {
                }
            }
            timeoutList.clear()
        }
    }

    /**
     * the callback function which
     * 1.called on main thread
     * 2.feasible when device is connected
     * @param list List<T>
     * @param action (T) -> Unit
     */
    private fun <T> callBack(list: List<T>, action: (T) -> Unit) {
        // isConnect is checked when the event is sent; the list itself is walked when runMain runs
        // the block, as it is at that moment.
        if (isConnect && list.isNotEmpty()) {
            runMain {
                list.forEach {
                    action.invoke(it)
                }
            }
        }
    }

    /**
     * 心率 值发生变化调用
     *
     * @param timeMillis 测量时间戳 ，毫秒
     * @param heartRate 心率值
     * @param isImmediate 是否为实时数据，默认为实时
     */
    fun sendHeartRateData(timeMillis: Long, heartRate: Int, isImmediate: Boolean = true) {
        callBack(heartRateCallback) {
            it.heartRate(timeMillis, heartRate, isImmediate)
        }
    }

    /**
     * 压力 值发生变化调用
     *
     * @param timeMillis 测量时间戳 ，毫秒
     * @param pressure 压力值
     * @param isImmediate 是否为实时数据，默认为实时
     */
    fun sendPressureData(timeMillis: Long, pressure: Int, isImmediate: Boolean = true) {
        callBack(pressureCallback) {
            it.pressure(timeMillis, pressure, isImmediate)
        }
    }

    /**
     * 血氧 值发生变化调用
     *
     * @param timeMillis 测量时间戳 ，毫秒
     * @param bloodOxygen 血氧值
     * @param isImmediate 是否为实时数据，默认为实时
     */
    fun sendBloodOxygenData(timeMillis: Long, bloodOxygen: Int, isImmediate: Boolean = true) {
        callBack(bloodOxygenCallback) {
            it.bloodOxygen(timeMillis, bloodOxygen, isImmediate)
        }
    }

    /**
     * 睡眠 值发生变化调用
     *
     * @param sleepTotal 睡眠汇总
     * @param detailList 睡眠各阶段明细
     */
    fun sendSleepData(sleepTotal: SleepTotal?, detailList: List<SleepDetail>) {
        // Only this fan-out catches per listener: a sleep listener that throws is logged, and the
        // others still run.
        callBack(sleepCallback) {
            try {
                it.sleep(sleepTotal, detailList)
            } catch (e: Throwable) {
                e.alog()
            }
        }
    }

    /**
     * 发送紧急事件数据
     *
     * @param timeMillis 时间戳，毫秒
     * @param type 类型
     */
    fun sendEmergencyData(timeMillis: Long, type: Int) {
        callBack(emergencyCallback) {
            it.emergency(timeMillis, type)
        }
    }

    /**
     * 步数
     *
     * @param stepInfo 步数
     */
    fun sendStepData(stepInfo: StepInfo) {
        callBack(stepCallback) {
            it.step(stepInfo)
        }
    }

    /**
     * 设备电量
     *
     * @param battery 电量
     */
    fun sendBattery(battery: Int) {
        // Values outside 0..100, such as -1 or 101, never reach listeners.
        if (battery < 0 || battery > 100) return
        callBack(batteryCallback) {
            it.battery(battery)
        }
    }

    fun sendSportData(sportTotal: SportTotal, sportDetails: List<SportDetail>) {
        callBack(sportDataCallback) {
            it.sportData(sportTotal, sportDetails)
        }
    }

    fun sendReset() {
        callBack(resetCallback) {
            it.reset()
        }
    }


    fun startFindPhone() {
        // Acts only when the synced config enables find-phone; a null watchConfig counts as off.
        if (watchConfig?.findPhone != true) {
            return
        }
        callBack(findPhoneCallback) {
            it.startFindPhone()
        }
    }

    fun stopFindPhone() {
        if (watchConfig?.findPhone != true) {
            return
        }
        callBack(findPhoneCallback) {
            it.stopFindPhone()
        }
    }

    fun needWeather(days: Int) {
        callBack(weatherCallback) {
            it.needWeather(days)
        }
    }

    fun sportStart(): Boolean {
        try {
            // With no listener the result is true; an exception from the listener is logged and
            // reported as false. The pause, pursue and end calls below follow the same rule.
            return (sportListener ?: return true).start()
        } catch (e: Throwable) {
            e.alog()
        }
        return false
    }

    fun sportPause(): Boolean {
        try {
            return (sportListener ?: return true).pause()
        } catch (e: Throwable) {
            e.alog()
        }
        return false
    }

    fun sportPursue(): Boolean {
        try {
            return (sportListener ?: return true).pursue()
        } catch (e: Throwable) {
            e.alog()
        }
        return false
    }

    fun sportEnd(): Boolean {
        try {
            return (sportListener ?: return true).end()
        } catch (e: Throwable) {
            e.alog()
        }
        return false
    }


    /**
     * Goes to the active transport; with another workMode the call does nothing.
     */
    fun pauseReconnect() {
        if (isBle) {
            bleDe.pauseReconnect()
        } else if (isSpp) {
            sppDe.pauseReconnect()
        }
    }

    fun continueReconnect() {
        if (isBle) {
            bleDe.continueReconnect()
        } else if (isSpp) {
            sppDe.continueReconnect()
        }
    }

    /**
     * Starts a link, or nudges one already in progress. When connected it does nothing. When
     * connentState is 1, the device is asked to check its reconnect. Otherwise isDestory is
     * cleared so listeners are heard again, the state becomes 1, and CallBack is registered with
     * the device before it connects.
     */
    fun connect() {
        isConnect.alogB("isConnect")
        connentState.alogB("connentState")
        if (isConnect) return
        if (connentState == 1) {
            if (isBle) {
                bleDe.toCheckReconnect()
            } else if (isSpp) {
                sppDe.checkReconnect()
            }
            return
        }
        isDestory = false
        connentState = 1
        "connect.mac=$mac,be.workmode=$workMode".alogB()
        if (isBle) {
            bleDe.addCallback(callBack)
            bleDe.connect()
            return
        } else if (isSpp) {
            sppDe.addCallback(callBack)
            sppDe.connect()
            return
        }
    }

    /**
     * isDestory is set first, so a connection event arriving during teardown reaches no connect
     * listener and errors stay silent; close() then reports the disconnect through
     * setConnectState.
     */
    fun disconnect() {
        isDestory = true
        deviceDisconnect()
        close()
        mac.alogB("disconnect.mac")
    }

    /**
     * 关闭连接并释放资源
     */
    internal fun close() {
        "close".alogB()
        // connentState 0 lets the next connect() start fresh; the write limit in btPackage stays 0
        // until CallBack.connect sets it again.
        connentState = 0
        btPackage.setWriteMaxMTU(0)

        // A failure here is logged and skips the rest of these steps, but setConnectState(false)
        // below still runs.
        runCatching {
            cleanWriteChar()
            aLifeScope.close()
            // Cancels blocking requests still waiting, so their threads return null instead of
            // waiting out the timeout.
            cancleCoroutineContext()
            for (be in helpList) {
                be.destory()
            }
        }.onFailure {
            it.alog()
        }

        setConnectState(false)
    }

    /**
     * Only drops the transport; channels, helpers and state are left to close() or to
     * CallBack.disconnect.
     */
    internal fun deviceDisconnect() {
        if (isBle) {
            bleDe.disconnect()
        } else if (isSpp) {
            sppDe.disconnect()
        }
        "deviceDisconnect".alogB()
    }

    /**
     * True only when every step of synochInfoState succeeded.
     */
    fun synochInfo(): Boolean {
        return synochInfoState() == 0
    }

    /**
     * Reads four info blocks in order, each through a blocking requestHex that waits up to 10 s,
     * so a silent watch can block the caller for about 40 s. Result: 0 for success, 1 to 4 for the
     * step whose reply was missing or unreadable, 5 for an exception, 6 on the main thread. Fields
     * read before a failing step keep their new values.
     */
    fun synochInfoState(): Int {
        if (BleUtil.isMainThread()) return 6
        try {
            switchConfig =
                requestHex(
                    AizoComHelp.getWatchInfo(1),
                    byteArrayOf(120, 120)
                ).switch()
            // Every exit calls refreshData, so screen follows whatever watchAbout holds at that
            // point.
            if (switchConfig == null) {
                onBtSynchListener?.synchResult(false)
                refreshData()
                return 1
            }
            deviceStatus =
                requestHex(
                    AizoComHelp.getWatchInfo(2),
                    byteArrayOf(120, 120)
                ).status()
            if (deviceStatus == null) {
                onBtSynchListener?.synchResult(false)
                refreshData()
                return 2
            }

            watchAbout =
                requestHex(
                    AizoComHelp.getWatchInfo(3),
                    byteArrayOf(120, 120)
                ).about()
            if (watchAbout == null) {
                onBtSynchListener?.synchResult(false)
                refreshData()
                return 3
            }
            watchConfig =
                requestHex(
                    AizoComHelp.getWatchInfo(4),
                    byteArrayOf(120, 120)
                ).config()
            if (watchConfig == null) {
                onBtSynchListener?.synchResult(false)
                refreshData()
                return 4
            }
            onBtSynchListener?.synchResult(true)
            // For Jieli devices, customDial is forced off after the read and after
            // synchResult(true) has been sent.
            if (watchAbout?.isJieli() == true) {
                watchConfig?.customDial = false
            }
        } catch (e: Throwable) {
            // finally keeps refreshData running even if the sync listener throws.
            try {
                onBtSynchListener?.synchResult(false)
            } finally {
                refreshData()
            }
            return 5
        }

        refreshData()
        return 0
    }

    /**
     *
     *  添加连接状态回调，
     *  当设备成功连接后回调 connect()
     *  当设备断开连接后回调 disconnect()
     *
     * @param the 连接回调
     */
    fun addCallback(the: AizoDeviceConnectCallback) {
        // A listener equal to one already in the list is not added again, so a listener added
        // twice hears each event once.
        if (!callbackList.contains(the)) {
            callbackList.add(the)
        }
    }

    /**
     *
     *  移除连接状态回调
     *
     * @param the 连接回调
     */
    fun removeCallback(the: AizoDeviceConnectCallback) {
        if (callbackList.contains(the)) {
            callbackList.remove(the)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanCallback() {
        if (callbackList.isNotEmpty()) {
            callbackList.clear()
        }
    }

    /**
     * Reconnect listeners live in the active transport object; with another workMode the call does
     * nothing.
     */
    fun addReconnectCallback(callback: ReconnectCallback) {
        if (isBle) {
            bleDe.addReconnectCallback(callback)
        } else if (isSpp) {
            sppDe.addReconnectCallback(callback)
        }
    }

    fun removeReconnectCallback(callback: ReconnectCallback) {
        if (isBle) {
            bleDe.removeReconnectCallback(callback)
        } else if (isSpp) {
            sppDe.removeReconnectCallback(callback)
        }
    }

    fun cleanReconnectCallback() {
        if (isBle) {
            bleDe.cleanReconnectCallback()
        } else if (isSpp) {
            sppDe.cleanReconnectCallback()
        }
    }

    /**
     * 创建自定义表盘（本地）
     *
     * @param path 图片资源路径
     * @param style 表盘类型 圆形、方形。
     * @return
     */
    @Throws(AizoCommendException::class, IOException::class)
    fun createDiyDial(path: String, style: Int): String {
        // Returns an empty string only if no DiyDialBeHelp is in helpList.
        var help = helpList.firstOrNull {
            it is DiyDialBeHelp
        }
        if (help != null) return (help as DiyDialBeHelp).create(path, style)
        return ""
    }

    /**
     * 发送表盘
     *
     * @param dialId 表盘ID信息
     * @param callback 发送状态
     * @return
     */
    @Throws(AizoCommendException::class)
    fun sendDialId(dialId: String, callback: SendDialListener) {
        // Sends by id with an empty path; sendDialPath passes a real path to the same helper.
        var help = helpList.firstOrNull {
            it is DialBeHelp
        }
        help?.let {
            (it as DialBeHelp).send(dialId, "", callback)
        }
    }

    /**
     * 发送资源路径 for DiyDial
     *
     * @param dialId 表盘ID信息
     * @param dialPath 表盘文件路径
     * @param callback 发送状态
     * @return
     */
    @Throws(AizoCommendException::class)
    fun sendDialPath(dialId: String, dialPath: String, callback: SendDialListener) {
        var help = helpList.firstOrNull {
            it is DialBeHelp
        }
        help?.let {
            (it as DialBeHelp).send(dialId, dialPath, callback)
        }
    }

    /**
     * 添加心率数据回调，心率发生变化调用回调
     *
     * @param callback 回调
     */
    fun addHeartRateCallback(callback: AizoHeartRateCallback) {
        if (!heartRateCallback.contains(callback)) {
            heartRateCallback.add(callback)
        }
    }

    /**
     * 移除心率数据回调。
     *
     * @param callback 回调
     */
    fun removeHeartRateCallback(callback: AizoHeartRateCallback) {
        if (heartRateCallback.contains(callback)) {
            heartRateCallback.remove(callback)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanHeartRateCallback() {
        if (heartRateCallback.isNotEmpty()) {
            heartRateCallback.clear()
        }
    }

    /**
     * 添加压力数据回调，压力发生变化调用回调
     *
     * @param callback 回调
     */
    fun addPressureCallback(callback: AizoPressureCallback) {
        if (!pressureCallback.contains(callback)) {
            pressureCallback.add(callback)
        }
    }

    /**
     * 移除压力数据回调。
     *
     * @param callback 回调
     */
    fun removePressureCallback(callback: AizoPressureCallback) {
        if (pressureCallback.contains(callback)) {
            pressureCallback.remove(callback)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanPressureCallback() {
        if (pressureCallback.isNotEmpty()) {
            pressureCallback.clear()
        }
    }

    /**
     * 添加血氧数据回调，血氧发生变化调用回调
     *
     * @param callback 回调
     */
    fun addBloodOxygenCallback(callback: AizoBloodOxygenCallback) {
        if (!bloodOxygenCallback.contains(callback)) {
            bloodOxygenCallback.add(callback)
        }
    }

    /**
     * 移除血氧数据回调。
     *
     * @param callback 回调
     */
    fun removeBloodOxygenCallback(callback: AizoBloodOxygenCallback) {
        if (bloodOxygenCallback.contains(callback)) {
            bloodOxygenCallback.remove(callback)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanBloodOxygenCallback() {
        if (bloodOxygenCallback.isNotEmpty()) {
            bloodOxygenCallback.clear()
        }
    }

    /**
     * 添加睡眠数据回调
     *
     * @param callback 回调
     */
    fun addSleepCallback(callback: AizoSleepCallback) {
        if (!sleepCallback.contains(callback)) {
            sleepCallback.add(callback)
        }
    }

    /**
     * 移除睡眠数据回调。
     *
     * @param callback 回调
     */
    fun removeSleepCallback(callback: AizoSleepCallback) {
        if (sleepCallback.contains(callback)) {
            sleepCallback.remove(callback)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanSleepCallback() {
        if (sleepCallback.isNotEmpty()) {
            sleepCallback.clear()
        }
    }

    /**
     * 添加步数回调
     *
     * @param callback 步数回调
     */
    fun addStepCallback(callback: AizoStepCallback) {
        if (!stepCallback.contains(callback)) {
            stepCallback.add(callback)
        }
    }

    /**
     * 移除步数回调
     *
     * @param callback
     */
    fun removeStepCallback(callback: AizoStepCallback) {
        if (stepCallback.contains(callback)) {
            stepCallback.remove(callback)
        }
    }

    /**
     * 清除步数回调，sdk使用完调用
     */
    fun cleanStepCallback() {
        if (stepCallback.isNotEmpty()) {
            stepCallback.clear()
        }
    }

    /**
     * 当前步数
     *
     * @return
     */
    fun getStepInfo(): StepInfo? {
        // Each feature call below finds its helper by type and returns that helper's result; the
        // fallback value (null, false, 1 or an empty list) is used only when no helper of that
        // type exists.
        val help = helpList.firstOrNull {
            it is StepBeHelp
        } ?: return null
        return (help as StepBeHelp).getInfo()
    }

    /**
     * 电量回调
     *
     * @param callback
     */
    fun addBatteryCallback(callback: AizoBatteryCallback) {
        if (!batteryCallback.contains(callback)) {
            batteryCallback.add(callback)
        }
    }

    /**
     * 移除电量回调
     *
     * @param callback
     */
    fun removeBatteryCallback(callback: AizoBatteryCallback) {
        if (batteryCallback.contains(callback)) {
            batteryCallback.remove(callback)
        }
    }

    /**
     * 清除电量回调，sdk使用完调用
     */
    fun cleanBatteryCallback() {
        if (batteryCallback.isNotEmpty()) {
            batteryCallback.clear()
        }
    }

    /**
     * 坐立提醒信息
     *
     * @return
     */
    fun getSitRemind(): SitRemind? {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return null
        return (help as RemindBeHelp).getSitRemind()
    }

    /**
     * 设置坐立提醒信息
     * 时间段类必须 开始在结束之前
     * @param sitRemind 坐立信息
     */
    fun setSitRemind(sitRemind: SitRemind): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).setSitRemind(sitRemind)
    }

    /**
     * 获取所有的吃药提醒
     *
     * @return
     */
    fun getMedicationRemind(): List<MedicationRemind> {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return arrayListOf()
        return (help as RemindBeHelp).getMedicationRemind()
    }

    /**
     * 添加吃药提醒
     *
     * @param medicationRemind  数据明细 ：名称、剂量、备注、周,时，分
     *
     * @return
     */
    fun add(medicationRemind: MedicationRemind): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).add(medicationRemind)
    }

    /**
     * 修改吃药提醒
     *
     * @param medicationRemind  数据明细 ：名称、剂量、备注、周,时，分
     *
     * @return
     */
    fun update(medicationRemind: MedicationRemind): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).update(medicationRemind)
    }


    /**
     * 删除吃药提醒
     *
     * @param medicationRemind  数据明细 ：名称、剂量、备注、周,时，分
     *
     * @return
     */
    fun delete(medicationRemind: MedicationRemind): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).delete(medicationRemind)
    }

    /**
     * 喝水时间提醒
     *
     * @return
     */
    fun getDrinkRemind(): DrinkRemind? {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return null
        return (help as RemindBeHelp).getDrinkRemind()
    }

    /**
     * 设置喝水时间提醒
     *
     * @param drinkRemind 设置明细  时间段，每个时间段信息，
     * @return
     */
    fun setDrinkRemind(drinkRemind: DrinkRemind): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).setDrinkRemind(drinkRemind)
    }

    /**
     * 获得所有闹钟信息，无状态展示，获取所有。
     *
     * @return
     */
    fun getAlarmClock(): List<AlarmClock> {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return mutableListOf()
        return (help as RemindBeHelp).getAlarmClock()
    }

    /**
     * 添加闹钟
     *
     * @param alarmClock 设置明细  时间段，每个时间段信息，
     * @return
     */
    fun add(alarmClock: AlarmClock): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).add(alarmClock)
    }

    /**
     * 修改闹钟
     *
     * @param alarmClock 设置明细  时间段，每个时间段信息，
     * @return
     */
    fun update(alarmClock: AlarmClock): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).update(alarmClock)
    }

    /**
     * 删除闹钟
     *
     * @param alarmClock 设置明细  时间段，每个时间段信息，
     * @return
     */
    fun delete(alarmClock: AlarmClock): Boolean {
        val help = helpList.firstOrNull {
            it is RemindBeHelp
        } ?: return false
        return (help as RemindBeHelp).delete(alarmClock)
    }

    /**
     * 来电响铃
     *
     * @param name 名字
     * @param number 号码
     */
    fun callRinging(name: String, number: String) {
        helpList.firstOrNull {
            it is RemindBeHelp
        }?.let {
            (it as RemindBeHelp).callRinging(name, number)
        }
    }

    /**
     * 接通电话
     *
     * @param name 名字
     * @param number 号码
     */
    fun callOffhook(name: String, number: String) {
        helpList.firstOrNull {
            it is RemindBeHelp
        }?.let {
            (it as RemindBeHelp).callOffhook(name, number)
        }
    }

    /**
     * 挂断电话
     *
     * @param name 名字
     * @param number 号码
     */
    fun callHangUp(name: String, number: String) {
        helpList.firstOrNull {
            it is RemindBeHelp
        }?.let {

            (it as RemindBeHelp).callHangUp(name, number)
        }
    }

    /**
     * 查找手表
     *
     */
    fun startFindWatch() {
        helpList.firstOrNull {
            it is DeviceBeHelp
        }?.also {
            (it as DeviceBeHelp).startFindWatch()
        }
    }

    /**
     * 停止查找手表
     *
     */
    fun stopFindWatch() {
        helpList.firstOrNull {
            it is DeviceBeHelp
        }?.also {
            (it as DeviceBeHelp).stopFindWatch()
        }
    }

    fun addFindPhoneback(callback: AizoFindPhoneCallback) {
        if (!findPhoneCallback.contains(callback)) {
            findPhoneCallback.add(callback)
        }
    }

    fun removeFindPhoneCallback(callback: AizoFindPhoneCallback) {
        if (findPhoneCallback.contains(callback)) {
            findPhoneCallback.remove(callback)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanFindPhoneCallback() {
        if (findPhoneCallback.isNotEmpty()) {
            findPhoneCallback.clear()
        }
    }

    fun addWeatherback(callback: AizoWeatherCallback) {
        if (!weatherCallback.contains(callback)) {
            weatherCallback.add(callback)
        }
    }

    fun removeWeatherCallback(callback: AizoWeatherCallback) {
        if (weatherCallback.contains(callback)) {
            weatherCallback.remove(callback)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanWeatherCallback() {
        if (weatherCallback.isNotEmpty()) {
            weatherCallback.clear()
        }
    }

    /**
     * 发送通知
     *
     * @param wryType 应用包名
     * @param title 标题
     * @param content 内容
     */
    fun sendNotification(wryType: String, title: String, content: String) {
        helpList.firstOrNull {
            it is NotificationBeHelp
        }?.also {
            (it as NotificationBeHelp).send(wryType, title, content)
        }
    }

    //添加常用联系人
    @Throws(UnsupportedEncodingException::class)
    suspend fun sendContact(context: Context?, contactList: List<ContactInfo>?): Boolean {
        val help = helpList.firstOrNull {
            it is DeviceBeHelp
        } ?: return false
        // A null context or list returns false before the helper is called.
        return (help as DeviceBeHelp).sendContact(context ?: return false, contactList ?: return false)
    }

    //获取温度单位key
    fun getTemperatureType(): Int {
        return helpList.firstOrNull {
            it is DeviceBeHelp
        }?.run {
            (this as DeviceBeHelp).getTemperatureType()
        } ?: return 1
    }

    //设置温度单位key
    fun setTemperatureType(key: Int): Boolean {
        return helpList.firstOrNull {
            it is DeviceBeHelp
        }?.run {
            (this as DeviceBeHelp).setTemperatureType(key)
        } ?: return false
    }

    //获取日期类型
    fun getTimeBinary(): Int {
        return helpList.firstOrNull {
            it is DeviceBeHelp
        }?.run {
            (this as DeviceBeHelp).getTimeBinary()
        } ?: return 1
    }

    //设置日期类型
    fun setTimeBinary(key: Int): Boolean {
        return helpList.firstOrNull {
            it is DeviceBeHelp
        }?.run {
            (this as DeviceBeHelp).setTimeBinary(key)
        } ?: return false
    }

    //解绑手表
    fun unbindDevice(): Boolean {
        var result = helpList.firstOrNull {
            it is DeviceBeHelp
        }?.run {
            (this as DeviceBeHelp).unbindDevice()
        } ?: false
        // A successful unbind ends the link through disconnect(), which also marks this instance
        // destroyed until the next connect().
        if (result) {
            disconnect()
        }
        return result
    }

    //恢复出厂
    fun resetDevice(): Boolean {
        var result = helpList.firstOrNull {
            it is DeviceBeHelp
        }?.run {
            (this as DeviceBeHelp).resetDevice()
        } ?: false
        // A successful factory reset also ends the link through disconnect().
        if (result) {
            disconnect()
        }
        return result
    }

    //发送实时天气
    fun sendWeatherLive(weatherLive: WeatherLive?) {
        helpList.firstOrNull {
            it is WeatherHelp
        }?.also {
            (it as WeatherHelp).sendWeatherLive(weatherLive)
        }
    }

    //发送每日天气
    fun sendWeatherDaily(weatherDailyList: List<WeatherDaily>?) {
        helpList.firstOrNull {
            it is WeatherHelp
        }?.also {
            (it as WeatherHelp).sendWeatherDaily(weatherDailyList)
        }
    }

    //发送小时天气
    fun sendWeatherHourly(weatherHourlyList: List<WeatherHourly>?) {
        helpList.firstOrNull {
            it is WeatherHelp
        }?.also {
            (it as WeatherHelp).sendWeatherHourly(weatherHourlyList)
        }
    }

    //设置空气质量
    fun sendAirQuality(airQuality: AirQuality) {
        helpList.firstOrNull {
            it is WeatherHelp
        }?.also {
            (it as WeatherHelp).sendAirQuality(airQuality)
        }
    }

    //发送紧急情况
    fun sendEmergency(emergencyInfo: String): Boolean {
        var result = false
        helpList.firstOrNull {
            it is EmergencyHelp
        }?.run {
            result = (this as EmergencyHelp).sendEmergency(emergencyInfo)
        }
        return result
    }

    //发送已绑定用户数
    fun sendBoundUserNum(num: Int): Boolean {
        var result = false
        helpList.firstOrNull {
            it is EmergencyHelp
        }?.run {
            num.alogB("发送已绑定用户数:")
            result = (this as EmergencyHelp).sendBoundUserNumber(num)
        }
        return result
    }

    //发送网络连通状态
    fun sendServerStatus(state: Boolean): Boolean {
        var result = false
        helpList.firstOrNull {
            it is EmergencyHelp
        }?.run {
            state.alogB("发送网络连通状态:")
            result = (this as EmergencyHelp).sendServerStatus(state)
        }
        return result
    }

    /**
     * Add sport data callback
     *
     * @param callback
     */
    fun addSportDataCallback(callback: AizoSportDataCallback) {
        if (!sportDataCallback.contains(callback)) {
            sportDataCallback.add(callback)
        }
    }

    /**
     * Remove sport data callback
     *
     * @param callback
     */
    fun removeSportDataCallback(callback: AizoSportDataCallback) {
        if (sportDataCallback.contains(callback)) {
            sportDataCallback.remove(callback)
        }
    }

    /**
     * Clean sport data callback
     *
     */
    fun cleanSportDataCallback() {
        if (sportDataCallback.isNotEmpty()) {
            sportDataCallback.clear()
        }
    }

    fun addResetCallback(callback: AizoResetCallback) {
        if (!resetCallback.contains(callback)) {
            resetCallback.add(callback)
        }
    }

    fun removeResetCallback(callback: AizoResetCallback) {
        if (resetCallback.contains(callback)) {
            resetCallback.remove(callback)
        }
    }

    /**
     * sdk使用完成关闭，在onDestroy中调用
     */
    fun cleanResetCallback() {
        if (resetCallback.isNotEmpty()) {
            resetCallback.clear()
        }
    }

    fun refreshStep() {
        // Acts only when connected at call time; the helper's work runs on aLifeScope, so this
        // method returns at once.
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).step()
            }
        }
    }

    fun refreshBattery() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).battery()
            }
        }
    }

    fun refreshPressure() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).pressure()
            }
        }
    }

    fun refreshBloodOxygen() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).bloodOxygen()
            }
        }
    }

    fun refreshSport() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).sport()
            }
        }
    }

    fun refreshTemperature() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).temperature()
            }
        }
    }

    fun refreshBloodPressure() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).bloodPressure()
            }
        }
    }

    fun refreshHeartRate() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).heartRate()
            }
        }
    }

    fun refreshSleep() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).sleep()
            }
        }
    }

    fun refreshDeviceData() {
        if (!isConnect) return
        launch {
            helpList.firstOrNull {
                it is RefreshHelp
            }?.also {
                (it as RefreshHelp).allData()
            }
        }
    }

    fun startOta(list: List<OtaFileBean>, otaListener: OtaListener) {
        // disconnect() runs first. It closes the link, cancels pending waits and calls destory on
        // every helper, OtaHelp included, before startOta is called.
        disconnect()
        helpList.firstOrNull {
            it is OtaHelp
        }?.also {
            (it as OtaHelp).startOta(list, otaListener)
        }
    }

    fun otaRelease() {
        helpList.firstOrNull {
            it is OtaHelp
        }?.also {
            (it as OtaHelp).otaRelease()
        }
    }

    fun addEmergencyCallback(callback: AizoEmergencyCallback) {
        if (!emergencyCallback.contains(callback)) {
            emergencyCallback.add(callback)
        }
    }

    fun removeEmergencyCallback(callback: AizoEmergencyCallback) {
        if (emergencyCallback.contains(callback)) {
            emergencyCallback.remove(callback)
        }
    }

    fun getHttpRequestParameter(): HttpRequestParameter {
        // With a null watchAbout every field is null except dialShape, which becomes the text
        // "null"; the screen field is the second "@"-separated piece of displayScreen.
        return HttpRequestParameter(
            watchAbout?.terminalPlatform,
            watchAbout?.hwModel,
            watchAbout?.sfVersion,
            watchAbout?.resVersion,
            watchAbout?.uiSystemVer,
            watchAbout?.customerCode,
            watchAbout?.batteryModel,
            watchAbout?.serialNumber,
            watchAbout?.reserved,
            watchAbout?.dialShape.toString(),
            watchAbout?.displayScreen?.split("@")?.get(1),
            mac
        )
    }

    fun requestConnectionPriority() {
        "--->AizoBtCommend requestConnectionPriority".alogB()
        // Always goes to bleDe whatever workMode is, building the BLE device on first use.
        bleDe.requestConnectionPriority()
    }

    /**
     * Events of the BLE/SPP link. Once the link is up the write channels are set (BLE: the
     * service's write, ack and ECG characteristics; SPP: the socket stream), the device info is
     * read when isSynochInfo asks for it (off the main thread, as requestHex needs), and then the
     * connection is reported.
     */
    private inner class CallBack : ConnectCallback {
        override fun connect() {
            if (isBle) {
                // 244 bytes per write on BLE: BLE_MTU minus 3.
                btPackage.setWriteMaxMTU(BLE_MTU - 3)
                val gatt = bleDe.bluetoothGatt
                val service = gatt?.getService(UUID_SERVICE)
                addGattHelper(gatt, service, HEX_WRITE)
                addGattHelper(gatt, service, ACK_WRITE_NOTITY)
                addGattHelper(gatt, service, HEX_WRITE_ECG)
            } else if (isSpp) {
                btPackage.setWriteMaxMTU(SPP_MTU)
                // With no output stream, writeSppChar stays null and every SPP write fails until
                // the next link up.
                sppDe.outputStream?.let { writeSppChar = SppCharaHelp(it) }
            }
            connentState = 2
            // Launched so the link callback returns at once. The sync runs on Dispatchers.IO
            // because requestHex refuses the main thread, and isConnect turns true only after the
            // sync, even when a step failed.
            aLifeScope.launch {
                if (isSynochInfo) withContext(Dispatchers.IO) { synochInfo() }
                setConnectState(true)
            }
        }

        /**
         * The write channels are cleared before listeners hear of the loss.
         */
        override fun disconnect() {
            connentState = 0
            cleanWriteChar()
            setConnectState(false)
        }

        override fun connectError(throwable: Throwable, state: Int) {
            // State 0 lets a later connect() start over instead of only checking the reconnect.
            connentState = 0
            errorBack(throwable, state)
        }

        override fun deviceSendData(uuid: UUID, data: ByteArray) {
            // An SPP chunk may hold several frames, so it is split first; BLE data is parsed as
            // one frame.
            if (isSpp) sppSendData(uuid, data) else deviceSendHexData(uuid, data)
        }

        override fun onCharacteristicWrite(uuid: UUID, isSuccess: Boolean) {
            // Each write completion creates a CharacteristicWriteNextTask and calls its run
            // directly on this callback's thread.
            CharacteristicWriteNextTask(this@AizoBtCommend, uuid, isSuccess).run()
        }
    }
}

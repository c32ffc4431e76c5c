/*
 * Keeps one active AizoBtCommend link to a device and relays its connection, reconnect,
 * authentication and sync events to LiveData and registered listeners. connect() builds a new link
 * when the MAC differs from the current one, detaches listeners from the old link and disconnects
 * it, stores the new link in a map keyed by the normalized MAC, applies SDK parameters from
 * LocalSave, attaches the shared callbacks through addOldLis and then connects. OldConnectCallback
 * posts connect, disconnect and error events to connectStatus and connectLive and passes them to
 * each callback in callbackList, while BtReconnectCallback advances reconState. The request
 * methods forward byte commands to the current link and give null, false or nothing when there is
 * no link.
 */
package com.obdevex.ringsdk.be

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import com.obdevex.aizo.ble.callback.ReconnectCallback
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.callback.OnBtAuthListener
import com.obdevex.aizo.commend.callback.OnBtSynchListener
import com.obdevex.aizo.commend.callback.OnDeviceOtherHexListener
import com.obdevex.aizo.commend.callback.OnOriginalHexListener
import com.obdevex.aizo.ext.macToDevice
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.ext.logIx
import kotlinx.coroutines.delay
import java.util.concurrent.CopyOnWriteArrayList

object BtHelper {

    /**
     * The active link, null before the first connect, after destroy() or after
     * replaceBtDevice(null); every request method and status getter reads it.
     */
    private var aizoBtCommend: AizoBtCommend? = null

    //蓝牙连接状态
    val connectStatus = MutableLiveData<ConnectStatus>()

    //配对状态
    val bondStatus = MutableLiveData<Boolean>()

    //连接监听
    val connectLive = MutableLiveData<Boolean>()


    //连接设备
    private var connectDev: BluetoothDevice? = null

    @Synchronized
    fun reConnect() {
        // While userIntercept is true, automatic reconnection does nothing until something sets it
        // back to false.
        if (userIntercept) {
            return
        }
        // With no link the safe call yields null rather than false, so this also does nothing
        // then.
        if (aizoBtCommend?.isConnect == false) {
            "reConnect".logIx("")
            // Re-attaches the shared callbacks before connecting so events from this attempt reach
            // OldConnectCallback.
            aizoBtCommend?.let { addOldLis(it) }
            aizoBtCommend?.connect()
        }
    }

    //是否用户主动断开连接
    var userIntercept = false


    /**
     * SPP连接需要等待时间
     */
    val RECONNECT_LONG_MIN_SPP = 15

    /**
     * BLE连接响应时间
     */
    const val RECONNECT_LONG_MIN = 15


    /**
     * 认证监听
     */
    var onBtAuthListener: OnBtAuthListener? = null

    /**
     * 蓝牙同步监听 true 同步成功
     */
    var onBtSynchListener: OnBtSynchListener? = null


    /**
     * 认证过程监听
     */
    private val onRealBtAuthListener = object : OnBtAuthListener {

        override fun authStart() {
            // Reads the public onBtAuthListener at call time, so replacing that field takes effect
            // without re-attaching anything to the link; the sync relay below works the same way.
            onBtAuthListener?.authStart()
        }

        override fun authResult(result: Int) {
            onBtAuthListener?.authResult(result)
        }
    }

    /**
     * 同步过程监听
     */
    private val onRealBtSynchListener = object : OnBtSynchListener {
        override fun synchResult(isSuccess: Boolean) {
            onBtSynchListener?.synchResult(isSuccess)
        }
    }


    /**
     * 重连回调
     */
    private val reconnectCallback: BtReconnectCallback by lazy {
        // One lazily created instance is kept so that removeReconnectCallback in addOldLis can
        // detach the same object that was added; oldConnectCallback below is held for the same
        // reason.
        BtReconnectCallback()
    }

    //原始连接
    private val oldConnectCallback: OldConnectCallback by lazy {
        OldConnectCallback()
    }

    /**
     * Keyed by the MAC with colons removed and upper-cased, e.g. "aa:bb:cc:dd:ee:ff" becomes
     * "AABBCCDDEEFF"; entries stay until destroy(), so links to earlier devices remain after the
     * active one changes.
     */
    private val mapAizoBtCommend: MutableMap<String, AizoBtCommend> = mutableMapOf()

    private const val VENDOR_ID = "YOUR_VENDOR_ID"

    //连接设备
    val connectedDevice: BluetoothDevice?
        get() = connectDev

    //设备其他指令转交给数据接收处理
    private val otherHexLis = object : OnDeviceOtherHexListener {
        override fun sendHex(data: ByteArray) {
            "otherHexLis sendHex".logIx("")
            // Commands the link does not handle itself are passed to BeDataReceive.cmdCommand with
            // an empty first argument.
            BeDataReceive.cmdCommand("", data)
        }
    }

    /**
     * Copy-on-write, so the loops in OldConnectCallback iterate over a snapshot even if callbacks
     * are added or removed during dispatch.
     */
    private val callbackList = CopyOnWriteArrayList<AizoDeviceConnectCallback>()

    fun addCallback(callback: AizoDeviceConnectCallback) {
        // The contains check keeps each callback in the list at most once, so it is not notified
        // twice.
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }

    }

    fun removeCallback(callback: AizoDeviceConnectCallback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
        }
    }

    fun cleanCallback() {
        if (callbackList.isNotEmpty()) {
            callbackList.clear()
        }
        // Also asks the current link to clear its own callbacks; reConnect() and connect() add the
        // shared ones again through addOldLis.
        aizoBtCommend?.cleanCallback()
    }

    /**
     * 重置SDK初始化参数，仅在已有aizoBtCommend对象时生效
     */
    fun initBtSdk(
        appName: String,
        appPackId: String,
        country: String,
        language: String,
        btConnectId: String,
    ) {
        // Parameters reach the SDK only through an existing link, which is why connect() calls
        // this right after creating one.
        if (aizoBtCommend != null) {
            ("********** 有aizoBtCommend对象,设置AIZO SDK参数: " +
                    "appName=${appName}, appPackageName=${appPackId}, " +
                    "country=${country}, language=${language}, btConnectId=${btConnectId}" +
                    " **********").logIx()
            aizoBtCommend?.initSdk(appName, appPackId, country, language, btConnectId)
        } else {
            "********** 没有aizoBtCommend对象 **********".logIx()
        }
    }

    //停止，释放资源
    fun disconnect() {
        // Observers are told about the disconnect first; any exception from either step is
        // swallowed, and one from the first step skips the second.
        runCatching {
            oldConnectCallback.disconnect()
            aizoBtCommend?.disconnect()
        }
    }

    //释放
    fun destroy() {
        disconnect()
        aizoBtCommend = null
        // Clearing the map drops every stored link, so getCurrentBtCommend() returns null
        // afterwards.
        mapAizoBtCommend.clear()
    }

    fun getCurrentBtCommend(): AizoBtCommend? {
        // Normalizes the MAC from getCurrentMac() the same way the map keys are built.
        val key = getCurrentMac().replace(":", "").uppercase()
        if (mapAizoBtCommend.containsKey(key)) {
            return mapAizoBtCommend[key]
        }
        return null
    }

    /**
     * @param workMode 为2时按SPP方式创建连接，其他值按1处理
     */
    @Synchronized
    @JvmOverloads
    fun connect(
        mac: String,
        workMode: Int = 1,
        bluetoothDevice: BluetoothDevice? = null,
        reconnect: Boolean = true
    ) {
        // Rejects blank strings and any MAC without a colon, e.g. "AABBCCDDEEFF" is ignored; every
        // call is also ignored while userIntercept is set.
        if (mac.isBlank() || !mac.contains(":") || userIntercept) {
            "---------->connect mac:$mac,userIntercept:$userIntercept".logIx()
            return
        }
        // The stored device falls back to one built from the MAC, but a new link still receives
        // the caller's possibly null bluetoothDevice.
        connectDev = bluetoothDevice ?: macToDevice(mac)
        // Case-sensitive and false when there is no link, unlike isEquals(), which ignores case.
        val isSameMac = aizoBtCommend?.mac.equals(mac)
        if (isSameMac && isConnect) {
            "---------->connect mac:${aizoBtCommend}?.isConnect():${isConnect}".logIx()
            return
        }
        // Any attempt that gets past the early returns starts with reconState back at 0.
        cleanReconnectState()

        when (aizoBtCommend?.mac) {
            mac -> {    //当前
                // Reuses the existing link; only OldConnectCallback is re-added here, not the
                // reconnect callback or the hex, auth and sync listeners.
                aizoBtCommend?.addCallback(oldConnectCallback)
                if (aizoBtCommend?.isConnect == true) {
                    // A connected link with the same MAC already returned above, so this branch
                    // runs only if the link reports connected between the two checks.
                    connectStatus.postValue(ConnectStatus.Connected)
                    "---------->已连接".logIx("")
                } else {
                    connectStatus.postValue(ConnectStatus.Connecting)
                    aizoBtCommend?.connect()
                    "---------->正在连接".logIx("")
                }
            }

            else -> {
                "继续执行创建连接".logIx("")
                connectStatus.postValue(ConnectStatus.Connecting)
                aizoBtCommend?.let {
                    // The old link is detached before it is disconnected so its disconnect event
                    // cannot reach OldConnectCallback and overwrite the Connecting status just
                    // posted; a failing disconnect is ignored.
                    addOldLis(it, isClean = true)
                    runCatching { it.disconnect() }
                }
                // The new link gets mode 2 only when workMode is 2 (e.g. 3 becomes 1), with the
                // matching timeout constant.
                aizoBtCommend = null

                //第一次连接或者release之后
                aizoBtCommend = AizoBtCommend(
                    mac,
                    bluetoothDevice,
                    if (workMode == 2) 2 else 1,
                    reconnect,
                    if (workMode == 2) RECONNECT_LONG_MIN_SPP else RECONNECT_LONG_MIN,
                    VENDOR_ID,
                    false
                )
                // aizoBtCommend was assigned just above, so !! does not throw here.
                mapAizoBtCommend[mac.replace(":", "").uppercase()] = aizoBtCommend!!
                "********** 设置AIZO SDK的APP初始化参数 **********".logIx()
                initBtSdk(
                    LocalSave.appName,
                    LocalSave.appPackageName,
                    LocalSave.country,
                    LocalSave.language,
                    LocalSave.btConnectId
                )
                // Listeners are attached before connect() so the first connect event is not
                // missed.
                aizoBtCommend?.let { addOldLis(it) }
                "开始链接".logIx("")
                aizoBtCommend?.connect()
            }
        }


    }


    /**
     * 替换设备
     */
    suspend fun replaceBtDevice(
        replaceAizoBtCommend: AizoBtCommend? = null
    ) {
        // Disconnects and notifies observers, then waits 200 ms before detaching the old link's
        // listeners; as a suspend function this must run in a coroutine.
        disconnect()
        delay(200)

        aizoBtCommend?.let {
            "清除监听器".logIx("")
            addOldLis(it, isClean = true)
        }
        // Passing null leaves no active link, so later requests return their defaults.
        aizoBtCommend = replaceAizoBtCommend
        replaceAizoBtCommend?.continueReconnect()
        aizoBtCommend?.let {
            "添加监听器".logIx("")
            mapAizoBtCommend[it.mac.replace(":", "").uppercase()] = it
            addOldLis(it)
        }
        // Replays a connect or disconnect through OldConnectCallback so LiveData and callbacks
        // match the replacement's current state, since an already connected replacement may send
        // no new event.
        if (aizoBtCommend?.isConnect == true) {
            "连接了重走监听器".logIx("")
            oldConnectCallback.connect()
        } else {
            "断开了重走监听器".logIx("")
            oldConnectCallback.disconnect()
        }
    }

    /**
     * 只传指令的方式
     * @param onOriginalHexListener 原始指令监听
     */
    fun setOnOriginalHexListener(onOriginalHexListener: OnOriginalHexListener?) {
        // Set only on the current link; addOldLis does not copy it, so a link created later by
        // connect() starts without it.
        aizoBtCommend?.originalHexLis = onOriginalHexListener
    }

    /**
     * 只传指令的方式
     */
    fun requestOriginalHex(requestParam: ByteArray): Boolean {
        // Returns false when there is no link.
        return aizoBtCommend?.requestOriginalHex(requestParam) ?: false
    }

    fun requestHex(requestParam: ByteArray) {
        return aizoBtCommend?.requestHex(requestParam) ?: Unit
    }

    fun requestVoid(requestParam: ByteArray) {
        // Forwards exactly like the one-argument requestHex.
        return aizoBtCommend?.requestHex(requestParam) ?: Unit
    }

    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray): ByteArray? {
        return aizoBtCommend?.requestHex(requestParam, callBackCmd)
    }

    fun requestHex(requestParam: ByteArray, callBackCmd: Int): ByteArray? {
        return aizoBtCommend?.requestHex(requestParam, callBackCmd.toByteBig())
    }


    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray, timeout: Long): ByteArray? {
        return aizoBtCommend?.requestHex(requestParam, callBackCmd, timeout)
    }

    fun requestHex(requestParam: ByteArray, channel: String) {
        aizoBtCommend?.let {
            // The channel argument is ignored; the command always goes to the link's ECG write
            // channel.
            it.requestHex(requestParam, it.HEX_WRITE_STR_ECG)
        }
    }


    /**
     * channel 未使用，固定走ECG写通道
     */
    fun requestHex(
        requestParam: ByteArray,
        callBackCmd: ByteArray,
        timeout: Long,
        channel: String
    ): ByteArray? {
        return aizoBtCommend?.let {
            it.requestHex(requestParam, callBackCmd, timeout, it.HEX_WRITE_STR_ECG)
        }
    }


    /**
     * channel 未使用，固定走ECG写通道
     */
    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray, channel: String): ByteArray? {
        return aizoBtCommend?.let {
            it.requestHex(requestParam, callBackCmd, it.HEX_WRITE_STR_ECG)
        }
    }


    /**
     * 停止重连
     */
    fun pauseReconnect() {
        aizoBtCommend?.pauseReconnect()
    }

    /**
     * 继续重连
     */
    fun continueReconnect() {
        aizoBtCommend?.continueReconnect()
    }

    val isConnect: Boolean
        get() = aizoBtCommend?.isConnect ?: false

    private fun addOldLis(aizo: AizoBtCommend, isClean: Boolean = false) {
        if (isClean) {
            // Detaching removes both callbacks and sets all three listener fields to null, so a
            // dropped link no longer reports into this object.
            aizo.removeCallback(oldConnectCallback)
            aizo.removeReconnectCallback(reconnectCallback)
        } else {
            aizo.addCallback(oldConnectCallback)
            aizo.addReconnectCallback(reconnectCallback)
        }
        aizo.otherHexLis = if (isClean) null else otherHexLis
        aizo.onBtAuthListener = if (isClean) null else onRealBtAuthListener       //认证过程
        aizo.onBtSynchListener = if (isClean) null else onRealBtSynchListener     //同步过程
    }

    val isNull: Boolean
        get() = null == aizoBtCommend

    fun isEquals(mac: String): Boolean {
        // Ignores case and returns false when there is no link.
        return aizoBtCommend?.mac?.equals(mac, true) ?: false
    }


    /**
     * 重连状态
     * 0 未重连、1 重连中、2 正常重连结束
     */
    var reconState = 0

    //清楚重连状态
    fun cleanReconnectState() {
        reconState = 0
        "cleanReconnectState".logIx("")
    }


    fun mac(): String? {
        return aizoBtCommend?.mac
    }

    /**
     * 申请连接优先级
     */
    fun requestConnectionPriority() {
        return aizoBtCommend?.requestConnectionPriority() ?: Unit
    }

    private class OldConnectCallback : AizoDeviceConnectCallback {
        override fun connect() {
            "AizoDeviceConnectCallback conneted".logIx("")
            // postValue lets link threads report state; LiveData observers on the main thread see
            // only the latest value posted before they run.
            connectLive.postValue(true)
            connectStatus.postValue(ConnectStatus.Connected)
            // runCatching wraps the whole loop, so an exception from one callback is swallowed and
            // the remaining callbacks are not notified.
            runCatching {
                for (callback in callbackList) {
                    callback.connect()
                }
            }
        }

        override fun disconnect() {
            connectLive.postValue(false)
            "AizoDeviceConnectCallback disconnet".logIx("")
            // Disconnect and error both reset reconState so the next reconnect sequence counts
            // from 0.
            cleanReconnectState()
            connectStatus.postValue(ConnectStatus.DisConnected)
            runCatching {
                for (callback in callbackList) {
                    callback.disconnect()
                }
            }
        }

        override fun connectError(throwable: Throwable, state: Int) {
            // Fail carries the state code supplied by the link.
            connectStatus.postValue(ConnectStatus.Fail(state))
            connectLive.postValue(false)
            "AizoDeviceConnectCallback error".logIx("")
            cleanReconnectState()
            runCatching {
                for (callback in callbackList) {
                    callback.connectError(throwable, state)
                }
            }
        }
    }

    private class BtReconnectCallback : ReconnectCallback {
        override fun reconnect() {
            when (reconState) {
                // The first reconnect event moves 0 to 1, the second moves 1 to 2, and later ones
                // leave 2 until cleanReconnectState() resets it.
                0 -> reconState = 1
                1 -> reconState = 2
            }
        }
    }

}

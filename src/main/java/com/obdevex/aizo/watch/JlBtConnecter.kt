/*
 * Holds a single SPP link to a watch, plus the listeners that hear about it. connect stores the
 * command and its device. It then either reuses the current SppDevice when the MAC matches,
 * ignoring case, or disconnects and builds a new one. On both paths it registers the shared
 * CallbackDispatcher, which fans events out to callbackList. sendDataToDevice writes raw bytes to
 * that device's output stream. The reconnect controls forward to whichever device is current.
 */
package com.obdevex.aizo.watch

import android.bluetooth.BluetoothDevice
import com.obdevex.aizo.base.AizoConfig
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.ext.alogE
import com.obdevex.aizo.ble.lib.SppDevice
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.ext.macToDevice
import com.obdevex.aizo.ext.toHex

object JlBtConnecter {
    var connectDevice: BluetoothDevice? = null
        private set
    private var sppDevice: SppDevice? = null

    var commend: AizoBtCommend? = null
        private set


    private var isConnect = false

    /**
     * Reads the SppDevice's own state, so this is false until connect has created a device.
     */
    fun isConnect(): Boolean {
        return sppDevice?.isConnect() == true
    }

    /**
     * Returns false when no SPP device or output stream exists yet, or when the write throws.
     */
    fun sendDataToDevice(data: ByteArray?): Boolean {
        try {
            val out = sppDevice?.outputStream ?: return false
            out.write(data)
            return true
        } catch (e: Throwable) {
            alogE("${e.message} hex:${data?.toHex()}", "spp传输失败")
        }
        return false
    }

    fun disconnect() {
        sppDevice?.disconnect()
    }

    /**
     * Listeners that are fed by CallbackDispatcher. addCallback skips an equal callback that is
     * already in the list, so a listener registered twice gets each event once.
     */
    internal val callbackList: MutableList<ConnectCallback> = mutableListOf()

    fun addCallback(callback: ConnectCallback) {
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }
    }

    fun removeCallback(callback: ConnectCallback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
        }
    }

    /**
     * Also asks the SppDevice to clean its callbacks. Both paths through connect register the
     * dispatcher again.
     */
    fun cleanCallback() {
        if (callbackList.isNotEmpty()) {
            callbackList.clear()
        }
        sppDevice?.cleanCallback()
    }

    /**
     * A single dispatcher is shared by every SppDevice created here, so the listener list carries
     * over when the target MAC changes.
     */
    private val mConnectCallBack: CallbackDispatcher by lazy {
        CallbackDispatcher()
    }

    fun connect(aizoBtCommend: AizoBtCommend) {
        // A blank MAC, or one without ':', is ignored entirely: commend, connectDevice and
        // sppDevice stay as they were.
        if (!aizoBtCommend.mac.isBlank() && aizoBtCommend.mac.contains(":")) {
            commend = aizoBtCommend
            connectDevice = aizoBtCommend.mac.macToDevice()
            // Reuse the existing SPP device when it already targets the same MAC
            if (sppDevice != null && sppDevice!!.mac.equals(aizoBtCommend.mac, true)) {
                sppDevice?.addCallback(mConnectCallBack)
                sppDevice?.connect()
                return
            }
            // The old link is disconnected before it is replaced. The new device gets 1024 * 4 =
            // 4096, the command's reconnect flag, and 15.
            disconnect()
            sppDevice = null
            sppDevice = SppDevice(aizoBtCommend.mac, connectDevice, AizoConfig.Jl_SPP, 1024 * 4, aizoBtCommend.reconnect, 15)
            sppDevice?.addCallback(mConnectCallBack)
            sppDevice?.connect()
        }
    }

    /**
     * This does nothing if connect has never created a device.
     */
    fun reConnect() {
        if (sppDevice?.isConnect() == true) {
            return
        }
        sppDevice?.connect()
    }

    fun pauseReconnect() {
        sppDevice?.pauseReconnect()
    }


    fun continueReconnect() {
        sppDevice?.continueReconnect()
    }
}

/*
 * Connects over RFCOMM in an IO coroutine, which then keeps reading the socket and hands each
 * chunk to the callbacks until the stream ends or fails. When reading stops, the coroutine closes
 * the socket, reports the disconnect and, if allowed, schedules another connect on the shared life
 * scope. The retry is stopped by `isDisconnect` (set by `disconnect`), by `isPauseConnect` (set by
 * `pauseReconnect`), or by the `reconnect` setting being off. `outputStream` is set only after the
 * socket connects and is null whenever there is no link.
 */
package com.obdevex.aizo.ble.lib

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.obdevex.aizo.ble.base.BaseDevice
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.callback.ReconnectCallback
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import java.io.OutputStream
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A classic (SPP/RFCOMM) link to a device: [uuid] is the service record, [mtu] the read buffer,
 * [reconnectDelay] seconds between tries while [reconnect] is on.
 */
@SuppressLint("MissingPermission")
class SppDevice(
    val mac: String,
    val beDevice: BluetoothDevice? = null,
    val uuid: UUID,
    val mtu: Int,
    val reconnect: Boolean,
    val reconnectDelay: Int
) : BaseDevice {
    /**
     * Lazy, so the provider's context is first read when Bluetooth is first used.
     */
    private val context: Context by lazy { getAiApplication!! }
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
    /**
     * A copy-on-write list lets the IO read loop iterate while callbacks are added or removed from
     * other threads.
     */
    private val callbackList = CopyOnWriteArrayList<ConnectCallback>()
    private val reconnectCallbackList = ArrayList<ReconnectCallback>()
    private var socket: BluetoothSocket? = null
    private var readJob: Job? = null
    private var reconnectJob: Job? = null
    private var isDisconnect = false
    private var isPauseConnect = false

    var outputStream: OutputStream? = null
        private set

    fun isConnect(): Boolean = socket?.isConnected == true

    override fun connect() {
        if (isConnect()) return
        // A passed-in device wins; otherwise the MAC is upper-cased because `getRemoteDevice`
        // rejects lower-case hex. `runCatching` turns that rejection into null.
        val device = beDevice ?: runCatching {
            bluetoothAdapter?.getRemoteDevice(mac.uppercase(Locale.getDefault()))
        }.getOrNull()
        if (device == null) {
            // State 2 means no device; state 3 below means the connect or a read failed.
            callbackList.forEach { it.connectError(Throwable("SPP device not found"), 2) }
            return
        }
        isDisconnect = false
        readJob?.cancel()
        readJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val s = device.createRfcommSocketToServiceRecord(uuid)
                socket = s
                s.connect()
                outputStream = s.outputStream
                callbackList.forEach { it.connect() }
                val input = s.inputStream
                // One buffer of `mtu` bytes is reused. Each read copies only the bytes received,
                // so 20 bytes read into a 512-byte buffer give each callback a 20-byte array of
                // its own.
                val buffer = ByteArray(mtu)
                while (true) {
                    val n = input.read(buffer)
                    // A negative count means the device closed the stream, which ends the link
                    // normally.
                    if (n < 0) break
                    val data = buffer.copyOf(n)
                    callbackList.forEach { it.deviceSendData(uuid, data) }
                }
            } catch (e: Exception) {
                e.alog()
                // After an explicit disconnect, closing the socket makes the blocking read throw,
                // so that error is expected and not reported.
                if (!isDisconnect) callbackList.forEach { it.connectError(e, 3) }
            }
            // Runs after both a normal end and a failure, so every ended link is cleaned up and
            // may be retried.
            close()
            callbackList.forEach { it.disconnect() }
            checkReconnect()
        }
    }

    override fun disconnect() {
        alogB("[SppDevice]:disconnect()")
        isDisconnect = true
        reconnectJob?.cancel()
        // The socket is closed before the job is cancelled because cancelling does not interrupt a
        // blocking read, while closing makes it throw.
        close()
        readJob?.cancel()
    }

    private fun close() {
        runCatching { socket?.close() }
        socket = null
        outputStream = null
    }

    /** Tries again after [reconnectDelay] seconds unless the link is up, paused or closed by the user. */
    fun checkReconnect() {
        // No retry when retries are off, paused, stopped by the user, or not needed because the
        // link is up.
        if (!reconnect || isPauseConnect || isDisconnect || isConnect()) return
        reconnectJob?.cancel()
        reconnectJob = getLifeScope!!.launch {
            reconnectCallbackList.forEach { it.reconnect() }
            // Seconds to milliseconds, so 5 waits 5000 ms.
            delay(reconnectDelay * 1000L)
            // Checked again because the link or the flags may have changed during the wait.
            if (!isConnect() && !isDisconnect && !isPauseConnect) connect()
        }
    }

    override fun addCallback(callback: ConnectCallback) {
        // A callback already in the list is not added twice, so it gets each event once.
        if (!callbackList.contains(callback)) callbackList.add(callback)
    }

    override fun removeCallback(callback: ConnectCallback) {
        callbackList.remove(callback)
    }

    override fun cleanCallback() {
        callbackList.clear()
    }

    override fun addReconnectCallback(callback: ReconnectCallback) {
        if (!reconnectCallbackList.contains(callback)) reconnectCallbackList.add(callback)
    }

    override fun removeReconnectCallback(callback: ReconnectCallback) {
        reconnectCallbackList.remove(callback)
    }

    override fun cleanReconnectCallback() {
        reconnectCallbackList.clear()
    }

    override fun pauseReconnect() {
        isPauseConnect = true
        reconnectJob?.cancel()
    }

    override fun continueReconnect() {
        if (isPauseConnect) {
            isPauseConnect = false
            // Only a paused device resumes, and it schedules a retry right away when the other
            // conditions allow one.
            checkReconnect()
        }
    }
}

package com.obdevex.aizo.ble.base

import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.callback.ReconnectCallback

/** One link to a device (BLE or SPP): connect, disconnect, its callbacks and the reconnect guard. */
interface BaseDevice {
    fun connect()

    fun disconnect()

    fun addCallback(callback: ConnectCallback)

    fun removeCallback(callback: ConnectCallback)

    fun cleanCallback()

    fun addReconnectCallback(callback: ReconnectCallback)

    fun removeReconnectCallback(callback: ReconnectCallback)

    fun cleanReconnectCallback()

    fun pauseReconnect()

    fun continueReconnect()
}

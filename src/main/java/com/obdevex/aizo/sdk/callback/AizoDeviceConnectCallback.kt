package com.obdevex.aizo.sdk.callback

/** Link state of the ring. */
interface AizoDeviceConnectCallback {
    fun connect()

    fun disconnect()

    fun connectError(throwable: Throwable, error: Int)
}

package com.obdevex.aizo.ble.callback

import java.util.UUID

/** Events of one Bluetooth link: state, data the device sent, and the end of each write. */
interface ConnectCallback {
    fun connect()

    fun disconnect()

    fun connectError(throwable: Throwable, state: Int)

    fun deviceSendData(uuid: UUID, data: ByteArray)

    fun onCharacteristicWrite(uuid: UUID, isSuccess: Boolean)
}

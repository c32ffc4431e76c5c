package com.obdevex.ringsdk.ota.ab_model.bluetooth

/** Events of the update channel to a Bluetrum ring. */
interface BluetoothEventListener {
    fun onBluetoothReady()

    fun onBluetoothDisconnect()

    fun onReceive(data: ByteArray)

    fun onSend(data: ByteArray)
}

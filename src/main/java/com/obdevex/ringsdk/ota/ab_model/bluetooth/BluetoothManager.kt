package com.obdevex.ringsdk.ota.ab_model.bluetooth

/** The update channel to a Bluetrum ring. */
interface BluetoothManager {
    fun open()

    fun close()

    fun setEventListener(listener: BluetoothEventListener)
}

package com.obdevex.ringsdk.callback

import android.bluetooth.BluetoothDevice

/** Rings found by a search, then its end. */
interface OnBluetoothSearchListener {
    fun onSearch(device: BluetoothDevice, rssi: Int)

    fun onSearchFinish()
}

package com.mivarex.my_ring

import android.bluetooth.BluetoothDevice

/**
 * What BleDevManager reports about the ring's link to those registered with it.
 */
interface OnBleConnectCb {
    fun onBleConnectFail()
    fun onBluetoothOrLocationDisabled(bluetoothOff: Boolean)
    fun onBleConnectedDevice(device: BluetoothDevice?)
    fun onBleReady()
    fun onBleState(state: Int)
    fun onOEMCertificationError(code: Int, error: String?)
}

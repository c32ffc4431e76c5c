/*
 * Checks for and requests a classic Bluetooth bond with a device by MAC address. pairDeviceNew
 * listens for the system's bond-state broadcasts and removes its receiver on the first final
 * state, while isDevicePaired only reads the bonded set.
 */
package com.mivarex.gswellness.ring.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Classic Bluetooth bonding with a ring, through the system's pairing.
 */
@SuppressLint("MissingPermission")
class BluetoothPairingUtil(private val context: Context) {

    /**
     * Null on hardware without Bluetooth; both methods then report false.
     */
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    fun isDevicePaired(macAddress: String): Boolean {
        // The address match ignores case, so lower-case input still finds the bonded device.
        return adapter?.bondedDevices?.any { it.address.equals(macAddress, true) } ?: false
    }

    /**
     * Calls back once: true when the ring is (or becomes) bonded, false when bonding can't start
     * or ends unbonded.
     */
    fun pairDeviceNew(macAddress: String, callback: (Boolean) -> Unit) {
        if (adapter == null) {
            callback(false)
            return
        }
        // getRemoteDevice throws for a malformed address rather than returning null.
        val device = adapter.getRemoteDevice(macAddress)
        if (device.bondState == BluetoothDevice.BOND_BONDED) {
            callback(true)
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                val changed = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (changed?.address?.equals(macAddress, true) != true) return
                // BOND_BONDING and the ERROR default fall through, so the receiver stays
                // registered until a final state arrives.
                when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                    BluetoothDevice.BOND_BONDED -> {
                        context.unregisterReceiver(this)
                        callback(true)
                    }
                    BluetoothDevice.BOND_NONE -> {
                        context.unregisterReceiver(this)
                        callback(false)
                    }
                }
            }
        }
        // Registered before createBond so that no state change is missed between the two calls.
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        // createBond returns false when bonding can't start; the receiver is removed so it can't
        // fire later.
        if (!device.createBond()) {
            context.unregisterReceiver(receiver)
            callback(false)
        }
    }
}

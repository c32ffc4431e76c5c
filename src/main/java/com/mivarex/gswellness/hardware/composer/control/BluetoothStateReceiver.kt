/*
 * Logs Bluetooth bond-state changes and does nothing else. It only receives events once a context
 * registers it for ACTION_BOND_STATE_CHANGED, as HwDispatcher does.
 */
package com.mivarex.gswellness.hardware.composer.control

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

class BluetoothStateReceiver : BroadcastReceiver() {

    private val TAG = BluetoothStateReceiver::class.simpleName


    override fun onReceive(context: Context, intent: Intent) {
        // TextUtils.equals accepts a null action, so an intent without one is simply skipped.
        if (TextUtils.equals(intent.action, BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            val bluetoothDevice =
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // The state is read from the device's current bondState, not from the intent's state
            // extra. With no device in the intent it is null and falls to the ignored branch.
            val state = bluetoothDevice?.bondState

            when (state) {
                BluetoothDevice.BOND_NONE -> {
                    Log.d(TAG, "已解除配对 [${bluetoothDevice?.address}]")

                }
                BluetoothDevice.BOND_BONDING -> {
                    Log.d(TAG, "正在配对 [${bluetoothDevice?.address}]")

                }
                BluetoothDevice.BOND_BONDED -> {
                    Log.d(TAG, "已配对 [${bluetoothDevice?.address}]")

                }
                else -> {
                    // ignore
                }
            }
        }
    }
}

// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): hears headset (HFP) and A2DP connection changes.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract class BluetoothProfileCallback {
    public void onHfpConnectionStateChanged(BluetoothDevice device, int newState) {
    }

    public void onA2dpStateChanged(BluetoothDevice device, int newState) {
    }
}

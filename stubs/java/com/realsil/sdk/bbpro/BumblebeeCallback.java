// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): hears the earbud manager: link and service states, acks, device info and events.
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.model.DeviceInfo;

public abstract class BumblebeeCallback {
    public void onConnectionStateChanged(BluetoothDevice device, int connectType, int state) {
    }

    public void onServiceConnectionStateChanged(boolean status) {
    }

    public void onStateChanged(int state) {
    }

    public void onAckReceived(int opcode, byte status) {
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
    }

    public void onEventReported(int eventId, byte[] eventParams) {
    }
}

/*
 * Receives notifications from the application layer. Every method is an empty default, so a
 * subclass overrides only the events it needs.
 */
package com.realsil.sdk.bbpro.applicationlayer;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.model.DeviceInfo;

public class ApplicationLayerCallback {

    public void onDeviceInfoChanged(DeviceInfo deviceInfo, int changedBits) {

    }

    public void onAckReceived(int toAckId, byte status) {

    }

    public void onEventReported(int opcode, byte[] parameters) {

    }

    public void onConnectionStateChanged(BluetoothDevice device, ApplicationLayer layer, boolean connected, int state) {

    }

    public void onError(int errorCode) {

    }
}

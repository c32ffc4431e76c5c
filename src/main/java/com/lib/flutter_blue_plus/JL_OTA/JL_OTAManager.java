/*
 * Adapts the OTA library's BluetoothOTAManager to the shared JL_BLEHelper. Outgoing OTA data goes
 * through the helper's writeDataToDevice, and incoming notifications reach onReceiveDeviceData
 * through a callback registered in the constructor. The connected device and gatt come from the
 * helper's cached gatt, so they are null until setBleDevice has run. Connecting and disconnecting
 * are left to code outside this class.
 */
package com.lib.flutter_blue_plus.JL_OTA;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.lib.flutter_blue_plus.JL_OTA.interfaces.BleEventCallback;

import java.util.UUID;

public class JL_OTAManager extends BluetoothOTAManager {

    public JL_BLEHelper jlBleHelper = JL_BLEHelper.getInstance();
    public JL_OTAManager(Context context) {
        super(context);
        // The callback is registered on the singleton helper, so every notification it dispatches
        // is passed to this manager as received device data.
        jlBleHelper.registerBleEventCallback(new BleEventCallback() {

            @Override
            public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
                super.onBleDataNotification(device, serviceUuid, characteristicUuid, data);
                JL_OTAManager.this.onReceiveDeviceData(device,data);
            }

        });

    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        JL_Log.d("JL_OTAUtil","发送数据");
        JL_Log.d("JL_OTAUtil", String.valueOf(data));
        // Only null checks use the device argument; the write itself goes to the helper's current
        // BleDevice.
        if (device == null || data == null || data.length == 0) {
            return false;
        }
        return jlBleHelper.writeDataToDevice(data);
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // Null until the helper has a gatt from setBleDevice.
        if (jlBleHelper.getConnectedGatt() == null) {
            return null;
        }
        return jlBleHelper.getConnectedGatt().getDevice();
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return jlBleHelper.getConnectedGatt();
    }
}

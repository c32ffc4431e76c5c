// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the DFU helper over Bluetooth LE
// (GATT). The LE link is the earbuds' record being reachable: Bluetooth on and a valid address.
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class GattDfuAdapter extends DfuAdapter {
    private static GattDfuAdapter instance;

    private GattDfuAdapter(Context context) {
        super(context);
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GattDfuAdapter(context);
        }
        return instance;
    }

    @Override
    protected boolean openLink(String address) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(address);
    }

    @Override
    protected void closeLink() {
    }
}

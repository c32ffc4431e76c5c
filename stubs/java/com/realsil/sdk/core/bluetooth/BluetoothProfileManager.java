// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): watches the phone's headset and A2DP connections (their system broadcasts) and tells its
// callbacks.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BluetoothProfileManager {
    private static BluetoothProfileManager instance;

    private final CopyOnWriteArrayList<BluetoothProfileCallback> callbacks = new CopyOnWriteArrayList<>();

    private BluetoothProfileManager(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                for (BluetoothProfileCallback cb : callbacks) {
                    if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                        cb.onHfpConnectionStateChanged(device, state);
                    } else {
                        cb.onA2dpStateChanged(device, state);
                    }
                }
            }
        }, filter);
    }

    public static synchronized void initial(Context context) {
        instance = new BluetoothProfileManager(context.getApplicationContext());
    }

    public static synchronized BluetoothProfileManager getInstance() {
        return instance;
    }

    public void addManagerCallback(BluetoothProfileCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}

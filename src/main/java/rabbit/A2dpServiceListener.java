/*
 * Bluetooth profile listener that only logs: each connect or disconnect callback writes the
 * profile id (and proxy, on connect) under the BluetoothManager tag. The stored
 * BluetoothConnectionManager is not called in either callback.
 */
package rabbit;

import android.bluetooth.BluetoothProfile;

public final class A2dpServiceListener implements BluetoothProfile.ServiceListener {

    public final BluetoothConnectionManager manager;

    public A2dpServiceListener(BluetoothConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        pig.AiLogger.logInfo("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
    }

    @Override
    public void onServiceDisconnected(int i) {
        pig.AiLogger.logInfo("BluetoothManager", "onServiceDisconnected i = " + i);
    }
}

/*
 * BLE scan callback that handles only scan failures, logging the error code after the superclass
 * call.
 */
package rabbit;

import android.bluetooth.le.ScanCallback;

public final class BluetoothScanCallback extends ScanCallback {

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        pig.AiLogger.logError("BluetoothManager", "onScanFailed : " + errorCode);
    }
}

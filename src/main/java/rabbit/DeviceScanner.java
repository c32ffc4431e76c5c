/*
 * Finds bonded Bluetooth devices that are currently connected and keeps the first one as the
 * current device. getConnectedDevices reads the adapter's bonded set and filters it by
 * pig.MaskUtils.isAllowedAddress. It then uses reflection on hidden adapter and device methods to
 * test whether each device is connected, and returns one DeviceInfo for each such device.
 */
package rabbit;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.data.DeviceInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
public final class DeviceScanner {
    public DeviceInfo currentDevice;
    public final HashSet listeners = new HashSet<>();
    /**
     * The helper is built with a reference back to this scanner.
     */
    public final ScanHelper scanHelper = new ScanHelper(this);
    public core.DeviceListener listener;

    /**
     * Takes the first connected headset as the current device.
     */
    public void init(android.content.Context context) {
        ArrayList<DeviceInfo> devices = getConnectedDevices();
        currentDevice = devices.isEmpty() ? null : devices.get(0);
    }

    /** Returns the bonded Bluetooth devices that are currently connected. */
    public static ArrayList<DeviceInfo> getConnectedDevices() {
        ArrayList<DeviceInfo> connectedDevices = new ArrayList<>();
        // BLUETOOTH_CONNECT is a runtime permission only from API 31 on, so older devices skip the
        // permission check. Without the permission, an empty list is returned.
        if (Build.VERSION.SDK_INT <= 30 || PermissionX.isGranted(pig.AppContextHolder.appContext, Manifest.permission.BLUETOOTH_CONNECT)) {
            // If there is no Bluetooth adapter, this stays an empty set and the loop does nothing.
            Set<BluetoothDevice> bondedDevices = new HashSet<>();
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                bondedDevices = bluetoothAdapter.getBondedDevices();
            }
            for (BluetoothDevice device : bondedDevices) {
                boolean isConnected = false;
                if (pig.MaskUtils.isAllowedAddress(device.getAddress())) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    try {
                        // getConnectionState is a hidden method that reports the adapter's overall
                        // state. Only when the adapter reports STATE_CONNECTED is the single
                        // device checked, through its own hidden isConnected method.
                        Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
                        method.setAccessible(true);
                        int state = (int) method.invoke(adapter);
                        if (state == BluetoothAdapter.STATE_CONNECTED) {
                            BluetoothDevice bluetoothDevice = null;
                            if (pig.MaskUtils.isAllowedAddress(device.getAddress())) {
                                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                                if (defaultAdapter != null) {
                                    bluetoothDevice = defaultAdapter.getRemoteDevice(device.getAddress());
                                }
                            }
                            // If the adapter cannot be obtained, bluetoothDevice stays null and
                            // the device counts as not connected.
                            if (bluetoothDevice != null) {
                                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                                isConnectedMethod.setAccessible(true);
                                isConnected = (boolean) isConnectedMethod.invoke(bluetoothDevice);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (isConnected) {
                    DeviceInfo info = new DeviceInfo();
                    info.setMac(device.getAddress());
                    info.setDeviceName(device.getName());
                    info.setConnected(true);
                    connectedDevices.add(info);
                }
            }
        }
        return connectedDevices;
    }
}

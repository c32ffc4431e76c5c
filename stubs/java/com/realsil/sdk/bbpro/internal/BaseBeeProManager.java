// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the earbud manager's base. It
// holds the SPP link to the current earbuds, sends vendor user commands over it and reports what
// the earbuds answer to its callbacks on the main thread.
package com.realsil.sdk.bbpro.internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.bbpro.BeeProParams;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.bluetooth.RtkEarbuds;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseBeeProManager {
    public static final int ERROR_INVALID_DEVICE = 1;
    public static final int ERROR_NOT_CONNECTED = 2;
    public static final int ERROR_CONNECT_FAILED = 3;
    public static final int EVENT_USER_COMMAND_REPLY = 0x0041;
    public static final int INDICATOR_BATTERY = 1;
    private static final int CMD_SET_VERSION = 0x0102;

    protected final Context context;
    protected final BluetoothAdapter bluetoothAdapter;
    protected BluetoothDevice currentDevice;
    protected int profileType = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<BumblebeeCallback> callbacks = new CopyOnWriteArrayList<>();
    private BeeProParams params = new BeeProParams.Builder().build();
    private BluetoothSocket socket;
    private DeviceInfo deviceInfo;

    protected BaseBeeProManager(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public void initialize(BeeProParams params) {
        this.params = params;
    }

    public BeeProParams getBeeProParams() {
        return params;
    }

    public void addManagerCallback(BumblebeeCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public BeeError connect(int profileType, BluetoothDevice device) {
        if (device == null) {
            return new BeeError(ERROR_INVALID_DEVICE, "BluetoothDevice is invalid");
        }
        BluetoothSocket s = RtkEarbuds.openLink(device.getAddress(), RtkEarbuds.SPP_UUID);
        if (s == null) {
            return new BeeError(ERROR_CONNECT_FAILED, "connect failed");
        }
        this.profileType = profileType;
        socket = s;
        currentDevice = device;
        RtkEarbuds earbuds = RtkEarbuds.of(device.getAddress());
        deviceInfo = new DeviceInfo(earbuds.batteryLevel, CMD_SET_VERSION);
        DeviceInfo info = deviceInfo;
        handler.post(() -> {
            for (BumblebeeCallback cb : callbacks) {
                cb.onConnectionStateChanged(device, profileType, BluetoothProfile.STATE_CONNECTED);
                cb.onDeviceInfoChanged(info, INDICATOR_BATTERY);
            }
        });
        return new BeeError(0, "success");
    }

    public boolean isConnected(int profileType) {
        return socket != null && currentDevice != null && this.profileType == profileType;
    }

    public void disconnect(int profileType) {
        if (!isConnected(profileType)) {
            return;
        }
        BluetoothDevice device = currentDevice;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        for (BumblebeeCallback cb : callbacks) {
            cb.onConnectionStateChanged(device, profileType, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Sends a vendor user command; the earbuds ack its opcode with their status and report their
     * answer as an event.
     */
    public BeeError sendUserCommand(byte[] command) {
        if (!isConnected(profileType)) {
            return new BeeError(ERROR_NOT_CONNECTED, "not connected");
        }
        RtkEarbuds earbuds = RtkEarbuds.of(currentDevice.getAddress());
        handler.post(() -> {
            byte[] reply = earbuds.answerUserCommand(command);
            for (BumblebeeCallback cb : callbacks) {
                cb.onAckReceived((reply[0] & 0xff) | ((reply[1] & 0xff) << 8), reply[2]);
                cb.onEventReported(EVENT_USER_COMMAND_REPLY, reply);
            }
        });
        return new BeeError(0, "success");
    }

    public void destroy() {
        disconnect(profileType);
        currentDevice = null;
        callbacks.clear();
    }
}

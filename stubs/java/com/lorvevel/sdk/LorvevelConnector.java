// Stand-in for the Lorvevel earbud SDK (not served): opens the SPP link to the earbuds over the
// phone's Bluetooth (an RFCOMM socket to the device's service UUID) and reports the link's states
// as the SDK's status codes.
package com.lorvevel.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.ConnectionUUID;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LorvevelConnector {
    public static final int STATUS_CONNECTED = 1012;
    public static final int STATUS_DISCONNECTED = 1022;
    public static final int STATUS_CONNECT_FAILED = 1031;

    public interface LorvevelConnectionListener {
        void onDataReceived(LorvevelBaseMsg msg);

        void onStatusChanged(int status);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LorvevelConnectionListener> listeners = new ArrayList<>();
    private LorvevelDevice device;
    private ConnectionUUID uuid;
    private BluetoothSocket socket;
    /** False while the earbuds reboot: the socket stays ours, the far end is gone. */
    private boolean linkUp;
    private boolean reopen;

    LorvevelConnector(Context context) {
        this.context = context;
    }

    public void registerConnectionListener(LorvevelConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** With the flag set, a link the earbuds drop (a reboot) is opened again without a report. */
    public void setReopenFlag(boolean reopen) {
        this.reopen = reopen;
    }

    public void connect(LorvevelDevice device, ConnectionUUID uuid) {
        this.device = device;
        this.uuid = uuid;
        handler.post(() -> open(device.getApiStrategy().getMaxRetryOnFail(), true));
    }

    public void disconnect() {
        if (socket == null) {
            throw new IllegalStateException("not connected");
        }
        close();
        status(STATUS_DISCONNECTED);
    }

    public boolean isConnected() {
        return socket != null && linkUp;
    }

    /** The earbuds at the other end of the link, or null without one. */
    public LorvevelEarbuds earbuds() {
        return isConnected() ? LorvevelEarbuds.of(device.getTargetAddr()) : null;
    }

    void close() {
        linkUp = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /**
     * The earbuds reboot: the link drops. With the reopen flag it is opened again at once and no
     * one is told; else the drop is reported and, if asked, the link is opened again afterwards.
     */
    public void earbudsRebooted(boolean reconnect, Runnable whenBack) {
        LorvevelEarbuds earbuds = earbuds();
        if (earbuds == null) {
            return;
        }
        earbuds.reboot();
        linkUp = false;
        if (reopen) {
            open(0, false);
        } else {
            status(STATUS_DISCONNECTED);
            if (!reconnect) {
                return;
            }
            open(device.getApiStrategy().getMaxRetryOnFail(), true);
        }
        if (linkUp && whenBack != null) {
            whenBack.run();
        }
    }

    private void open(int retriesLeft, boolean report) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        String address = device.getTargetAddr();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            status(STATUS_CONNECT_FAILED);
            return;
        }
        try {
            if (socket == null) {
                BluetoothSocket s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(uuid.getUuid());
                s.connect();
                socket = s;
            }
            linkUp = true;
            if (report) {
                status(STATUS_CONNECTED);
            }
        } catch (IOException | SecurityException e) {
            if (retriesLeft > 0) {
                handler.postDelayed(() -> open(retriesLeft - 1, report), 1000);
            } else {
                status(STATUS_CONNECT_FAILED);
            }
        }
    }

    private void status(int status) {
        for (LorvevelConnectionListener l : new ArrayList<>(listeners)) {
            l.onStatusChanged(status);
        }
    }
}

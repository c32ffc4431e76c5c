// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the DFU helper over classic
// Bluetooth (SPP).
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.realsil.sdk.core.bluetooth.RtkEarbuds;

import java.io.IOException;

public class SppDfuAdapter extends DfuAdapter {
    private static SppDfuAdapter instance;

    private BluetoothSocket socket;

    private SppDfuAdapter(Context context) {
        super(context);
    }

    public static synchronized SppDfuAdapter getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SppDfuAdapter(context);
        }
        return instance;
    }

    /** The SPP helper reports its prepared state as 0x0400. */
    @Override
    protected int preparedState() {
        return 0x0400;
    }

    @Override
    protected boolean openLink(String address) {
        socket = RtkEarbuds.openLink(address, RtkEarbuds.SPP_UUID);
        return socket != null;
    }

    @Override
    protected void closeLink() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}

// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): sets up the firmware update (DFU) module.
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    private static Context context;
    private static boolean debug;

    private RtkDfu() {
    }

    public static synchronized void initialize(Context context, boolean debug) {
        RtkDfu.context = context.getApplicationContext();
        RtkDfu.debug = debug;
    }
}

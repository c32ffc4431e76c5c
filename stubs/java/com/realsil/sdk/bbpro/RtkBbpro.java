// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): sets up the earbud control (bbpro) module.
package com.realsil.sdk.bbpro;

import android.content.Context;

public final class RtkBbpro {
    private static Context context;

    private RtkBbpro() {
    }

    public static synchronized void initialize(Context context) {
        RtkBbpro.context = context.getApplicationContext();
    }
}

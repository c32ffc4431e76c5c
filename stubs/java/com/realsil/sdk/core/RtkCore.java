// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): sets up the SDK's core (its logger) for the app.
package com.realsil.sdk.core;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

public final class RtkCore {
    private static Context context;

    private RtkCore() {
    }

    public static synchronized void initialize(Context context, RtkConfigure configure) {
        RtkCore.context = context.getApplicationContext();
        ZLogger.configure(configure.logTag, configure.printLog, configure.debugEnabled);
    }
}

// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the SDK's logger, on android.util.Log.
package com.realsil.sdk.core.logger;

import android.util.Log;

public final class ZLogger {
    private static String tag = "Rtk";
    private static boolean print = true;
    private static boolean debug = true;

    private ZLogger() {
    }

    public static void configure(String tag, boolean print, boolean debug) {
        ZLogger.tag = tag;
        ZLogger.print = print;
        ZLogger.debug = debug;
    }

    public static void v(String msg) {
        if (print && debug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String msg) {
        if (print && debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (print) {
            Log.e(tag, msg);
        }
    }
}

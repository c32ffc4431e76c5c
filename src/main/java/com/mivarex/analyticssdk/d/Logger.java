package com.mivarex.analyticssdk.d;

import android.util.Log;

/**
 * The SDK's log switch; lines go to logcat only while enabled.
 */
public class Logger {
    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}

/*
 * Reads battery state from the sticky battery-changed broadcast, which registerReceiver returns
 * when given a null receiver, without registering anything. getSystemBattery turns level and scale
 * into a percentage or -1, isBatteryLow builds on it, and isCharging reads the status extra
 * separately.
 */
package com.mivarex.bsamagent.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

public class BatteryUtils {

    public static final String TAG = BatteryUtils.class.getSimpleName();

    public static int getSystemBattery(Context context) {
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, filter);

            if (batteryStatus != null) {
                int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer percent: level 37 with scale 50 gives 3700 / 50 = 74. A scale of 0
                // throws ArithmeticException, which is caught, so -1 is returned.
                return level * 100 / scale;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static boolean isBatteryLow(Context context) {
        int currentPercent = getSystemBattery(context);

        Log.i(TAG, "current battery percent [" + currentPercent + "]");

        // The -1 failure value and a reading of 0 both count as not low; 1 to 20 inclusive counts
        // as low.
        return currentPercent > 0 && currentPercent <= 20;
    }

    public static boolean isCharging(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        int status = -1;
        int plugged = -1;

        try {
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null sticky intent causes a caught NullPointerException, leaving status -1 and the
        // result false. Full counts as charging; plugged is only logged.
        boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);

        Log.i(TAG, "device charging state [" + isCharging + "] from plugged [" + plugged + "]");

        return isCharging;
    }
}

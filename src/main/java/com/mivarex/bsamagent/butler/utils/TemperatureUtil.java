/*
 * Reads the battery temperature from Linux thermal-zone nodes under sysfs. It finds the zone whose
 * type file reads "battery", reads that zone's temp file, and converts millidegrees to degrees
 * with one decimal place. isTemperateHigh compares the result with a 37-degree threshold.
 */
package com.mivarex.bsamagent.butler.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TemperatureUtil {
    private static final String BATTERY_TEMPERATURE_PATH = "/sys/devices/virtual/thermal/thermal_zone%d/temp";

    private static final String TAG = "TemperatureUtil";

    /**
     * Scans thermal_zone0, thermal_zone1 and onward, and stops at the first number with no
     * directory, so a gap ends the search. For example, with zones 0 to 5 and battery at zone 3 it
     * returns 3; with no match it returns -1.
     */
    public static int getThermalZoneIndex(String name) {
        int index = 0;
        String path = "/sys/devices/virtual/thermal/thermal_zone" + String.valueOf(index);
        while (index >= 0) {
            File thermalFile = new File(path);
            if (thermalFile.exists()) {
                String value = readNode(thermalFile + "/type");
                if (name.equals(value)) {
                    return index;
                } else {
                    index++;
                    path = "/sys/devices/virtual/thermal/thermal_zone" + String.valueOf(index);
                }
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns the first line of the node, or "0" when the file is empty or cannot be read.
     */
    public static String readNode(String node) {
        String value = "0";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(node));
            String line = reader.readLine();
            if (line != null) {
                value = line;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "Error to read: " + node + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    // 取一位小数
    public static float getTemperate() {
        // With no battery zone, the index -1 builds a thermal_zone-1 path; unless that path
        // exists, readNode gives "0" and the result is 0.0. Text that is not a number makes
        // parseFloat throw to the caller.
        float batteryTemp = Float.parseFloat(readNode(String.format(BATTERY_TEMPERATURE_PATH,
                getThermalZoneIndex("battery")))) / 1000f;
        // Rounds to one decimal: a reading of 36540 gives 36.54, which times 10 is 365.4, rounds
        // to 365, and ends as 36.5.
        batteryTemp = Math.round(batteryTemp * 10) / 10f;
        Log.i(TAG, "batteryTemp = " + batteryTemp);
        return batteryTemp;
    }

    public static boolean isTemperateHigh() {
        float batteryTemp = getTemperate();
        // The threshold is inclusive: 37.0 counts as high, while 36.9 does not.
        return batteryTemp >= 37f;
    }
}

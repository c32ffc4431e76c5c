/*
 * Finds the thermal zone whose type node reads "battery" and reads that zone's temp node, dividing
 * the raw value by 1000 and rounding to one decimal place.
 */
package com.mivarex.bsamagent.core.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TemperatureUtil {
    private static final String TAG = "TemperatureUtil";
    private static String BATTERY_TEMPERATURE_PATH = "/sys/devices/virtual/thermal/thermal_zone%d/temp";

    public static int getThermalZoneIndex(String zoneName) {
        int zoneNum = 0;
        String tempNodePath = "/sys/devices/virtual/thermal/thermal_zone" + String.valueOf(zoneNum);
        File tempFile = new File(tempNodePath);
        // Zones are probed from 0 upward until a directory is missing, and -1 is returned if no
        // type matches. A type node that cannot be read compares as "0".
        while (tempFile.exists()) {
            String nodeVal = readNode(tempFile + "/type");
            if (zoneName.equals(nodeVal)) {
                return zoneNum;
            }
            zoneNum += 1;
            tempNodePath = "/sys/devices/virtual/thermal/thermal_zone" + String.valueOf(zoneNum);
            tempFile = new File(tempNodePath);
        }
        return -1;
    }


    public static String readNode(String nodePath) {
        // Returned when the file cannot be opened or is empty.
        String nodeData = "0";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(nodePath));
            String readData = reader.readLine();
            if (readData != null) nodeData = readData;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Log.i(TAG, "Error to read: " + nodePath + ioe.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return nodeData;
    }

    public static float getTemperate() {
        int index = getThermalZoneIndex("battery");
        String tempPath = String.format(BATTERY_TEMPERATURE_PATH, index);
        // For example, "36480" gives 36.48; times 10 that is 364.8, which rounds to 365, giving
        // 36.5. With index -1 the path does not exist, so readNode returns "0" and the result is
        // 0.0.
        float batteryData = (float) (Math.round(Float.parseFloat(readNode(tempPath)) / 1000 * 10)) / 10;
        Log.i(TAG, "batteryTemp = " + batteryData);
        return batteryData;
    }

    public static boolean isTemperateHigh() {
        // The test is strictly above 37, so exactly 37.0 does not count as high.
        return getTemperate() > 37;
    }
}

/*
 * Holds the serializable screen position, size and offsets of one on-screen control, and builds a
 * default placement from the current display size. getDefault reads displayMetrics and the static
 * offsets from FloatingWindowManager, so that singleton must have its metrics set before any
 * default is requested.
 */
package com.cyroren.gamepad_floating_window.model;

import com.cyroren.gamepad_floating_window.FloatingWindowManager;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int x;
    public int y;
    public int size;
    public int offsetX = 0;
    public int offsetY = 0;

    public LocationInfo(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    /**
     * Key and joystick defaults differ. Both use the shorter display side, so the result does not
     * change with orientation. For a 1080x2400 display the shorter side is 1080: a key goes to
     * (540+200, 540-50) = (740, 490) with size 90, and a joystick goes to (452, 1080-354) = (452,
     * 726) with size 204.
     */
    public static LocationInfo getDefault(MapperInfo.MapperType type) {
        LocationInfo locationInfo;
        int x;
        int y;
        int size;
        int displayWidth = FloatingWindowManager.getInstance().displayMetrics.widthPixels;
        int displayHeight = FloatingWindowManager.getInstance().displayMetrics.heightPixels;
        if (type == MapperInfo.MapperType.Key) {
            x = Math.min(displayWidth, displayHeight) / 2 + 200;
            y = Math.min(displayWidth, displayHeight) / 2 - 50;
            size = 90;
        } else {
            // JoyStick
            x = 452;
            y = Math.min(displayWidth, displayHeight) - 354;
            size = 204;
        }
        locationInfo = new LocationInfo(x, y, size);
        locationInfo.offsetX = FloatingWindowManager.offsetX;
        locationInfo.offsetY = FloatingWindowManager.offsetY;
        return locationInfo;
    }



}

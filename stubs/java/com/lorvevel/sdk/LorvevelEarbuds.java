// Stand-in for the Lorvevel earbuds themselves (no device here): the records a pair of AB1562
// earbuds keeps (battery, the image and NVR each side runs), and what they do with
// an image they receive. One record a Bluetooth address, kept for the process.
package com.lorvevel.sdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class LorvevelEarbuds {
    private static final Map<String, LorvevelEarbuds> PAIRS = new HashMap<>();

    public final String address;
    public int batteryLeft = 85;
    public int batteryRight = 82;
    /** The image each side runs (the name of the file it came in). */
    public String imageLeft = "factory";
    public String imageRight = "factory";
    public String pendingLeft;
    public String pendingRight;
    public String nvr = "factory";
    public int reboots;

    private LorvevelEarbuds(String address) {
        this.address = address;
    }

    public static synchronized LorvevelEarbuds of(String address) {
        LorvevelEarbuds earbuds = PAIRS.get(address);
        if (earbuds == null) {
            earbuds = new LorvevelEarbuds(address);
            PAIRS.put(address, earbuds);
        }
        return earbuds;
    }

    public int lowestBattery() {
        return Math.min(batteryLeft, batteryRight);
    }

    /** Keeps a received image until the next reboot applies it. */
    public void receive(String leftPath, String rightPath) {
        pendingLeft = leftPath;
        pendingRight = rightPath;
    }

    /** Reboots: an image received before it becomes the running one. */
    public void reboot() {
        reboots++;
        if (pendingLeft != null) {
            imageLeft = new File(pendingLeft).getName();
            imageRight = new File(pendingRight).getName();
        }
        pendingLeft = null;
        pendingRight = null;
    }
}

// Stand-in for the Lorvevel earbuds themselves (no device here): the records a pair of AB1562
// earbuds keeps (battery, firmware, voice prompt and NVR images per side), and what they do with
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
    public String firmwareLeft = "1.0.0";
    public String firmwareRight = "1.0.0";
    public String pendingLeft;
    public String pendingRight;
    public String voicePrompt = "";
    public String nvr = "";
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

    /** Reboots: an image received before it becomes the running one (named by its file). */
    public void reboot() {
        reboots++;
        if (pendingLeft != null) {
            String left = new File(pendingLeft).getName();
            String right = new File(pendingRight).getName();
            if (left.endsWith(".bin") || right.endsWith(".bin")) {
                firmwareLeft = left;
                firmwareRight = right;
            } else {
                voicePrompt = left;
            }
        }
        pendingLeft = null;
        pendingRight = null;
    }
}

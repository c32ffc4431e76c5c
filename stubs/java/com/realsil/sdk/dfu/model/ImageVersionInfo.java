// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): one image the device runs: its bit number (which image) and version.
package com.realsil.sdk.dfu.model;

public class ImageVersionInfo {
    private final int bitNumber;
    private final int version;

    public ImageVersionInfo(int bitNumber, int version) {
        this.bitNumber = bitNumber;
        this.version = version;
    }

    public int getBitNumber() {
        return bitNumber;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ImageVersionInfo(" + bitNumber + ", 0x" + Integer.toHexString(version) + ")";
    }
}

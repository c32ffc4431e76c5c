// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): what the earbuds reported about themselves.
package com.realsil.sdk.bbpro.model;

public class DeviceInfo {
    private int primaryBatStatus;
    private int cmdSetVersion;

    public DeviceInfo(int primaryBatStatus, int cmdSetVersion) {
        this.primaryBatStatus = primaryBatStatus;
        this.cmdSetVersion = cmdSetVersion;
    }

    public int getPrimaryBatStatus() {
        return primaryBatStatus;
    }

    public int getCmdSetVersion() {
        return cmdSetVersion;
    }

    @Override
    public String toString() {
        return "DeviceInfo(battery " + primaryBatStatus + ", cmdSet " + cmdSetVersion + ")";
    }
}

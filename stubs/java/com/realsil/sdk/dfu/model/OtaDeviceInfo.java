// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): what a device told about itself when it was prepared for an update.
package com.realsil.sdk.dfu.model;

import java.util.List;

public class OtaDeviceInfo {
    private final int batteryLevel;
    private final int otaVersion;
    private final int icType;
    private final int protocolType;
    private final List<ImageVersionInfo> existImageVersionInfos;

    public OtaDeviceInfo(int batteryLevel, int otaVersion, int icType, int protocolType,
                         List<ImageVersionInfo> existImageVersionInfos) {
        this.batteryLevel = batteryLevel;
        this.otaVersion = otaVersion;
        this.icType = icType;
        this.protocolType = protocolType;
        this.existImageVersionInfos = existImageVersionInfos;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getOtaVersion() {
        return otaVersion;
    }

    public int getIcType() {
        return icType;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public List<ImageVersionInfo> getExistImageVersionInfos() {
        return existImageVersionInfos;
    }

    @Override
    public String toString() {
        return "OtaDeviceInfo(battery " + batteryLevel + ", ic " + icType + ", images " + existImageVersionInfos + ")";
    }
}

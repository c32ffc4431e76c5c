package com.selviro.ai.data.response;

/**
 * A device licensed to the user: bid/pid, name, MAC, and its validity (timeType "1" = permanent,
 * endTime in seconds).
 */
public class AuthDeviceInfo {

    private String bid;
    private String pid;
    private String deviceName;
    private String mac;
    private String timeType;
    private String endTime;

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getEndTime() {
        return endTime;
    }
}

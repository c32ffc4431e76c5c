package com.selviro.ai.data;

/**
 * A Bluetooth device the phone is paired with: its MAC address, name and whether it is connected.
 */
public class DeviceInfo {

    private String mac;
    private String deviceName;
    private boolean connected;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}

package com.selviro.ai.data;

/**
 * A row of the device list, made from a paired device.
 */
public class DeviceListItem {

    private final String mac;
    private final String deviceName;
    private final boolean connected;

    public DeviceListItem(DeviceInfo info) {
        this.mac = info.getMac();
        this.deviceName = info.getDeviceName();
        this.connected = info.isConnected();
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isConnected() {
        return connected;
    }
}

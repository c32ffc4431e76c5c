/*
 * Holds the device info and the listener shared by application layers. The device info is created
 * lazily on first read, and change notifications are dropped with a log line when no listener is
 * set.
 */
package com.realsil.sdk.bbpro.applicationlayer;

import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.logger.ZLogger;

public abstract class BaseApplicationLayer {
    public DeviceInfo deviceInfo;
    public ApplicationLayerCallback callback;

    public void notifyDeviceInfoChanged(int changedBits) {
        if (null != callback) {
            callback.onDeviceInfoChanged(getDeviceInfo(), changedBits);
        } else {
            ZLogger.v("no callback registed");
        }
    }

    public DeviceInfo getDeviceInfo() {
        if (null == deviceInfo) {
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }
}

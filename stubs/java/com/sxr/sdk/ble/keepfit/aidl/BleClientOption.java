package com.sxr.sdk.ble.keepfit.aidl;

/**
 * Stand-in for the ring SDK's client option (HuaDu keepfit SDK, not served): what setOption hands
 * the service; a null part leaves that part unchanged.
 */
public class BleClientOption {
  public final UserProfile userProfile;
  public final DeviceProfile deviceProfile;
  public final Object alarms;

  public BleClientOption(UserProfile userProfile, DeviceProfile deviceProfile, Object alarms) {
    this.userProfile = userProfile;
    this.deviceProfile = deviceProfile;
    this.alarms = alarms;
  }
}

package com.sxr.sdk.ble.keepfit.aidl;

/** Stand-in for the ring SDK's device profile (HuaDu keepfit SDK, not served). */
public class DeviceProfile {
  public final boolean supportGoogleFit;
  public final boolean supportUploadSportData;
  public final boolean caloriesDefault;
  public final int dialNum;
  public final int heartRateAlarmMaxValue;
  public final int sleepLong;
  public final int machineType;
  public final boolean showHalfStepAndMeter;
  public final boolean supportTouchSwitch;
  public final int first;
  public final int second;

  public DeviceProfile(boolean supportGoogleFit, boolean supportUploadSportData,
      boolean caloriesDefault, int dialNum, int heartRateAlarmMaxValue, int sleepLong,
      int machineType, boolean showHalfStepAndMeter, boolean supportTouchSwitch, int first,
      int second) {
    this.supportGoogleFit = supportGoogleFit;
    this.supportUploadSportData = supportUploadSportData;
    this.caloriesDefault = caloriesDefault;
    this.dialNum = dialNum;
    this.heartRateAlarmMaxValue = heartRateAlarmMaxValue;
    this.sleepLong = sleepLong;
    this.machineType = machineType;
    this.showHalfStepAndMeter = showHalfStepAndMeter;
    this.supportTouchSwitch = supportTouchSwitch;
    this.first = first;
    this.second = second;
  }
}

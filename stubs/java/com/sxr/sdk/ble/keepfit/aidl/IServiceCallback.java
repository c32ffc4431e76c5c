package com.sxr.sdk.ble.keepfit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the ring SDK's service callback interface (HuaDu keepfit SDK, not served): the
 * events its BLE service reports to the app. Here the service runs in-process, so the callback is
 * called directly.
 */
public interface IServiceCallback extends IInterface {
  void onConnectStateChanged(int state) throws RemoteException;
  void onDeviceTestCmd() throws RemoteException;
  void onCharacteristicWrite(String uuid, byte[] value, int status) throws RemoteException;
  void onCharacteristicChanged(String uuid, byte[] value) throws RemoteException;
  void onEditDeviceDialCustom() throws RemoteException;
  void onSendVibrationSignal(int p0) throws RemoteException;
  void onSendWeather(int p0) throws RemoteException;
  void onScanCallback(String p0, String p1, int p2, String p3, String p4, String p5, String p6, String p7, String p8) throws RemoteException;
  void onGetOxygenOfflineData(long p0, int p1) throws RemoteException;
  void onGetSportSteps(int p0) throws RemoteException;
  void onGetChatgptAction(int p0) throws RemoteException;
  void onReadCurrentSportData(int p0, String p1, int p2, int p3) throws RemoteException;
  void onAuthDeviceResult(int p0) throws RemoteException;
  void onAuthSdkResult(int p0) throws RemoteException;
  void onGetPhoneVolume() throws RemoteException;
  int onGetEqInfo2(int p0, int p1, int p2, int[] p3) throws RemoteException;
  int onSetEqInfo2(int p0, int p1, int p2, int[] p3) throws RemoteException;
  void onGetBandFunction(int p0, boolean[] p1) throws RemoteException;
  void onGetWifiSsid(int p0, int p1, int p2, int p3, String p4) throws RemoteException;
  void onGetWifiSsidCount(int p0) throws RemoteException;
  void onGetWifiState(int p0, String p1, String p2, String p3, int p4) throws RemoteException;
  void onGetFactoryTestData(byte[] p0) throws RemoteException;
  void onGetDeviceTime(int p0, String p1) throws RemoteException;
  void onNotifyClassicBtInfo(int p0, int p1, String p2, String p3) throws RemoteException;
  void onNotifyClassicBtName(String p0) throws RemoteException;
  void onNotifyDeviceSystemStateInfo(int p0) throws RemoteException;
  void onNotifyDeviceWifiApState(int p0) throws RemoteException;
  void onNotifyAiConnectionMethod(int p0) throws RemoteException;
  void onNotifyDialJsonContent(String p0) throws RemoteException;
  void onGetDeviceFileState(int p0) throws RemoteException;
  void onNotifyFtpStateInfo(int p0, String p1, long p2, int p3) throws RemoteException;
  void onNotifyContactCrc(String p0) throws RemoteException;
  void onNotifyBindedInfo(int p0, int p1) throws RemoteException;
  void onNotifyAppId(String p0) throws RemoteException;
  void onNotifySmsRspSend(int p0, String p1) throws RemoteException;
  void onNotifySmsRspNeedUpdate(byte[] p0) throws RemoteException;
  void onNotifyECardNeedUpdate(byte[] p0) throws RemoteException;
  void onSetPhontMode(int p0) throws RemoteException;
  void onGetWorshipInfo(int p0, int p1) throws RemoteException;
  void onGetTemperatureData(int p0, int p1) throws RemoteException;
  void onSetTemperatureMode(int p0) throws RemoteException;
  void onSetEcgMode(int p0, int p1) throws RemoteException;
  void onSetUserInfo(int p0) throws RemoteException;
  void onSetFemaleReminder() throws RemoteException;
  void onGetEcgHistoryData(int p0, int[] p1) throws RemoteException;
  void onSetDeviceName(int p0) throws RemoteException;
  void onGetGSensorData(int p0, int[] p1) throws RemoteException;
  void onSetDeviceTime(int p0) throws RemoteException;
  void onGetWorshipTimesData(int p0) throws RemoteException;
  void onGetDeviceBatery(int p0, int p1) throws RemoteException;
  void onSetDeviceDialState() throws RemoteException;
  void onSetDeviceHeartRateArea(int p0) throws RemoteException;
  void onGetDataByDay(int p0, long p1, int p2, int p3) throws RemoteException;
  void onGetEcgValue(int p0, int[] p1) throws RemoteException;
  void onGetCurSportData(int p0, long p1, int p2, int p3, int p4, int p5, int p6, int p7) throws RemoteException;
  void onGetDeviceCode(byte[] p0) throws RemoteException;
  void onSetDeviceCode(int p0) throws RemoteException;
  void onGetEcgStartEnd(int p0, int p1, long p2) throws RemoteException;
  void onGetEcgHistory(long p0, int p1) throws RemoteException;
  void onSetAntiLost(int p0) throws RemoteException;
  void onGetDataByDayEnd(int p0, long p1) throws RemoteException;
  void onSetGoalStep(int p0) throws RemoteException;
  void onGetDeviceRssi(int p0) throws RemoteException;
  void onGetSenserData(int p0, long p1, int p2, int p3) throws RemoteException;
  void onReceiveSensorData(int p0, int p1, int p2, int p3, int p4) throws RemoteException;
  void onReceiveSensorOxygenData(int p0) throws RemoteException;
  void onGetMultipleSportData(int p0, String p1, int p2, int p3) throws RemoteException;
  void onSetLanguage(int p0) throws RemoteException;
  void onSetAlarm(int p0) throws RemoteException;
  void onGetOfflineSpeechRecognitionMode(int p0) throws RemoteException;
  void onSetNotify(int p0) throws RemoteException;
  void onSensorStateChange(int p0, int p1) throws RemoteException;
  void onSetSleepTime(int p0) throws RemoteException;
  void onSetIdleTime(int p0) throws RemoteException;
  void onGetDeviceAction(int p0) throws RemoteException;
  void onSetDeviceInfo(int p0) throws RemoteException;
  void onTemperatureModeChange(int p0) throws RemoteException;
  void onGetRawData(int p0, int p1, int p2, int p3, int[] p4) throws RemoteException;
  void onSetBPAdjust(int p0) throws RemoteException;
  void onSetBloodOxygenMode(int p0) throws RemoteException;
  void onSetBloodPressureMode(int p0) throws RemoteException;
  void onGetOtaInfo(boolean p0, String p1, String p2) throws RemoteException;
  void onSetDeviceWallpaperState() throws RemoteException;
  void onSetHourFormat(int p0) throws RemoteException;
  void onSetDeviceMode(int p0) throws RemoteException;
  void onSetReminderText(int p0) throws RemoteException;
  void onGetAiAction(int p0) throws RemoteException;
  void onGetOtaUpdate(int p0, int p1) throws RemoteException;
  void onGetTouchMode(int p0) throws RemoteException;
  void onGetDeviceDial(String p0, String p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10) throws RemoteException;
  void onGetOxygenOfflineDataEnd(long p0) throws RemoteException;
  void setAutoHeartMode(int p0) throws RemoteException;
  void onGetDeviceDialCustom(int p0, int p1, int p2, int p3) throws RemoteException;
  void onGetDeviceState(boolean p0, boolean p1, boolean p2) throws RemoteException;
  void onGetDeviceInfo(int p0, String p1, String p2, String p3, int p4) throws RemoteException;
  void onSetReminder(int p0) throws RemoteException;

  /**
   * Has no onTransact, so a call arriving as a binder transaction reaches none of these methods,
   * unlike a generated AIDL Stub, which decodes it.
   */
  abstract class Stub extends Binder implements IServiceCallback {
    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}

package com.sxr.sdk.ble.keepfit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the ring SDK's remote service interface (HuaDu keepfit SDK, not served): the
 * commands the app sends to the ring through the SDK's BLE service. Only the members the app
 * calls. The service runs in-process, so asInterface hands back the binder itself.
 */
public interface IRemoteService extends IInterface {
  void registerCallback(IServiceCallback callback) throws RemoteException;

  void openSDKLog(boolean save, String dir, String fileName) throws RemoteException;

  int isAuthrize() throws RemoteException;

  void scanDevice(boolean start) throws RemoteException;

  void connectBt(String name, String mac) throws RemoteException;

  void disconnectBt(boolean clear) throws RemoteException;

  boolean isConnectBt() throws RemoteException;

  String getConnectedDevice() throws RemoteException;

  int getDeviceBatery() throws RemoteException;

  int getDeviceInfo() throws RemoteException;

  int getCurSportData() throws RemoteException;

  int getDataByDay(int type, int day) throws RemoteException;

  int setOption(BleClientOption option) throws RemoteException;

  int setUserInfo() throws RemoteException;

  int setDeviceInfo() throws RemoteException;

  int setDeviceTime() throws RemoteException;

  int setAppId(String appId) throws RemoteException;

  int setBindedInfo(int action, int state, int result) throws RemoteException;

  int setHeartRateMode(boolean enable, int seconds, int mode) throws RemoteException;

  int setAutoHeartMode(boolean enable, int startHour, int startMin, int endHour, int endMin,
      int interval, int duration) throws RemoteException;

  int setBloodPressureMode(boolean enable) throws RemoteException;

  int setPhontMode(boolean enable) throws RemoteException;

  int setEcgMode(boolean enable, int mode) throws RemoteException;

  int startFactoryTestMode(boolean enable) throws RemoteException;

  int setDeviceMode(int mode) throws RemoteException;

  int getOtaInfo(boolean autoUpdate) throws RemoteException;

  int startFileOta(int type, String filePath) throws RemoteException;

  int getDialServerInfo(String json) throws RemoteException;

  abstract class Stub extends Binder implements IRemoteService {
    /**
     * Returns null for a binder that does not itself implement the interface. A generated AIDL
     * Stub would wrap such a remote binder in a Proxy.
     */
    public static IRemoteService asInterface(IBinder binder) {
      return binder instanceof IRemoteService ? (IRemoteService) binder : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}

package com.sxr.sdk.ble.keepfit.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.sxr.sdk.ble.keepfit.aidl.BleClientOption;
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService;
import com.sxr.sdk.ble.keepfit.aidl.IServiceCallback;
import com.sxr.sdk.ble.keepfit.aidl.UserProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Stand-in for the ring SDK's BLE service (HuaDu keepfit SDK, not served) and the ring behind it.
 * The binder answers the app's commands the way the ring does: asynchronously, through the
 * registered IServiceCallback, on the main looper, with a few rings nearby and some stored
 * records (steps, sleep, heart rate, temperature) for each of the last days.
 *
 * The firmware server the SDK asks for updates is the system property "keepfit.ota.server"
 * (a base URL; unset means the SDK finds no update). It answers GET {server}/ota?product=P&version=V
 * with {"versionCode", "force", "fwUrl", "md5"}.
 */
public class KeepfitRingService extends Service {
  private static final String TAG = "KeepfitRing";

  /** Rings and other devices in range: name, MAC, RSSI, advertised service data. */
  static final String[][] NEARBY = {
      {"GS Ring", "C0:11:22:33:44:55", "-58", "F5FE"},
      {"GS Ring Pro", "C0:11:22:33:44:66", "-71", "F5FE"},
      {"Band X", "D4:00:00:00:00:01", "-80", "180D"},
  };

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Ring ring = new Ring();

  @Override
  public IBinder onBind(Intent intent) {
    return ring;
  }

  /** The ring as seen through the SDK's remote service. */
  final class Ring extends IRemoteService.Stub {
    IServiceCallback callback;
    String connectedMac;
    String connectingMac;
    int battery = 86;
    int firmware = 112;
    String firmwareName = "SXR_R1_V1.1.2";
    int steps = 3200;
    UserProfile user;
    boolean touchSwitch;
    boolean photoMode;
    int autoHrInterval;
    boolean recordsCleared;
    private final Runnable stepPush = new Runnable() {
      @Override
      public void run() {
        if (connectedMac == null) {
          return;
        }
        steps += 120;
        reportSportData();
        handler.postDelayed(this, 60_000);
      }
    };
    private Runnable hrRun;
    private Runnable spo2Run;

    private void emit(long delayMs, Event e) {
      handler.postDelayed(() -> {
        IServiceCallback cb = callback;
        if (cb == null) {
          return;
        }
        try {
          e.send(cb);
        } catch (RemoteException ex) {
          Log.e(TAG, "callback failed", ex);
        }
      }, delayMs);
    }

    private boolean connected() {
      return connectedMac != null;
    }

    @Override
    public void registerCallback(IServiceCallback cb) {
      callback = cb;
    }

    @Override
    public void openSDKLog(boolean save, String dir, String fileName) {
    }

    /**
     * The SDK's authorization of the app: a licence check against the vendor's server, which is
     * not reached here, so it is never granted (200 would be).
     */
    @Override
    public int isAuthrize() {
      return 401;
    }

    @Override
    public void scanDevice(boolean start) {
      handler.removeCallbacksAndMessages(NEARBY);
      if (!start) {
        return;
      }
      long delay = 300;
      for (String[] d : NEARBY) {
        handler.postAtTime(() -> {
          try {
            if (callback != null) {
              callback.onScanCallback(d[0], d[1], Integer.parseInt(d[2]), firmwareName, "C01",
                  "D01", "0", "0", d[3]);
            }
          } catch (RemoteException ex) {
            Log.e(TAG, "scan callback failed", ex);
          }
        }, NEARBY, android.os.SystemClock.uptimeMillis() + delay);
        delay += 300;
      }
    }

    @Override
    public void connectBt(String name, String mac) {
      connectingMac = mac;
      emit(100, cb -> cb.onConnectStateChanged(1));
      boolean inRange = false;
      for (String[] d : NEARBY) {
        inRange |= d[1].equalsIgnoreCase(mac) && "F5FE".equals(d[3]);
      }
      if (!inRange) {
        emit(3000, cb -> {
          connectingMac = null;
          cb.onConnectStateChanged(0);
        });
        return;
      }
      handler.postDelayed(() -> {
        if (!mac.equals(connectingMac)) {
          return;
        }
        connectedMac = mac;
        connectingMac = null;
        handler.removeCallbacks(stepPush);
        handler.postDelayed(stepPush, 60_000);
      }, 600);
      emit(600, cb -> cb.onConnectStateChanged(2));
    }

    @Override
    public void disconnectBt(boolean clear) {
      connectingMac = null;
      if (connectedMac == null) {
        return;
      }
      dropLink();
    }

    private void dropLink() {
      connectedMac = null;
      handler.removeCallbacks(stepPush);
      stopHr();
      stopSpo2();
      emit(100, cb -> cb.onConnectStateChanged(0));
    }

    @Override
    public boolean isConnectBt() {
      return connected();
    }

    @Override
    public String getConnectedDevice() {
      return connectedMac;
    }

    @Override
    public int getDeviceBatery() {
      if (!connected()) {
        return 0;
      }
      emit(100, cb -> cb.onGetDeviceBatery(battery, 0));
      return 1;
    }

    @Override
    public int getDeviceInfo() {
      if (!connected()) {
        return 0;
      }
      String mac = connectedMac;
      emit(100, cb -> cb.onGetDeviceInfo(firmware, mac, "SXR", "R1", 0));
      return 1;
    }

    @Override
    public int getCurSportData() {
      if (!connected()) {
        return 0;
      }
      reportSportData();
      return 1;
    }

    private void reportSportData() {
      int s = steps;
      long now = System.currentTimeMillis() / 1000;
      emit(100, cb -> cb.onGetCurSportData(0, now, s, s * 7 / 10, s / 25, 0, s / 2, s / 2));
    }

    @Override
    public int getDataByDay(int type, int day) {
      if (!connected()) {
        return 0;
      }
      long now = System.currentTimeMillis() / 1000;
      long base = now - day * 86_400L;
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(base * 1000);
      c.set(Calendar.HOUR_OF_DAY, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      long dayStart = c.getTimeInMillis() / 1000;
      long delay = 50;
      int endType = type;
      // four records half an hour apart up to this time of that day; closer together just after
      // midnight, so that every day has its four
      long apart = Math.min(1800L, (base - dayStart) / 5);
      if (!recordsCleared) {
        for (int k = 4; k >= 1; k--) {
          long t = base - k * apart;
          int v = k;
          switch (type) {
            case 1:
              emit(delay, cb -> cb.onGetDataByDay(1, t, 300 + 50 * v + 10 * day, 0));
              emit(delay, cb -> cb.onGetDataByDay(2, t, v % 3 + 1, 0));
              break;
            case 2:
              emit(delay, cb -> cb.onGetDataByDay(3, t, 0, 62 + v + day));
              break;
            case 12:
              emit(delay, cb -> cb.onGetDataByDay(12, t, 36, 33 + v % 2));
              break;
            default:
              break;
          }
          delay += 20;
        }
      }
      if (type == 2) {
        endType = 3;
      }
      int end = endType;
      emit(delay, cb -> cb.onGetDataByDayEnd(end, dayStart));
      return 1;
    }

    @Override
    public int setOption(BleClientOption option) {
      if (option.userProfile != null) {
        user = option.userProfile;
      }
      if (option.deviceProfile != null) {
        touchSwitch = option.deviceProfile.supportTouchSwitch;
      }
      return 1;
    }

    @Override
    public int setUserInfo() {
      int ok = connected() && user != null ? 1 : 0;
      emit(100, cb -> cb.onSetUserInfo(ok));
      return ok;
    }

    @Override
    public int setDeviceInfo() {
      int ok = connected() ? 1 : 0;
      emit(100, cb -> cb.onSetDeviceInfo(ok));
      return ok;
    }

    @Override
    public int setDeviceTime() {
      int ok = connected() ? 1 : 0;
      emit(100, cb -> cb.onSetDeviceTime(ok));
      return ok;
    }

    @Override
    public int setAppId(String appId) {
      return connected() ? 1 : 0;
    }

    @Override
    public int setBindedInfo(int action, int state, int result) {
      return connected() ? 1 : 0;
    }

    @Override
    public int setHeartRateMode(boolean enable, int seconds, int mode) {
      stopHr();
      if (!connected() || !enable) {
        return 0;
      }
      emit(100, cb -> cb.onSensorStateChange(1, 1));
      long started = System.currentTimeMillis();
      int[] n = {0};
      hrRun = new Runnable() {
        @Override
        public void run() {
          if (seconds > 0 && n[0] * 5 >= seconds) {
            hrRun = null;
            emit(0, cb -> cb.onSensorStateChange(1, 0));
            return;
          }
          int hr = 70 + (n[0] % 3) * 4;
          long t = (started / 1000) + n[0] * 5L;
          n[0]++;
          emit(0, cb -> cb.onGetSenserData(1, t, hr, 0));
          handler.postDelayed(this, 5000);
        }
      };
      handler.postDelayed(hrRun, 5000);
      return 1;
    }

    private void stopHr() {
      if (hrRun != null) {
        handler.removeCallbacks(hrRun);
        hrRun = null;
      }
    }

    @Override
    public int setAutoHeartMode(boolean enable, int startHour, int startMin, int endHour,
        int endMin, int interval, int duration) {
      autoHrInterval = enable ? interval : 0;
      return connected() ? 1 : 0;
    }

    @Override
    public int setBloodPressureMode(boolean enable) {
      stopSpo2();
      int ok = connected() ? 1 : 0;
      emit(100, cb -> cb.onSetBloodPressureMode(ok));
      if (ok == 0 || !enable) {
        return ok;
      }
      int[] n = {0};
      spo2Run = new Runnable() {
        @Override
        public void run() {
          if (n[0] == 6) {
            spo2Run = null;
            emit(0, cb -> cb.onSensorStateChange(2, 0));
            return;
          }
          int oxygen = 96 + n[0] % 3;
          n[0]++;
          emit(0, cb -> cb.onReceiveSensorData(72, 118, 76, oxygen, 20));
          handler.postDelayed(this, 5000);
        }
      };
      handler.postDelayed(spo2Run, 5000);
      return 1;
    }

    private void stopSpo2() {
      if (spo2Run != null) {
        handler.removeCallbacks(spo2Run);
        spo2Run = null;
      }
    }

    @Override
    public int setPhontMode(boolean enable) {
      int ok = connected() ? 1 : 0;
      if (ok == 1) {
        photoMode = enable;
      }
      emit(100, cb -> cb.onSetPhontMode(ok));
      return ok;
    }

    @Override
    public int setEcgMode(boolean enable, int mode) {
      int ok = connected() ? 1 : 0;
      emit(100, cb -> cb.onSetEcgMode(ok, enable ? 1 : 0));
      return ok;
    }

    @Override
    public int startFactoryTestMode(boolean enable) {
      return connected() ? 1 : 0;
    }

    /** 1 OTA mode, 3 reboot, 4 factory reset; a reboot or reset drops the link. */
    @Override
    public int setDeviceMode(int mode) {
      int ok = connected() ? 1 : 0;
      emit(100, cb -> cb.onSetDeviceMode(ok));
      if (ok == 1 && (mode == 3 || mode == 4)) {
        if (mode == 4) {
          recordsCleared = true;
          user = null;
          photoMode = false;
          autoHrInterval = 0;
        }
        handler.postDelayed(this::dropLink, 200);
      }
      return ok;
    }

    @Override
    public int getOtaInfo(boolean autoUpdate) {
      String server = System.getProperty("keepfit.ota.server");
      int current = firmware;
      new Thread(() -> {
        String info = "";
        String fwUrl = "";
        boolean update = false;
        if (server != null && !server.isEmpty()) {
          try {
            JSONObject json = new JSONObject(new String(
                get(server + "/ota?product=R1&version=" + current), "UTF-8"));
            fwUrl = json.optString("fwUrl");
            update = !json.optString("versionCode").equals(firmwareName) && !fwUrl.isEmpty();
            info = json.toString();
          } catch (Exception e) {
            Log.e(TAG, "ota query failed", e);
          }
        }
        boolean isUpdate = update;
        String versionInfo = info;
        String path = fwUrl;
        emit(0, cb -> cb.onGetOtaInfo(isUpdate, versionInfo, path));
        if (isUpdate && autoUpdate) {
          runOta(path, versionInfo);
        }
      }, "keepfit-ota").start();
      return 1;
    }

    /** Step 1 downloads the firmware, steps 2 to 4 send it to the ring, which then restarts. */
    private void runOta(String fwUrl, String versionInfo) {
      byte[] image;
      try {
        image = get(fwUrl);
      } catch (Exception e) {
        Log.e(TAG, "firmware download failed", e);
        emit(0, cb -> cb.onGetOtaUpdate(1, -1));
        return;
      }
      emit(0, cb -> cb.onGetOtaUpdate(1, 100));
      File file = new File(getCacheDir(), "keepfit_ota.bin");
      try (OutputStream out = new FileOutputStream(file)) {
        out.write(image);
      } catch (Exception e) {
        emit(0, cb -> cb.onGetOtaUpdate(1, -1));
        return;
      }
      String version;
      try {
        version = new JSONObject(versionInfo).getString("versionCode");
      } catch (Exception e) {
        version = firmwareName;
      }
      transfer(file, version);
    }

    private void transfer(File file, String version) {
      if (!connected() || !file.isFile() || file.length() == 0) {
        emit(0, cb -> cb.onGetOtaUpdate(2, -1));
        return;
      }
      long delay = 100;
      for (int step = 2; step <= 4; step++) {
        for (int p = 0; p <= 100; p += 50) {
          int s = step;
          int progress = p;
          emit(delay, cb -> cb.onGetOtaUpdate(s, progress));
          delay += 100;
        }
      }
      handler.postDelayed(() -> {
        firmwareName = version;
        firmware = parseVersion(version, firmware);
        dropLink();
      }, delay);
    }

    @Override
    public int startFileOta(int type, String filePath) {
      transfer(new File(filePath), firmwareName);
      return 1;
    }

    @Override
    public int getDialServerInfo(String json) {
      return connected() ? 1 : 0;
    }
  }

  private static int parseVersion(String name, int fallback) {
    String digits = name.replaceAll("^.*?V", "").replaceAll("[^0-9]", "");
    try {
      return digits.isEmpty() ? fallback : Integer.parseInt(digits);
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  private static byte[] get(String url) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    c.setConnectTimeout(5000);
    c.setReadTimeout(5000);
    try (InputStream in = c.getInputStream()) {
      if (c.getResponseCode() != 200) {
        throw new java.io.IOException("HTTP " + c.getResponseCode());
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; ) {
        out.write(buf, 0, n);
      }
      return out.toByteArray();
    } finally {
      c.disconnect();
    }
  }

  interface Event {
    void send(IServiceCallback cb) throws RemoteException;
  }
}

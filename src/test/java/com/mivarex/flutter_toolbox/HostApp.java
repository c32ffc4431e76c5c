package com.mivarex.flutter_toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.mivarex.bsaccount.data.source.remote.APIServiceHelper;
import com.mivarex.stubs.gameapi.GameApiServer;
import com.obdevex.aizo.ring.AizoRing;
import com.smartpolicy.core.ISmartpolicyRegister;
import hosts.AccountApiServer;
import hosts.AiApiServer;
import hosts.FirmwareServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone and its servers, from the start (robolectric.properties names this application for
 * every test and the start command): before the app's own start, the stand-in servers run and
 * their settings point the app at them, and the device has what a phone has. Then App starts.
 */
public class HostApp extends App {
  /** Runtime permissions: the user answers them (Host's grant / deny steps); the rest install-time. */
  private static final List<String> DANGEROUS = Arrays.asList("READ_CALENDAR", "WRITE_CALENDAR",
      "CAMERA", "READ_CONTACTS", "WRITE_CONTACTS", "GET_ACCOUNTS", "ACCESS_FINE_LOCATION",
      "ACCESS_COARSE_LOCATION", "ACCESS_BACKGROUND_LOCATION", "RECORD_AUDIO", "READ_PHONE_STATE",
      "READ_PHONE_NUMBERS", "CALL_PHONE", "READ_CALL_LOG", "WRITE_CALL_LOG", "BODY_SENSORS",
      "SEND_SMS", "RECEIVE_SMS", "READ_SMS", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE",
      "READ_MEDIA_IMAGES", "READ_MEDIA_VIDEO", "READ_MEDIA_AUDIO", "BLUETOOTH_SCAN",
      "BLUETOOTH_CONNECT", "BLUETOOTH_ADVERTISE", "POST_NOTIFICATIONS", "ACTIVITY_RECOGNITION",
      "NEARBY_WIFI_DEVICES", "SYSTEM_ALERT_WINDOW", "WRITE_SETTINGS", "INSTALL_PACKAGES",
      "REQUEST_INSTALL_PACKAGES");

  public static final String ANDROID_ID = "5f3c9a7e21d04b68";
  public static final String PHONE_NUMBER = "13800138000";
  /** The AIZO ring in range of the phone, at AIZO_MAC. */
  public static final String AIZO_MAC = "D4:11:22:33:44:55";
  /** The earbuds in range of the phone, at EARBUDS_MAC, named as the earbuds code looks for. */
  public static final String EARBUDS_MAC = "00:E0:4C:AB:CD:EF";
  /** The devices in range of the phone, each with its signal strength (dBm): they answer pairing and discovery. */
  public static final Map<String, Short> IN_RANGE = new java.util.TreeMap<>(Map.of(AIZO_MAC, (short) -60, EARBUDS_MAC, (short) -48));
  /** The phone's A2DP profile: its connected devices are the Bluetooth headsets that are audio outputs. */
  public static BluetoothA2dp a2dp;
  public static AizoRing aizoRing;
  /** The phone's link to the AIZO ring while one is open. */
  public static BluetoothGatt aizoLink;

  @Override
  public void onCreate() {
    newProcess();
    try {
      GameApiServer.start();
      AccountApiServer.start(APIServiceHelper.BSAPPID);
      AiApiServer.start();
      FirmwareServer.start();
    } catch (IOException e) {
      throw new IllegalStateException("a stand-in server did not start", e);
    }
    device();
    providers();
    Robolectric.setupContentProvider(DeviceCalendar.class, android.provider.CalendarContract.AUTHORITY);
    super.onCreate();
  }

  /**
   * The app starts in a new process: the statics an earlier start in this JVM left (the app's
   * services, what it told its web pages, the downloader singletons, ButlerCenter's count of
   * started activities, ARouter's set-up with the earlier application, the account SDK's
   * configuration with that application, the scene service it reached and whether a game was in
   * front) are gone.
   */
  private static void newProcess() {
    HostContext.reset();
    HostWebView.reset();
    try {
      for (Object[] f : new Object[][] {{com.liulishuo.okdownload.OkDownload.class, "singleton"},
          {com.mivarex.bsamagent.butler.download.downloader.AgentOkDownloader.class, "sInstance"},
          {com.mivarex.bsamagent.butler.ButlerCenter.class, "foregroundActivities"},
          {com.alibaba.android.arouter.launcher.ARouter.class, "hasInit"},
          {com.mivarex.bsaccount.sdk.BSAccountSDKConfigure.class, "instance"},
          {com.mivarex.bsamagent.core.SmartPolicyHelper.class, "mSmartPolicyRegister"},
          {com.mivarex.bsamagent.core.CoreCenter.class, "inGaming"}, {com.mivarex.bsamagent.butler.ButlerCenter.class, "mInGaming"}}) {
        java.lang.reflect.Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
        field.setAccessible(true);
        field.set(null, field.getType() == int.class ? (Object) 0 : field.getType() == boolean.class ? (Object) false : null);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private void device() {
    Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    Settings.Secure.putString(getContentResolver(), "bluetooth_address", "AA:BB:CC:00:11:22");
    Settings.Global.putInt(getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
    Settings.Global.putInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
    ConnectivityManager cm = getSystemService(ConnectivityManager.class);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    charging(true);
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 * 1024 * 256, 2 * 1024 * 256, 2 * 1024 * 256);
    ShadowStatFs.registerStats(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
        8 * 1024 * 256, 2 * 1024 * 256, 2 * 1024 * 256);
    // the public folders (Pictures, Download, ...) lie in the external storage root, as on a phone
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    TelephonyManager tm = getSystemService(TelephonyManager.class);
    shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
    shadowOf(tm).setSimOperator("46000");
    shadowOf(tm).setLine1Number(PHONE_NUMBER);
    aizoRing = new AizoRing("1.0.7");
    AizoRing ring = aizoRing;
    BluetoothAdapter adapter = getSystemService(BluetoothManager.class).getAdapter();
    // apps see the adapter's address hidden, as on Android 6 and later (the real one is a setting)
    shadowOf(adapter).setAddress("02:00:00:00:00:00");
    shadowOf(adapter.getRemoteDevice(AIZO_MAC)).setGattConnectionInterceptor(link -> {
      aizoLink = link;
      ShadowBluetoothGatt stack = shadowOf(link);
      BluetoothGattCallback phone = stack.getGattCallback();
      stack.addDiscoverableService(ring.service());
      stack.setGattCallback(overTheAir(phone, ring));
      ring.linkUp(link, phone);
    });
    // the ring advertises (flags, its service FE02, its name): a scan finds it
    BluetoothDevice aizo = adapter.getRemoteDevice(AIZO_MAC);
    shadowOf(aizo).setName("AIZO Ring");
    byte[] name = "AIZO Ring".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    java.nio.ByteBuffer ad = java.nio.ByteBuffer.allocate(9 + name.length)
        .put(new byte[] {2, 0x01, 0x06, 3, 0x03, 0x02, (byte) 0xFE, (byte) (name.length + 1), 0x09}).put(name);
    shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
        new ScanResult(aizo, ScanRecord.parseFromBytes(ad.array()), -60, 0));
    shadowOf(adapter.getRemoteDevice(EARBUDS_MAC)).setName("Black Shark BT Earphones");
    // the phone's audio profiles, the same proxy for every app that asks (Robolectric then serves only
    // these); a Bluetooth headset that is an audio output is connected on A2DP (Host's headset step)
    a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
    shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
    shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));
    ShadowServiceManager.addBinderService("smartpolicyregister", ISmartpolicyRegister.class,
        new ISmartpolicyRegister.Service());
    // the phone's media player plays what it can reach (the stand-in servers on loopback, its
    // files); Robolectric's player needs each source's length: 10 s
    ShadowMediaPlayer.setMediaInfoProvider(source -> reachable(source) ? new ShadowMediaPlayer.MediaInfo(10_000, 0) : null);
    if (Boolean.getBoolean("host.system_build")) {
      // a system build, on which the app may install without asking (ButlerCenter reads it at app start)
      shadowOf(this).grantPermissions(android.Manifest.permission.INSTALL_PACKAGES);
    }
    try {
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
      List<String> normal = new ArrayList<>();
      for (String p : info.requestedPermissions) {
        if (!DANGEROUS.contains(p.substring(p.lastIndexOf('.') + 1))) {
          normal.add(p);
        }
      }
      shadowOf(this).grantPermissions(normal.toArray(new String[0]));
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The radio between them: the stack's callbacks reach the app, what the app writes reaches the ring. */
  static BluetoothGattCallback overTheAir(BluetoothGattCallback phone, AizoRing ring) {
    return new BluetoothGattCallback() {
      @Override
      public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        phone.onConnectionStateChange(gatt, status, newState);
      }

      @Override
      public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        phone.onServicesDiscovered(gatt, status);
      }

      @Override
      public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        phone.onMtuChanged(gatt, mtu, status);
      }

      @Override
      public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        phone.onDescriptorWrite(gatt, descriptor, status);
      }

      @Override
      public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        ring.written(c.getUuid(), c.getValue());
        phone.onCharacteristicWrite(gatt, c, status);
      }
    };
  }

  private static boolean reachable(DataSource source) {
    try {
      java.lang.reflect.Field uri = DataSource.class.getDeclaredField("dataSource");
      uri.setAccessible(true);
      String s = (String) uri.get(source);
      return s.startsWith("http://127.0.0.1:") || s.startsWith("file:") || s.startsWith("/");
    } catch (ReflectiveOperationException e) {
      return false;
    }
  }

  /** The battery, on its charger at 80 % or off it. */
  void charging(boolean on) {
    sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, on ? BatteryManager.BATTERY_STATUS_CHARGING
            : BatteryManager.BATTERY_STATUS_DISCHARGING)
        .putExtra(BatteryManager.EXTRA_PLUGGED, on ? BatteryManager.BATTERY_PLUGGED_AC : 0));
  }

  /** The manifest's content providers, created before the application starts, as Android does. */
  private void providers() {
    try {
      // a new process: FileProvider's paths are read again for this app's folders
      java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
      cache.setAccessible(true);
      ((Map<?, ?>) cache.get(null)).clear();
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
      for (ProviderInfo p : info.providers) {
        Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class))
            .create(p);
      }
      Robolectric.setupContentProvider(HostGallery.class, HostGallery.AUTHORITY);
    } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}

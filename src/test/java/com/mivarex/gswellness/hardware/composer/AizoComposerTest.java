package com.mivarex.gswellness.hardware.composer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher;
import com.mivarex.gswellness.hardware.composer.control.HwRegister;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hardware_composer jobs for vendor AIZO through the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AizoComposerTest {
  static final String CH = "hardware_composer";

  Host host;
  final List<String> seen = new ArrayList<>();

  @Before
  public void start() throws Exception {
    // Android creates the manifest's providers at start; Robolectric leaves that to the test.
    org.robolectric.Robolectric.setupContentProvider(com.obdevex.aizo.base.AizoProvider.class);
    sdkMap().clear();
    HwDispatcher.Companion.instance().deInitSDK();
    host = new Host();
    host.start();
  }

  /** Stops the AIZO SDK's step poller (a Timer) so nothing outlives the test. */
  @After
  public void stop() throws Exception {
    Object sdk = sdkMap().get("AIZO");
    if (sdk != null) {
      Field job = sdk.getClass().getDeclaredField("mStepSyncHJob");
      job.setAccessible(true);
      Object stepJob = job.get(sdk);
      Method stopJob = stepJob.getClass().getMethod("stopJob");
      stopJob.invoke(stepJob);
    }
    sdkMap().clear();
    HwDispatcher.Companion.instance().deInitSDK();
  }

  static Map<Object, Object> sdkMap() throws Exception {
    Field sdkMap = HwRegister.class.getDeclaredField("sdkMap");
    sdkMap.setAccessible(true);
    @SuppressWarnings("unchecked")
    Map<Object, Object> map = (Map<Object, Object>) sdkMap.get(HwRegister.Companion.instance());
    return map;
  }

  String call(String method, Object args) {
    return host.call(CH, method, args);
  }

  static Map<String, Object> args(Object... kv) {
    Map<String, Object> m = new HashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  /** A call Dart makes without awaiting a reply (the plugin sends none for it). */
  void send(String method, Object args) {
    host.dart().dartSend(CH, io.flutter.plugin.common.StandardMethodCodec.INSTANCE.encodeMethodCall(
        new io.flutter.plugin.common.MethodCall(method, args)), reply -> { });
  }

  /** Lets time run on, then collects what native code sent toward Dart. */
  void run(long ms) {
    host.waitFor(100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    host.waitFor(50);
    seen.addAll(host.eventLines());
  }

  /** The JSON payloads of METHOD sent on the channel so far. */
  List<JSONObject> events(String method) throws Exception {
    seen.addAll(host.eventLines());
    List<JSONObject> out = new ArrayList<>();
    String prefix = CH + " " + method + " ";
    for (String line : seen) {
      if (line.startsWith(prefix)) {
        out.add(new JSONObject((String) Host.fromJson(line.substring(prefix.length()))));
      }
    }
    return out;
  }

  @Test
  public void initSdkForAizo() {
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
  }

  /** AIZO scans with the phone's own BLE scanner and reports every device the scan finds. */
  @Test
  public void scanReportsWhatTheScannerFinds() throws Exception {
    Context app = org.robolectric.RuntimeEnvironment.getApplication();
    shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    send("startScan", args("scanMode", 0));
    host.waitFor(800); // the SDK restarts the scan after half a second
    run(100);
    BluetoothLeScanner scanner =
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
    BluetoothDevice ring = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
        .getAdapter().getRemoteDevice("D4:11:22:33:44:55");
    shadowOf(ring).setName("AIZO Ring");
    List<ScanCallback> callbacks = new ArrayList<>(shadowOf(scanner).getScanCallbacks());
    assertEquals(1, callbacks.size());
    // The Bluetooth stack hands the scan its advertisement, as a ring in range would.
    callbacks.get(0).onScanResult(ScanSettingsCallbackType.ALL, new ScanResult(ring, null, -60, 0));
    run(500);
    List<JSONObject> found = events("onScanNotification");
    assertEquals(1, found.size());
    assertEquals("D4:11:22:33:44:55", found.get(0).getString("macAddress"));
    assertEquals("AIZO Ring", found.get(0).getString("deviceName"));
    send("stopScan", null);
    run(200);
    assertEquals(0, shadowOf(scanner).getScanCallbacks().size());
  }

  /** ScanSettings.CALLBACK_TYPE_ALL_MATCHES. */
  static final class ScanSettingsCallbackType {
    static final int ALL = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
  }

  /**
   * Before any ring is linked the AIZO SDK answers each job from its own state: disconnected, no
   * touch setting, no video mode, no reboot, no heart-rate interval or profile taken, a spot
   * measurement refused (-1).
   */
  @Test
  public void answersWithoutALinkedRing() throws Exception {
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    JSONObject state = new JSONObject((String) Host.fromJson(call("syncDeviceState", null).substring(7)));
    assertEquals(-3, state.getInt("state"));
    assertEquals("reply: \"{\\\"touchSwitch\\\":0,\\\"touchMode\\\":0}\"", call("getTouchState", null));
    assertEquals("reply: \"{\\\"opMode\\\":0}\"", call("getTouchVideoOpMode", null));
    assertEquals("reply: false", call("reboot", null));
    assertEquals("reply: false", call("setHrMonitorTime", args("seconds", 600)));
    // The profile is kept on the phone, but the ring is not there to take it.
    assertEquals("reply: false", call("setUserProfile",
        args("gender", 1, "age", 30, "height", 180, "weight", 75, "stepGoal", 8000)));
    assertEquals("reply: false", call("startTraining", args("type", 1)));
    run(200);
    List<JSONObject> results = events("trainingResultNotification");
    assertEquals(1, results.size());
    assertEquals(-1, results.get(0).getInt("result"));
  }
}

package com.mivarex.gswellness.hardware.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher;
import com.mivarex.gswellness.hardware.composer.control.HwRegister;
import com.mivarex.gswellness.hardware.composer.huadu.HDBleService;
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.HrRecordSyncTask;
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.SleepRecordSyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hardware_composer jobs through the app's start, against the HuaDu ring stand-in (the SDK's
 * BLE service bound in-process, with three devices in range and stored records).
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareComposerTest {
  static final String CH = "hardware_composer";
  static final String RING = "C0:11:22:33:44:55";

  Host host;
  final List<String> seen = new ArrayList<>();

  @Before
  public void start() throws Exception {
    // Vendor SDKs and sync gates are process singletons; each test starts from a fresh app.
    Field sdkMap = HwRegister.class.getDeclaredField("sdkMap");
    sdkMap.setAccessible(true);
    ((Map<?, ?>) sdkMap.get(HwRegister.Companion.instance())).clear();
    HwDispatcher.Companion.instance().deInitSDK();
    SleepRecordSyncTask.Companion.setLastCompletedTime(0);
    HrRecordSyncTask.Companion.setLastCompletedTime(0);
    // Robolectric runs no service on bindService; hand it the ring SDK's service, as Android would.
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(app, HDBleService.class);
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HDBleService.class),
        Robolectric.setupService(HDBleService.class).onBind(intent));
    host = new Host();
    host.start();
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

  /** Lets the ring's virtual time run on, then collects what native code sent toward Dart. */
  void run(long ms) {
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

  void initAndConnect() {
    assertEquals("reply: 0", call("initSdk", args("vendor", "HuaDu")));
    assertEquals("reply: true", call("connect", args("deviceName", "GS Ring", "macAddress", RING)));
    run(1000);
  }

  @Test
  public void initSdkPerVendor() {
    assertEquals("reply: 0", call("initSdk", args("vendor", "HuaDu")));
    assertEquals("reply: 0", call("initSdk", args("vendor", "HuaDu")));
    assertEquals("reply: -2", call("initSdk", args("vendor", "Garmin")));
  }

  @Test
  public void scanReportsOnlyRings() throws Exception {
    call("initSdk", args("vendor", "HuaDu"));
    call("startScan", args("scanMode", 0));
    run(2000);
    List<JSONObject> found = events("onScanNotification");
    assertEquals(2, found.size());
    assertEquals(RING, found.get(0).getString("macAddress"));
    assertEquals(-58, found.get(0).getInt("rssi"));
    call("stopScan", null);
  }
}

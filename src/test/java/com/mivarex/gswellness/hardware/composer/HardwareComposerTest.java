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
import com.mivarex.gswellness.hardware.composer.control.HwPersistence;
import com.mivarex.gswellness.hardware.composer.control.HwRegister;
import com.mivarex.gswellness.hardware.composer.huadu.HDBleService;
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.HrRecordSyncTask;
import com.mivarex.gswellness.hardware.composer.huadu.diagnosis.SleepRecordSyncTask;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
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
    host = new Host();
    host.start();
  }

  String call(String method, Object args) {
    return host.call(CH, method, args);
  }

  /** A call Dart makes without awaiting a reply (the plugin sends none for it). */
  void send(String method, Object args) {
    host.dart().dartSend(CH, io.flutter.plugin.common.StandardMethodCodec.INSTANCE.encodeMethodCall(
        new io.flutter.plugin.common.MethodCall(method, args)), reply -> { });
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

  /**
   * HuaDu's initSdk fails (-1) on the SDK's authorization, a licence check its stand-in refuses,
   * with the SDK's service bound. The jobs begin behind that check, from what a granted one adds:
   * the SDK marked initialized, so initSdk answers 0.
   */
  void initBehindCheck() throws Exception {
    assertEquals("reply: -1", call("initSdk", args("vendor", "HuaDu")));
    Object sdk = HwDispatcher.Companion.instance().getSDK();
    Field initialized = sdk.getClass().getDeclaredField("mSdkInitialized");
    initialized.setAccessible(true);
    initialized.set(sdk, true);
    assertEquals("reply: 0", call("initSdk", args("vendor", "HuaDu")));
  }

  void connect() {
    assertEquals("reply: true", call("connect", args("deviceName", "GS Ring", "macAddress", RING)));
    run(1000);
  }

  void initAndConnect() throws Exception {
    initBehindCheck();
    connect();
  }

  /** The SDK's authorization refused: initSdk reports the failure; an unknown vendor -2. */
  @Test
  public void initSdkPerVendor() {
    assertEquals("reply: -1", call("initSdk", args("vendor", "HuaDu")));
    assertEquals("reply: -2", call("initSdk", args("vendor", "Garmin")));
  }

  /** A call before initSdk fails on the SDK not set up: Dart gets an error, not a wait forever. */
  @Test
  public void callBeforeInitSdkRepliesWithAnError() {
    assertTrue(call("checkDevicePaired", args("macAddress", RING)).startsWith("error: "));
  }

  @Test
  public void repliesReachDartOnTheMainThread() {
    Boolean[] onMain = new Boolean[1];
    host.dart().dartSend(CH, io.flutter.plugin.common.StandardMethodCodec.INSTANCE.encodeMethodCall(
        new io.flutter.plugin.common.MethodCall("initSdk", args("vendor", "Garmin"))),
        reply -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
    host.waitUntil(() -> onMain[0] != null, 10_000);
    assertEquals(Boolean.TRUE, onMain[0]);
  }

  @Test
  public void scanReportsOnlyRings() throws Exception {
    initBehindCheck();
    send("startScan", args("scanMode", 0));
    run(2000);
    List<JSONObject> found = events("onScanNotification");
    assertEquals(2, found.size());
    assertEquals(RING, found.get(0).getString("macAddress"));
    assertEquals(-58, found.get(0).getInt("rssi"));
    send("stopScan", null);
  }

  @Test
  public void connectPairAndDisconnect() throws Exception {
    initAndConnect();
    List<JSONObject> states = events("onDeviceStateChanged");
    assertEquals(-2, states.get(0).getInt("state"));
    assertEquals(-1, states.get(1).getInt("state"));
    assertEquals("reply: true", call("pairingDevice", args("macAddress", RING)));
    assertEquals("reply: true", call("checkDevicePaired", args("macAddress", RING)));
    // The phone's Bluetooth is off: it bonds nothing.
    assertEquals("reply: false", call("boundDevice", args("address", RING)));
    send("removeBoundDevice", args("address", RING));
    assertEquals("reply: true", call("disconnect", args("deviceName", "GS Ring", "macAddress", RING)));
    run(500);
    states = events("onDeviceStateChanged");
    assertEquals(-3, states.get(states.size() - 1).getInt("state"));
    // A ring out of range never comes up.
    assertEquals("reply: true", call("connect", args("deviceName", "Band X", "macAddress", "D4:00:00:00:00:01")));
    run(4000);
    states = events("onDeviceStateChanged");
    assertEquals(-3, states.get(states.size() - 1).getInt("state"));
  }

  @Test
  public void deviceStateBatteryAndInfo() throws Exception {
    initAndConnect();
    // The battery answer arrives after the call; the next call returns it.
    assertEquals("reply: \"{\\\"state\\\":-1,\\\"battery\\\":0,\\\"error\\\":0}\"", call("syncDeviceState", null));
    run(300);
    JSONObject state = new JSONObject((String) Host.fromJson(call("syncDeviceState", null).substring(7)));
    assertEquals(86, state.getInt("battery"));
    JSONObject info = new JSONObject((String) Host.fromJson(call("syncDeviceInfo", null).substring(7)));
    assertEquals("112", info.getString("version"));
    assertEquals(RING, info.getString("mac"));
    assertEquals("R1", info.getString("model"));
  }

  @Test
  public void sleepRecordsPerDayThenGate() throws Exception {
    initAndConnect();
    long yesterday = System.currentTimeMillis() - 86_400_000L;
    assertEquals("reply: true", call("syncSleepRecord", args("lastSyncTime", yesterday)));
    run(2000);
    List<JSONObject> sleep = events("huadu_onSyncSleepRecord");
    assertFalse(sleep.isEmpty());
    assertTrue(sleep.get(0).getJSONArray("record").getJSONObject(0).getLong("timestamp")
        <= System.currentTimeMillis());
    assertFalse(events("huadu_onSyncStepRecord").isEmpty());
    // Within five minutes of a finished sync, the answer is an empty list.
    seen.clear();
    call("syncSleepRecord", args("lastSyncTime", yesterday));
    run(500);
    sleep = events("huadu_onSyncSleepRecord");
    assertEquals(1, sleep.size());
    assertEquals(0, sleep.get(0).getJSONArray("record").length());
  }

  @Test
  public void heartRateRecordsForEachDay() throws Exception {
    initAndConnect();
    assertEquals("reply: true", call("syncHrRecord", args("lastSyncTime", 0)));
    run(3000);
    List<JSONObject> hr = events("huadu_onSyncHrRecord");
    // Never synced: seven days back plus today.
    assertEquals(8, hr.size());
    JSONArray day = hr.get(0).getJSONArray("record");
    assertTrue(day.getJSONObject(0).getInt("heartRate") > 0);
  }

  @Test
  public void stepsReachDartAsSportDataUpdates() throws Exception {
    initAndConnect();
    run(61_000);
    List<JSONObject> steps = events("onSportDataUpdate");
    // The app also polls the ring every 5 s of real time, so a slow run may see more updates; the
    // last one carries the ring's minute push.
    assertFalse(steps.isEmpty());
    assertEquals(3320, steps.get(steps.size() - 1).getInt("step"));
  }

  @Test
  public void otherVitalsAnswerAsTheRingSupportsThem() throws Exception {
    initAndConnect();
    seen.clear();
    assertEquals("reply: true", call("syncTempRecord", args("lastSyncTime", 0)));
    assertEquals("reply: true", call("syncSpo2Record", args("lastSyncTime", 0)));
    assertEquals("reply: true", call("syncHrvRecord", args("lastSyncTime", 0)));
    assertEquals("reply: 0.0", call("syncBreathRate", args("lastSyncTime", 0)));
    assertEquals("reply: true", call("syncNapRecord", args("lastSyncTime", 0)));
    run(500);
    for (String line : seen) { // nothing but the app's own 5 s step poll
      assertTrue(line, line.startsWith(CH + " onSportDataUpdate "));
    }
  }

  @Test
  public void spotMeasurements() throws Exception {
    initBehindCheck();
    assertEquals("reply: false", call("startTraining", args("type", 1)));
    connect();
    assertEquals("reply: true", call("startTraining", args("type", 1)));
    run(65_000);
    assertEquals("reply: true", call("startTraining", args("type", 2)));
    run(35_000);
    assertEquals("reply: false", call("startTraining", args("type", 3)));
    List<JSONObject> results = events("trainingResultNotification");
    assertEquals(4, results.size());
    assertEquals(-1, results.get(0).getInt("result"));
    assertEquals(1, results.get(1).getInt("type"));
    assertEquals(74.0, results.get(1).getDouble("value"), 0.5);
    assertEquals(2, results.get(2).getInt("type"));
    assertEquals(97.0, results.get(2).getDouble("value"), 1.0);
    assertEquals(-3, results.get(3).getInt("result"));
  }

  @Test
  public void workoutStartPauseResumeStop() throws Exception {
    initAndConnect();
    long start = System.currentTimeMillis() - 1000;
    assertEquals("reply: true", call("checkSportStatus", null));
    assertEquals("reply: false", call("resetSportStatus", null));
    assertEquals("reply: true", call("sportStart", args("sportId", start, "sportType", 1)));
    assertEquals("reply: false", call("checkSportStatus", null));
    run(121_000);
    List<JSONObject> live = events("activeSportDataNotification");
    assertEquals(1, live.size());
    assertEquals(120, live.get(0).getInt("steps"));
    assertEquals("reply: true", call("sportPause", null));
    run(61_000);
    assertEquals(1, events("activeSportDataNotification").size());
    assertEquals("reply: true", call("sportResume", null));
    assertEquals("reply: true", call("sportStop", null));
    List<JSONObject> records = events("activeSportRecordNotification");
    JSONObject last = records.get(records.size() - 1);
    assertEquals(start, last.getLong("sportId"));
    assertEquals(120, last.getInt("steps"));
    assertEquals("reply: \"null\"", call("syncSportRecord", args("lastSyncTime", 0)));
    // A workout left running is stopped by resetSportStatus.
    assertEquals("reply: true", call("sportStart", args("sportId", start + 1, "sportType", 1)));
    assertEquals("reply: true", call("resetSportStatus", null));
    assertEquals("reply: true", call("checkSportStatus", null));
  }

  /** A sport id that fits in 32 bits reaches the plugin as an Int; the workout starts all the same. */
  @Test
  public void sportStartTakesAnIntSportId() throws Exception {
    initAndConnect();
    assertEquals("reply: true", call("sportStart", args("sportId", 1_700_000_000, "sportType", 1)));
  }

  @Test
  public void userProfileAndHeartRateInterval() throws Exception {
    initBehindCheck();
    assertEquals("reply: false", call("setHrMonitorTime", args("seconds", 600)));
    connect();
    assertEquals("reply: true", call("setUserProfile",
        args("gender", 1, "age", 30, "height", 180, "weight", 75, "stepGoal", 8000)));
    assertEquals("reply: true", call("setHrMonitorTime", args("seconds", 600)));
  }

  @Test
  public void touchGesturesOnHuaDu() throws Exception {
    initAndConnect();
    assertEquals("reply: true", call("setTouchState", args("touchSwitch", 1, "touchMode", 2)));
    assertEquals("reply: false", call("setTouchState", args("touchSwitch", 1, "touchMode", 1)));
    assertEquals("reply: false", call("setTouchState", args("touchSwitch", 1)));
    assertEquals("reply: \"{\\\"touchSwitch\\\":-1,\\\"touchMode\\\":0}\"", call("getTouchState", null));
    assertEquals("reply: false", call("updateTouchWorkingState", args("touchWorkingState", 1)));
    assertEquals("reply: -1", call("fetchTouchWorkingState", null));
    assertEquals("reply: false", call("setTouchVideoOpMode", args("opMode", 1)));
    assertEquals("reply: \"{\\\"opMode\\\":0}\"", call("getTouchVideoOpMode", null));
  }

  @Test
  public void rebootAndFactoryReset() throws Exception {
    initAndConnect();
    assertEquals("reply: true", call("reboot", null));
    run(500);
    List<JSONObject> states = events("onDeviceStateChanged");
    assertEquals(-3, states.get(states.size() - 1).getInt("state"));
    call("connect", args("deviceName", "GS Ring", "macAddress", RING));
    run(1000);
    assertEquals("reply: true", call("factoryReset", null));
    run(500);
    states = events("onDeviceStateChanged");
    assertEquals(-3, states.get(states.size() - 1).getInt("state"));
    // The app forgets the ring, so a new start does not reconnect it.
    assertEquals(null, HwPersistence.Companion.instance().decodeString("connect_device_mac"));
  }

  /** The firmware server (the host's, stubs/firmware) offers 1.1.3; the ring takes it and restarts on it. */
  @Test
  public void otaCheckAndUpgradeFromLocalFirmwareServer() throws Exception {
    String base = System.getProperty("keepfit.ota.server").replace("/keepfit", "");
    initAndConnect();
    assertEquals("reply: true", call("otaCheck", null));
    for (int i = 0; i < 30 && events("otaUpgradeNotification").isEmpty(); i++) {
      Thread.sleep(100);
      run(100);
    }
    List<JSONObject> offers = events("otaUpgradeNotification");
    assertTrue(offers.get(0).getBoolean("needUpdate"));
    assertEquals("1.1.3", offers.get(0).getString("version"));
    assertEquals(base + "/files/keepfit-r1-1.1.3.bin", offers.get(0).getString("downloadUrl"));
    // Dart gets no reply for otaUpgrade; the progress comes as events.
    send("otaUpgrade", args("mode", 1, "filePath", "r1.bin"));
    for (int i = 0; i < 30 && !events("otaProgressNotification").toString().contains("\"step\":5"); i++) {
      Thread.sleep(100);
      run(500);
    }
    List<JSONObject> progress = events("otaProgressNotification");
    JSONObject last = progress.get(progress.size() - 1);
    assertEquals(5, last.getInt("step"));
    assertEquals(100, last.getInt("progress"));
    // After the upgrade the ring restarts on the new firmware.
    run(500);
    JSONObject state = events("onDeviceStateChanged").get(events("onDeviceStateChanged").size() - 1);
    assertEquals(-3, state.getInt("state"));
    // For three minutes after an upgrade, record syncs answer with an empty list.
    call("connect", args("deviceName", "GS Ring", "macAddress", RING));
    run(1000);
    seen.clear();
    assertEquals("reply: true", call("syncHrRecord", args("lastSyncTime", 0)));
    run(500);
    List<JSONObject> hr = events("huadu_onSyncHrRecord");
    assertEquals(1, hr.size());
    assertEquals(0, hr.get(0).getJSONArray("record").length());
  }

  @Test
  public void syncTimesArriveAsIntOrLong() throws Exception {
    initAndConnect();
    // A recent time fits in 32 bits only as seconds; Dart sends ms as Long, small values as Int.
    assertEquals("reply: true", call("syncHrRecord", args("lastSyncTime", System.currentTimeMillis())));
    run(500);
    assertEquals(1, events("huadu_onSyncHrRecord").size());
    HrRecordSyncTask.Companion.setLastCompletedTime(0);
    assertEquals("reply: true", call("syncHrRecord", args("lastSyncTime", 5)));
    run(3000);
    assertEquals(9, events("huadu_onSyncHrRecord").size());
  }
}

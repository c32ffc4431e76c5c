package com.mivarex.gswellness.hardware.composer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Looper;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.flutter_toolbox.HostApp;
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher;
import com.mivarex.gswellness.hardware.composer.control.HwRegister;
import com.mivarex.gswellness.hardware.composer.aizo.diagnosis.AizoHealthSyncTask;
import com.mivarex.gswellness.hardware.composer.aizo.diagnosis.AizoSleepSyncTask;
import com.obdevex.aizo.bean.BlePkgByteCall;
import com.obdevex.aizo.ble.util.AizoLog;
import com.obdevex.aizo.commend.AizoBtCommend;
import com.obdevex.aizo.commend.BtDials;
import com.obdevex.aizo.commend.BtPackage;
import com.obdevex.aizo.ext.BleRequestExtKt;
import com.obdevex.aizo.help.DialBeHelp;
import com.obdevex.aizo.ring.AizoRing;
import com.obdevex.aizo.sdk.bean.CurrentDials;
import com.obdevex.aizo.sdk.bean.WeatherHourly;
import com.obdevex.aizo.sdk.callback.SendDialListener;
import com.obdevex.aizo.sdk.util.LibDialUtil;
import com.obdevex.aizo.util.CRC16;
import com.obdevex.ringsdk.Constant;
import com.obdevex.ringsdk.ServiceSdkCommandV2;
import com.obdevex.ringsdk.be.BtHelper;
import com.obdevex.ringsdk.be.DeviceManager;
import com.obdevex.ringsdk.bloodglu.BleBloodGluDataUtil;
import com.obdevex.ringsdk.measure.MeasureResult;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hardware_composer jobs for vendor AIZO through the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AizoComposerTest {
  static final String CH = "hardware_composer";

  static final String MAC = "D4:11:22:33:44:55";

  Host host;
  AizoRing ring;
  final List<String> seen = new ArrayList<>();

  @Before
  public void start() throws Exception {
    sdkMap().clear();
    HwDispatcher.Companion.instance().deInitSDK();
    host = new Host();
    host.start();
  }

  /**
   * Unlinks the ring, stops the AIZO SDK's step poller (a Timer) and drops what the SDK keeps
   * process-wide (the link object, connection and power listeners, sync gates), so nothing
   * outlives the test.
   */
  @After
  public void stop() throws Exception {
    if (ring != null) {
      if (DeviceManager.INSTANCE.isConnect()) {
        call("disconnect", args("deviceName", "AIZO Ring", "macAddress", MAC));
        run(300); // the link's own drop report (posted to the main thread) is delivered in this test
      }
      ring.powerOff();
      ring = null;
    }
    BtHelper.INSTANCE.cleanCallback();
    BtHelper.INSTANCE.destroy();
    ServiceSdkCommandV2.INSTANCE.clearPowerStateCallback();
    ServiceSdkCommandV2.INSTANCE.clearDeviceConfigCallback();
    AizoSleepSyncTask.Companion.setLastCompletedTime(0L);
    AizoHealthSyncTask.Companion.setLastCompletedTime(0L);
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

  /** AIZO scans with the phone's own BLE scanner and reports the ring in range, found by its advertisement. */
  @Test
  public void scanFindsTheRingInRange() throws Exception {
    Context app = org.robolectric.RuntimeEnvironment.getApplication();
    host.step("bluetooth on");
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    send("startScan", args("scanMode", 0));
    host.waitUntil(() -> lines("onScanNotification") > 0, 10_000);
    List<JSONObject> found = events("onScanNotification");
    assertEquals(1, found.size());
    assertEquals(MAC, found.get(0).getString("macAddress"));
    assertEquals("AIZO Ring", found.get(0).getString("deviceName"));
    send("stopScan", null);
    run(200);
    BluetoothLeScanner scanner =
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
    assertEquals(0, shadowOf(scanner).getScanCallbacks().size());
  }

  /** Pairing bonds the ring as the phone does (bonding, then bonded); the phone then counts it paired. */
  @Test
  public void pairingBondsTheRing() throws Exception {
    host.step("bluetooth on");
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    assertEquals("reply: false", call("checkDevicePaired", args("macAddress", MAC)));
    assertEquals("reply: true", call("pairingDevice", args("macAddress", MAC)));
    assertEquals("reply: true", call("checkDevicePaired", args("macAddress", MAC)));
  }

  /** An address no device in range answers does not bond (bonding, then none). */
  @Test
  public void pairingAnAddressNoDeviceAnswersFails() throws Exception {
    host.step("bluetooth on");
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    assertEquals("reply: false", call("pairingDevice", args("macAddress", "E7:00:12:AB:90:31")));
    assertEquals("reply: false", call("checkDevicePaired", args("macAddress", "E7:00:12:AB:90:31")));
  }

  /** Removing the ring's bond takes it out of the phone's bonded devices. */
  @Test
  public void removingTheBondUnpairsTheRing() throws Exception {
    host.step("bluetooth on");
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    assertEquals("reply: true", call("pairingDevice", args("macAddress", MAC)));
    send("removeBoundDevice", args("address", MAC));
    host.waitUntil(() -> BluetoothAdapter.getDefaultAdapter().getBondedDevices().isEmpty(), 10_000);
    assertEquals("reply: false", call("checkDevicePaired", args("macAddress", MAC)));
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

  /**
   * The host's ring in range at MAC: the user switches Bluetooth on and allows the app to connect
   * and scan, AIZO is initialized and Dart connects; returns once the ring is linked and the app
   * has reported the connection.
   */
  void connectRing() throws Exception {
    host.step("bluetooth on");
    host.step("grant " + Manifest.permission.BLUETOOTH_CONNECT);
    host.step("grant " + Manifest.permission.BLUETOOTH_SCAN);
    ring = HostApp.aizoRing;
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    assertEquals("reply: true", call("connect", args("deviceName", "AIZO Ring", "macAddress", MAC)));
    host.waitUntil(() -> DeviceManager.INSTANCE.isConnect() && ring.commands().contains("3101"), 15_000);
    run(300);
    assertTrue(DeviceManager.INSTANCE.isConnect());
    // The app reads the ring's state (battery) once on linking; when that read went unanswered
    // while the link settled (seen on a loaded machine), the test asks again over the channel.
    for (int i = 0; i < 3 && !linkedStateHeard(); i++) {
      if (i > 0) {
        send("syncDeviceState", null);
      }
      host.waitUntil(this::linkedStateHeard, 5_000);
    }
  }

  /** Whether Dart has heard the ring's state as linked (state 0, with its battery). */
  boolean linkedStateHeard() {
    try {
      for (JSONObject state : events("onDeviceStateChanged")) {
        if (state.getInt("state") == 0) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  JSONObject reply(String method, Object args) throws Exception {
    String r = call(method, args);
    return new JSONObject((String) Host.fromJson(r.substring("reply: ".length())));
  }

  /** Connect binds the ring and reports it; disconnect ends the link and reports that. */
  @Test
  public void connectBindsTheRingAndDisconnectUnlinks() throws Exception {
    connectRing();
    host.waitUntil(() -> lines("onDeviceStateChanged") >= 3 && ring.hrIntervalMinutes() == 2, 15_000);
    // Linked: the app reports it, reads the ring's state (battery 86) and sets the ring's
    // heart-rate interval (the default 120 s -> 2 min).
    List<JSONObject> states = events("onDeviceStateChanged");
    assertEquals(-1, states.get(0).getInt("state"));
    JSONObject last = states.get(states.size() - 1);
    assertEquals(0, last.getInt("state"));
    assertEquals(86, last.getInt("battery"));
    assertEquals(2, ring.hrIntervalMinutes());
    // No bind request: the SDK has no Bluetooth connection id (nothing sets one), so it sends none.
    assertFalse(ring.isBound());
    assertEquals("reply: true", call("disconnect", args("deviceName", "AIZO Ring", "macAddress", MAC)));
    host.waitUntil(() -> !DeviceManager.INSTANCE.isConnect(), 15_000);
    run(300);
    assertFalse(DeviceManager.INSTANCE.isConnect());
    List<JSONObject> after = events("onDeviceStateChanged");
    assertEquals(-3, after.get(after.size() - 1).getInt("state"));
    // Connecting again links the ring again.
    assertEquals("reply: true", call("connect", args("deviceName", "AIZO Ring", "macAddress", MAC)));
    host.waitUntil(() -> DeviceManager.INSTANCE.isConnect(), 15_000);
    assertTrue(DeviceManager.INSTANCE.isConnect());
  }

  /** Once the ring is linked, the SDK hands out the link's command object for its address. */
  @Test
  public void theLinkedRingsCommandObjectIsFound() throws Exception {
    connectRing();
    assertEquals(MAC, BtHelper.INSTANCE.getCurrentBtCommend().getMac());
  }

  /**
   * The ring's state (battery) and firmware facts, no workout under way; the vitals
   * the AIZO ring does not keep (temperature, SpO2, HRV records, naps) answer without events; the
   * ring's battery push reaches Dart as a device state.
   */
  @Test
  public void stateInfoAndWhatTheRingDoesNotKeep() throws Exception {
    connectRing();
    // The app asked for the battery on linking; once it is in, the state carries it.
    host.waitUntil(() -> lines("onDeviceStateChanged") >= 3, 15_000);
    JSONObject state = reply("syncDeviceState", null);
    assertEquals(0, state.getInt("state"));
    assertEquals(86, state.getInt("battery"));
    // The firmware facts come from the about block the app reads on linking.
    host.waitUntil(() -> DeviceManager.INSTANCE.getWatchAbout() != null, 15_000);
    JSONObject info = reply("syncDeviceInfo", null);
    assertEquals("1.0.7", info.getString("version"));
    assertEquals(MAC, info.getString("mac"));
    assertEquals("R1", info.getString("model"));
    assertEquals("reply: true", call("checkSportStatus", null));
    assertEquals("reply: true", call("syncTempRecord", args("lastSyncTime", 0)));
    assertEquals("reply: true", call("syncSpo2Record", args("lastSyncTime", 0)));
    assertEquals("reply: true", call("syncHrvRecord", args("lastSyncTime", 0)));
    assertEquals("reply: 0.0", call("syncBreathRate", args("lastSyncTime", 0)));
    assertEquals("reply: true", call("syncNapRecord", args("lastSyncTime", 0)));
    run(300);
    for (String line : seen) {
      assertFalse(line, line.contains("Temp") || line.contains("Spo2") || line.contains("Hrv"));
    }
    // Put on its charger, the ring pushes its battery state (0x79 0x01): Dart hears it charging.
    seen.clear();
    host.step("charge on");
    host.waitUntil(() -> lines("onDeviceStateChanged") > 0, 15_000);
    JSONObject charging = events("onDeviceStateChanged").get(0);
    assertEquals(1, charging.getInt("state"));
    assertEquals(86, charging.getInt("battery"));
  }

  /**
   * The ring's stored sleeps and health records come day by day from the last sync
   * on; a second sync within three minutes answers an empty list.
   */
  @Test
  public void sleepAndHealthRecordsDayByDay() throws Exception {
    connectRing();
    long twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L;
    assertEquals("reply: true", call("syncSleepRecord", args("lastSyncTime", twoDaysAgo)));
    host.waitUntil(() -> lines("aizo_onSyncSleepRecord") >= 3, 15_000);
    List<JSONObject> sleep = events("aizo_onSyncSleepRecord");
    assertEquals(3, sleep.size());
    JSONObject night = sleep.get(0).getJSONArray("record").getJSONObject(0);
    assertEquals(95, night.getInt("deepDuration"));
    assertEquals(250, night.getInt("lightDuration"));
    assertEquals(95 + 250 + 85, night.getInt("totalDuration"));

    assertEquals("reply: true", call("syncHrRecord", args("lastSyncTime", twoDaysAgo)));
    host.waitUntil(() -> lines("aizo_onSyncHealthRecord") >= 3, 15_000);
    List<JSONObject> health = events("aizo_onSyncHealthRecord");
    assertEquals(3, health.size());
    org.json.JSONArray day = health.get(0).getJSONArray("record");
    assertEquals(12, day.length()); // one every two hours
    assertEquals(63, day.getJSONObject(0).getInt("heart"));
    assertEquals(97, day.getJSONObject(0).getInt("blood"));

    seen.clear();
    call("syncSleepRecord", args("lastSyncTime", twoDaysAgo));
    run(300);
    sleep = events("aizo_onSyncSleepRecord");
    assertEquals(1, sleep.size());
    assertEquals(0, sleep.get(0).getJSONArray("record").length());

    // Never synced (0): today only, as for sleep.
    AizoHealthSyncTask.Companion.setLastCompletedTime(0L);
    seen.clear();
    assertEquals("reply: true", call("syncHrRecord", args("lastSyncTime", 0)));
    host.waitUntil(() -> lines("aizo_onSyncHealthRecord") > 0, 15_000);
    run(1000);
    assertEquals(1, lines("aizo_onSyncHealthRecord"));
  }

  int lines(String method) {
    seen.addAll(host.eventLines());
    int n = 0;
    for (String line : seen) {
      if (line.startsWith(CH + " " + method + " ")) {
        n++;
      }
    }
    return n;
  }

  /** The app polls the ring's step count every 5 s and sends it on as sport data. */
  @Test
  public void stepsPolledFromTheRing() throws Exception {
    connectRing();
    host.waitUntil(() -> lines("onSportDataUpdate") > 0, 15_000);
    JSONObject steps = events("onSportDataUpdate").get(0);
    assertEquals(3320, steps.getInt("step"));
    assertEquals(2450, steps.getInt("distance"));
    assertEquals(142, steps.getInt("calorie"));
  }

  /**
   * A spot measurement starts on the ring (0x30 0x01), which pushes its reading later (0x71
   * 0x71) -> trainingResultNotification; an unknown type is refused at once (-3). A temperature
   * (type 3, the ring's 6) comes in tenths of a degree (0x71 0x75: 365 body, 251 surroundings).
   */
  @Test
  public void spotMeasurementOnTheRing() throws Exception {
    connectRing();
    assertEquals("reply: true", call("startTraining", args("type", 1)));
    host.waitUntil(() -> lines("trainingResultNotification") > 0, 15_000);
    assertTrue(ring.commands().contains("3001"));
    JSONObject heartRate = events("trainingResultNotification").get(0);
    assertEquals(0, heartRate.getInt("result"));
    assertEquals(1, heartRate.getInt("type"));
    assertEquals(72.0, heartRate.getDouble("value"), 0.0);
    assertEquals("reply: false", call("startTraining", args("type", 5)));
    run(200);
    List<JSONObject> results = events("trainingResultNotification");
    assertEquals(-3, results.get(results.size() - 1).getInt("result"));
    MeasureResult[] temperature = new MeasureResult[1];
    assertEquals("reply: true", call("startTraining", args("type", 3)));
    Constant.INSTANCE.getMeasureCallback().add(bean -> temperature[0] = bean);
    host.waitUntil(() -> temperature[0] != null, 15_000);
    assertEquals(36.5f, temperature[0].getBodytemp(), 0.01f);
    assertEquals(25.1f, temperature[0].getEnvtemp(), 0.01f);
  }

  /**
   * A workout under way keeps another from starting until it is reset; then one runs
   * through start, live data, pause, resume and stop, and the ring uploads its record (0x96 0x41,
   * 0x42, 0x43) -> activeSportRecordNotification. AIZO keeps no sport record on the phone.
   */
  @Test
  public void workoutOnTheRing() throws Exception {
    connectRing();
    long first = System.currentTimeMillis() / 1000 * 1000 - 60_000;
    assertEquals("reply: true", call("sportStart", args("sportId", first, "sportType", 1)));
    assertEquals("reply: false", call("checkSportStatus", null));
    assertEquals("reply: true", call("resetSportStatus", null));
    assertEquals("reply: true", call("checkSportStatus", null));

    long start = first + 30_000;
    assertEquals("reply: true", call("sportStart", args("sportId", start, "sportType", 1)));
    host.waitUntil(() -> lines("activeSportDataNotification") > 0, 15_000);
    assertEquals(start, events("activeSportDataNotification").get(0).getLong("sportId"));
    assertEquals("reply: true", call("sportPause", null));
    assertEquals("reply: true", call("sportResume", null));
    assertEquals("reply: true", call("sportStop", null));
    host.waitUntil(() -> uploaded(start) != null, 15_000);
    JSONObject record = uploaded(start);
    long seconds = record.getLong("duration"); // the ring: 2 steps a second, heart rate 96
    assertTrue(seconds >= 30);
    assertEquals(2 * seconds, record.getLong("steps"));
    assertEquals(96, record.getInt("avgHr"));
    assertEquals("reply: true", call("checkSportStatus", null));
    assertEquals("reply: \"null\"", call("syncSportRecord", args("lastSyncTime", 0)));
  }

  /**
   * A running that the ring still runs is reset, and the record it uploads reaches Dart as
   * the app's running (1), not as the ring's own number for it (10).
   */
  @Test
  public void aResetWorkoutIsReportedWithTheAppsSportType() throws Exception {
    connectRing();
    long first = System.currentTimeMillis() / 1000 * 1000 - 60_000;
    assertEquals("reply: true", call("sportStart", args("sportId", first, "sportType", 1)));
    assertEquals("reply: false", call("checkSportStatus", null));
    assertEquals("reply: true", call("resetSportStatus", null));
    host.waitUntil(() -> uploaded(first) != null, 15_000);
    assertEquals(1, uploaded(first).getInt("sportType"));
  }

  /** The record of workout [sportId] the ring uploaded (status 1), or null. */
  JSONObject uploaded(long sportId) {
    try {
      for (JSONObject r : events("activeSportRecordNotification")) {
        if (r.getLong("sportId") == sportId && r.getInt("status") == 1) {
          return r;
        }
      }
      return null;
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The ring's glucose report (0x37 0x22) before any glucose auth info is cached, as on a first
   * run, is read with an empty default model (offset 0).
   */
  @Test
  public void glucoseReportWithoutCachedAuthInfo() {
    BleBloodGluDataUtil.INSTANCE.parseData(new byte[] {0x37, 0x22, 0, 0});
    assertEquals(0, BleBloodGluDataUtil.INSTANCE.getGluModel().getDataOffset());
  }

  /** The wearer's profile and the heart-rate interval reach the ring. */
  @Test
  public void profileAndHeartRateIntervalReachTheRing() throws Exception {
    connectRing();
    assertEquals("reply: true", call("setUserProfile",
        args("gender", 1, "birth", "1990-05", "height", 180, "weight", 75, "stepGoal", 8000)));
    int[] profile = ring.profile();
    assertEquals(1, profile[0]);
    java.util.Calendar now = java.util.Calendar.getInstance();
    assertEquals((now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH) + 1 - (1990 * 12 + 5)) / 12,
        profile[1]);
    assertEquals(180, profile[2]);
    assertEquals(750, profile[3]);
    assertEquals("reply: true", call("setHrMonitorTime", args("seconds", 600)));
    assertEquals(10, ring.hrIntervalMinutes());
  }

  /** A wearer who has not set a birthday yet reaches the ring with age 0, not ~56. */
  @Test
  public void profileWithoutBirthdaySendsAgeZero() throws Exception {
    connectRing();
    assertEquals("reply: true", call("setUserProfile",
        args("gender", 1, "height", 180, "weight", 75, "stepGoal", 8000)));
    assertEquals(0, ring.profile()[1]);
  }

  /** Touch gestures, their working state and the video mode are kept by the ring. */
  @Test
  public void touchSettingsOnTheRing() throws Exception {
    connectRing();
    read("getTouchState", "reply: \"{\\\"touchSwitch\\\":1,\\\"touchMode\\\":1}\"");
    assertEquals("reply: true", call("setTouchState", args("touchSwitch", 1, "touchMode", 2)));
    read("getTouchState", "reply: \"{\\\"touchSwitch\\\":1,\\\"touchMode\\\":2}\"");
    assertEquals("reply: true", call("updateTouchWorkingState", args("touchWorkingState", 0)));
    read("fetchTouchWorkingState", "reply: 0");
    assertEquals("reply: true", call("setTouchVideoOpMode", args("opMode", 2)));
    read("getTouchVideoOpMode", "reply: \"{\\\"opMode\\\":2}\"");
  }

  /** On a loaded machine a read may answer before the ring does: asks until it tells [kept]. */
  private void read(String method, String kept) throws Exception {
    String[] told = new String[1];
    host.waitUntil(() -> kept.equals(told[0] = call(method, null)), 10_000);
    assertEquals(kept, told[0]);
  }

  /**
   * The ring takes the reboot (0x10 0x09 4), restarts and the link drops: the app closes
   * its gatt, Dart hears the drop (-3) and the SDK starts reconnecting.
   */
  @Test
  public void rebootDropsTheLink() throws Exception {
    connectRing();
    seen.clear();
    assertEquals("reply: true", call("reboot", null));
    host.waitUntil(() -> lines("onDeviceStateChanged") > 0 && BtHelper.INSTANCE.getReconState() > 0, 15_000);
    assertTrue(shadowOf(HostApp.aizoLink).isClosed());
    assertTrue(ring.commands().contains("1009"));
    assertEquals(-3, events("onDeviceStateChanged").get(0).getInt("state"));
  }

  /** A factory reset drops the link too, and the app forgets the ring. */
  @Test
  public void factoryResetDropsTheLinkAndTheAppForgetsTheRing() throws Exception {
    connectRing();
    assertEquals("reply: true", call("factoryReset", null));
    host.waitUntil(() -> shadowOf(HostApp.aizoLink).isClosed() && BtHelper.INSTANCE.getReconState() > 0, 15_000);
    assertTrue(shadowOf(HostApp.aizoLink).isClosed());
    assertEquals(null, com.mivarex.gswellness.hardware.composer.control.HwPersistence.Companion.instance()
        .decodeString("connect_device_mac"));
  }




  /**
   * The firmware server (the host's, stubs/firmware) offers 1.0.8 for the ring's model and
   * version -> otaUpgradeNotification; otaUpgrade downloads the image -> otaProgressNotification
   * (download, the ring's install check, the image over the Realtek DFU, done); the ring restarts
   * on 1.0.8.
   */
  @Test
  public void otaCheckAndUpgradeFromLocalFirmwareServer() throws Exception {
    connectRing();
    // The check sends the model and version the ring told on linking.
    host.waitUntil(() -> DeviceManager.INSTANCE.getWatchAbout() != null, 15_000);
    assertEquals("reply: true", call("otaCheck", null));
    host.waitUntil(() -> lines("otaUpgradeNotification") > 0, 15_000);
    JSONObject offer = events("otaUpgradeNotification").get(0);
    assertTrue(offer.getBoolean("needUpdate"));
    assertEquals("1.0.8", offer.getString("version"));
    assertTrue(offer.getString("downloadUrl").endsWith("/files/aizo-r1-1.0.8.bin"));
    send("otaUpgrade", args("mode", 1, "filePath", "r1.bin"));
    host.waitUntil(() -> progressHas(5), 30_000);
    // The download, the ring update (step 2, then its progress) and done (5).
    List<JSONObject> progress = events("otaProgressNotification");
    assertEquals(1, progress.get(0).getInt("step"));
    assertTrue(progress.toString().contains("{\"step\":1,\"progress\":100}"));
    assertTrue(progressHas(2));
    assertEquals("{\"step\":5,\"progress\":100}", progress.get(progress.size() - 1).toString());
    // The ring restarted on the new firmware: linked again, it tells its version.
    assertEquals("reply: true", call("connect", args("deviceName", "AIZO Ring", "macAddress", MAC)));
    host.waitUntil(() -> version().equals("1.0.8"), 15_000);
    assertEquals("1.0.8", version());
  }

  String version() {
    try {
      return reply("syncDeviceInfo", null).optString("version");
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** Whether an otaProgressNotification of [step] came (1 download, 2 ring update, 5 done). */
  boolean progressHas(int step) {
    try {
      for (JSONObject p : events("otaProgressNotification")) {
        if (p.getInt("step") == step) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /**
   * A frame longer than one notification (20 bytes) comes in parts on the same characteristic;
   * the parts are read as one frame, down to a last part that holds only the CRC.
   */
  @Test
  public void aFrameInSeveralNotificationsIsReadWhole() {
    byte[] payload = new byte[30];
    for (int i = 0; i < payload.length; i++) {
      payload[i] = (byte) (0x20 + i);
    }
    byte[] frame = ByteBuffer.allocate(payload.length + 8).putShort((short) (payload.length + 2))
        .putShort((short) 0x4140).putShort((short) 7).put(payload).put(CRC16.INSTANCE.crc16Byte(payload)).array();
    BtPackage pkg = new BtPackage();
    String uuid = AizoRing.NOTIFY.toString();
    assertNull(pkg.parse(uuid, Arrays.copyOfRange(frame, 0, 20)));
    assertNull(pkg.parse(uuid, Arrays.copyOfRange(frame, 20, 36)));
    BlePkgByteCall call = pkg.parse(uuid, Arrays.copyOfRange(frame, 36, 38));
    assertEquals(0, call.getState());
    assertEquals(7, call.getBlePkgByte().getSn());
    assertArrayEquals(payload, call.getBlePkgByte().getBytes());
  }

  /** The hourly forecast goes to the watch in hour order, whatever order it came in. */
  @Test
  public void hourlyForecastGoesInHourOrder() {
    List<WeatherHourly> hours = new ArrayList<>();
    for (int hour : new int[] {9, 7, 8}) {
      hours.add(new WeatherHourly(hour, 1, 20, 0, 0f, 0, 0, 0, 0, 0, 0f));
    }
    // present, block 1, then each hour: its hour, code and two spare bytes
    assertArrayEquals(new byte[] {1, 1, 7, 1, 0, 0, 8, 1, 0, 0, 9, 1, 0, 0},
        BleRequestExtKt.hourlyToBleListArray(hours).get(0));
  }

  /** A second dial send while the first has not begun its transfer yet is refused, not run alongside. */
  @Test
  public void aSecondDialSendIsRefusedWhileTheFirstStarts() throws Exception {
    AizoBtCommend watch = new AizoBtCommend(MAC, null, 1, false, 0, "", false, false);
    Field linked = AizoBtCommend.class.getDeclaredField("isConnect");
    linked.setAccessible(true);
    linked.set(watch, true);
    watch.getWatchConfig().setDial(true);
    DialBeHelp dials = new DialBeHelp(watch);
    List<String> told = new ArrayList<>();
    dials.send("7", "", dialListener("first", told));
    dials.send("7", "", dialListener("second", told));
    assertEquals(List.of("second error"), told);
  }

  /**
   * Sends dial 7 from PATH ("" for its own folder) to a watch that lists only dial 1 and takes no
   * file (it has no link here); returns what the listener was told.
   */
  String sendDial7(String path) throws Exception {
    AizoBtCommend watch = new AizoBtCommend(MAC, null, 1, false, 0, "", false, false);
    Field linked = AizoBtCommend.class.getDeclaredField("isConnect");
    linked.setAccessible(true);
    linked.set(watch, true);
    watch.getWatchConfig().setDial(true);
    List<String> told = Collections.synchronizedList(new ArrayList<>());
    BtDials.INSTANCE.setAllDialSize(99);
    new DialBeHelp(watch).send("7", path, new SendDialListener() {
      @Override public void progress(int progress) { }

      @Override public void success() {
        told.add("success");
      }

      @Override public void error(Throwable throwable, int state) {
        told.add(throwable.getMessage());
      }
    });
    // the send asks the watch for its dials (the list is emptied); the watch answers dial 1
    host.waitUntil(() -> BtDials.INSTANCE.getAllDialSize() == -1, 5_000);
    host.waitFor(200);
    BtDials.INSTANCE.getAllDials().add(new CurrentDials(MAC, "1", true, true));
    BtDials.INSTANCE.setAllDialSize(1);
    host.waitUntil(() -> !told.isEmpty(), 15_000);
    BtDials.INSTANCE.getAllDials().clear();
    BtDials.INSTANCE.setAllDialSize(-1);
    return told.get(0);
  }

  /** A dial sent from a folder the caller names is sent from that folder's files. */
  @Test
  public void aDialSendTakesTheFilesOfTheFolderItIsGiven() throws Exception {
    File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "faces/7");
    dir.mkdirs();
    Files.write(new File(dir, "face.bin").toPath(), new byte[] {1, 2, 3});
    // its file is found and its transfer begins, which the watch without a link fails
    assertEquals("表盘文件发送失败", sendDial7(dir.getPath()));
  }

  /** A dial of a resource file and a main file sends the resource file first. */
  @Test
  public void aDialSendsItsResourceFileFirst() throws Exception {
    File dir = new File(LibDialUtil.INSTANCE.getDailFilePath("7"));
    dir.mkdirs();
    Files.write(new File(dir, "face.bin").toPath(), new byte[] {1, 2, 3});
    Files.write(new File(dir, "face_res.bin").toPath(), new byte[] {4, 5, 6});
    List<String> sent = Collections.synchronizedList(new ArrayList<>());
    AizoLog.INSTANCE.setLogListener(msg -> {
      if (msg.startsWith("传输的文件:")) {
        sent.add(msg.substring("传输的文件:".length()));
      }
    });
    AizoLog.INSTANCE.setDebug(true);
    try {
      sendDial7("");
    } finally {
      AizoLog.INSTANCE.setDebug(false);
      AizoLog.INSTANCE.setLogListener(null);
    }
    assertEquals(List.of("face_res.bin", "face.bin"), sent);
  }

  static SendDialListener dialListener(String name, List<String> told) {
    return new SendDialListener() {
      @Override public void progress(int progress) { }

      @Override public void success() {
        told.add(name + " success");
      }

      @Override public void error(Throwable throwable, int state) {
        told.add(name + " error");
      }
    };
  }
}

/*
 * Exercises the my_ring method channel the way Dart calls it, after a full Host start with
 * Bluetooth switched on, against the StandInRing that CareRingManager hands out. Calls go out
 * through reply, host.call, or a raw dartSend. Answers come back as reply values and as "my_ring
 * <method> <json>" event lines, which take gathers into events and await consumes one at a time.
 * Most tests connect and bind the ring, and many then sync yesterday before checking the
 * AppDatabase tables, the AccountSp settings, exported files, or the emitted events. The
 * process-wide upload timestamp is reset before each test and within each sync, and each test ends
 * by waiting for background posts to drain.
 */
package com.mivarex.my_ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import com.mivarex.flutter_toolbox.Host;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import com.mivarex.my_ring.db.AppDatabase;
import com.mivarex.my_ring.db.Historical;
import com.mivarex.my_ring.db.SleepData;
import com.mivarex.my_ring.util.AccountSp;
import hosts.FirmwareServer;
import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import lib.linktop.carering.api.CareRingManager;
import lib.linktop.carering.api.StandInRing;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The my_ring channel as Dart uses it, through the app's start, with the stand-in ring. */
@RunWith(RobolectricTestRunner.class)
public class MyRingPluginTest {
  /**
   * The address used for connecting; it is also expected in the scan result and at the head of the
   * stored bond string.
   */
  private static final String RING = "C8:4B:10:2A:00:01";
  private final Host host = new Host();
  /**
   * Event lines gathered but not yet matched. await removes the one it returns, so lines it
   * skipped stay available to later checks.
   */
  private final List<String> events = new ArrayList<>();

  @Before
  public void start() throws Exception {
    host.start();
    // The user switches Bluetooth on.
    host.step("bluetooth on");
    // Uploads are throttled to one a minute across the process; each test starts a new minute.
    RingPluginDeposit.INSTANCE.getLastUploadTs().set(0L);
    // Pulls the event lines produced by the start into events, so later awaits search them as
    // well.
    take();
  }

  /**
   * The view models are process-wide: what their background loads still post must reach the main
   * thread before the next test's looper starts, or their LiveData keeps a value no one delivers.
   */
  @After
  public void drain() {
    // Waits 1500 ms.
    host.waitFor(1500);
  }

  private List<String> take() {
    // Each call appends what host.eventLines gives and returns the whole list, so callers see
    // older unmatched lines too.
    events.addAll(host.eventLines());
    return events;
  }

  private String await(String prefix, long ms) {
    // A predicate that accepts every line, so only the prefix decides.
    return await(prefix, l -> true, ms);
  }

  /** Waits for an event line starting with "my_ring " + prefix that also matches [also]. */
  private String await(String prefix, Predicate<String> also, long ms) {
    // A one-element array lets the lambda hand its match back, since a lambda may only capture
    // effectively final locals.
    String[] found = new String[1];
    // Polls until the time runs out. Each poll pulls in new lines, and the first match in list
    // order wins.
    host.waitUntil(() -> {
      for (String l : take()) {
        if (l.startsWith("my_ring " + prefix) && also.test(l)) {
          found[0] = l;
          return true;
        }
      }
      return false;
    }, ms);
    // If no line matched in time, the failure message lists every collected event.
    assertNotNull("no event " + prefix + " in " + events, found[0]);
    // List.remove(Object) drops only the first equal entry, so an identical line that came twice
    // can still satisfy a later await.
    events.remove(found[0]);
    return found[0];
  }

  private Object reply(String method, String json) throws Exception {
    // callForReply returns an array whose second element is the reply value. A null json sends
    // null arguments.
    return host.callForReply("my_ring", method, json == null ? null : Host.fromJson(json))[1];
  }

  private void connectAndBind() throws Exception {
    // Connecting must reply TRUE, then the ring reports ready. checkBond with isSetupNew is
    // answered later by a bindState 3 event.
    assertEquals(Boolean.TRUE, reply("connectByAddress", "{\"address\":\"" + RING + "\",\"color\":1,\"size\":8}"));
    await("onBleReady", 5000);
    reply("checkBond", "{\"isSetupNew\":true}");
    await("onBindStateChange {\"bindState\":3}", 5000);
  }

  /** Noon yesterday: the ring's two days of records hold the whole night that ended that day. */
  private static long yesterday() {
    // Uses the default time zone. For a run at 08:30 or at 23:10, the result is 12:00:00.000 of
    // the previous day.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_YEAR, -1);
    c.set(Calendar.HOUR_OF_DAY, 12);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis();
  }

  /** Selects yesterday and syncs; returns the sleep score the sync gave that day. */
  private String sync() throws Exception {
    // The day is sent as its millisecond value inside a JSON string.
    reply("selectDay", "{\"time\":\"" + yesterday() + "\"}");
    reply("getData", null);
    // A sync counts as finished when progress reaches 100, within 8 s.
    await("updateSyncProgress {\"value\":100}", 8000);
    // The selected day's load already spent this minute's upload; the sync's load comes a
    // minute later.
    RingPluginDeposit.INSTANCE.getLastUploadTs().set(0L);
    // Returns the whole event line, so callers can pull the score out with score(...).
    return await("sleepCompositeScore {\"data\"", 8000);
  }

  private static StandInRing ring() {
    // The cast holds only while CareRingManager hands out a StandInRing; any other ring would
    // throw ClassCastException.
    return (StandInRing) CareRingManager.INSTANCE.get();
  }

  @Test
  public void scansConnectsBindsAndLetsGo() throws Exception {
    // A scan without rescan must report the ring by its address, and stopping it reports a
    // non-empty result.
    reply("startScan", "{\"rescan\":false}");
    assertTrue(await("onDeviceFound", 3000).contains("\"macAddress\":\"" + RING + "\""));
    reply("stopScan", null);
    await("onScanFinished {\"empty\":false}", 2000);

    connectAndBind();
    // These lines were never consumed by connectAndBind's awaits, so they are still in events.
    assertTrue(take().contains("my_ring onBleState {\"address\":\"" + RING + "\",\"state\":2}"));
    assertTrue(take().contains("my_ring onBindStateChange {\"bindState\":2}"));
    // The bond string starts with the address, then the color 1 and size 8 sent in connectAndBind,
    // giving "C8:4B:10:2A:00:01,1,8,0,".
    assertEquals(RING + ",1,8,0,", AccountSp.Companion.getSingleton().getBondBleDeviceString());

    // Disconnecting reports both the BLE state and the bind state as 0.
    reply("disconnect", null);
    await("onBleState {\"address\":\"" + RING + "\",\"state\":0}", 2000);
    await("onBindStateChange {\"bindState\":0}", 2000);
    // The bound ring is found again by its stored address.
    assertEquals(0, reply("retryConnect", null));
    await("onBleReady", 5000);

    // Clearing the bond answers 0 and leaves an empty bond string.
    assertEquals(0, reply("clearBondDevice", null));
    assertEquals("", AccountSp.Companion.getSingleton().getBondBleDeviceString());
  }

  /** Sends enableBluetooth as Dart does and returns the activity the app asked for, before the host starts it. */
  private Intent enableBluetooth() {
    // The reply is ignored; only the activity the call tries to start matters here.
    host.dart().dartSend("my_ring",
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("enableBluetooth", null)), r -> { });
    // Takes the next activity start recorded for the application, removing it from the queue of
    // recorded starts.
    return shadowOf(host.app()).getNextStartedActivity();
  }

  @Test
  public void enableBluetoothAsksForWhatIsMissing() throws Exception {
    // Without the connect permission the app's own settings page opens; back leaves it for the app's page.
    assertEquals("reply: 0", host.call("my_ring", "enableBluetooth", null));
    assertTrue(host.screen().contains("outside the app: Intent { act=" + android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    host.step("back");
    assertTrue(String.valueOf(host.top()), host.top() instanceof com.mivarex.flutter_toolbox.MainActivity);
    // After the user's first "no" the ring asks for it itself.
    host.step("deny android.permission.BLUETOOTH_CONNECT");
    // After a denial, enableBluetooth asks through the permission request activity instead of the
    // settings page.
    assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, enableBluetooth().getAction());
    host.step("grant android.permission.BLUETOOTH_CONNECT");
    assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enableBluetooth().getAction());
    // Bluetooth's prompt asked for a result and left by back; a later plain start of it is its own, back leaves it
    host.step("bluetooth off");
    Object[] enable = new Object[1];
    host.dart().dartSend("flutter_bluetooth_serial/methods", StandardMethodCodec.INSTANCE.encodeMethodCall(
        new MethodCall("requestEnable", null)), r -> enable[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(r));
    host.idle();
    host.step("back");
    // Leaving the prompt by back answers requestEnable with false.
    assertEquals(false, enable[0]);
    // A second, plain start from enableBluetooth is a separate activity, and back returns to
    // MainActivity.
    assertEquals("reply: 0", host.call("my_ring", "enableBluetooth", null));
    host.step("back");
    assertTrue(String.valueOf(host.top()), host.top() instanceof com.mivarex.flutter_toolbox.MainActivity);
    // Allow on the prompt it opened without a result switches Bluetooth on
    host.call("my_ring", "enableBluetooth", null);
    // -1 is Activity.RESULT_OK, so the prompt answers "allow" and the adapter must end up enabled.
    assertEquals("answered Intent { act=" + BluetoothAdapter.ACTION_REQUEST_ENABLE + " }", host.step("result -1 {}"));
    assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
  }

  @Test
  public void connectWithoutAddressIsRefused() {
    // An empty argument map has no address, so the call ends in an error reply naming the empty
    // address.
    String r = host.call("my_ring", "connectByAddress", new HashMap<>());
    assertTrue(r, r.startsWith("error: ") && r.contains("address is empty"));
  }

  @Test
  public void syncStoresTheRingsHistoryAndScoresTheNight() throws Exception {
    // A signed-in user: the rows are stored, scored and shown under the account.
    reply("saveUserProfile", "{\"token\":\"tk-9\",\"account\":\"amy@example.com\"}");
    connectAndBind();
    sync();
    // Every record the ring held is stored, and the ring's store is cleared.
    assertEquals(576, AppDatabase.Companion.getSingleton().getHistoricalDao().load("amy@example.com", 0L).size());
    String hr = await("hrLd {\"data\"", 2000);
    assertTrue(hr, hr.contains("histograms"));
    String spo2 = await("spo2HealthStatus {\"data\"", 2000);
    assertTrue(spo2, spo2.contains("score"));
    String detail = await("sleepDetailList {\"sleepNapCardList\"", 2000);
    assertTrue(detail, detail.contains("\"sleepDetailCardList\":\"[{"));
    // A second getData must add no rows, so the count is checked again after waiting 1500 ms.
    reply("getData", null);
    host.waitFor(1500);
    assertEquals(576, AppDatabase.Companion.getSingleton().getHistoricalDao().load("amy@example.com", 0L).size());
  }

  @Test
  public void calcSleepDataStagesTheStoredNightsAgain() throws Exception {
    connectAndBind();
    sync();
    // "" is the account used when no one is signed in.
    List<SleepData> before = AppDatabase.Companion.getSingleton().getSleepDataDao().load("");
    assertFalse(before.isEmpty());
    AppDatabase.Companion.getSingleton().getSleepDataDao().deleteAll("");
    // calcSleepData answers 0 at once; the rebuilt nights appear later, hence the wait.
    assertEquals(0, reply("calcSleepData", null));
    host.waitUntil(() -> AppDatabase.Companion.getSingleton().getSleepDataDao().load("").size() == before.size(), 5000);
    List<SleepData> after = AppDatabase.Companion.getSingleton().getSleepDataDao().load("");
    // The first rebuilt night must start where the synced night did.
    assertEquals(before.get(0).getSleepStart(), after.get(0).getSleepStart());
    reply("selectDay", "{\"time\":\"" + yesterday() + "\"}");
    assertTrue(await("sleepCompositeScore {\"data\"", 5000).contains("score"));
  }

  /** Records that carry the breathing rate: the nights staged again from them store that rate. */
  @Test
  public void calcSleepDataStoresTheRecordedBreathingRate() throws Exception {
    connectAndBind();
    sync();
    List<Historical> rows = AppDatabase.Companion.getSingleton().getHistoricalDao().load("", 0L);
    for (Historical row : rows) {
      // Every stored record is given a breathing rate of 22 before the nights are rebuilt.
      row.setRr(22);
    }
    // Written back through the DAO's insert.
    AppDatabase.Companion.getSingleton().getHistoricalDao().insert(rows.toArray(new Historical[0]));
    // The night count is taken before deleting, so the wait below knows when the rebuild is
    // complete.
    int nights = AppDatabase.Companion.getSingleton().getSleepDataDao().load("").size();
    AppDatabase.Companion.getSingleton().getSleepDataDao().deleteAll("");
    assertEquals(0, reply("calcSleepData", null));
    host.waitUntil(() -> AppDatabase.Companion.getSingleton().getSleepDataDao().load("").size() == nights, 5000);
    for (SleepData night : AppDatabase.Companion.getSingleton().getSleepDataDao().load("")) {
      // Every rebuilt night must carry exactly that rate.
      assertEquals(22.0, night.getBr(), 0.001);
    }
  }

  private double score(String event) throws Exception {
    // The arguments start at the first '{'. Their data value is a JSON string holding the score,
    // so it is parsed twice: in my_ring sleepCompositeScore {"data":"{\"score\":80,...}"}, the
    // score is 80.
    JSONObject args = new JSONObject(event.substring(event.indexOf('{')));
    return new JSONObject(args.getString("data")).getDouble("score");
  }

  /** Yesterday's nap after lunch is shown as its nap card; accepting it adds its bonus to that day's scores. */
  @Test
  public void acceptedNapAddsItsBonusToThatDaysScores() throws Exception {
    connectAndBind();
    double sleep = score(sync());
    String detail = await("sleepDetailList {\"sleepNapCardList\"", 2000);
    assertTrue(detail, detail.contains("\"sleepNapCardList\":\"[{"));
    double readiness = score(await("readinessCompositeScore {\"data\"", 2000));
    // Yesterday's nap is accepted with 3 readiness and 2 sleep bonus points.
    reply("acceptNap", "{\"dateTime\":" + yesterday() + ",\"readinessBonusPoints\":3,\"sleepBonusPoints\":2}");
    // A nap at dateTime 0 does not add a second bonus row: the count just below stays 1.
    reply("acceptNap", "{\"dateTime\":0,\"readinessBonusPoints\":9,\"sleepBonusPoints\":9}");
    assertEquals(1, AppDatabase.Companion.getSingleton().getBonusPointDao().getCount("", 0, Long.MAX_VALUE));

    reply("selectDay", "{\"time\":\"" + yesterday() + "\"}");
    // Scores are capped at 100. A readiness of 98 plus 3 would give 100, not 101.
    assertEquals(Math.min(100.0, readiness + 3), score(await("readinessCompositeScore {\"data\"", 5000)), 0.001);
    assertEquals(Math.min(100.0, sleep + 2), score(await("sleepCompositeScore {\"data\"", 5000)), 0.001);
  }

  @Test
  public void uploadsHandOverTheRowsSinceTheOffsets() throws Exception {
    // Both offsets are set to 24 h before now, so only rows after that point are handed over.
    long offset = System.currentTimeMillis() - 24 * 3600_000L;
    reply("updateHistoricalUploadOffsetTs", "{\"offsetTs\":\"" + offset + "\"}");
    reply("updateSleepUploadOffsetTs", "{\"offsetTs\":\"" + offset + "\"}");
    connectAndBind();
    sync();
    String up = await("uploadHistorical", 5000);
    // The rows arrive as a JSON string under data inside the event's arguments.
    JSONArray rows = new JSONArray(new JSONObject(up.substring(up.indexOf('{'))).getString("data"));
    // The handed-over count must equal the stored rows loaded from the same offset.
    assertEquals(AppDatabase.Companion.getSingleton().getHistoricalDao().load("", offset).size(), rows.length());
    assertTrue(rows.length() >= 200);
    for (int i = 0; i < rows.length(); i++) {
      assertTrue(rows.getJSONObject(i).getLong("Ts") > offset);
    }
    String sleep = await("uploadSleepData", 5000);
    JSONArray nights = new JSONArray(new JSONObject(sleep.substring(sleep.indexOf('{'))).getString("data"));
    assertTrue(nights.length() > 0);
    for (int i = 0; i < nights.length(); i++) {
      // Each handed-over night must end after the offset.
      assertTrue(nights.getJSONObject(i).getLong("SleepEnd") > offset);
    }
  }

  @Test
  public void detailChartsComeBackForTheSelectedDay() throws Exception {
    connectAndBind();
    sync();
    // Noon of the day before yesterday.
    long dayBefore = yesterday() - 24 * 3600_000L;
    reply("selectDay", "{\"time\":\"" + dayBefore + "\"}");
    reply("loadDetailData", "{\"timeType\":0,\"dataType\":9}");
    // The predicate picks the answer for this dataType and timeType, ignoring other detail events.
    String hr = await("onReceiveDetailData", l -> l.contains("{\"dataType\":9,\"timeType\":0,"), 5000);
    JSONArray list = new JSONObject(new JSONObject(hr.substring(hr.indexOf('{'))).getString("json")).getJSONArray("list");
    assertTrue(hr, list.length() > 0);
    for (int i = 0; i < list.length(); i++) { // the selected day's readings (noon +- 12 h)
      assertTrue(hr, Math.abs(list.getJSONObject(i).getLong("ts") - dayBefore) <= 12 * 3600_000L);
    }
    reply("loadDetailData", "{\"timeType\":1,\"dataType\":0}");
    String week = await("onReceiveDetailData", l -> l.contains("{\"dataType\":0,\"timeType\":1,"), 5000);
    assertTrue(week, week.contains("avgValue"));
    // Another wearer's nights of 7 h and 6 h a week before, ending at 07:00 on the latest day that is
    // no Sunday (the rows' weeks begin on Monday, the calendar's on Sunday): each on its week's bar.
    reply("saveUserProfile", "{\"token\":\"tk-9\",\"account\":\"bo@example.com\"}");
    Calendar end = Calendar.getInstance();
    // On a Sunday the night moves back one day and sits on bar 1; any other day it stays today at
    // bar 0. For example, a Sunday run puts the 7 h night on Saturday at 07:00.
    int bar = end.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 0;
    end.add(Calendar.DAY_OF_YEAR, -bar);
    // Only the hour is set; the minutes and seconds stay those of the current time.
    end.set(Calendar.HOUR_OF_DAY, 7);
    for (int h : new int[] {7, 6}) {
      long ts = end.getTimeInMillis();
      // The first two arguments are the 07:00 end and h hours before it. The sleep time h*3600000
      // appears twice further on.
      AppDatabase.Companion.getSingleton().getSleepDataDao().insert(new SleepData(ts, ts - h * 3600_000L,
          new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(ts), "bo@example.com", 55, 60, 14, 97.0,
          0, 0, 0, 0, 0, h * 3600_000L, h * 3600_000L, 0, 1, "", 0));
      // The 6 h night goes exactly a week earlier.
      end.add(Calendar.DAY_OF_YEAR, -7);
    }
    reply("loadDetailData", "{\"timeType\":1,\"dataType\":0}");
    week = await("onReceiveDetailData", l -> l.contains("{\"dataType\":0,\"timeType\":1,"), 5000);
    JSONArray bars = new JSONObject(new JSONObject(week.substring(week.indexOf('{'))).getString("json")).getJSONArray("list");
    // The 6 h night is expected at the next index, so the bars run from the latest week backwards.
    assertEquals(week, 7.0, bars.getJSONObject(bar).optDouble("second"), 0.001);
    assertEquals(week, 6.0, bars.getJSONObject(bar + 1).optDouble("second"), 0.001);
    // dataType 7 must produce no detail event within 500 ms.
    reply("loadDetailData", "{\"timeType\":0,\"dataType\":7}");
    host.waitFor(500);
    assertFalse(take().toString().contains("\"dataType\":7"));
  }

  @Test
  public void earlierWeekAndMonthChartsShowThatDaysHeartRate() throws Exception {
    // A heart rate of 70 at noon five weeks ago: another week and another month than today's.
    long day = yesterday() - 34 * 24 * 3600_000L;
    AppDatabase.Companion.getSingleton().getHistoricalDao().insert(new com.mivarex.my_ring.db.Historical(day,
        "", RingMediator.INSTANCE.getSignInAccount(), null, 1, 70, null, 0, 0, 0, 0.0, null, 0, null));
    reply("selectDay", "{\"time\":\"" + day + "\"}");
    // day derives from yesterday(), whose minutes, seconds and milliseconds are zero, so setting
    // the hour to 0 yields that day's midnight.
    Calendar midnight = Calendar.getInstance();
    midnight.setTimeInMillis(day);
    midnight.set(Calendar.HOUR_OF_DAY, 0);
    // Both chart kinds, 1 and 2, are checked for the same day.
    for (int timeType : new int[] {1, 2}) {
      reply("loadDetailData", "{\"timeType\":" + timeType + ",\"dataType\":9}");
      String chart = await("onReceiveDetailData", l -> l.contains("{\"dataType\":9,\"timeType\":" + timeType + ","), 5000);
      JSONArray samples = new JSONObject(new JSONObject(chart.substring(chart.indexOf('{'))).getString("json")).getJSONArray("samples");
      double hr = 0;
      for (int i = 0; i < samples.length(); i++) {
        // The sample keyed at that day's midnight gives the max. If no sample matches, hr stays 0
        // and the assert fails.
        if (samples.getJSONObject(i).getJSONObject("first").getLong("timeInMillis") == midnight.getTimeInMillis()) {
          hr = samples.getJSONObject(i).getJSONObject("second").getDouble("max");
        }
      }
      assertEquals(chart, 70.0, hr, 0.001);
    }
  }

  @Test
  public void spotHeartRateEndsWithItsResultAndAStoredRow() throws Exception {
    // Without a connection, type 1 still replies 0, but an onTrainingEnd with code -1 follows.
    assertEquals(0, reply("startTraining", "{\"type\":1}"));
    // Not connected: refused at once.
    assertTrue(await("onTrainingEnd", 2000).contains("\"code\":-1"));
    // Type 0 is refused in the reply itself.
    assertEquals(-1, reply("startTraining", "{\"type\":0}"));
    connectAndBind();
    int rows = AppDatabase.Companion.getSingleton().getHistoricalDao().load("", 0L).size();
    assertEquals(0, reply("startTraining", "{\"type\":1}"));
    // The predicate skips the earlier -1 end line; the measurement may take up to 25 s.
    String end = await("onTrainingEnd", l -> l.contains("\"code\":0"), 25_000);
    // The check matches any heart rate whose digits start with 6, such as 60 or 68.
    assertTrue(end, end.contains("\"hr\":6"));
    // Exactly one new row must be stored for the measurement.
    host.waitUntil(() -> AppDatabase.Companion.getSingleton().getHistoricalDao().load("", 0L).size() == rows + 1, 10000);
    assertEquals(rows + 1, AppDatabase.Companion.getSingleton().getHistoricalDao().load("", 0L).size());
    assertEquals(0, reply("cancelTraining", null));
  }

  /**
   * Lowercase hex, two digits per byte, so a byte 0x0a becomes "0a" and the digest gives 32
   * characters.
   */
  private static String md5(byte[] b) throws Exception {
    StringBuilder s = new StringBuilder();
    for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
      s.append(String.format("%02x", x));
    }
    return s.toString();
  }

  private String upgradeInfo(String url, String sign, int size) throws Exception {
    // info holds the upgrade details as a JSON string, not a nested object. Map.of rejects null
    // values, so url and sign must be non-null.
    return new JSONObject(Map.of("info", new JSONObject(Map.of("Version", "1.3.0", "UpdateContent", "fixes",
        "DownloadURL", url, "Sign", sign, "Size", size)).toString())).toString();
  }

  @Test
  public void firmwareUpgradeChecksTheImageAndRunsOnTheCharger() throws Exception {
    // the image the firmware server (the host's) serves
    String url = FirmwareServer.running().fileUrl("carering-1.3.0.bin");
    // The same file the server serves is read from disk, relative to the working directory, to
    // compute its size and MD5.
    byte[] image = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/firmware/carering-1.3.0.bin"));
    connectAndBind();
    reply("getData", null);
    // The predicate waits for the connect state whose escaped data reports a battery level of 76.
    await("receiveConnectState", l -> l.contains("batteryLevel\\\":76"), 5000);
    // A wrong MD5 is refused.
    reply("upgradeFirmware", upgradeInfo(url, "0123456789abcdef0123456789abcdef", image.length));
    // The upgrade is requested first; the charger is connected after.
    host.step("charge on");
    String refused = await("onFirmwareUpgradeState", 8000);
    // A wrong sign ends with progress -2 and state -1, and the stored firmware version stays
    // 1.2.7.
    assertTrue(refused, refused.contains("\"progress\":-2") && refused.contains("\"state\":-1"));
    assertEquals("1.2.7", AccountSp.Companion.getSingleton().getBondBleDeviceFirmwareVersion());

    reply("upgradeFirmware", upgradeInfo(url, md5(image), image.length));
    // Each await searches every line gathered so far, so these three check that each state was
    // reported, not the order of the reports.
    await("onFirmwareUpgradeState", l -> l.contains("\"state\":3}"), 8000);
    await("onFirmwareUpgradeState", l -> l.contains("\"state\":100001}"), 8000);
    await("onFirmwareUpgradeState", l -> l.contains("\"state\":100002}"), 8000);
    assertEquals("1.3.0", AccountSp.Companion.getSingleton().getBondBleDeviceFirmwareVersion());
    // Both the stored version and the ring itself must report the new version.
    assertEquals("1.3.0", ring().getFirmwareVersion());
  }

  @Test
  public void deviceInfoRebootResetAndClearAllData() throws Exception {
    connectAndBind();
    sync();
    // getDeviceInfo replies with a JSON string.
    JSONObject info = new JSONObject((String) reply("getDeviceInfo", null));
    assertEquals("1.2.7", info.getString("firmwareVersion"));
    assertEquals(StandInRing.SERIAL_NUMBER, info.getString("serialNumber"));

    reply("reboot", null);
    // A reboot shows up as a disconnect followed by the ring becoming ready again.
    await("onBleState {\"address\":\"" + RING + "\",\"state\":0}", 3000);
    await("onBleReady", 5000);

    assertEquals(Boolean.TRUE, reply("factoryReset", "{\"forced\":false}"));
    // factoryReset replies TRUE, then an empty bond change event arrives and the bond string is
    // cleared.
    await("onBondBleDeviceChange {}", 3000);
    assertEquals("", AccountSp.Companion.getSingleton().getBondBleDeviceString());

    // A serial number is stored first so that clearAllData's clearing of it can be seen.
    AccountSp.Companion.getSingleton().putSerialNumber("2A1000C84B0001");
    assertEquals(0, reply("clearAllData", null));
    // The database file must no longer be listed by the app.
    assertFalse(java.util.Arrays.asList(host.app().databaseList()).contains("GSRingDataBase.db"));
    assertEquals("", AccountSp.Companion.getSingleton().getSerialNumber());
    // The synced night is gone from the home cards.
    take();
    events.clear();
    reply("selectDay", "{\"time\":\"" + yesterday() + "\"}");
    host.waitFor(3000);
    // After 3 s, no sleep score for yesterday may have been sent.
    assertFalse(take().toString(), take().toString().contains("sleepCompositeScore {\"data\""));
  }

  @Test
  public void profileAndPersonalInfoAreSavedAndCleared() throws Exception {
    reply("saveUserProfile", "{\"token\":\"tk-9\",\"account\":\"amy@example.com\"}");
    // Saving a profile signs in with its account, and clearing it leaves an empty account.
    assertTrue(RingMediator.INSTANCE.isSignIn());
    assertEquals("amy@example.com", RingMediator.INSTANCE.getSignInAccount());
    reply("clearUserProfile", null);
    assertFalse(RingMediator.INSTANCE.isSignIn());
    assertEquals("", RingMediator.INSTANCE.getSignInAccount());

    // birthday is in milliseconds; clearing the personal info leaves none.
    reply("savePersonalInfo", "{\"birthday\":631152000000,\"height\":172,\"weight\":64,\"gender\":1}");
    assertTrue(AccountSp.Companion.getSingleton().hasPersonalInfo());
    reply("clearPersonalInfo", null);
    assertFalse(AccountSp.Companion.getSingleton().hasPersonalInfo());
  }

  @Test
  public void historyIsExportedAndImportedBack() throws Exception {
    connectAndBind();
    sync();
    // Exports land in the app's external Downloads directory.
    File dir = host.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    reply("exportHisData", null);
    File his = new File(dir, "Historical.json");
    // his and the second File name the same path. The wait ends once the file has grown past 1000
    // bytes.
    host.waitUntil(() -> his.length() > 0 && new File(dir, "Historical.json").length() > 1000, 5000);
    reply("exportSleepData", null);
    host.waitUntil(() -> new File(dir, "SleepData.json").exists(), 5000);
    // An extra 500 ms before reading the file in full.
    host.waitFor(500);
    assertEquals(576, new JSONArray(new String(java.nio.file.Files.readAllBytes(his.toPath()))).length());

    AppDatabase.Companion.getSingleton().clearAllTables();
    // The broadcast is limited by setPackage to the app's own package, and the import runs from it
    // after the tables are cleared.
    host.app().sendBroadcast(new Intent("nightrring.action.IMPORT_HISTORICAL_DATA")
        .setPackage(host.app().getPackageName()));
    host.waitUntil(() -> AppDatabase.Companion.getSingleton().getHistoricalDao().load("", 0L).size() == 576, 5000);
    assertEquals(576, AppDatabase.Companion.getSingleton().getHistoricalDao().load("", 0L).size());
    // Without the file nothing is imported, and the user is told.
    his.delete();
    AppDatabase.Companion.getSingleton().clearAllTables();
    reply("importHisData", null);
    host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
        && ShadowToast.getTextOfLatestToast().startsWith("文件不存在"), 5000);
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件不存在"));
    assertEquals(0, AppDatabase.Companion.getSingleton().getHistoricalDao().load("", 0L).size());
  }
}

/*
 * Drives the Bluetooth serial plugin through its method channel the way Dart would, using the Host
 * harness under Robolectric, and checks both the encoded replies and the lines sent on the
 * plugin's event streams. Each test gets a fresh Host and the default adapter in startApp, which
 * also subscribes to every event stream and disconnects the earbud manager, since that manager
 * outlives single tests. Calls go out either blocking through host.call and host.step or without
 * waiting through fire, whose reply box is read later with reply. Timed behaviour such as
 * discovery end, write retries and OTA only advances when pass moves the main looper's clock.
 * events() rewrites each event map with sorted keys so the expected strings do not depend on
 * insertion order.
 */
package io.github.welvatec.flutterbluetoothserial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import com.mivarex.flutter_toolbox.Host;
import com.mivarex.flutter_toolbox.HostApp;
import com.realsil.sdk.core.bluetooth.RtkEarbuds;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.time.Duration;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class FlutterBluetoothSerialPluginTest {
  /**
   * Every method call and reply in these tests uses this channel; the event streams share its
   * prefix with their own suffix.
   */
  private static final String CHANNEL = "flutter_bluetooth_serial/methods";
  /** The phone's earbuds. */
  private static final String ADDRESS = HostApp.EARBUDS_MAC;
  /** The name the plugin takes for its headset. */
  private static final String HEADSET = "Black Shark BT Earphones";

  /**
   * Holds the firmware images the OTA tests write; JUnit creates it before and deletes it after
   * each test.
   */
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Both fields are replaced in startApp, so no test sees another test's harness or adapter.
   */
  private Host host;
  private BluetoothAdapter adapter;

  @Before
  public void startApp() throws Exception {
    host = new Host();
    host.start();
    adapter = BluetoothAdapter.getDefaultAdapter();
    host.step("bluetooth on");
    // Subscribing all eight streams makes each stream's sends show up in host.eventLines, which
    // events() reads.
    for (String stream : new String[] {"connectState", "disconnectState", "read", "deviceInfo", "ota",
        "audioDeviceChange", "discovery", "discoveryFinish"}) {
      host.listen("flutter_bluetooth_serial/" + stream);
    }
    // The result is dropped, so start-up output is read once here before the first step of a test.
    host.events();
    // The earbud manager lives as long as the process; start each case with no earbuds on it.
    SppOtaUtils.INSTANCE.getBeeProManager().disconnect(1);
  }

  /** What native code sent toward Dart, map keys in order. */
  private List<String> events() {
    // A line without " event {" is kept as is, which covers payloads that are not maps, such as
    // "discoveryFinish event true" or a quoted address.
    List<String> lines = new ArrayList<>();
    for (String line : host.eventLines()) {
      int at = line.indexOf(" event {");
      // The offset at + 7 lands on the brace, so the prefix keeps "event " with its trailing
      // space; for example "x event {\"b\":1,\"a\":2}" becomes "x event {\"a\":2,\"b\":1}".
      lines.add(at < 0 ? line : line.substring(0, at + 7) + sorted(line.substring(at + 7)));
    }
    return lines;
  }

  /**
   * Sorts only the top-level keys; nested values are rendered as Host.toJson gives them. Text that
   * does not parse as a JSON object comes back unchanged.
   */
  private static String sorted(String json) {
    try {
      JSONObject o = new JSONObject(json);
      StringBuilder out = new StringBuilder("{");
      TreeSet<String> keys = new TreeSet<>();
      o.keys().forEachRemaining(keys::add);
      for (String k : keys) {
        // A comma goes before every key but the first, because the builder holds only the opening
        // brace until one key is written.
        out.append(out.length() > 1 ? "," : "").append(JSONObject.quote(k)).append(':').append(Host.toJson(o.get(k)));
      }
      return out.append('}').toString();
    } catch (JSONException e) {
      return json;
    }
  }

  /**
   * Takes alternating key and value arguments; an odd count fails at kv[i + 1], a key that is not
   * a String fails the cast, and a repeated key keeps its last value.
   */
  private static Map<String, Object> args(Object... kv) {
    Map<String, Object> m = new HashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  /** Sends a call as Dart does without waiting; the box gets the reply when one comes. */
  private ByteBuffer[] fire(String method, Object args) {
    // A one-element array lets the reply callback store its result from inside the lambda.
    ByteBuffer[] box = new ByteBuffer[1];
    host.dart().dartSend(CHANNEL,
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), r -> box[0] = r);
    // After idling the box may still be empty, for example while a system prompt waits for the
    // user, so callers read it only after the step that answers.
    host.idle();
    return box;
  }

  private static String reply(ByteBuffer[] box) {
    if (box[0] == null) {
      return "no reply";
    }
    try {
      // duplicate() leaves the stored buffer's position untouched, so the same box can be decoded
      // again; an error envelope throws and yields its code.
      return "reply: " + Host.toJson(StandardMethodCodec.INSTANCE.decodeEnvelope(box[0].duplicate()));
    } catch (FlutterException e) {
      return "error: " + e.code;
    }
  }

  /**
   * Gives the earbud address the plugin's headset name and the wanted bond state on the shadow
   * device.
   */
  private BluetoothDevice headset(int bondState) {
    BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
    shadowOf(device).setName(HEADSET);
    shadowOf(device).setBondState(bondState);
    return device;
  }

  private void broadcast(String action, BluetoothDevice device, String extra, int value) {
    Intent intent = new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    // With a null extra the intent carries only the device.
    if (extra != null) {
      intent.putExtra(extra, value);
    }
    host.app().sendBroadcast(intent);
    host.idle();
  }

  private List<String> connect() {
    // The plugin needs bonded earbuds before connect; 300 ms lets its connection steps run before
    // the events are read.
    headset(BluetoothDevice.BOND_BONDED);
    fire("connect", args("address", ADDRESS));
    pass(host, 300);
    return events();
  }

  @Test
  public void adapterStateNameAddressAndOnOff() throws Exception {
    assertEquals("reply: true", host.call(CHANNEL, "isAvailable", null));
    assertEquals("reply: true", host.call(CHANNEL, "isEnabled", null));
    // 12 is BluetoothAdapter.STATE_ON.
    assertEquals("reply: 12", host.call(CHANNEL, "getState", null));
    shadowOf(adapter).setAddress("11:22:33:44:55:66");
    assertEquals("reply: \"11:22:33:44:55:66\"", host.call(CHANNEL, "getAddress", null));
    assertEquals("reply: true", host.call(CHANNEL, "setName", args("name", "Phone")));
    assertEquals("reply: \"Phone\"", host.call(CHANNEL, "getName", null));
    assertEquals("reply: true", host.call(CHANNEL, "requestDisable", null));
    assertEquals("reply: false", host.call(CHANNEL, "isOn", null));
    ByteBuffer[] enable = fire("requestEnable", null);
    // the system asks the user to switch Bluetooth on; back leaves its prompt, the app's page stays
    android.app.Activity main = host.top();
    host.step("back");
    assertEquals("reply: false", reply(enable));
    assertEquals(main, host.top());
    // asked again, the user agrees
    enable = fire("requestEnable", null);
    // A result code of -1 is Activity.RESULT_OK, the user's agreement to the enable prompt.
    assertTrue(host.step("result -1 {}").contains(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    assertEquals("reply: true", reply(enable));
    assertEquals("reply: true", host.call(CHANNEL, "isEnabled", null)); // Allow switched Bluetooth on
  }

  @Test
  public void hiddenAddressIsReadFromSecureSettings() {
    // Unlike the previous test, no adapter address is set on the shadow here.
    assertEquals("reply: \"AA:BB:CC:00:11:22\"", host.call(CHANNEL, "getAddress", null));
  }

  /** The phone announces the devices in range with their signal strength, then its inquiry's end. */
  @Test
  public void discoveryReportsFoundDevicesAndItsEnd() throws Exception {
    // The reply comes only after the location permission is granted in the next step.
    ByteBuffer[] start = fire("startDiscovery", null);
    host.step("grant " + Manifest.permission.ACCESS_COARSE_LOCATION);
    assertEquals("reply: null", reply(start));
    assertEquals("reply: true", host.call(CHANNEL, "isDiscovering", null));
    assertEquals(List.of(found(ADDRESS, HEADSET, -48), found(HostApp.AIZO_MAC, "AIZO Ring", -60)), events());
    // Twelve seconds of looper time let the inquiry run out, so only its end event follows.
    pass(host, 12_000);
    assertEquals(List.of("flutter_bluetooth_serial/discoveryFinish event true"), events());
    assertEquals("reply: false", host.call(CHANNEL, "isDiscovering", null));
    // played by hand, a found device's signal strength comes as the phone puts it
    host.step("broadcast " + BluetoothDevice.ACTION_FOUND + " {\"$device\":\"" + ADDRESS + "\",\""
        + BluetoothDevice.EXTRA_RSSI + "\":-70}");
    assertEquals(List.of(found(ADDRESS, HEADSET, -70)), events());
    // a discovery again reports each device once; a cancelled one reports its end; none runs with Bluetooth off
    assertEquals("reply: null", host.call(CHANNEL, "startDiscovery", null));
    assertEquals("reply: null", host.call(CHANNEL, "cancelDiscovery", null));
    assertEquals(List.of(found(ADDRESS, HEADSET, -48), found(HostApp.AIZO_MAC, "AIZO Ring", -60),
        "flutter_bluetooth_serial/discoveryFinish event true"), events());
    host.step("bluetooth off");
    host.events();
    assertEquals("reply: null", host.call(CHANNEL, "startDiscovery", null));
    assertEquals("reply: false", host.call(CHANNEL, "isDiscovering", null));
    assertEquals(List.of(), events());
  }

  /**
   * bondState 10 is BOND_NONE and type 0 is DEVICE_TYPE_UNKNOWN; keys are in sorted order to match
   * events().
   */
  private static String found(String address, String name, int rssi) {
    return "flutter_bluetooth_serial/discovery event {\"address\":\"" + address + "\",\"bondState\":10,"
        + "\"isConnected\":false,\"name\":\"" + name + "\",\"rssi\":" + rssi + ",\"type\":0}";
  }

  @Test
  public void discoveryWithoutLocationAccessIsRefused() throws Exception {
    ByteBuffer[] start = fire("startDiscovery", null);
    String asks = "asks permission: " + Manifest.permission.ACCESS_COARSE_LOCATION;
    assertTrue(host.step("screen").contains(asks));
    host.step("deny " + Manifest.permission.ACCESS_COARSE_LOCATION);
    // Both a denial and leaving the prompt with back give the same no_permissions error.
    assertEquals("error: no_permissions", reply(start));
    assertEquals("reply: false", host.call(CHANNEL, "isDiscovering", null));
    // the next discovery asks again, as the phone shows its prompt again; back leaves it, denied
    start = fire("startDiscovery", null);
    assertTrue(host.step("screen").contains(asks));
    android.app.Activity main = host.top();
    host.step("back");
    assertEquals("error: no_permissions", reply(start));
    assertEquals(main, host.top());
    // asked under another of the app's pages, the prompt covers it; back denies it, the page stays, grant answers
    host.open(new Intent(host.app(), com.mivarex.bsaccount.ui.LogoutActivity.class));
    android.app.Activity over = host.top();
    start = fire("startDiscovery", null);
    assertTrue(host.step("click reqSmsCodeTV").startsWith("out of reach"));
    host.step("back");
    assertEquals("error: no_permissions", reply(start));
    assertEquals(over, host.top());
    start = fire("startDiscovery", null);
    assertTrue(host.step("screen").contains(asks));
    host.step("grant " + Manifest.permission.ACCESS_COARSE_LOCATION);
    assertEquals("reply: null", reply(start));
    assertEquals("reply: true", host.call(CHANNEL, "isDiscovering", null));
  }

  @Test
  public void bondUnbondAndBondedDevices() throws Exception {
    headset(BluetoothDevice.BOND_NONE);
    // the phone bonds (bonding, then bonded); once bonded the plugin connects its headset
    assertEquals("no reply", reply(fire("bondDevice", args("address", ADDRESS))));
    // bondDevice sends no reply; the bonded state shows only through the connectState event within
    // 1.5 s.
    pass(host, 1500);
    assertTrue(events().get(0).startsWith("flutter_bluetooth_serial/connectState event {\"address\":\"" + ADDRESS));
    assertEquals("reply: 12", host.call(CHANNEL, "getDeviceBondState", args("address", ADDRESS)));

    // the connected earbuds, an audio output, are among the A2DP profile's connected devices
    host.step("headset on " + ADDRESS);
    // The regex strips "reply: [" and the closing bracket so the single device map can be
    // key-sorted, which holds only while the list has one entry.
    assertEquals("reply: [{\"address\":\"" + ADDRESS + "\",\"bondState\":12,\"isConnected\":true,\"name\":\""
        + HEADSET + "\",\"type\":0}]", "reply: [" + sorted(host.call(CHANNEL, "getBondedDevices", null)
        .replaceAll("^reply: \\[(.*)]$", "$1")) + "]");

    assertEquals("reply: true", host.call(CHANNEL, "removeDeviceBond", args("address", ADDRESS)));
    // the unbonded earbuds are no longer connected on A2DP
    assertEquals("reply: []", host.call(CHANNEL, "getBondedDevices", null));
    // An unknown but well-formed address fails as bond_error, while a malformed one fails earlier
    // as invalid_argument.
    assertEquals("error: bond_error", reply(fire("removeDeviceBond", args("address", "00:00:00:00:00:01"))));
    assertEquals("error: invalid_argument", reply(fire("bondDevice", args("address", "bad"))));
  }

  @Test
  public void discoverableAsksTheUserForADuration() throws Exception {
    assertEquals("reply: false", host.call(CHANNEL, "isDiscoverable", null));
    ByteBuffer[] ask = fire("requestDiscoverable", args("duration", 120));
    // The duration Dart passed is forwarded to the system's discoverable request as its extra.
    Intent asked = shadowOf(host.top()).peekNextStartedActivityForResult().intent;
    assertEquals(120, asked.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
    // the system's dialog answers the granted duration as its result code
    host.step("result 120 {}");
    assertEquals("reply: 120", reply(ask));
    ask = fire("requestDiscoverable", null);
    host.step("result 0 {}");
    // A result code of 0, here with no duration given, is answered as -1.
    assertEquals("reply: -1", reply(ask));
  }

  @Test
  public void pairingRequestTakesThePinDartGives() {
    BluetoothDevice device = headset(BluetoothDevice.BOND_BONDING);
    // host.answer makes Dart's handler return this PIN; handling is enabled before the pairing
    // broadcast so the plugin asks Dart at all.
    host.answer(CHANNEL, "handlePairingRequest", "1234");
    fire("pairingRequestHandlingEnable", null);
    broadcast(BluetoothDevice.ACTION_PAIRING_REQUEST, device, BluetoothDevice.EXTRA_PAIRING_VARIANT,
        BluetoothDevice.PAIRING_VARIANT_PIN);
    assertEquals("1234", new String(shadowOf(device).getPin()));
  }

  @Test
  public void serialLinkConnectWriteReadAndDisconnect() throws Exception {
    // The expected info map includes the battery and version the earbuds report after connecting,
    // and the same map is sent on both connectState and deviceInfo.
    List<String> connected = connect();
    String info = "{\"address\":\"" + ADDRESS + "\",\"battery\":80,\"bondState\":12,\"check\":true,"
        + "\"isConnected\":true,\"name\":\"" + HEADSET + "\",\"type\":0,\"version\":\"1.0.2.3\"}";
    assertTrue(connected.toString(), connected.contains("flutter_bluetooth_serial/connectState event " + info));
    assertTrue(connected.toString(), connected.contains("flutter_bluetooth_serial/deviceInfo event " + info));

    // the plugin answers a write on the read stream, not as a reply
    assertEquals("no reply", host.step("call " + CHANNEL + " write {\"address\":\"" + ADDRESS
        + "\",\"bytes\":{\"$bytes\":\"0100\"}}"));
    // Other streams also emit during the write, so only the read stream's lines are kept for the
    // comparison.
    List<String> read = new ArrayList<>(events());
    read.removeIf(line -> !line.startsWith("flutter_bluetooth_serial/read "));
    assertEquals(List.of(
        "flutter_bluetooth_serial/read event {\"data\":[0],\"msg\":\"\",\"state\":true}",
        "flutter_bluetooth_serial/read event {\"data\":[1,0,0,80],\"msg\":\"\",\"state\":true}"), read);

    // Only the disconnect event follows, with isConnected false and the bond still 12,
    // BOND_BONDED.
    host.step("broadcast " + BluetoothDevice.ACTION_ACL_DISCONNECTED + " {\"$device\":\"" + ADDRESS + "\"}");
    assertEquals(List.of("flutter_bluetooth_serial/disconnectState event {\"address\":\"" + ADDRESS
        + "\",\"bondState\":12,\"isConnected\":false,\"name\":\"" + HEADSET + "\",\"type\":0}"), events());
  }

  @Test
  public void writeWithoutEarbudsRetriesThenFails() {
    // No earbuds are connected, and 6.5 s of looper time lets the retries finish, ending in one
    // failed read with empty data.
    fire("write", args("address", "bad", "bytes", new byte[] {1, 0}));
    pass(host, 6500);
    assertEquals(List.of("flutter_bluetooth_serial/read event {\"data\":[],\"msg\":\"\",\"state\":false}"),
        events());
  }

  @Test
  public void otaOverSppReportsProgressThenSuccess() throws IOException {
    connect();
    File image = dir.newFile("earphone.bin");
    try (FileOutputStream out = new FileOutputStream(image)) {
      // The image is 4096 bytes: a four-byte header followed by 4092 zero bytes.
      out.write(new byte[] {1, 0, 3, 0});
      out.write(new byte[4092]);
    }
    assertEquals("reply: \"\"", reply(fire("startOta", args("address", ADDRESS, "filePath", image.getPath()))));
    pass(host, 500);
    List<String> events = events();
    assertTrue(events.toString(), events.contains("flutter_bluetooth_serial/ota event {\"otaProgress\":50,\"otaState\":0}"));
    // Success, otaState 1 at 100, must be the last event, after progress passed 50.
    assertEquals("flutter_bluetooth_serial/ota event {\"otaProgress\":100,\"otaState\":1}", events.get(events.size() - 1));
  }

  /** Dart's EQ reaches the earbuds, which take its gains and answer. */
  @Test
  public void sendEqSetsTheEarbudsGains() throws Exception {
    assertEquals("reply: true", host.step("call " + CHANNEL + " sendEq {\"address\":\"" + ADDRESS
        + "\",\"gains\":[1.5,-3.0,0.5,6.25]}"));
    // Each gain must match within 1e-9, in the order Dart sent them.
    assertArrayEquals(new double[] {1.5, -3.0, 0.5, 6.25}, RtkEarbuds.of(ADDRESS).eqGains, 1e-9);
  }

  @Test
  public void otaWithoutPreparedEarbudsFails() throws IOException {
    // No connect() runs here, so the earbuds are not prepared; the 64-byte image ends at once with
    // otaState 2 and progress 0.
    File image = dir.newFile("earphone.bin");
    try (FileOutputStream out = new FileOutputStream(image)) {
      out.write(new byte[64]);
    }
    fire("startOta", args("address", ADDRESS, "filePath", image.getPath()));
    assertEquals(List.of("flutter_bluetooth_serial/ota event {\"otaProgress\":0,\"otaState\":2}"), events());
  }

  /** A missing firmware file ends the OTA with an error, so Dart stops waiting. */
  @Test
  public void otaWithoutFirmwareFileFails() {
    // The file is never created inside the temporary folder.
    fire("startOta", args("address", ADDRESS, "filePath", new File(dir.getRoot(), "none.bin").getPath()));
    assertEquals(List.of("flutter_bluetooth_serial/ota event {\"otaProgress\":0,\"otaState\":2}"), events());
  }

  /** A battery broadcast from a device the phone knows no name of is ignored. */
  @Test
  public void batteryOfANamelessDeviceIsIgnored() {
    // The shadow device at this address has no name set, so the plugin sends nothing.
    broadcast(SppOtaUtils.HeadSetBroadCast.Companion.getBATTERY_LEVEL_CHANGED(), adapter.getRemoteDevice("00:11:22:33:44:55"),
        SppOtaUtils.HeadSetBroadCast.Companion.getBATTERY_LEVEL(), 40);
    assertEquals(List.of(), events());
  }

  /** The phone's earbuds (named by the phone) plugged in as an audio output and telling their battery. */
  @Test
  public void headsetPlugAndBatteryEvents() throws Exception {
    // The connect output is read and dropped so only the plug and battery events are compared.
    fire("connect", args("address", ADDRESS));
    pass(host, 300);
    events();
    host.step("headset on " + ADDRESS);
    assertEquals(List.of("flutter_bluetooth_serial/audioDeviceChange event \"" + ADDRESS + "\""), events());
    // the plugin only logs a removal
    host.step("headset off " + ADDRESS);
    assertEquals(List.of(), events());
    host.step("broadcast " + SppOtaUtils.HeadSetBroadCast.Companion.getBATTERY_LEVEL_CHANGED() + " {\"$device\":\""
        + ADDRESS + "\",\"" + SppOtaUtils.HeadSetBroadCast.Companion.getBATTERY_LEVEL() + "\":55}");
    List<String> events = events();
    assertEquals(1, events.size());
    assertTrue(events.get(0), events.get(0).startsWith("flutter_bluetooth_serial/deviceInfo event {\"address\":\""
        + ADDRESS + "\",\"battery\":55,"));
  }

  /** Lets [ms] of the earbuds' time pass on the main looper. */
  private static void pass(Host host, long ms) {
    // Advancing the main looper by the given time runs every task posted for that span; host.idle
    // then settles whatever those tasks queued.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    host.idle();
  }
}

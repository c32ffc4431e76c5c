/*
 * Exercises the Qualcomm earbuds plugin over its method channel and its four event streams: state,
 * command, fit and ota_state. Calls go as Dart sends them, without waiting for a reply, followed
 * by some milliseconds of main-looper time so the simulated earbuds can answer; only getCurEQ is
 * awaited. Each test checks the exact event lines seen since the last drain. The tests cover
 * connect and reconnect, raw commands, EQ, the fit test and firmware upload, with and without a
 * connection.
 */
package com.mivarex.flutter_qualcomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.mivarex.flutter_toolbox.Host;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterQualcommPluginTest {
  private static final String CHANNEL = "flutter_qualcomm/method";
  private static final String EARBUDS = "00:02:5B:00:A5:A5";

  @Rule public TemporaryFolder dir = new TemporaryFolder();

  /** The app's start with the phone's Bluetooth on, listening on every earbuds stream. */
  private static Host start() throws Exception {
    Host host = new Host();
    host.start();
    host.step("bluetooth on");
    // Subscribing to all four streams before any call means no event is missed; events() then
    // drops what the start and subscriptions produced, so each test sees only its own lines.
    for (String stream : new String[] {"state", "command", "fit", "ota_state"}) {
      host.listen("flutter_qualcomm/" + stream);
    }
    host.events();
    return host;
  }

  /** A call the plugin answers with no reply, as Dart sends it; lets the earbuds work [ms]. */
  private static void send(Host host, String method, Object args, long ms) {
    // The empty reply callback ignores any answer; pass then runs ms of looper time so the
    // earbuds' delayed responses arrive before the test reads events.
    host.dart().dartSend(CHANNEL,
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply -> { });
    pass(host, ms);
  }

  @Test
  public void connectSendCommandAndDisconnect() throws Exception {
    Host host = start();
    send(host, "connect", EARBUDS, 100);
    // The upload array shows Java's signed bytes, so a byte above 127 prints negative; 0x80
    // appears as -128.
    assertEquals(List.of(
        "flutter_qualcomm/state event {\"state\":\"connectSuccess\"}",
        "flutter_qualcomm/command event {\"upload\":[0,29,10,-128,90,87]}"), host.eventLines());
    // GAIA v3: vendor 0x001D, core feature, command 5 (application version).
    send(host, "sendCommand", new byte[] {0x00, 0x1D, 0x00, 0x05}, 100);
    assertEquals(List.of("flutter_qualcomm/command event {\"response\":[0,29,1,5,50,46,49,46,48]}"), host.eventLines());
    // A requested disconnect is reported on the state stream as connectFailed, the same value a
    // failed connect gives.
    send(host, "disconnect", null, 100);
    assertEquals(List.of("flutter_qualcomm/state event {\"state\":\"connectFailed\"}"), host.eventLines());
  }

  /** Each link has its own socket: after a disconnect the earbuds connect again. */
  @Test
  public void connectsAgainAfterDisconnect() throws Exception {
    Host host = start();
    send(host, "connect", EARBUDS, 100);
    send(host, "disconnect", null, 100);
    host.events();
    send(host, "connect", EARBUDS, 100);
    // Only the first line is checked: the new link must open with connectSuccess, whatever follows
    // it.
    assertEquals("flutter_qualcomm/state event {\"state\":\"connectSuccess\"}", host.eventLines().get(0));
  }

  @Test
  public void connectToBadAddressFails() throws Exception {
    Host host = start();
    send(host, "connect", "not-an-address", 100);
    assertEquals(List.of("flutter_qualcomm/state event {\"state\":\"connectFailed\"}"), host.eventLines());
  }

  @Test
  public void setEqThenGetCurEqGivesItBack() throws Exception {
    Host host = start();
    send(host, "connect", EARBUDS, 100);
    // setEQ is sent unanswered, and getCurEQ is awaited through host.call; the 100 ms passed in
    // between give the earbuds time to take the preset, so 3 comes back.
    send(host, "setEQ", 3, 100);
    assertEquals("reply: 3", host.call(CHANNEL, "getCurEQ", null));
  }

  @Test
  public void fitTestReportsEachBudAndStopEndsIt() throws Exception {
    Host host = start();
    send(host, "connect", EARBUDS, 100);
    host.events();
    // 2000 ms lets a complete fit test finish and report both buds in one event.
    send(host, "startFit", null, 2000);
    assertEquals(List.of("flutter_qualcomm/fit event {\"left\":1,\"right\":2}"), host.eventLines());
    send(host, "startFit", null, 100);
    // The second fit test is stopped after only 100 ms, and no result arrives even after 2000 more
    // ms.
    send(host, "stopFit", null, 2000);
    assertEquals(List.of(), host.eventLines());
  }

  @Test
  public void fitTestWithoutEarbudsReportsMinusOne() throws Exception {
    Host host = start();
    // With no connection, the fit test reports -1 for each bud within 100 ms.
    send(host, "startFit", null, 100);
    assertEquals(List.of("flutter_qualcomm/fit event {\"left\":-1,\"right\":-1}"), host.eventLines());
  }

  @Test
  public void otaUploadsCommitsAndSucceeds() throws Exception {
    Host host = start();
    send(host, "connect", EARBUDS, 100);
    host.events();
    File image = dir.newFile("be20-2.2.0.bin");
    try (FileOutputStream out = new FileOutputStream(image)) {
      out.write(new byte[4096]);
    }
    Map<String, Object> args = new HashMap<>();
    args.put("address", EARBUDS);
    args.put("filePath", image.getPath());
    // 2000 ms covers the upload and commit of the 4096-byte image; progress 50 must appear on the
    // way, and success must be the last line.
    send(host, "startOta", args, 2000);
    List<String> events = host.eventLines();
    assertTrue(events.toString(), events.contains("flutter_qualcomm/ota_state event {\"progress\":50,\"state\":\"updating\"}"));
    assertEquals("flutter_qualcomm/ota_state event {\"state\":\"success\"}", events.get(events.size() - 1));
  }

  /** Each run's upgrade is heard once, so a second run is not answered twice. */
  @Test
  public void aSecondOtaAlsoSucceeds() throws Exception {
    Host host = start();
    send(host, "connect", EARBUDS, 100);
    File image = dir.newFile("be20-2.2.0.bin");
    try (FileOutputStream out = new FileOutputStream(image)) {
      out.write(new byte[4096]);
    }
    Map<String, Object> args = new HashMap<>();
    args.put("address", EARBUDS);
    args.put("filePath", image.getPath());
    send(host, "startOta", args, 2000);
    host.events();
    // The same arguments and image are reused; the second run must end in success with no error
    // event among its lines.
    send(host, "startOta", args, 2000);
    List<String> events = host.eventLines();
    assertFalse(events.toString(), events.contains("flutter_qualcomm/ota_state event {\"state\":\"error\"}"));
    assertEquals("flutter_qualcomm/ota_state event {\"state\":\"success\"}", events.get(events.size() - 1));
  }

  @Test
  public void otaWithoutEarbudsFails() throws Exception {
    Host host = start();
    Map<String, Object> args = new HashMap<>();
    args.put("address", EARBUDS);
    args.put("filePath", "/no/image.bin");
    // No connect was made and the file does not exist, so a single error event is expected within
    // 100 ms.
    send(host, "startOta", args, 100);
    assertEquals(List.of("flutter_qualcomm/ota_state event {\"state\":\"error\"}"), host.eventLines());
  }

  /** Lets [ms] of the earbuds' time pass on the main looper. */
  private static void pass(Host host, long ms) {
    // Advances the main looper clock by ms, running every task due by then, and then lets the host
    // idle.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    host.idle();
  }
}

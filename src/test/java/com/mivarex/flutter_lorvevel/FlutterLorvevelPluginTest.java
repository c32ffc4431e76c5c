/*
 * Drives the earbuds firmware plugin through its Dart channel in a Robolectric host. Each test
 * starts the app with Bluetooth on, subscribes to the fota or rofs event stream, and sends
 * startFota or startRofs with image files written to a temporary folder. It then advances the main
 * looper clock so the simulated transfer runs. Results are read as the event lines the host
 * gathered, and a run is judged by its last line: SUCCESS with progress 100, or ERROR with
 * progress -1.
 */
package com.mivarex.flutter_lorvevel;

import static org.junit.Assert.assertEquals;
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
public class FlutterLorvevelPluginTest {
  private static final String EARBUDS = "00:11:22:AA:BB:CC";

  @Rule public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Writes size zero bytes to a new file and returns its path. TemporaryFolder.newFile throws
   * IOException when the name already exists, which is why a test that needs several images of one
   * kind gives each its own name, such as voice2.vp and voice3.vp.
   */
  private String image(String name, int size) throws IOException {
    File f = dir.newFile(name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      out.write(new byte[size]);
    }
    return f.getPath();
  }

  /**
   * Takes the arguments in pairs, key then value, so args("address", EARBUDS, "leftFilePath", p)
   * gives a map of two entries. An odd count throws ArrayIndexOutOfBoundsException at the last
   * key, and a non-String key throws ClassCastException.
   */
  private static Map<String, Object> args(Object... kv) {
    Map<String, Object> m = new HashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  /** The app's start with the phone's Bluetooth on. */
  private static Host start() throws Exception {
    Host host = new Host();
    host.start();
    host.step("bluetooth on");
    return host;
  }

  /**
   * Throws on an empty list, so a run that produced no event at all fails here rather than at the
   * assertion.
   */
  private static String last(List<String> lines) {
    return lines.get(lines.size() - 1);
  }

  @Test
  public void startFotaSendsFirmwareThenVoiceAndEndsInSuccess() throws Exception {
    Host host = start();
    host.listen("flutter_lorvevel/fota");
    // Called after subscribing so the lines checked below are only those this run produces, not
    // those from the start or the subscription.
    host.events();
    assertEquals("reply: null", host.call("flutter_lorvevel", "startFota", args("address", EARBUDS,
        "leftFilePath", image("left.bin", 4096), "rightFilePath", image("right.bin", 4096),
        "voiceFilePath", image("voice.vp", 2048))));
    // The last line must be SUCCESS, so these 3000 ms of looper time have to cover both the
    // firmware images and the voice image.
    pass(host, 3000);
    List<String> events = host.eventLines();
    assertTrue(events.toString(), events.contains("flutter_lorvevel/fota event {\"progress\":40,\"state\":\"FOTA\"}"));
    assertTrue(events.toString(), events.contains("flutter_lorvevel/fota event {\"progress\":90,\"state\":\"FOTA\"}"));
    assertEquals("flutter_lorvevel/fota event {\"progress\":100,\"state\":\"SUCCESS\"}", last(events));
  }

  @Test
  public void startFotaWithoutAddressIsNeverAnswered() throws Exception {
    Host host = start();
    // A one-slot array lets the reply lambda store the answer; it is still null after 200 ms
    // because the plugin never replies to a call with no address.
    Object[] reply = new Object[1];
    host.dart().dartSend("flutter_lorvevel", StandardMethodCodec.INSTANCE.encodeMethodCall(
        new MethodCall("startFota", args("leftFilePath", "l.bin"))), r -> reply[0] = r);
    pass(host, 200);
    assertEquals(null, reply[0]);
  }

  @Test
  public void startFotaWithMissingImageReportsError() throws Exception {
    Host host = start();
    host.listen("flutter_lorvevel/fota");
    host.events();
    host.call("flutter_lorvevel", "startFota", args("address", EARBUDS, "leftFilePath", "/no/left.bin",
        "rightFilePath", "/no/right.bin", "voiceFilePath", image("voice.vp", 10)));
    // The voice image exists here, so the two missing left and right paths are enough for the run
    // to end in ERROR.
    pass(host, 500);
    assertEquals("flutter_lorvevel/fota event {\"progress\":-1,\"state\":\"ERROR\"}", last(host.eventLines()));
  }

  @Test
  public void startRofsSendsVoiceThenNvrAndEndsInSuccess() throws Exception {
    Host host = start();
    host.listen("flutter_lorvevel/rofs");
    host.events();
    assertEquals("reply: null", host.call("flutter_lorvevel", "startRofs", args("address", EARBUDS,
        "voiceFilePath", image("voice.vp", 4096), "nvrFilePath", image("nvr.bin", 1024))));
    pass(host, 3000);
    List<String> events = host.eventLines();
    assertTrue(events.toString(), events.contains("flutter_lorvevel/rofs event {\"progress\":83,\"state\":\"ROFS\"}"));
    assertTrue(events.toString(), events.contains("flutter_lorvevel/rofs event {\"progress\":90,\"state\":\"ROFS\"}"));
    assertEquals("flutter_lorvevel/rofs event {\"progress\":100,\"state\":\"SUCCESS\"}", last(events));
  }

  @Test
  public void aGoodRofsAfterAFailedRofsOrAFailedFotaEndsInSuccess() throws Exception {
    Host host = start();
    host.listen("flutter_lorvevel/fota");
    host.listen("flutter_lorvevel/rofs");
    host.call("flutter_lorvevel", "startRofs", args("address", EARBUDS, "voiceFilePath", "/no/voice.vp",
        "nvrFilePath", image("nvr.bin", 1024)));
    pass(host, 3000);
    // The first ROFS fails on its missing voice file; its lines are dropped here so that last()
    // below sees only the second run.
    host.events();
    host.call("flutter_lorvevel", "startRofs", args("address", EARBUDS, "voiceFilePath", image("voice.vp", 4096),
        "nvrFilePath", image("nvr2.bin", 1024)));
    pass(host, 3000);
    assertEquals("flutter_lorvevel/rofs event {\"progress\":100,\"state\":\"SUCCESS\"}", last(host.eventLines()));

    // A FOTA that fails on missing images comes next, to check that it does not keep the following
    // ROFS from reaching SUCCESS.
    host.call("flutter_lorvevel", "startFota", args("address", EARBUDS, "leftFilePath", "/no/left.bin",
        "rightFilePath", "/no/right.bin", "voiceFilePath", image("voice2.vp", 10)));
    pass(host, 3000);
    host.events();
    host.call("flutter_lorvevel", "startRofs", args("address", EARBUDS, "voiceFilePath", image("voice3.vp", 4096),
        "nvrFilePath", image("nvr3.bin", 1024)));
    pass(host, 3000);
    assertEquals("flutter_lorvevel/rofs event {\"progress\":100,\"state\":\"SUCCESS\"}", last(host.eventLines()));
  }

  /** Lets [ms] of the earbuds' time pass on the main looper. */
  private static void pass(Host host, long ms) {
    // idleFor moves the paused main looper clock forward by ms and runs each task due by then, so
    // delayed transfer steps happen without real waiting; host.idle() follows so the host takes in
    // what those tasks sent.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    host.idle();
  }
}

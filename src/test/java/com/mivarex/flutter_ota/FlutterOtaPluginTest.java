/*
 * Tests the flutter_ota plugin. getPlatformVersion is answered directly, while RtkOTA is sent with
 * no reply expected, and its outcome arrives as progress and otaState calls from the plugin to
 * Dart, read after one simulated second of looper time. A 4096-byte image passes progress 50 and
 * ends with otaState 1; a missing image or a malformed address gives only otaState -1.
 */
package com.mivarex.flutter_ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Build;
import com.mivarex.flutter_toolbox.Host;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterOtaPluginTest {
  private static final String EARBUDS = "00:E0:4C:12:34:56";

  @Rule public TemporaryFolder dir = new TemporaryFolder();

  private static Host start() throws Exception {
    Host host = new Host();
    host.start();
    host.step("bluetooth on");
    return host;
  }

  /** RtkOTA gets no reply; what follows comes as calls toward Dart. */
  private static List<String> rtkOta(Host host, String address, String path) {
    // The plugin takes its arguments as a two-item list, address first and path second, not as a
    // map.
    List<String> args = new ArrayList<>(List.of(address, path));
    host.dart().dartSend("flutter_ota",
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("RtkOTA", args)), reply -> { });
    pass(host, 1000);
    return host.eventLines("flutter_ota");
  }

  @Test
  public void platformVersion() throws Exception {
    Host host = start();
    // Build.VERSION.RELEASE comes from the SDK Robolectric runs with, so the expected text follows
    // it rather than being fixed.
    assertEquals("reply: \"Android " + Build.VERSION.RELEASE + "\"",
        host.call("flutter_ota", "getPlatformVersion", null));
  }

  @Test
  public void rtkOtaReportsProgressThenSuccess() throws Exception {
    Host host = start();
    File image = dir.newFile("app.bin");
    try (FileOutputStream out = new FileOutputStream(image)) {
      out.write(new byte[4096]);
    }
    List<String> calls = rtkOta(host, EARBUDS, image.getPath());
    assertTrue(calls.toString(), calls.contains("flutter_ota progress 50"));
    assertEquals("flutter_ota otaState 1", calls.get(calls.size() - 1));
  }

  @Test
  public void rtkOtaWithoutImageOrDeviceReportsError() throws Exception {
    Host host = start();
    assertEquals(List.of("flutter_ota otaState -1"), rtkOta(host, EARBUDS, "/no/app.bin"));
    // An address that is not a Bluetooth address fails with the same single otaState -1 as a
    // missing image.
    assertEquals(List.of("flutter_ota otaState -1"), rtkOta(host, "bad", "/no/app.bin"));
  }

  /** Lets [ms] of the earbuds' time pass on the main looper. */
  private static void pass(Host host, long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    host.idle();
  }
}

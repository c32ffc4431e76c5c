/*
 * Checks what the app's start gives Dart: the started application is App, CommonCarrier reports
 * BSAMAgent use, and each listed channel has a platform handler. It also checks the device id
 * plugin's answers. Once the page is closed with the back step, calls on each tested channel find
 * no handler and no page is on top.
 */
package com.mivarex.flutter_toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivarex.common.CommonCarrier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void appStartsWithEveryPluginOnItsChannel() {
    Host host = new Host();
    host.start();
    assertTrue(host.app() instanceof App);
    assertTrue(CommonCarrier.isBSAMAgentUse());
    // The channel name is the assertion message, so a failure names the channel that has no
    // handler.
    for (String channel : new String[] {
        "device_id_plugin",
        // part: account
        "com.mivarex/bsamagentsdk",
        // part: ai
        "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.initialize",
        "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.jumpConvTrans",
        "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.jumpSimulInterp",
        "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.setDeviceId",
        "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.setAuthLicense",
        "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.finishAll",
        "dev.flutter.pigeon.flutter_feture_ai.FeatureAiApi.unInit",
        // part: smartring
        "hardware_composer",
        // part: carering
        "my_ring",
        // part: earbuds
        "flutter_lorvevel", "flutter_lorvevel/fota", "flutter_lorvevel/rofs",
        "flutter_qualcomm/method", "flutter_qualcomm/state", "flutter_qualcomm/ota_state",
        "flutter_qualcomm/fit", "flutter_qualcomm/command",
        "flutter_ota", "flutter_bluetooth_serial/methods", "flutter_bluetooth_serial/state",
        "flutter_bluetooth_serial/connectState", "flutter_bluetooth_serial/disconnectState",
        "flutter_bluetooth_serial/read", "flutter_bluetooth_serial/deviceInfo", "flutter_bluetooth_serial/ota",
        "flutter_bluetooth_serial/audioDeviceChange", "flutter_bluetooth_serial/discoveryFinish",
        "flutter_bluetooth_serial/discovery",
        // part: overlays
        "gamepad_floating_window",
        "floating_window",
        "floating_window/gamepad",
        "floating_window/keyboard",
    }) {
      assertTrue(channel, host.dart().hasPlatformHandler(channel));
    }
  }

  @Test
  public void deviceIdIsAndroidId() {
    Host host = new Host();
    host.start();
    // The reply is printed as JSON text, so the id appears in double quotes.
    assertEquals("reply: \"" + HostApp.ANDROID_ID + "\"", host.call("device_id_plugin", "getDeviceID", null));
    // getSerial comes back as notImplemented rather than as a reply or an error.
    assertEquals("notImplemented", host.call("device_id_plugin", "getSerial", null));
  }

  @Test
  public void withThePageClosedADartStepFindsNoHandler() throws Exception {
    Host host = new Host();
    host.start();
    host.step("back");
    // After back, the host reports the call as finding no handler instead of giving a reply.
    assertEquals("no handler on device_id_plugin", host.call("device_id_plugin", "getDeviceID", null));
    // the older plugins (registerWith) went with the page's engine too, and open nothing
    assertEquals("no handler on flutter_bluetooth_serial/methods", host.step("call flutter_bluetooth_serial/methods isEnabled {}"));
    assertEquals("no handler on com.mivarex/bsamagentsdk", host.step("call com.mivarex/bsamagentsdk startForumMain "
        + "{\"pkgName\":\"com.example.stargame\",\"appName\":\"Star Game\",\"subFrom\":\"/home\",\"params\":\"{}\",\"subInfoId\":0}"));
    assertEquals("no handler on flutter_ota", host.step("call flutter_ota getPlatformVersion {}"));
    // With the page closed, the host has no page on top.
    assertNull(host.top());
  }
}

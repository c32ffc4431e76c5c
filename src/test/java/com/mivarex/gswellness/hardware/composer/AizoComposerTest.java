package com.mivarex.gswellness.hardware.composer;

import static org.junit.Assert.assertEquals;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher;
import com.mivarex.gswellness.hardware.composer.control.HwRegister;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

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

  @Test
  public void initSdkForAizo() {
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
    assertEquals("reply: 0", call("initSdk", args("vendor", "AIZO")));
  }
}

// Stand-in for the Bugly crash reporter (not served): keeps the app id and development flag; there
// is no crash server here, so nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
  private static String appId;
  private static boolean developmentDevice;

  public static void initCrashReport(Context context, String id, boolean debug) {
    appId = id;
  }

  public static void setIsDevelopmentDevice(Context context, boolean development) {
    developmentDevice = development;
  }
}

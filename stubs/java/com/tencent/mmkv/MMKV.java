package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV (com.tencent:mmkv): the served library is a native (JNI) key-value store that
 * can't load on this JVM host. Only the members the app calls, kept in the app's
 * SharedPreferences file "mmkv.default".
 */
public final class MMKV {
  private static Context appContext;
  private static MMKV defaultInstance;
  private final SharedPreferences prefs;

  private MMKV(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static synchronized String initialize(Context context) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (app != appContext) {
      defaultInstance = null;
    }
    appContext = app;
    return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
  }

  public static synchronized MMKV defaultMMKV() {
    if (appContext == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    if (defaultInstance == null) {
      defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }
    return defaultInstance;
  }

  public boolean encode(String key, int value) {
    return prefs.edit().putInt(key, value).commit();
  }

  public boolean encode(String key, String value) {
    return prefs.edit().putString(key, value).commit();
  }

  public int decodeInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public String decodeString(String key) {
    return prefs.getString(key, null);
  }

  public void remove(String key) {
    prefs.edit().remove(key).commit();
  }
}

package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tray's AppPreferences (net.grandcentrix.tray, not served on Maven Central): the
 * app's shared preferences, here kept in SharedPreferences file "tray". Only the members the app
 * calls.
 */
public class AppPreferences {
  private final SharedPreferences prefs;

  public AppPreferences(Context context) {
    prefs = context.getSharedPreferences("tray", Context.MODE_PRIVATE);
  }

  public String getString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  public boolean put(String key, String value) {
    return prefs.edit().putString(key, value).commit();
  }
}

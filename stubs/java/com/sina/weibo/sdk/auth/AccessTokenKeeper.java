// Stand-in for the Weibo SDK (not served): keeps the last token in the app's preferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenKeeper {
  private static final String PREFS = "com_weibo_sdk_android";

  public static void writeAccessToken(Context context, Oauth2AccessToken token) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        .putString("uid", token.getUid()).putString("access_token", token.getToken())
        .putLong("expires_time", token.getExpiresTime()).apply();
  }

  public static void clear(Context context) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
  }
}

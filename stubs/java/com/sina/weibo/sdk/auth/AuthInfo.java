// Stand-in for the Weibo SDK (not served): the app's key, redirect URL and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
  final String appKey;
  final String redirectUrl;
  final String scope;

  public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    this.appKey = appKey;
    this.redirectUrl = redirectUrl;
    this.scope = scope;
  }

  public String getAppKey() {
    return appKey;
  }
}

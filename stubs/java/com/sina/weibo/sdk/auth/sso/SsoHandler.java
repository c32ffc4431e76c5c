// Stand-in for the Weibo SDK (not served): authorize() asks the Weibo app (package com.sina.weibo)
// with startActivityForResult; the app answers with extras access_token, uid and expires_in
// (seconds) or an "error" extra, which authorizeCallBack hands to the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
  public static final int REQUEST_AUTH = 32973;
  private final Activity activity;
  private WbAuthListener listener;

  public SsoHandler(Activity activity) {
    this.activity = activity;
  }

  /**
   * Always sends the intent to the Weibo app's package, with no web-login fallback. The SDK's
   * authorize falls back to web login when the app is absent.
   */
  public void authorize(WbAuthListener listener) {
    this.listener = listener;
    Intent i = new Intent("com.sina.weibo.action.SSO").setPackage(WbSdk.WEIBO_PACKAGE);
    if (WbSdk.getAuthInfo() != null) i.putExtra("appKey", WbSdk.getAuthInfo().getAppKey());
    activity.startActivityForResult(i, REQUEST_AUTH);
  }

  public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    if (requestCode != REQUEST_AUTH || listener == null) return;
    if (resultCode != Activity.RESULT_OK || data == null) {
      listener.cancel();
      return;
    }
    String error = data.getStringExtra("error");
    if (error != null) {
      listener.onFailure(new WbConnectErrorMessage(data.getStringExtra("error_code"), error));
      return;
    }
    long expires = 0;
    try {
      expires = System.currentTimeMillis() + Long.parseLong(String.valueOf(data.getStringExtra("expires_in"))) * 1000;
    } catch (NumberFormatException ignored) {
    }
    Oauth2AccessToken token = new Oauth2AccessToken(data.getStringExtra("access_token"), data.getStringExtra("uid"), expires);
    if (token.isSessionValid()) AccessTokenKeeper.writeAccessToken(activity, token);
    listener.onSuccess(token);
  }
}

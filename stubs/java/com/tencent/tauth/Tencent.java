// Stand-in for the QQ connect SDK (not served): login asks the QQ app (package
// com.tencent.mobileqq) for authorization with startActivityForResult; the QQ app answers with
// extra "key_response" (JSON with openid and access_token) or an "error" extra, which
// onActivityResultData hands to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
  public static final int REQUEST_LOGIN = 11101;
  public static final String QQ_PACKAGE = "com.tencent.mobileqq";
  public static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";

  private final String appId;
  private String openId;
  private String accessToken;

  private Tencent(String appId) {
    this.appId = appId;
  }

  public static Tencent createInstance(String appId, Context context) {
    return new Tencent(appId);
  }

  public boolean isSessionValid() {
    return openId != null && accessToken != null;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  /**
   * expiresIn is ignored in this stub, so a session stays valid until logout; the QQ SDK keeps the
   * expiry and isSessionValid checks it.
   */
  public void setAccessToken(String token, String expiresIn) {
    accessToken = token;
  }

  public String getOpenId() {
    return openId;
  }

  public int loginServerSide(Activity activity, String scope, IUiListener listener) {
    Intent i = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
        .putExtra("client_id", appId).putExtra("scope", scope).putExtra("response_type", "code");
    activity.startActivityForResult(i, REQUEST_LOGIN);
    return 0;
  }

  public void logout(Context context) {
    openId = null;
    accessToken = null;
  }

  public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    if (requestCode != REQUEST_LOGIN || listener == null) return false;
    if (resultCode != Activity.RESULT_OK || data == null) {
      listener.onCancel();
      return true;
    }
    String error = data.getStringExtra("error");
    if (error != null) {
      listener.onError(new UiError(data.getIntExtra("error_code", -1), error, null));
      return true;
    }
    try {
      listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
    } catch (JSONException | NullPointerException e) {
      listener.onError(new UiError(-4, "bad response", String.valueOf(e.getMessage())));
    }
    return true;
  }
}

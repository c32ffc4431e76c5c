// Stand-in for the China Mobile one-tap login SDK (not served). It answers from this device's SIM
// (TelephonyManager): getPhoneInfo gives 103000 when a China Mobile SIM with a number is in and the
// phone has mobile data or Wi-Fi, else an error code; loginAuth opens the authorization page
// (LoginAuthActivity), whose button issues a one-time token for the SIM's number. The carrier's
// side is tokenPhone(), which the sign-in server stand-in asks for the number behind a token.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import com.cmic.sso.sdk.view.AuthThemeConfig;
import com.cmic.sso.sdk.view.LoginAuthActivity;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
  private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
  private static AuthnHelper instance;
  private final Context context;
  private AuthThemeConfig theme = new AuthThemeConfig();
  private long overTime = 8000;
  private TokenListener loginListener;
  private int loginRequest;
  private android.app.Activity page;

  private AuthnHelper(Context context) {
    this.context = context.getApplicationContext();
  }

  public static synchronized AuthnHelper getInstance(Context context) {
    if (instance == null) instance = new AuthnHelper(context);
    return instance;
  }

  public static synchronized AuthnHelper current() {
    return instance;
  }

  /** The number a token was issued for (each token once), or null. */
  public static String tokenPhone(String token) {
    return token == null ? null : TOKENS.remove(token);
  }

  public static String mask(String phone) {
    if (phone == null || phone.length() < 11) return "";
    return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
  }

  /**
   * Only stored: nothing in this stub times out, whereas the SDK uses this value as its request
   * timeout.
   */
  public void setOverTime(long ms) {
    overTime = ms;
  }

  public long getOverTime() {
    return overTime;
  }

  public void setAuthThemeConfig(AuthThemeConfig config) {
    theme = config;
  }

  public AuthThemeConfig theme() {
    return theme;
  }

  public String phone() {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    try {
      String n = tm.getLine1Number();
      if (n == null) return null;
      n = n.replaceAll("[^0-9]", "");
      return n.length() > 11 ? n.substring(n.length() - 11) : n;
    } catch (SecurityException e) {
      return null;
    }
  }

  private int operatorType() {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String op = tm.getSimOperator();
    if (op == null) return 0;
    switch (op) {
      case "46000": case "46002": case "46004": case "46007": case "46008": return 1;
      case "46001": case "46006": case "46009": return 2;
      case "46003": case "46005": case "46011": return 3;
      default: return 0;
    }
  }

  private int networkType() {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) return 0;
    return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
  }

  public JSONObject getNetworkType(Context ctx) {
    JSONObject o = new JSONObject();
    try {
      o.put("operatorType", String.valueOf(operatorType()));
      o.put("networkType", String.valueOf(networkType()));
    } catch (JSONException ignored) {
    }
    return o;
  }

  /** 0 when one-tap can work here, else the code that says why not. */
  private int check(String appId) {
    if (appId == null || appId.isEmpty()) return 102203;
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) return 200010;
    if (networkType() == 0) return 200022;
    // Only a SIM whose operator maps to 1 passes, and the number must come from getLine1Number,
    // while the SDK gets the number from the carrier's gateway over mobile data rather than from
    // the SIM.
    if (operatorType() != 1 || phone() == null || phone().length() != 11) return 200072;
    return 0;
  }

  private static JSONObject result(int code, String desc) {
    JSONObject o = new JSONObject();
    try {
      o.put("resultCode", String.valueOf(code));
      o.put("desc", desc);
    } catch (JSONException ignored) {
    }
    return o;
  }

  /**
   * Decides on device state alone and ignores appKey, whereas the SDK checks appId and appKey with
   * the carrier over the network; the listener runs on a new thread whether the check passes or
   * fails.
   */
  public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
    int err = check(appId);
    JSONObject r = err != 0 ? result(err, "unavailable") : result(103000, "success");
    if (err == 0) {
      try {
        r.put("securityphone", mask(phone()));
      } catch (JSONException ignored) {
      }
    }
    new Thread(() -> listener.onGetTokenComplete(requestCode, r)).start();
  }

  public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
    int err = check(appId);
    if (err != 0) {
      listener.onGetTokenComplete(requestCode, result(err, "unavailable"));
      return;
    }
    loginListener = listener;
    loginRequest = requestCode;
    context.startActivity(new Intent(context, LoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /** The page's login button: a fresh token for this SIM's number. */
  public void issueToken() {
    TokenListener l = loginListener;
    if (l == null) return;
    String token = "CM" + UUID.randomUUID().toString().replace("-", "");
    TOKENS.put(token, phone());
    JSONObject r = result(103000, "success");
    try {
      r.put("token", token);
    } catch (JSONException ignored) {
    }
    l.onGetTokenComplete(loginRequest, r);
  }

  public void cancel() {
    TokenListener l = loginListener;
    loginListener = null;
    if (l != null) l.onGetTokenComplete(loginRequest, result(200020, "user cancelled"));
  }

  public void quitAuthActivity() {
    loginListener = null;
    if (page != null) page.finish();
    page = null;
  }

  public void attachPage(android.app.Activity activity) {
    page = activity;
  }
}

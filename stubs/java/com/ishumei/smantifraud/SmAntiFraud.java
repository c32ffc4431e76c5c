// Stand-in for the Shumei anti-fraud SDK (not served; its server is not reachable here): create()
// checks the option and derives this device's id from the organization, app id and ANDROID_ID on a
// background thread, then tells the registered callback; getDeviceId() is "" until then.
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SmAntiFraud {
  public static class SmOption {
    public String organization;
    public String appId;
    /**
     * publicKey, ainfoKey, area, url and confUrl are stored but never read in this stub, while the
     * SDK uses them to reach and talk to its servers.
     */
    public String publicKey;
    public String ainfoKey;
    public String area;
    public String url;
    public String confUrl;

    public void setOrganization(String v) { organization = v; }
    public String getOrganization() { return organization; }
    public void setAppId(String v) { appId = v; }
    public String getAppId() { return appId; }
    public void setPublicKey(String v) { publicKey = v; }
    public String getPublicKey() { return publicKey; }
    public void setAinfoKey(String v) { ainfoKey = v; }
    public String getAinfoKey() { return ainfoKey; }
    public void setArea(String v) { area = v; }
    public String getArea() { return area; }
    public void setUrl(String v) { url = v; }
    public String getUrl() { return url; }
    public void setConfUrl(String v) { confUrl = v; }
    public String getConfUrl() { return confUrl; }
  }

  public interface IServerSmidCallback {
    void onSuccess(String deviceId);

    void onError(int code);
  }

  private static volatile String deviceId = "";
  private static IServerSmidCallback callback;

  public static synchronized boolean create(Context context, SmOption option) {
    if (option == null || option.organization == null || option.organization.isEmpty()) {
      report(null, -1);
      return false;
    }
    Context app = context.getApplicationContext();
    new Thread(() -> {
      String android = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
      try {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(
            (option.organization + "|" + option.appId + "|" + app.getPackageName() + "|" + android)
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder("BS");
        for (int i = 0; i < 20; i++) sb.append(String.format("%02x", h[i]));
        report(sb.toString(), 0);
      } catch (Exception e) {
        report(null, -2);
      }
    }).start();
    return true;
  }

  private static void report(String id, int code) {
    if (id != null) deviceId = id;
    IServerSmidCallback cb = callback;
    if (cb == null) return;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (id != null) cb.onSuccess(id); else cb.onError(code);
    });
  }

  public static String getDeviceId() {
    return deviceId;
  }

  public static synchronized void registerServerIdCallback(IServerSmidCallback cb) {
    callback = cb;
    if (!deviceId.isEmpty()) report(deviceId, 0);
  }
}

// Stand-in for the MSA OAID SDK (not served; its native part libmsaoaidsec is not here either).
// Like a device, it needs the app's certificate first (InitCert with a PEM text), then answers the
// OAID: this device's advertising id, derived from its ANDROID_ID; a device without one does not
// support OAID. Result codes: 0 ok, INIT_ERROR_CERT_ERROR without a valid certificate,
// INIT_ERROR_DEVICE_NOSUPPORT when the device has no id.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class MdidSdkHelper {
  public static final int INIT_OK = 0;
  public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
  public static final int INIT_ERROR_CERT_ERROR = 1008616;
  private static boolean certOk;

  public static boolean InitCert(Context context, String cert) {
    certOk = cert != null && cert.contains("-----BEGIN CERTIFICATE-----") && cert.contains("-----END CERTIFICATE-----");
    return certOk;
  }

  public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
    if (!certOk) return INIT_ERROR_CERT_ERROR;
    String android = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    final String oaid = android == null || android.isEmpty() ? "" : derive(android);
    IdSupplier supplier = new IdSupplier() {
      @Override
      public boolean isSupported() {
        return !oaid.isEmpty();
      }

      @Override
      public String getOAID() {
        return oaid;
      }
    };
    if (listener != null) listener.onSupport(supplier);
    return oaid.isEmpty() ? INIT_ERROR_DEVICE_NOSUPPORT : INIT_OK;
  }

  private static String derive(String android) {
    try {
      byte[] h = MessageDigest.getInstance("SHA-256").digest(("oaid:" + android).getBytes(StandardCharsets.UTF_8));
      long hi = 0, lo = 0;
      for (int i = 0; i < 8; i++) hi = (hi << 8) | (h[i] & 0xff);
      for (int i = 8; i < 16; i++) lo = (lo << 8) | (h[i] & 0xff);
      return new UUID(hi, lo).toString();
    } catch (Exception e) {
      return "";
    }
  }
}

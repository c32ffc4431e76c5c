// Stand-in for the maker's deviceinfosdk body cipher (not in the tree): AES/CBC/PKCS5 with a key
// from SHA-256 of the app id and an IV from MD5 of the timestamp, Base64 text. The account API
// stand-in reads request bodies and writes responses with the same two calls.
package com.mivarex.deviceinfosdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
  private EncryptUtils() {}

  public static String getBsEncryptBody(String body, String appId, String timestamp) {
    try {
      byte[] out = cipher(Cipher.ENCRYPT_MODE, appId, timestamp).doFinal(body.getBytes(StandardCharsets.UTF_8));
      return Base64.getEncoder().encodeToString(out);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String getBsDecryptBody(String body, String appId, String timestamp) {
    try {
      byte[] in = Base64.getDecoder().decode(body.trim());
      return new String(cipher(Cipher.DECRYPT_MODE, appId, timestamp).doFinal(in), StandardCharsets.UTF_8);
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      throw new IllegalStateException("body does not decrypt", e);
    }
  }

  /** A single value (a device id header): the body cipher with the app id as its timestamp. */
  public static String getBsEncryptString(String text, String appId) {
    return getBsEncryptBody(text, appId, appId);
  }

  private static Cipher cipher(int mode, String appId, String timestamp) throws GeneralSecurityException {
    byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(appId.getBytes(StandardCharsets.UTF_8)), 16);
    byte[] iv = MessageDigest.getInstance("MD5").digest(timestamp.getBytes(StandardCharsets.UTF_8));
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    return c;
  }
}

// Stand-in for androidx.security:security-crypto's EncryptedSharedPreferences (not served). It
// gives the named preferences file; keys and values are kept as the platform stores them, not
// encrypted (this host has no Android keystore to hold the master key).
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPreferences {
  public enum PrefKeyEncryptionScheme { AES256_SIV }

  public enum PrefValueEncryptionScheme { AES256_GCM }

  private EncryptedSharedPreferences() {}

  public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
      PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme) {
    if (masterKeyAlias == null || masterKeyAlias.isEmpty()) {
      throw new IllegalArgumentException("master key alias is empty");
    }
    return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
  }
}

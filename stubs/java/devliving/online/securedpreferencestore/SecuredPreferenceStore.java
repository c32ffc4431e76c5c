// Stand-in for SecuredPreferenceStore (JitPack only, not served): SharedPreferences whose keys are
// hashed and whose values are AES-encrypted with a key from the seed; one shared instance set by
// init().
package devliving.online.securedpreferencestore;

import android.content.Context;
import android.content.SharedPreferences;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unlike the library's class, this one doesn't implement SharedPreferences, so it can't be passed
 * where one is expected and offers no change listeners.
 */
public class SecuredPreferenceStore {
  private static SecuredPreferenceStore instance;
  private final SharedPreferences prefs;
  private final SecretKeySpec key;
  private final String prefix;
  private final RecoveryHandler recovery;

  private SecuredPreferenceStore(Context context, String fileName, String keyPrefix, byte[] seed,
      RecoveryHandler recovery) throws Exception {
    prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    prefix = keyPrefix;
    // Here the AES key is the first 16 bytes of the seed's SHA-256 hash, whereas the library keeps
    // its keys in the Android Keystore.
    key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16), "AES");
    this.recovery = recovery;
  }

  public static synchronized void init(Context context, String fileName, String keyPrefix, byte[] seed,
      RecoveryHandler recovery) throws Exception {
    if (instance == null) {
      instance = new SecuredPreferenceStore(context.getApplicationContext(), fileName, keyPrefix, seed, recovery);
    }
  }

  public static SecuredPreferenceStore getSharedInstance() {
    if (instance == null) throw new IllegalStateException("SecuredPreferenceStore is not initialized");
    return instance;
  }

  private String hashKey(String k) {
    try {
      byte[] h = MessageDigest.getInstance("SHA-256").digest((prefix + k).getBytes(StandardCharsets.UTF_8));
      return Base64.getUrlEncoder().withoutPadding().encodeToString(h);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private String seal(String v) {
    try {
      Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
      c.init(Cipher.ENCRYPT_MODE, key);
      return Base64.getEncoder().encodeToString(c.doFinal(v.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private String open(String v) {
    if (v == null) return null;
    try {
      Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
      c.init(Cipher.DECRYPT_MODE, key);
      return new String(c.doFinal(Base64.getDecoder().decode(v)), StandardCharsets.UTF_8);
    } catch (Exception e) {
      if (recovery != null) recovery.recover(e, prefs);
      return null;
    }
  }

  public String getString(String k, String def) {
    String v = open(prefs.getString(hashKey(k), null));
    return v == null ? def : v;
  }

  public boolean getBoolean(String k, boolean def) {
    String v = getString(k, null);
    return v == null ? def : Boolean.parseBoolean(v);
  }

  public int getInt(String k, int def) {
    String v = getString(k, null);
    return v == null ? def : Integer.parseInt(v);
  }

  public long getLong(String k, long def) {
    String v = getString(k, null);
    return v == null ? def : Long.parseLong(v);
  }

  public boolean contains(String k) {
    return prefs.contains(hashKey(k));
  }

  public class Editor {
    private final SharedPreferences.Editor e = prefs.edit();

    public Editor putString(String k, String v) {
      if (v == null) e.remove(hashKey(k)); else e.putString(hashKey(k), seal(v));
      return this;
    }

    public Editor putBoolean(String k, boolean v) {
      return putString(k, String.valueOf(v));
    }

    public Editor putInt(String k, int v) {
      return putString(k, String.valueOf(v));
    }

    public Editor putLong(String k, long v) {
      return putString(k, String.valueOf(v));
    }

    public Editor remove(String k) {
      e.remove(hashKey(k));
      return this;
    }

    public Editor clear() {
      e.clear();
      return this;
    }

    public boolean commit() {
      return e.commit();
    }

    public void apply() {
      e.apply();
    }
  }
}

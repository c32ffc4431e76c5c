/*
 * Holds the app id and secret and decrypts per-id secret keys cached in preferences. The
 * constructor loads a salt and a JSON list of secret key items once. decrypt then looks up the
 * encrypted key for a secret id and decrypts it with that salt. Every failure path returns null.
 */
package rabbit;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.response.SecretKeyData;

import java.lang.reflect.Type;
import java.util.List;

public final class KeyManager {
    public static final String APP_SECRET = Key.getKeyAppSecret();
    public static final String APP_ID = Key.getKeyAppId();
    public String secretKeySalt;
    public List<SecretKeyData.SecretKeyItem> secretKeyList;

    public KeyManager() {
        secretKeySalt = pig.PreferenceStore.getInstance().prefs.getString("secret_key_salt", "");
        String listJson = pig.PreferenceStore.getInstance().prefs.getString("secret_key_list", "");
        // An empty or missing cached list leaves secretKeyList null, and decrypt then returns null
        // for every id.
        if (!lion.StringUtils.isNullOrEmpty(listJson)) {
            try {
                Type listType = new SecretKeyItemListToken().getType();
                secretKeyList = pig.GsonHolder.gson.fromJson(listJson, listType);
            } catch (Exception e) {
                pig.AiLogger.logError("KeyManager", "loadFromCache error: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the decrypted key for secretId, or null when the id is empty, has no entry, the salt
     * is empty or decryption throws.
     */
    public final String decrypt(String secretId) {
        String encryptedKey = null;
        if (secretKeyList != null && !lion.StringUtils.isNullOrEmpty(secretId)) {
            for (SecretKeyData.SecretKeyItem key : secretKeyList) {
                // The first item with a matching id wins, and later duplicates are ignored.
                if (secretId.equals(key.getSecretId())) {
                    encryptedKey = key.getSecretKey();
                    break;
                }
            }
        }

        if (lion.StringUtils.isNullOrEmpty(encryptedKey)) {
            return null;
        }

        if (lion.StringUtils.isNullOrEmpty(secretKeySalt)) {
            pig.AiLogger.logError("KeyManager", "decrypt failed: salt is empty");
            return null;
        }

        try {
            // The cached salt is passed as the second argument to AesGcmUtil.decrypt. Any
            // exception it throws is logged and turned into null.
            return pig.AesGcmUtil.decrypt(encryptedKey, secretKeySalt);
        } catch (Exception e) {
            pig.AiLogger.logError("KeyManager", "decrypt error: " + e.getMessage());
            return null;
        }
    }
}

package pig;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the service keys the backend sends: Base64 of a 12-byte IV followed by the AES-GCM
 * ciphertext and 128-bit tag, under the SHA-256 of the salt.
 */
public abstract class AesGcmUtil {

    public static String decrypt(String encrypted, String salt) throws Exception {
        byte[] all = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] key = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, 12));
        return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }
}

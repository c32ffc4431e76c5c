package pig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Request signing and password hashing for the module's backend.
 */
public abstract class SignUtils {

    /**
     * Signs request parameters: the values in reverse key order joined with '&', then the secret,
     * MD5 as lowercase hex.
     */
    public static String signReverseParams(Map<String, String> params, String secret) {
        ArrayList<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys, Collections.reverseOrder());
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('=').append(params.get(key)).append('&');
        }
        sb.append(secret);
        return hex("MD5", sb.toString());
    }

    /**
     * The form a password is sent in: its SHA-1 as lowercase hex.
     */
    public static String hmacSha1Hex(String text) {
        return hex("SHA-1", text);
    }

    public static String sign(String text) {
        return hmacSha1Hex(text);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

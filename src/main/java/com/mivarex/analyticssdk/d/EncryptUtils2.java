package com.mivarex.analyticssdk.d;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored event content: AES-GCM with a 128-bit key from SHA-256 of the key text and a random
 * 12-byte IV, Base64 text of the IV followed by the ciphertext.
 */
public class EncryptUtils2 {
    public static String encrypt(byte[] data, String key) throws Exception {
        byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new GCMParameterSpec(128, iv));
        byte[] out = Arrays.copyOf(iv, iv.length + c.getOutputSize(data.length));
        c.doFinal(data, 0, data.length, out, iv.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}

package com.mivarex.bsaccount.oauthsdk.channel.broadcastor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The checksum a command intent carries: MD5 over the content, the SDK version and the sender's
 * package, so the receiver can tell the three belong together.
 */
public final class ChecksumGenerator {
    private ChecksumGenerator() {
    }

    public static byte[] gen(String content, int sdkVersion, String appPackage) {
        StringBuilder sb = new StringBuilder();
        if (content != null) sb.append(content);
        sb.append(sdkVersion);
        sb.append("mMcShCsTr");
        if (appPackage != null) sb.append(appPackage);
        try {
            return MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

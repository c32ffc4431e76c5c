// Stand-in for the vendor's (Tencent) game recommendation service, which can't be had: the game
// space asks it for recommended games and gets {"recommendAppList": [...]}. The stand-in asks the
// game API replacement on this machine (GameApiServer, path "tencent/recommend", answered from its
// seed games) and returns the answer's JSON text.
package com.mivarex.stubs.tencent;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class TencentRecommendClient {

    private TencentRecommendClient() {
    }

    /** The recommendation list as JSON; IOException when the service can't be reached. */
    public static String recommendAppList(Context context) throws IOException {
        String base = System.getProperty("bsamagent.api.base");
        if (base == null) {
            throw new IOException("recommendation service not reachable");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "tencent/recommend").openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != 200) {
                throw new IOException("recommendation service answered " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}

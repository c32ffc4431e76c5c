// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): byte helpers.
package com.realsil.sdk.core.utility;

public final class DataConverter {
    private DataConverter() {
    }

    /** "0A1b" to {0x0A, 0x1B}; a character that is no hex digit gives null. */
    public static byte[] hex2Bytes(String hex) {
        if (hex == null) {
            return null;
        }
        int n = hex.length() / 2;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}

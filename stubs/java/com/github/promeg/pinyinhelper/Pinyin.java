// Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not served; no pinyin dictionary here):
// the pinyin initial of a character, enough to sort into A-Z sections. Latin letters give
// themselves upper-cased; a GB2312 first-level Chinese character gives its initial from its
// position (that level is ordered by pinyin); anything else gives the character itself.
package com.github.promeg.pinyinhelper;

import java.nio.charset.Charset;

public final class Pinyin {
    // GB2312 code (high byte * 256 + low byte) where each initial's characters start; the last entry
    // is the end of the first level.
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private Pinyin() {
    }

    public static String toPinyin(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if (c >= 0x4E00 && c <= 0x9FA5) {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                for (int i = INITIALS.length - 1; i >= 0 && code < STARTS[INITIALS.length]; i--) {
                    if (code >= STARTS[i]) {
                        return String.valueOf(INITIALS[i]);
                    }
                }
            }
        }
        return String.valueOf(c);
    }
}

// Stand-in for com.github.jenly1314:zxing-lite (not served): the default ZXing hints (the common
// 1D and 2D formats, UTF-8, try harder).
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class DecodeFormatManager {
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        DEFAULT_HINTS.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A));
        DEFAULT_HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        DEFAULT_HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    private DecodeFormatManager() {
    }
}

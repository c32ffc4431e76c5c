// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): how an image's version number is laid out, by chip and image.
package com.realsil.sdk.dfu.utils;

public final class DfuUtils {
    /** Chips from this one on number their images major-first. */
    private static final int IC_MAJOR_FIRST = 5;

    private DfuUtils() {
    }

    public static int getImageVersionFormatWithIc(int ic) {
        return ic >= IC_MAJOR_FIRST ? 2 : 1;
    }

    public static int getImageVersionFormatWithBitNumber(int ic, int bitNumber) {
        return getImageVersionFormatWithIc(ic);
    }

    public static int getImageVersionFormatWithBinId(int binId, int idNumber) {
        return 1;
    }
}

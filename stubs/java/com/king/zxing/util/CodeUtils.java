// Stand-in for com.github.jenly1314:zxing-lite (not served): decoding a bitmap with ZXing core.
package com.king.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeFormatManager;

import java.util.Map;

public final class CodeUtils {

    private CodeUtils() {
    }

    /** The text of the code in the bitmap, or null when none is found. */
    public static String parseQRCode(Bitmap bitmap) {
        Result result = decode(bitmap, DecodeFormatManager.DEFAULT_HINTS);
        return result == null ? null : result.getText();
    }

    public static Result decode(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}

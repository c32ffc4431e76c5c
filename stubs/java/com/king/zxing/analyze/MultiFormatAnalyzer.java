// Stand-in for com.github.jenly1314:zxing-lite (not served): decodes a frame with ZXing's
// MultiFormatReader under the config's hints.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;
import com.king.zxing.util.CodeUtils;

public class MultiFormatAnalyzer implements Analyzer<Result> {
    private final DecodeConfig config;

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    @Override
    public AnalyzeResult<Result> analyze(Bitmap frame) {
        Result result = CodeUtils.decode(frame, config.getHints());
        return result == null ? null : new AnalyzeResult<>(frame, result);
    }
}

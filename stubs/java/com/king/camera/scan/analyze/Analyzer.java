// Stand-in for com.github.jenly1314:camera-scan (not served): analyzes a frame; null when nothing
// is found.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import com.king.camera.scan.AnalyzeResult;

public interface Analyzer<T> {
    AnalyzeResult<T> analyze(Bitmap frame);
}

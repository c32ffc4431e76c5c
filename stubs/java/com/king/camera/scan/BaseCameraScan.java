// Stand-in for com.github.jenly1314:camera-scan (not served): the scanner without a camera. A frame
// handed to analyze() goes to the analyzer while analyzing is on; a found result turns analyzing
// off (as the library does after a hit) and goes to the result callback on the main thread.
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.king.camera.scan.analyze.Analyzer;

public class BaseCameraScan<T> extends CameraScan<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private volatile boolean analyze = true;
    private boolean playBeep;

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyze = analyze;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /** A camera frame; true when it gave a result. */
    public boolean analyze(Bitmap frame) {
        if (!analyze || analyzer == null) {
            return false;
        }
        AnalyzeResult<T> result = analyzer.analyze(frame);
        if (result == null) {
            return false;
        }
        analyze = false;
        if (callback != null) {
            main.post(() -> callback.onScanResultCallback(result));
        }
        return true;
    }
}

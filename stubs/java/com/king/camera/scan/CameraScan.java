// Stand-in for com.github.jenly1314:zxing-lite / camera-scan (not served): the scanner a scan
// screen drives. There is no camera here; frames reach the analyzer only through analyze(), and
// while analyzing is off they are dropped. A result goes to the listener.
package com.king.camera.scan;

import com.king.camera.scan.analyze.Analyzer;

public abstract class CameraScan<T> {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public abstract CameraScan<T> setPlayBeep(boolean playBeep);

    public abstract CameraScan<T> setAnalyzeImage(boolean analyze);

    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    public abstract CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback);

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }
}

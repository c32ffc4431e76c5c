// Stand-in for com.github.jenly1314:zxing-lite (not served): the scan screen base. onCreate shows
// getLayoutId() and calls initUI(), which builds the scanner (BaseCameraScan, no camera here),
// lets initCameraScan() configure it with createAnalyzer() and this screen as result callback.
package com.king.zxing;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.BaseCameraScan;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity
        implements CameraScan.OnScanResultCallback<Result> {

    private CameraScan<Result> cameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initUI();
    }

    public int getLayoutId() {
        return 0;
    }

    public void initUI() {
        cameraScan = new BaseCameraScan<>();
        initCameraScan(cameraScan);
    }

    public void initCameraScan(CameraScan<Result> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    public abstract Analyzer<Result> createAnalyzer();

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    @Override
    public abstract void onScanResultCallback(AnalyzeResult<Result> result);
}

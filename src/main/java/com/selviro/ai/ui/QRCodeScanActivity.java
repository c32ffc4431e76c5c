/*
 * QR code scanner built on a camera barcode scan activity. A code is read from the camera preview
 * or from an image picked from the gallery, and the decoded text is returned to the caller as the
 * CameraScan.SCAN_RESULT extra. Both paths store the text in scanResult, call returnResult, and
 * finish. onDestroy calls returnResult once more with whatever scanResult holds. The manual-input
 * dialog pauses camera analysis while it is open.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.selviro.ai.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sheep.CommonDialogFragment;
import sheep.InputDialogFragment;
import pig.AiLogger;
import elephant.LocaleUtils;

public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    /**
     * Null until the camera or an image decode assigns it. returnResult sends whatever value it
     * holds.
     */
    public String scanResult;

    /**
     * A single background thread runs image decoding off the main thread. It is shut down in
     * onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final InputDialogFragment manualInputDialog = new InputDialogFragment();
    public final CommonDialogFragment confirmDialog = new CommonDialogFragment();

    /**
     * 使用应用语言的 Context
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped so strings resolve in the app's chosen locale.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai_activity_auth;
    }

    @Override
    public final void initCameraScan(CameraScan cameraScan) {
        super.initCameraScan(cameraScan);
        // A beep plays on each successful scan.
        cameraScan.setPlayBeep(true);
    }

    @Override
    public final void initUI() {
        super.initUI();

        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.tv_photo_pick).setOnClickListener(this::onPickPhotoClick);

        findViewById(R.id.tv_manual_input).setOnClickListener(this::onManualInputClick);
    }

    /**
     * 点击手动输入
     */
    public final void onManualInputClick(View v) {
        // The isAdded check stops repeated taps from showing the dialog twice.
        if (manualInputDialog.isAdded()) {
            return;
        }

        manualInputDialog.title = getString(R.string.ai_manual_input);
        manualInputDialog.hint = getString(R.string.ai_please_input_active_code);

        manualInputDialog.listener = new QRCodeScanResultListener(this);
        manualInputDialog.show(getSupportFragmentManager(), "QRCodeScanActivity");

        // Frame analysis is paused so a code seen by the camera does not finish the screen while
        // the user is typing.
        getCameraScan().setAnalyzeImage(false);
    }

    @Override
    public final Analyzer createAnalyzer() {
        // Default hints are used, and only a centered region sized by ratio 0.8 with zero offsets
        // is scanned, not the full frame.
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.DEFAULT_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        return new MultiFormatAnalyzer(config);
    }

    @Override
    public final void onScanResultCallback(AnalyzeResult result) {
        // Analysis is stopped first so that later frames do not trigger another callback.
        getCameraScan().setAnalyzeImage(false);
        // The analyzer result is cast to a ZXing Result, and its text is kept.
        scanResult = ((Result) result.getResult()).getText();
        returnResult();
        finish();
    }

    @Override
    public final void onDestroy() {
        returnResult();
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * 点击选择图片
     */
    public final void onPickPhotoClick(View v) {
        // Request code 2 must match the check in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent is ignored, and the scanner stays open.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2) {
                decodeImage(data);
            }
        }
    }

    /**
     * 解析图片
     */
    public final void decodeImage(Intent data) {
        try {
            // The bitmap is loaded on the calling thread and only parsing runs on the executor. If
            // loading throws, the stack trace is printed and the screen stays open.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            executor.execute(() -> {
                scanResult = CodeUtils.parseQRCode(bitmap);
                returnResult();
                finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回结果
     */
    public final void returnResult() {
        AiLogger.logDebug("QRCodeScanActivity", "scanResult = " + this.scanResult);
        Intent data = new Intent();
        // The result is always RESULT_OK, whatever value scanResult holds.
        data.putExtra(CameraScan.SCAN_RESULT, scanResult);
        setResult(RESULT_OK, data);
    }
}

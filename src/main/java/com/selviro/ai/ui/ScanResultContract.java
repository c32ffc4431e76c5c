/*
 * Activity-result contract for the scan screen: the caller supplies the full launch Intent, which
 * is returned unchanged, and the result is the text stored under CameraScan.SCAN_RESULT.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.camera.scan.CameraScan;

/**
 * 扫码结果解析契约
 */
public final class ScanResultContract extends ActivityResultContract<Intent, String> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent intent) {
        // The context is not used; the caller must build an Intent that already targets the scan
        // activity.
        return intent;
    }

    @Override
    public String parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled scan or a missing result Intent gives null, so callers must handle a null
        // result.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getStringExtra(CameraScan.SCAN_RESULT);
    }

}

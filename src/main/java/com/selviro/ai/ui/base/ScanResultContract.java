/*
 * Activity result contract for the code scanner. The caller supplies the complete Intent to
 * launch. The result is the scanned text when the scan returned RESULT_OK with data, and null
 * otherwise.
 */
package com.selviro.ai.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.camera.scan.CameraScan;

public final class ScanResultContract extends ActivityResultContract {
    @Override
    public Intent createIntent(@NonNull Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, @Nullable Intent intent) {
        String code = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            code = intent.getStringExtra(CameraScan.SCAN_RESULT);
        }
        return code;
    }
}

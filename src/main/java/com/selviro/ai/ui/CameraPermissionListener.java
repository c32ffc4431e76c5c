/*
 * Handles confirmation of the license-switch prompt by opening QRCodeScanActivity through the
 * settings screen's scanLauncher. When camera permission is missing, the shared permission dialog
 * is shown first.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.content.Intent;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import sheep.ConfirmListener;

public final class CameraPermissionListener implements ConfirmListener {

    public final SettingsActivity activity;

    public CameraPermissionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Mode 1 marks the scan path, while SettingsLicenseAction sets 0 for the query path.
        activity.authMode = 1;
        Intent scanIntent = new Intent(activity, QRCodeScanActivity.class);
        if (!PermissionX.isGranted(activity, Manifest.permission.CAMERA)) {
            String prompt = activity.getString(R.string.camera_permission_prompt);
            SettingsCameraPermissionCallback listener = new SettingsCameraPermissionCallback(activity, scanIntent);
            // If the dialog fragment is already added, nothing more happens, so it is not shown
            // twice. Otherwise the scan intent goes to the dialog inside
            // SettingsCameraPermissionCallback.
            if (activity.permissionDialog.isAdded()) return;
            activity.permissionDialog.showCancel = true;
            activity.permissionDialog.title = activity.getString(R.string.tip);
            activity.permissionDialog.message = prompt;
            activity.permissionDialog.listener = listener;
            activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            activity.scanLauncher.launch(scanIntent);
        }
    }

    @Override
    public final void onCancel() {

    }
}

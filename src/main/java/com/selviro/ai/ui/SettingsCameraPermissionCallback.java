/*
 * On confirmation, shows the camera permission explanation dialog, then asks PermissionX for
 * CAMERA. When the answer arrives, the dialog is dismissed, and the stored intent is launched with
 * scanLauncher only if access was granted.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.content.Intent;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import java.util.List;

import sheep.ConfirmListener;

/**
 * 相机权限回调 — 检查相机授权后启动 cameraLauncher
 */
public final class SettingsCameraPermissionCallback implements ConfirmListener {

    public final SettingsActivity activity;
    public final Intent intent;

    public SettingsCameraPermissionCallback(SettingsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onConfirm() {
        // 请求相机权限
        String message = activity.getString(R.string.camera_permission_prompt);

        // 显示向用户说明权限用途的对话框
        if (!activity.fallbackDialog.isAdded()) {
            // The dialog is filled in and shown only when it is not already added, so a repeated
            // confirm does not show it twice.
            activity.fallbackDialog.title = activity.getString(R.string.permission_hint);
            activity.fallbackDialog.message = message;
            activity.fallbackDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }

        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA) // 需要相机权限
                .request((allGranted, grantedList, deniedList) ->
                        onPermissionResult(intent, allGranted, grantedList, deniedList));
    }

    /**
     * The intent parameter is the field captured by the lambda above, so it is the same object
     * passed to the constructor.
     */
    public final void onPermissionResult(Intent intent, boolean allGranted, List grantedList, List deniedList) {
        // 关闭权限说明对话框
        if (activity.fallbackDialog.isAdded()) {
            activity.fallbackDialog.dismiss();
        }

        // 处理权限授予结果
        if (allGranted) {
            // When the permission is denied, nothing is launched and no message is shown here.
            activity.scanLauncher.launch(intent);
        }
    }

    @Override
    public final void onCancel() {
    }
}

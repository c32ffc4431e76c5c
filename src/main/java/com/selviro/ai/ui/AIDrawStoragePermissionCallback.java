/*
 * On confirmation, shows a dialog explaining why write storage access is needed, then asks
 * PermissionX for WRITE_EXTERNAL_STORAGE. When PermissionX reports back, the explanation dialog is
 * dismissed if it is still attached.
 */
package com.selviro.ai.ui;

import android.Manifest;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import java.util.List;

import sheep.ConfirmListener;

/**
 * 存储权限申请回调
 */
public final class AIDrawStoragePermissionCallback implements ConfirmListener {

    public final DrawSubmitAction owner;

    public AIDrawStoragePermissionCallback(DrawSubmitAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        // 请求存储权限
        String message = owner.activity.getString(R.string.storage_permission_write_prompt);
        // 显示向用户说明权限用途的对话框
        if (!owner.activity.permissionDialog.isAdded()) {
            // The isAdded check keeps the shared permissionDialog from being shown twice; its
            // title and message are filled in only when it is about to be shown.
            owner.activity.permissionDialog.title = owner.activity.getString(R.string.permission_hint);
            owner.activity.permissionDialog.message = message;
            owner.activity.permissionDialog.show(
                    owner.activity.getSupportFragmentManager(),
                    owner.activity.tag
            );
        }

        PermissionX.init(owner.activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // 需要写入存储权限
                .request(this::onPermissionResult);
    }

    /**
     * Ignores the outcome and both lists and only closes the explanation dialog, returning early
     * when the dialog is not attached.
     */
    public final void onPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        // 关闭权限说明对话框
        if (!owner.activity.permissionDialog.isAdded()) {
            return;
        }
        owner.activity.permissionDialog.dismiss();
    }

    @Override
    public final void onCancel() {
    }
}

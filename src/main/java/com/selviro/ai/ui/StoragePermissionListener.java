/*
 * After the user confirms, asks for write-storage permission through PermissionX and calls
 * downloadImage with the stored text only when it is granted. A hint dialog on the activity is
 * shown while the request runs and is dismissed when the result arrives.
 */
package com.selviro.ai.ui;

import android.Manifest;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import java.util.List;

import sheep.ConfirmListener;

/**
 * 存储权限请求监听，保存原 Activity 引用和对应的文本
 */
public final class StoragePermissionListener implements ConfirmListener {

    public final WebActivity activity;
    public final String text;

    public StoragePermissionListener(WebActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onConfirm() {
        String hint = activity.getString(R.string.storage_permission_write_prompt);
        // The isAdded check keeps the same dialog fragment from being shown twice, which would
        // throw an IllegalStateException.
        if (!activity.permissionDialog.isAdded()) {
            activity.permissionDialog.title = activity.getString(R.string.permission_hint);
            activity.permissionDialog.message = hint;
            activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }

        PermissionX.init(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> onPermissionResult(text, allGranted, grantedList, deniedList));
    }

    @Override
    public final void onCancel() {}

    /**
     * A denial only dismisses the hint. The text parameter shadows the field but carries the same
     * value.
     */
    public final void onPermissionResult(String text, boolean allGranted, List grantedList, List deniedList) {
        if (activity.permissionDialog.isAdded()) {
            activity.permissionDialog.dismiss();
        }
        if (allGranted) {
            activity.downloadImage(text);
        }
    }
}

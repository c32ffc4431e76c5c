/*
 * On confirm, shows the user-info screen's permission-explanation dialog and requests the camera
 * permission through PermissionX. When the result arrives the dialog is closed, and the camera
 * opens only if the permission was granted. Cancelling does nothing.
 */
package com.selviro.ai.ui;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import java.util.List;

import sheep.ConfirmListener;

public final class UserInfoCameraPermission implements ConfirmListener {
    public final UserInfoActivityHolder holder;

    public UserInfoCameraPermission(UserInfoActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        UserInfoActivity activity = holder.activity;
        String message = activity.getString(R.string.camera_permission_prompt2);
        // The dialog object is reused between requests, so it is configured and shown only when
        // not already added.
        if (!activity.permissionDialog.isAdded()) {
            activity.permissionDialog.title = activity.getString(R.string.permission_hint);
            activity.permissionDialog.message = message;
            activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
        PermissionX.init(holder.activity)
            .permissions("android.permission.CAMERA")
            .request(this::onCameraPermissionResult);
    }

    @Override
    public void onCancel() {
    }

    public void onCameraPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        UserInfoActivity activity = holder.activity;
        // Dismissal is guarded the same way and runs on both grant and denial.
        if (activity.permissionDialog.isAdded()) {
            activity.permissionDialog.dismiss();
        }
        if (allGranted) {
            holder.activity.openCamera();
        }
    }
}

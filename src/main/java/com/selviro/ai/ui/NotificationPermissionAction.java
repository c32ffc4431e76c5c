/*
 * Opens AIChatCallActivity from the chat screen on a debounced tap, checking notification
 * permission first where the platform requires it. If the permission is missing, the shared
 * permission dialog is shown with NotificationPermissionDialogListener instead of opening the call
 * screen.
 */
package com.selviro.ai.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import pig.DebouncedClickListener;

public final class NotificationPermissionAction extends DebouncedClickListener {

    public final AIChatActivity activity;

    public NotificationPermissionAction(AIChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // POST_NOTIFICATIONS is a runtime permission only from API level 33, Android 13, so older
        // levels skip the check.
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionX.isGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                // 已有权限，直接跳转
                activity.startActivity(new Intent(activity, AIChatCallActivity.class));
            } else {
                // 没有权限，弹提示框
                String msg = activity.getString(R.string.ai_open_notification_tip);
                NotificationPermissionDialogListener listener = new NotificationPermissionDialogListener(this);
                // When the dialog is already added, the tap has no further effect.
                if (activity.permissionDialog.isAdded()) return;
                activity.permissionDialog.showCancel = true;
                activity.permissionDialog.title = activity.getString(R.string.tip);
                activity.permissionDialog.message = msg;
                activity.permissionDialog.listener = listener;
                activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
        } else {
            // 无需通知权限，直接跳转
            activity.startActivity(new Intent(activity, AIChatCallActivity.class));
        }
    }
}

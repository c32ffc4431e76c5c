/*
 * Runs when the chat screen's notification prompt is answered. Confirming shows the explanation
 * dialog and asks for POST_NOTIFICATIONS through PermissionX. Cancelling skips the request. Both
 * paths end by opening AIChatCallActivity, so the call screen opens whether the permission is
 * granted, denied or never asked for.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import java.util.List;

import sheep.ConfirmListener;

public final class NotificationPermissionDialogListener implements ConfirmListener {
    public final NotificationPermissionAction holder;

    public NotificationPermissionDialogListener(NotificationPermissionAction holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        AIChatActivity activity = holder.activity;
        String message = activity.getString(R.string.ai_open_notification_tip);
        // The shared dialog is configured and shown only when it is not already added, since
        // showing an added DialogFragment again fails.
        if (!activity.dialogHolder.isAdded()) {
            activity.dialogHolder.title = activity.getString(R.string.permission_hint);
            activity.dialogHolder.message = message;
            activity.dialogHolder.show(activity.getSupportFragmentManager(), activity.tag);
        }
        PermissionX.init(holder.activity)
            .permissions("android.permission.POST_NOTIFICATIONS")
            .request(this::onNotificationPermissionResult);
    }

    @Override
    public void onCancel() {
        holder.activity.startActivity(new Intent(holder.activity, AIChatCallActivity.class));
    }

    /**
     * The grant outcome is not read; the dialog is dismissed if present and the call screen starts
     * either way.
     */
    public void onNotificationPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        AIChatActivity activity = holder.activity;
        if (activity.dialogHolder.isAdded()) {
            activity.dialogHolder.dismiss();
        }
        holder.activity.startActivity(new Intent(holder.activity, AIChatCallActivity.class));
    }
}

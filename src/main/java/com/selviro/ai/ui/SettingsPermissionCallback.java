/*
 * On confirm, shows an explanatory permission dialog and requests the stored permissions through
 * PermissionX. When the result arrives the dialog is dismissed, and the stored action runs only if
 * every permission was granted. Cancelling does nothing.
 */
package com.selviro.ai.ui;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.selviro.ai.R;

import java.util.List;

import sheep.ConfirmListener;

public final class SettingsPermissionCallback implements ConfirmListener {
    public final SettingsActivity activity;
    public final List permissions;
    public final SimpleAction action;

    public SettingsPermissionCallback(SettingsActivity activity, List permissions, SimpleAction action) {
        this.activity = activity;
        this.permissions = permissions;
        this.action = action;
    }

    @Override
    public void onConfirm() {
        String message = activity.getString(R.string.voice_assistant_permission_prompt);
        // The isAdded check stops the same fragment from being shown twice if confirm fires again.
        if (!activity.fallbackDialog.isAdded()) {
            activity.fallbackDialog.title = activity.getString(R.string.permission_hint);
            activity.fallbackDialog.message = message;
            activity.fallbackDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }

        PermissionBuilder permissionBuilder = PermissionX.init(activity).permissions(permissions);
        // The lambda forwards the action field so the result handler can run it once the request
        // completes.
        RequestCallback requestCallback = (allGranted, grantedList, deniedList) -> onPermissionResult(action, allGranted, grantedList, deniedList);
        permissionBuilder.request(requestCallback);
    }

    public void onPermissionResult(SimpleAction action, boolean allGranted, List grantedList, List deniedList) {
        if (activity.fallbackDialog.isAdded()) {
            activity.fallbackDialog.dismiss();
        }
        // A partial grant, for example two of three permissions, runs nothing.
        if (allGranted) {
            action.run();
        }
    }

    @Override
    public void onCancel() {

    }
}

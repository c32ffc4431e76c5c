/*
 * Starts the runtime permission request after the user accepts the voice assistant prompt. While
 * PermissionX asks, an explanatory permission dialog is shown on the activity. When the result
 * arrives, that dialog is closed, and the callback runs only if every permission was granted.
 */
package com.selviro.ai.ui.base;

import com.permissionx.guolindev.PermissionX;
import com.selviro.ai.R;

import java.util.List;

import sheep.ConfirmListener;

public final class PermissionConfirmListener implements ConfirmListener {

    public final AuthBaseActivity activity;
    public final List<String> permissions;
    public final PermissionCallback callback;

    public PermissionConfirmListener(AuthBaseActivity activity, List<String> permissions, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {

        String prompt = activity.getString(R.string.voice_assistant_permission_prompt);
        if (!activity.permissionDialog.isAdded()) {
            activity.permissionDialog.title = activity.getString(R.string.permission_hint);
            activity.permissionDialog.message = prompt;
            activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }

        // The result lambda runs later, after the system prompt is answered, and routes through
        // onPermissionResult.
        PermissionX.init(activity)
            .permissions(permissions)
            .request((allGranted, grantedList, deniedList) -> {
                onPermissionResult(callback, allGranted, grantedList, deniedList);
            });
    }

    public final void onPermissionResult(PermissionCallback permissionCallback, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (activity.permissionDialog.isAdded())
            activity.permissionDialog.dismiss();

        // When any permission is denied, the callback is not called and nothing further is shown,
        // so the caller's action does not run.
        if (allGranted) {
            permissionCallback.onGranted();
            return;
        }
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Receives the result of a scanned device-code authorization. Both outcomes hide the loading
 * dialog. Success shows a cancelable success tip whose confirm button calls finishAuth, and
 * failure reuses showAuthResult for the coded message.
 */
package com.selviro.ai.ui.base;

import com.selviro.ai.R;

import rabbit.AuthCallback;

public final class DeviceAuthCallback implements AuthCallback {

    public final DeviceAuthConfirmListener task;

    public DeviceAuthCallback(DeviceAuthConfirmListener task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        task.activity.hideLoadingDialog();
        AuthBaseActivity activity = task.activity;
        // If a tip dialog is already showing, the success notice is skipped.
        if (activity.tipDialog.isAdded()) return;
        activity.tipDialog.setCancelable(true);
        activity.tipDialog.showCancel = false;
        activity.tipDialog.title = activity.getString(R.string.tip);
        activity.tipDialog.message = activity.getString(R.string.auth_success);
        activity.tipDialog.listener = new AuthSuccessDialogListener(activity);
        activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        task.activity.hideLoadingDialog();
        AuthBaseActivity activity1 = task.activity;
        activity1.showAuthResult(errorCode, errorMessage);
    }
}

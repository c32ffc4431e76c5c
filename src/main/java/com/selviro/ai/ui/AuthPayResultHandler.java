/*
 * Turns authorization outcomes on the payment screen into dialogs. Failure hides the loading
 * dialog and shows an error at once. Success waits 500 ms on the shared main handler, then hides
 * the loading dialog and shows a success dialog whose ActivityFinishCallback is built from this
 * handler.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import sheep.ConfirmListener;
import pig.MainHandler;

/**
 * 授权结果处理器
 */
public final class AuthPayResultHandler {

    public final AuthPayActivity activity;

    public AuthPayResultHandler(AuthPayActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理授权失败
     */
    public final void onAuthFailed() {
        activity.hideLoadingDialog();
        activity.showErrorDialog(activity.getString(R.string.auth_fail), (ConfirmListener) null);
    }

    /**
     * 处理授权结果
     */
    public final void handleAuthResult(Boolean success) {
        // Unboxes success, so a null Boolean throws a NullPointerException here rather than
        // counting as failure.
        if (!success) {
            activity.hideLoadingDialog();
            activity.showErrorDialog(activity.getString(R.string.auth_fail), (ConfirmListener) null);
            return;
        }

        MainHandler.instance.handler.postDelayed(() -> {
            activity.hideLoadingDialog();
            // 显示成功对话框
            activity.showErrorDialog(activity.getString(R.string.auth_success), 
                new ActivityFinishCallback(this));
        }, 500);
    }
}

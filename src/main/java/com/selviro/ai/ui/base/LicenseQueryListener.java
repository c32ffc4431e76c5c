/*
 * Handles the license query started by authorize. Success hides the loading dialog and finishes
 * authorization. An error keeps the dialog up and starts activation, passing itself so
 * ActivationListener reaches the same activity and callback.
 */
package com.selviro.ai.ui.base;

import rabbit.AuthManager;
import rabbit.AuthManagerHolder;

public final class LicenseQueryListener implements rabbit.AuthCallback {

    public final AuthBaseActivity activity;
    public final AuthCallback callback;

    public LicenseQueryListener(AuthBaseActivity parent, AuthCallback callback) {
        this.activity = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        activity.hideLoadingDialog();
        activity.finishAuth(callback);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // 如果数据拉取失败，尝试激活
        AuthManager manageHolder = AuthManagerHolder.instance;
        manageHolder.activate(new ActivationListener(this));
    }
}

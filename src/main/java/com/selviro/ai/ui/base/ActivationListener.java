/*
 * Handles the outcome of the activation attempt made after a failed license query. Both outcomes
 * hide the loading dialog; success then finishes authorization with the caller's callback, and
 * failure shows the coded error.
 */
package com.selviro.ai.ui.base;


public final class ActivationListener implements rabbit.AuthCallback {

    public final LicenseQueryListener flow;

    public ActivationListener(LicenseQueryListener flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess() {
        flow.activity.hideLoadingDialog();
        flow.activity.finishAuth(flow.callback);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        flow.activity.hideLoadingDialog();
        flow.activity.showAuthResult(errorCode, errorMessage);
    }
}

/*
 * Receives the result of the license query started by SettingsLicenseAction. An error falls back
 * to activation through the shared AuthManager with SettingsClearListener. Success hides the start
 * auth layout, ends loading and shows the result dialog.
 */
package com.selviro.ai.ui;

import android.view.View;

import rabbit.AuthManager;
import rabbit.AuthManagerHolder;
import rabbit.AuthCallback;

public final class CacheClearListener implements AuthCallback {
    
    public final SettingsLicenseAction parent;

    public CacheClearListener(SettingsLicenseAction parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(int errorCode, String error) {
        AuthManager manager = AuthManagerHolder.instance;
        manager.activate(new SettingsClearListener(this));
    }

    @Override
    public final void onSuccess() {
        parent.activity.binding.startAuthLayout.setVisibility(View.GONE);
        parent.activity.dismissLoading();
        parent.activity.showResultDialog();
    }
}

/*
 * Authorization callback for clearing authorization on the settings screen, reaching the activity
 * through CacheClearListener's parent. Success hides startAuthLayout, dismisses loading and shows
 * the result dialog; an error dismisses loading and shows the code and message.
 */
package com.selviro.ai.ui;

import android.view.View;

import fox.AiSettingsBinding;
import rabbit.AuthCallback;

/**
 * 清除授权回调
 */
public final class SettingsClearListener implements AuthCallback {

    public final CacheClearListener owner;

    public SettingsClearListener(CacheClearListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ((AiSettingsBinding) owner.parent.activity.binding).startAuthLayout.setVisibility(View.GONE);
        // Loading is dismissed on both paths, so the indicator is removed whether the call
        // succeeds or fails.
        owner.parent.activity.dismissLoading();
        owner.parent.activity.showResultDialog();
    }

    @Override
    public void onError(int errorCode, String msg) {
        owner.parent.activity.dismissLoading();
        owner.parent.activity.showAuthError(errorCode, msg);
    }

}

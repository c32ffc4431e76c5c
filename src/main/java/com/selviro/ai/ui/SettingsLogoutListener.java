/*
 * Logout result handler for settings. On success, it hides startAuthLayout and runs clearSession
 * on a new thread; on error, it dismisses loading and shows the error code and message.
 */
package com.selviro.ai.ui;

import android.view.View;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.sparkchain.core.SparkChain;

import fox.AiSettingsBinding;
import rabbit.AuthCallback;
import rabbit.AuthManagerHolder;
import rabbit.ManagerHolder;
import rabbit.IFlytekSdkManager;

/**
 * 退出登录回调
 */
public final class SettingsLogoutListener implements AuthCallback {

    public final SettingsActivity activity;

    public SettingsLogoutListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ((AiSettingsBinding) activity.binding).startAuthLayout.setVisibility(View.GONE);
        // clearSession runs on a separately started thread, not on the thread that delivered
        // onSuccess.
        new Thread(this::clearSession).start();
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.dismissLoading();
        activity.showAuthError(errorCode, msg);
    }

    /**
     * 退出登录完成后的本地会话清理
     */
    public void clearSession() {
        // The app id is read before teardown so the same id can be handed to initSdk afterwards.
        String appId = AuthManagerHolder.instance.bid;
        IFlytekSdkManager deviceManager = ManagerHolder.instance;
        // Order: clear the user id, uninitialize SparkChain and AiHelper, mark the manager
        // unauthorized, then initialize again with the same app id, leaving the SDK initialized
        // but not authorized.
        deviceManager.uid = null;
        SparkChain.getInst().unInit();
        AiHelper.getInst().unInit();
        deviceManager.authorized = false;
        deviceManager.initSdk(appId);
        activity.dismissLoading();
        activity.showResultDialog();
    }
}

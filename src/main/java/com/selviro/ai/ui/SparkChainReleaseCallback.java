/*
 * Reacts to the outcome of a license authorisation started from the settings screen. On success, a
 * new thread clears the session's uid and authorised flag and uninitialises SparkChain and
 * AiHelper. It then calls initSdk with the current license and finally hides loading and shows the
 * result dialog. Error 109 starts a fresh auth request built from the task's auth code. Other
 * errors hide loading and show the code and description.
 */
package com.selviro.ai.ui;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.sparkchain.core.SparkChain;

import rabbit.VoiceCommand;
import rabbit.AuthManagerHolder;
import rabbit.AuthCallback;
import rabbit.AuthManager;
import rabbit.ManagerHolder;
import rabbit.IFlytekSdkManager;

public final class SparkChainReleaseCallback implements AuthCallback {
    public final SettingsLicenseSwitchTask task;

    public SparkChainReleaseCallback(SettingsLicenseSwitchTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        new Thread(this::releaseEngines).start();
    }

    public void releaseEngines() {
        // The license is read before teardown, so the same value is passed back to initSdk.
        String license = AuthManagerHolder.instance.license;
        IFlytekSdkManager session = ManagerHolder.instance;
        session.uid = null;
        SparkChain.getInst().unInit();
        AiHelper.getInst().unInit();
        session.authorized = false;
        session.initSdk(license);
        task.activity.dismissLoading();
        task.activity.showResultDialog();
    }

    @Override
    public void onError(int errorCode, String errorDesc) {
        if (errorCode == 109) {
            SettingsActivity activity = task.activity;
            String authCode = task.authCode;
            AuthManager licenseManager = AuthManagerHolder.instance;
            SettingsLogoutListener listener = new SettingsLogoutListener(activity);
            VoiceCommand info = AuthManager.parseAuthCode(authCode, listener);
            // If the auth code cannot be parsed, the method returns and the loading indicator
            // stays up.
            if (info == null) {
                return;
            }
            licenseManager.requestAuth(info.action, info.reply, info.keywords[2], listener);
            return;
        }
        task.activity.dismissLoading();
        task.activity.showAuthError(errorCode, errorDesc);
    }
}

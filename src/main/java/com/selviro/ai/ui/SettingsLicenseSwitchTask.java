/*
 * Switches the license when the user confirms the settings dialog. It shows loading and parses
 * authCode into action, appId and keyword. In authMode 1 it checks those values and the device id,
 * then sends them with the TTS voice, task and session ids to the switchLicense API. The reply
 * goes to an AuthCallback wrapping a SparkChainReleaseCallback. Other modes pass the parsed values
 * straight to requestAuth with a SettingsLogoutListener.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;
import rabbit.VoiceCommand;
import rabbit.AuthManagerHolder;
import rabbit.ConfigHolder;
import rabbit.AuthManager;
import core.AuthCallback;
import rabbit.TtsSettings;
import api.ApiClient;
import pig.AiLogger;
import lion.StringUtils;

public final class SettingsLicenseSwitchTask implements ConfirmListener {
    public final SettingsActivity activity;
    public final String authCode;

    public SettingsLicenseSwitchTask(SettingsActivity activity, String authCode) {
        this.activity = activity;
        this.authCode = authCode;
    }

    @Override
    public void onConfirm() {
        activity.showLoading();
        if (activity.authMode == 1) {
            AuthManager manager = AuthManagerHolder.instance;

            // 解析激活码
            SparkChainReleaseCallback callback = new SparkChainReleaseCallback(this);
            VoiceCommand info = AuthManager.parseAuthCode(authCode, callback);
            // A null parse result ends the task with no request sent.
            if (info == null) {
                return;
            }

            String action = info.action;
            String appId = info.reply;
            // The keyword is the third keywords entry, so the parsed array needs at least three
            // elements.
            String keyword = info.keywords[2];

            AiLogger.logDebug("AuthManager", "switchLicense " + action + " " + appId + " " + keyword + " " + manager.deviceId);

            // Any empty value, the device id included, is reported as error code 1 with the
            // formatted parameters, and no request is made.
            if (StringUtils.isNullOrEmpty(action) || StringUtils.isNullOrEmpty(appId) || StringUtils.isNullOrEmpty(keyword) || StringUtils.isNullOrEmpty(manager.deviceId)) {
                String text = "激活参数存在空值\n" + AuthManager.formatAuthInfo(action, appId, manager.deviceId, keyword);
                callback.onError(1, text);
                return;
            }

            TtsSettings ttsSettings = ConfigHolder.instance;
            // An unset voice name is sent as "-1".
            String voiceName = StringUtils.isNullOrEmpty(ttsSettings.voiceName) ? "-1" : ttsSettings.voiceName;
            String taskId = ttsSettings.getTaskId();
            String sessionId = ttsSettings.getSessionId();
            ApiClient.getApi().switchLicense(keyword, action, appId, manager.deviceId, voiceName, taskId, sessionId)
                    .enqueue(new AuthCallback(manager, callback, action, appId, keyword));
        } else {
            SettingsLogoutListener callback = new SettingsLogoutListener(activity);
            AuthManager manager = AuthManagerHolder.instance;

            // 解析激活码
            VoiceCommand info = AuthManager.parseAuthCode(authCode, callback);
            if (info == null) {
                return;
            }

            String action = info.action;
            String appId = info.reply;
            String keyword = info.keywords[2];
            // This branch sends the values without the empty checks made in mode 1.
            manager.requestAuth(action, appId, keyword, callback);
        }
    }

    @Override
    public void onCancel() {

    }
}

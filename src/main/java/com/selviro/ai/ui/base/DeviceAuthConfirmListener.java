/*
 * Runs when the user confirms the device authorization dialog. It shows the loading dialog, parses
 * the scanned code, and sends an authorization request whose result goes to DeviceAuthCallback.
 */
package com.selviro.ai.ui.base;

import rabbit.VoiceCommand;
import rabbit.AuthManager;
import rabbit.AuthManagerHolder;

import sheep.ConfirmListener;

public final class DeviceAuthConfirmListener implements ConfirmListener {

    public final AuthBaseActivity activity;
    public final String deviceCode;

    public DeviceAuthConfirmListener(AuthBaseActivity parent, String deviceCode) {
        this.activity = parent;
        this.deviceCode = deviceCode;
    }

    @Override
    public void onConfirm() {

        activity.showLoadingDialog();

        AuthManager holder = AuthManagerHolder.instance;

        DeviceAuthCallback callback = new DeviceAuthCallback(this);

        VoiceCommand info = AuthManager.parseAuthCode(deviceCode, callback);
        if (info == null) return;

        // Reads index 2 of keywords, so a parsed command needs at least three keywords.
        holder.requestAuth(info.action, info.reply, info.keywords[2], callback);
    }

    @Override
    public void onCancel() {
    }
}

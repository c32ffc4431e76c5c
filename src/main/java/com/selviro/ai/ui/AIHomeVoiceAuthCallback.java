/*
 * Runs once authorization succeeds for the home voice button, reaching the activity through the
 * permission callback's parent click task.
 */
package com.selviro.ai.ui;

import rabbit.AudioRouteHolder;
import android.view.View;

import com.selviro.ai.R;
import com.selviro.ai.ui.base.AuthCallback;

import fox.MainScreenBinding;
import rabbit.AudioSourceManager;
import rabbit.ConfigHolder;
import pig.ToastHelper;

public final class AIHomeVoiceAuthCallback implements AuthCallback {

    public final AIHomeVoicePermissionCallback task;

    public AIHomeVoiceAuthCallback(AIHomeVoicePermissionCallback create) {
        task = create;
    }

    @Override
    public final void onSuccess() {
        AIHomeActivity host = task.parent.activity;
        // If config requires earphones and none are connected, only a tip is shown; otherwise
        // panelB is hidden and the voice assistant opens.
        if (ConfigHolder.instance.earphoneRequired && !AudioRouteHolder.instance.isConnected()) {
            ToastHelper.show(host, host.getString(R.string.use_earphone_tip));
        } else {
            ((MainScreenBinding) host.binding).panelB.setVisibility(View.INVISIBLE);
            host.showVoiceAssistant(false);
        }
        // The wake tip is posted in both branches.
        task.parent.activity.postWakeTip();
    }
}

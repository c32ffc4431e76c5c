/*
 * Authorization success handler that opens the voice assistant, with true, on the activity of its
 * owning AIHomeAuthListener.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.AuthCallback;

/**
 * 首页快捷入口授权后回调
 */
public final class AIHomeLoginCallback implements AuthCallback {

    public final AIHomeAuthListener owner;

    public AIHomeLoginCallback(AIHomeAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.showVoiceAssistant(true);
    }

}

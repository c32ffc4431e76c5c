package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

/**
 * AI 主页导航回调
 */
public final class AIHomeNavCallback implements PermissionCallback {

    public final AIHomeActivity activity;

    public AIHomeNavCallback(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        // Runs once permissions are granted; a true result from checkConnectionBlocked ends the flow
        // before authorize is called.
        if (activity.checkConnectionBlocked()) return;
        activity.authorize(new VoiceTranslationNavigator(this));
    }
}

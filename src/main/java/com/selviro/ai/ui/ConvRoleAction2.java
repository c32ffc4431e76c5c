package com.selviro.ai.ui;

import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.base.AuthCallback;

import rabbit.TtsManager;

public final class ConvRoleAction2 implements AuthCallback {

    public final ConvTranslationGuard parent;

    public ConvRoleAction2(ConvTranslationGuard parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
        ConvTranslationActivity convActivity = parent.parent.activity;
        // With no active role, TTS is stopped before translation starts. When role B is active it
        // is stopped instead, and role A is left as is.
        if (convActivity.currentRole == null) {
            TtsManager.instance.stop((Runnable) null);
            convActivity.startTranslation();
            System.currentTimeMillis();
        } else if (convActivity.currentRole == Role.B) {
            convActivity.stopRoleB();
            System.currentTimeMillis();
        }
    }
}

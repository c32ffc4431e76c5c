/*
 * After authorization on the conversation screen, this toggles talker B. With no role yet, it
 * stops any text-to-speech playback and starts B. When B holds the role, it stops B. Any other
 * role is left untouched.
 */
package com.selviro.ai.ui;

import rabbit.TtsManagerHolder;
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
        if (convActivity.role == null) {
            TtsManagerHolder.instance.stop((Runnable) null);
            convActivity.startTalkB();
            System.currentTimeMillis();
        } else if (convActivity.role == Role.B) {
            convActivity.stopTalkB();
            System.currentTimeMillis();
        }
    }
}

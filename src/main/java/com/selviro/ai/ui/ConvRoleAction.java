/*
 * Authorization success handler that toggles speaker A. With no role set, it stops text-to-speech
 * playback and starts talk A; with role A, it stops talk A; with role B, nothing changes.
 */
package com.selviro.ai.ui;

import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.base.AuthCallback;

import rabbit.TtsManagerHolder;

/**
 * 切换角色回调
 */
public final class ConvRoleAction implements AuthCallback {

    public final ConvAuthListener owner;

    public ConvRoleAction(ConvAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ConvTranslationActivity activity = owner.parent.activity;
        Role role = activity.role;
        if (role == null) {
            // Any speech playback is stopped before A starts talking.
            TtsManagerHolder.instance.stop((Runnable) null);
            owner.parent.activity.startTalkA();
            System.currentTimeMillis();
            return;
        }
        // Only role A reaches stopTalkA; role B falls through with no effect.
        if (role != Role.B && role == Role.A) {
            activity.stopTalkA();
            System.currentTimeMillis();
        }
    }

}

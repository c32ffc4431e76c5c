/*
 * Success step after authorization started from AIHomeNavCallback. It starts
 * VoiceTranslationActivity from the activity that parent holds.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

public final class VoiceTranslationNavigator implements AuthCallback {

    public final AIHomeNavCallback parent;

    public VoiceTranslationNavigator(AIHomeNavCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
        parent.activity.startActivity(new Intent(parent.activity, VoiceTranslationActivity.class));
    }
}

package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

/**
 * Opens the AI chat from the home chat entry once authorization succeeds.
 */
public final class AiHomeFeatureNavigator implements AuthCallback {
    public final AiHomeFeatureAuthListener owner;

    public AiHomeFeatureNavigator(AiHomeFeatureAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        Intent intent = new Intent(owner.parent.activity, AIChatActivity.class);
        owner.parent.activity.startActivity(intent);
    }
}

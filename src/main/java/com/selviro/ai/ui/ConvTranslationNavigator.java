/*
 * Ends the home-screen translate chain. Once authorization from AIHomeTranslateGuard succeeds, it
 * starts ConvTranslationActivity from the home activity.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

public final class ConvTranslationNavigator implements AuthCallback {

    public final AIHomeTranslateGuard parent;

    public ConvTranslationNavigator(AIHomeTranslateGuard parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
        parent.activity.startActivity(new Intent(parent.activity, ConvTranslationActivity.class));
    }
}

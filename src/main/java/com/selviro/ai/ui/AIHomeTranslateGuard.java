/*
 * Runs once a permission is granted on the home screen. It stops if checkConnectionBlocked reports
 * a block, otherwise authorizes with ConvTranslationNavigator as the success step.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class AIHomeTranslateGuard implements PermissionCallback {

    public final AIHomeActivity activity;

    public AIHomeTranslateGuard(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        if (activity.checkConnectionBlocked()) {
            return;
        }
        activity.authorize(new ConvTranslationNavigator(this));
    }
}

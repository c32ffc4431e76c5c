/*
 * Runs once voice permission is granted from the AI home voice entry. Unless the activity reports
 * a blocked connection, it starts authorization with an AIHomeVoiceAuthCallback that wraps this
 * callback.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class AIHomeVoicePermissionCallback implements PermissionCallback {
    public final AIHomeVoiceClickTask parent;
    public AIHomeVoicePermissionCallback(AIHomeVoiceClickTask parent) {
        this.parent = parent;
    }
    @Override
    public final void onGranted() {
        if (!parent.activity.checkConnectionBlocked()) {
            parent.activity.authorize(new AIHomeVoiceAuthCallback(this));
        }
    }
}

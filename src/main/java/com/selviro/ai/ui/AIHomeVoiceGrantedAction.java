package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

/**
 * Runs once a permission is granted and then asks for the voice permission.
 */
public final class AIHomeVoiceGrantedAction implements PermissionCallback {
    public final AIHomeActivity activity;

    public AIHomeVoiceGrantedAction(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // While the network or earphone check blocks, the voice permission request is skipped.
        if (activity.checkConnectionBlocked()) {
            return;
        }
        new AIHomeVoiceClickTask(activity).onDebouncedClick();
    }
}

/*
 * Once permission is granted on the home screen, opens free talk by calling authorize with a
 * FreeTalkOpenAction, unless checkConnectionBlocked reports the connection as blocked.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class AIHomePermissionCallback implements PermissionCallback {
    public final AIHomeActivity activity;
    public AIHomePermissionCallback(AIHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onGranted() {
        if (!activity.checkConnectionBlocked()) {
            activity.authorize(new FreeTalkOpenAction(this));
        }
    }
}

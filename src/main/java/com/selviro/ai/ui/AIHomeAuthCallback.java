package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

/**
 * After permission is granted and the network or earphone check passes, authorizes and then
 * opens the record list.
 */
public final class AIHomeAuthCallback implements PermissionCallback {
    public final AIHomeActivity activity;

    public AIHomeAuthCallback(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (activity.checkConnectionBlocked()) {
            return;
        }

        activity.authorize(new OpenRecordListCallback(this));
    }
}

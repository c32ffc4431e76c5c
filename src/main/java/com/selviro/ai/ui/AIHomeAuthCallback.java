package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

/**
 * After permission is granted, authorizes only if needed. The record list opens only after a new
 * authorization; if already authorized, nothing happens.
 */
public final class AIHomeAuthCallback implements PermissionCallback {
    public final AIHomeActivity activity;

    public AIHomeAuthCallback(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (activity.isAuthorized()) {
            return;
        }

        activity.authorize(new OpenRecordListCallback(this));
    }
}

package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class HomeGrantedListener implements PermissionCallback {

    public final AIHomeActivity activity;

    public HomeGrantedListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        // Once permissions are granted, a blocked network or earphone check stops here; otherwise authorization
        // is requested.
        if (activity.checkConnectionBlocked()) {
            return;
        }
        activity.authorize(new OpenAIDrawCallback(this));
    }
}

/*
 * Runs once a permission is granted through AIHomeClickListener. It stops if the home activity
 * reports the connection blocked, otherwise it authorizes with AiHomeFeatureNavigator as the
 * success step.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class AiHomeFeatureAuthListener implements PermissionCallback {

    public final AIHomeClickListener parent;

    public AiHomeFeatureAuthListener(AIHomeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onGranted() {
        if (parent.activity.checkConnectionBlocked()) {
            return;
        }
        parent.activity.authorize(new AiHomeFeatureNavigator(this));
    }
}

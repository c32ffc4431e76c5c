/*
 * Runs once voice permission is granted on the conversation screen. It stops if the connection is
 * blocked, otherwise it authorizes with ConvRoleAction that follows.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class ConvAuthListener implements PermissionCallback {

    public final ConvTranslationAction parent;

    public ConvAuthListener(ConvTranslationAction parent) {
        this.parent = parent;
    }

    @Override
    public final void onGranted() {
        if (parent.activity.checkConnectionBlocked()) {
            return;
        }
        parent.activity.authorize(new ConvRoleAction(this));
    }
}

/*
 * Handles the permission-granted step of the chain begun by ConvTranslationStartCallback. It
 * returns when the connection is blocked, otherwise it authorizes and lets ConvRoleAction2 toggle
 * the role.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class ConvTranslationGuard implements PermissionCallback {

    public final ConvTranslationStartCallback parent;

    public ConvTranslationGuard(ConvTranslationStartCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onGranted() {
        if (parent.activity.checkConnectionBlocked()) {
            return;
        }
        parent.activity.authorize(new ConvRoleAction2(this));
    }
}

/*
 * Permission callback for the machine translation entry on the AI home. Once permission is
 * granted, it passes itself to the next step so that step can reach the same activity.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class MachineTranslationAuthListener implements PermissionCallback {

    public final AIHomeActivity activity;

    public MachineTranslationAuthListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        // Does nothing while busy. Authorization success then goes to
        // MachineTranslationOpenAction.
        if (activity.checkConnectionBlocked()) {
            return;
        }
        activity.authorize(new MachineTranslationOpenAction(this));
    }
}

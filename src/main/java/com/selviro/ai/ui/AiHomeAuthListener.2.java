package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class AiHomeAuthListener implements PermissionCallback {

    public final AIHomeActivity activity;

    public AiHomeAuthListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        // Does nothing while busy. Authorization success then goes to
        // MachineTranslationOpenAction.
        if (activity.isBusy()) {
            return;
        }
        activity.authorize(new MachineTranslationOpenAction(this));
    }
}

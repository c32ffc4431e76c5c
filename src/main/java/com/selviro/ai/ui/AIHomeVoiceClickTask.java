/*
 * Debounced home voice click that requests voice permission with an AIHomeVoicePermissionCallback
 * holding this task, so later callbacks reach the activity.
 */
package com.selviro.ai.ui;

import pig.DebouncedClickListener;

public final class AIHomeVoiceClickTask extends DebouncedClickListener {

    public final AIHomeActivity activity;

    public AIHomeVoiceClickTask(AIHomeActivity create) {
        super();
        activity = create;
    }

    @Override
    public final void onDebouncedClick() {
        activity.requestVoicePermission(new AIHomeVoicePermissionCallback(this));
    }
}

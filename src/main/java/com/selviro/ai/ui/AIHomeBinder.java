package com.selviro.ai.ui;

/**
 * Holds the home activity for AuthManager's listeners: a new license prepares its wake-up engine.
 */
public final class AIHomeBinder {
    public final AIHomeActivity activity;

    public AIHomeBinder(AIHomeActivity activity) {
        this.activity = activity;
    }

    public final void onAuthorized() {
        activity.finishAuth(new EmptyCallback());
    }
}

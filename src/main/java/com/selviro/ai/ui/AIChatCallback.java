/*
 * Carries a final AIChatActivity reference and declares no behavior of its own.
 */
package com.selviro.ai.ui;

public final class AIChatCallback {

    public final AIChatActivity activity;

    public AIChatCallback(AIChatActivity activity) {
        this.activity = activity;
    }
}

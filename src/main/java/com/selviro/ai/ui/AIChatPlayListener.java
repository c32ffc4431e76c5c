package com.selviro.ai.ui;

/**
 * The chat screen as the message adapter's play host: the adapter reaches the screen's view model
 * through it when a reply's play icon or animation is tapped.
 */
public final class AIChatPlayListener {
    public final AIChatActivity activity;

    public AIChatPlayListener(AIChatActivity activity) {
        this.activity = activity;
    }
}

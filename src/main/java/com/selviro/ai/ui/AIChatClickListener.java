/*
 * Handles a debounced tap on the AI chat screen: it stops speech recognition first, then resets
 * the activity's recognition UI.
 */
package com.selviro.ai.ui;

import pig.DebouncedClickListener;

/**
 * AI 聊天点击监听器
 */
public final class AIChatClickListener extends DebouncedClickListener {

    public final AIChatActivity activity;

    public AIChatClickListener(AIChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.viewModel.recognizer.stopRecognizer();
        activity.resetAsrUi();
    }
}

package com.selviro.ai.ui;

import com.selviro.ai.ui.base.AuthSuccessCallback;

/**
 * Authorization success handler for callers that need no follow-up action.
 */
public final class EmptyCallback implements AuthSuccessCallback {
    @Override
    public void onSuccess() {
        // empty
    }
}

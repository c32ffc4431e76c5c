/*
 * An AuthCallback whose onSuccess does nothing, for callers that need no follow-up.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.AuthCallback;

public final class EmptyCallback implements AuthCallback {
    @Override
    public void onSuccess() {
        // empty
    }
}

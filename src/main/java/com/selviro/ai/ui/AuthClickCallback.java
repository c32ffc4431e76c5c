/*
 * An AuthCallback whose constructor drops its task argument and whose onSuccess does nothing.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.AuthCallback;

public final class AuthClickCallback implements AuthCallback {

    public AuthClickCallback(AuthClickTask task) {
    }

    @Override
    public final void onSuccess() {
    }
}

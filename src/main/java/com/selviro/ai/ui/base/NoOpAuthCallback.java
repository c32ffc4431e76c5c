/*
 * Callback for finishAuth calls whose caller needs no follow-up.
 */
package com.selviro.ai.ui.base;

public final class NoOpAuthCallback implements AuthCallback {

    @Override
    public void onSuccess() {
    }
}

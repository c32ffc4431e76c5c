/*
 * Confirming the authorization-success dialog calls finishAuth with a no-op callback, so the SDK
 * is initialized with the new license. Cancelling does nothing.
 */
package com.selviro.ai.ui.base;

import sheep.ConfirmListener;

public final class AuthSuccessDialogListener implements ConfirmListener {

    public final AuthBaseActivity activity;

    public AuthSuccessDialogListener(AuthBaseActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onConfirm() {
        activity.finishAuth(new NoOpAuthCallback());
    }

    @Override
    public void onCancel() {

    }
}

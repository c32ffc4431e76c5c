/*
 * Listener for the registration success dialog. Confirming finishes the register activity, reached
 * through the response callback; cancelling does nothing.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class RegisterSuccessCallback implements ConfirmListener {
    public final RegisterResponseCallback registerCallback;
    public RegisterSuccessCallback(RegisterResponseCallback callback) {
        registerCallback = callback;
    }
    @Override
    public final void onConfirm() {
        registerCallback.activity.finish();
    }
    @Override
    public final void onCancel() {
    }
}

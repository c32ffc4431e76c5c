/*
 * A back-press handler, enabled from construction, that sends the back gesture to the pay
 * activity's onDiscountClick in place of the default back action.
 */
package com.selviro.ai.ui;

import androidx.activity.OnBackPressedCallback;

public final class AuthPayBackCallback extends OnBackPressedCallback {
    public final AuthPayActivity activity;
    public AuthPayBackCallback(AuthPayActivity activity) {
        super(true);
        this.activity = activity;
    }
    @Override
    public final void handleOnBackPressed() {
        activity.onDiscountClick();
    }
}

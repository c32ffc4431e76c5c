/*
 * On each text change, refreshes both the submit button's enabled state and the get-code button
 * color of the retrieve-password form; the before and after hooks do nothing.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class RetrievePasswordInputWatcher implements TextWatcher {

    public final RetrievePasswordActivity activity;

    public RetrievePasswordInputWatcher(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSubmitEnabled();
        activity.updateGetVcodeColor();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {}
}

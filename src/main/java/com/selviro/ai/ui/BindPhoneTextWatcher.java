/*
 * Re-evaluates the bind-phone button state on every text change in the watched field. The before
 * and after hooks do nothing.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class BindPhoneTextWatcher implements TextWatcher {
    public final BindPhoneActivity activity;

    public BindPhoneTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including programmatic setText calls.
        activity.updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Refreshes the password form's submit state and verification-code colour on every text change, so
 * both track the current field contents. Only onTextChanged acts; the other two hooks are empty.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditPasswordTextWatcher implements TextWatcher {
    public final EditPasswordActivity activity;

    public EditPasswordTextWatcher(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSubmitState();
        activity.updateVcodeColor();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

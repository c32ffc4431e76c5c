/*
 * Text watcher for the register form: every text change re-evaluates the register button and then
 * the get-code link colour. The before and after hooks do nothing.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * SendCode 的输入 Callback
 */
public final class RegisterInputWatcher implements TextWatcher {

    public final RegisterActivity activity;

    public RegisterInputWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateRegisterButton();
        activity.updateGetCodeColor();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}

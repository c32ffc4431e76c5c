/*
 * Enables the login button only while both the account field and the input field are non-empty,
 * re-checked on every onTextChanged.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

import fox.AgreementFormBinding;

/**
 * 输入框文本监听器
 */
public final class LoginInputWatcher implements TextWatcher {

    public final LoginActivity activity;

    public LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads both fields from the binding rather than from s, so one watcher instance can serve
     * either field; for example, account "a" with an empty input leaves the button disabled.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ((AgreementFormBinding) activity.binding).login.setEnabled(
                ((AgreementFormBinding) activity.binding).account.getText().length() > 0
                        && ((AgreementFormBinding) activity.binding).input.getText().length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {}
}

/*
 * Recomputes the get-code button state on each keystroke in the email form by calling
 * updateVcodeButton from onTextChanged; the before and after hooks do nothing.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框文本监听器
 */
public final class EditEmailInputWatcher implements TextWatcher {

    public final EditEmailActivity activity;

    public EditEmailInputWatcher(EditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateVcodeButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {}
}

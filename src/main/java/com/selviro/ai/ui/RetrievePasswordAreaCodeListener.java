/*
 * Puts the chosen area code into the password-recovery form's phone-code view with a leading plus
 * sign, turning 44 into +44.
 */
package com.selviro.ai.ui;

import binding.ForgetPasswordBinding;
import sheep.InputListener;

public final class RetrievePasswordAreaCodeListener implements InputListener {
    public final RetrievePasswordActivity activity;

    public RetrievePasswordAreaCodeListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        ((ForgetPasswordBinding) activity.binding).phoneCodeView.setText("+" + text);
    }
}

/*
 * Puts an area code chosen through an input listener into the login form's country-code field with
 * a plus sign, so input 86 shows as +86.
 */
package com.selviro.ai.ui;

import fox.AgreementFormBinding;
import sheep.InputListener;

public final class AreaCodeSelectListener implements InputListener {
    public final LoginActivity activity;

    public AreaCodeSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        ((AgreementFormBinding) activity.binding).countryCode.setText("+" + text);
    }
}

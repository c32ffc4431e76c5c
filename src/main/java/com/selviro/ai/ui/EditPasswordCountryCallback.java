/*
 * Writes a chosen country code into the label with a leading plus, so input 86 displays as +86.
 */
package com.selviro.ai.ui;

import sheep.InputListener;

public final class EditPasswordCountryCallback implements InputListener {
    public final EditPasswordActivity activity;

    public EditPasswordCountryCallback(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String countryCode) {
        activity.binding.label.setText("+" + countryCode);
    }

}

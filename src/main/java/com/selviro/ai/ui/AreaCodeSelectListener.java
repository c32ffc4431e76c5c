package com.selviro.ai.ui;

import fox.LoginBinding;
import sheep.TextInputListener;

/**
 * Writes the picked area code into the login screen's country code field, always with "+" in
 * front.
 */
public final class AreaCodeSelectListener implements TextInputListener {
    public final LoginActivity activity;

    public AreaCodeSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        ((LoginBinding) activity.binding).countryCodeText.setText("+" + text);
    }
}

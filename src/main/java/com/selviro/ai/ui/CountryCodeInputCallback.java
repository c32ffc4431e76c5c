/*
 * Receives the chosen country code and shows it on the register screen's loginButton with a plus
 * prefix, so 86 becomes +86.
 */
package com.selviro.ai.ui;

import binding.LoginBinding;
import sheep.InputListener;

public final class CountryCodeInputCallback implements InputListener {
    public final RegisterActivity activity;
    public CountryCodeInputCallback(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onInput(String countryCode) {
        ((LoginBinding) activity.binding).loginButton.setText("+" + countryCode);
    }
}

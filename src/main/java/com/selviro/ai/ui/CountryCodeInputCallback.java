package com.selviro.ai.ui;

import binding.RegisterBinding;
import sheep.InputListener;

public final class CountryCodeInputCallback implements InputListener {
    public final RegisterActivity activity;
    public CountryCodeInputCallback(RegisterActivity activity) {
        this.activity = activity;
    }
    /**
     * Shows the entered code with a leading plus, so input 44 is displayed as "+44".
     */
    @Override
    public final void onInput(String countryCode) {
        ((RegisterBinding) activity.binding).countryCodeText.setText("+" + countryCode);
    }
}

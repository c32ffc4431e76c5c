package com.selviro.ai.ui;

import fox.InputFormBinding;
import app.adapter.CountryCodeListener;

public final class BindPhoneCodeListener implements CountryCodeListener {

    public final BindPhoneActivity activity;

    public BindPhoneCodeListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String countryCode) {
        ((InputFormBinding) activity.binding).countryCodeText.setText("+" + countryCode);
    }

}

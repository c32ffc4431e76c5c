/*
 * Receives the chosen country code on the bind-phone screen and shows it in text4 with a leading
 * plus; for example, "86" becomes "+86".
 */
package com.selviro.ai.ui;

import fox.InputFormBinding;
import sheep.InputListener;

public final class BindPhoneCodeListener implements InputListener {

    public final BindPhoneActivity activity;

    public BindPhoneCodeListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String countryCode) {
        ((InputFormBinding) activity.binding).text4.setText("+" + countryCode);
    }

}

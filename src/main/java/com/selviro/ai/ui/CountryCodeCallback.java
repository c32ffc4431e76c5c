/*
 * Receives an entered country code and shows it in the phone code field with a leading plus, so 86
 * appears as +86.
 */
package com.selviro.ai.ui;

import sheep.InputListener;

public final class CountryCodeCallback implements InputListener {

    public final EditPhoneActivity activity;

    public CountryCodeCallback(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String code) {
        int initialValue = EditPhoneActivity.INITIAL_VALUE;
        activity.binding.tvPhoneCode.setText("+" + code);
    }
}

/*
 * Watches the phone number field and calls the activity's updateVcodeColor on every text change.
 * The before and after hooks do nothing.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class PhoneInputWatcher implements TextWatcher {

    public final EditPhoneActivity activity;

    public PhoneInputWatcher(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateVcodeColor();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}

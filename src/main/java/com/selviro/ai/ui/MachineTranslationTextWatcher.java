/*
 * After each edit to the input, marks the translation button selected when the field holds text
 * and unselected when it is empty.
 */
package com.selviro.ai.ui;

import android.text.Editable;
import android.text.TextWatcher;

import fox.SettingsFormBinding;
import lion.StringUtils;

public final class MachineTranslationTextWatcher implements TextWatcher {
    public final MachineTranslationActivity activity;

    public MachineTranslationTextWatcher(MachineTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A cleared field gives an empty string, so the button becomes unselected until the user
        // types again.
        String text = s.toString();
        ((SettingsFormBinding) activity.binding).translationText.setSelected(!StringUtils.isNullOrEmpty(text));
    }
}

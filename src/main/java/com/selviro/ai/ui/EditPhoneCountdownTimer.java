/*
 * A 60-second countdown for the get-verification-code button. Each one-second tick shows the
 * remaining seconds in tvGetVcode. When the countdown finishes, the button is enabled again,
 * recoloured through updateVcodeColor and given back the get_vcode label.
 */
package com.selviro.ai.ui;


import fox.AiActivityEditPhoneBinding;
import android.os.CountDownTimer;

import androidx.viewbinding.ViewBinding;

import com.selviro.ai.R;


public final class EditPhoneCountdownTimer extends CountDownTimer {

    public final EditPhoneActivity activity;

    public EditPhoneCountdownTimer(EditPhoneActivity activity) {
        // 60000 ms in total with a 1000 ms interval, so roughly one tick per second.
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        ViewBinding binding = activity.binding;
        // The binding can be null once the screen is gone, and both callbacks return early then
        // instead of touching views.
        if (binding == null) {
            return;
        }
        ((AiActivityEditPhoneBinding) binding).tvGetVcode.setEnabled(true);
        // The colour is refreshed only after the button has been enabled again.
        activity.updateVcodeColor();
        ((AiActivityEditPhoneBinding) activity.binding).tvGetVcode.setText(R.string.get_vcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ViewBinding binding = activity.binding;
        if (binding == null) {
            return;
        }
        ((AiActivityEditPhoneBinding) binding).tvGetVcode.setText(activity.getString(R.string.vcode_second, String.valueOf((int) (millisUntilFinished / 1000))));
    }

}

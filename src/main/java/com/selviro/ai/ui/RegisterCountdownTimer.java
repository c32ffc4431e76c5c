/*
 * Runs a 60-second countdown in 1-second ticks on the verification-code link. Each tick shows the
 * remaining seconds; on finish, the link is re-enabled, recoloured and given its original text
 * again.
 */
package com.selviro.ai.ui;

import android.os.CountDownTimer;

import com.selviro.ai.R;

import binding.LoginBinding;

/**
 * SendCode 倒计时的 Callback
 */
public final class RegisterCountdownTimer extends CountDownTimer {

    public final RegisterActivity activity;

    public RegisterCountdownTimer(RegisterActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long remainingMillis) {
        // Integer division truncates, so 59999 ms shows 59 and 999 ms shows 0.
        String number = String.valueOf((int) (remainingMillis / 1000));
        if (activity.binding == null) {
            return;
        }
        ((LoginBinding) activity.binding).forgetPasswordText.setText(activity.getString(R.string.vcode_second, number));
    }

    @Override
    public final void onFinish() {
        // Both callbacks skip all view updates while the binding is null.
        if (activity.binding == null) {
            return;
        }
        ((LoginBinding) activity.binding).forgetPasswordText.setEnabled(true);
        activity.updateGetCodeColor();
        ((LoginBinding) activity.binding).forgetPasswordText.setText(R.string.get_vcode);
    }
}

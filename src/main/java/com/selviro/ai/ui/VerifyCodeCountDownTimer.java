/*
 * Counts down 60 seconds in one-second ticks for the password-edit screen's get-code label,
 * writing the remaining seconds into it. On finish it re-enables the label, refreshes its color
 * and restores its text.
 */
package com.selviro.ai.ui;

import android.os.CountDownTimer;

import com.selviro.ai.R;

import fox.CheckboxFormBinding;

/**
 * 验证码获取倒计时
 */
public final class VerifyCodeCountDownTimer extends CountDownTimer {

    public final EditPasswordActivity activity;

    public VerifyCodeCountDownTimer(EditPasswordActivity activity) {
        super(1000 * 60, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows 59. The binding check makes ticks
        // after the view is gone do nothing.
        String seconds = String.valueOf((int) (millisUntilFinished / 1000));
        if (null == activity.binding) {
            return;
        }
        ((CheckboxFormBinding) activity.binding).label.setText(activity.getString(R.string.vcode_second, seconds));
    }

    @Override
    public final void onFinish() {
        if (null == activity.binding) {
            return;
        }
        ((CheckboxFormBinding) activity.binding).label.setEnabled(true);
        activity.updateVcodeColor();
        ((CheckboxFormBinding) activity.binding).label.setText(R.string.get_vcode);
    }
}

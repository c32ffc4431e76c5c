/*
 * Counts down the wait before a new verification code can be requested on the phone-binding
 * screen. It relabels the button each second and re-enables it when time runs out.
 */
package com.selviro.ai.ui;

import android.os.CountDownTimer;

import androidx.viewbinding.ViewBinding;

import com.selviro.ai.R;

import fox.InputFormBinding;

public final class BindPhoneCountDownTimer extends CountDownTimer {
    public final BindPhoneActivity activity;

    public BindPhoneCountDownTimer(BindPhoneActivity activity) {
        // 60000 ms in total with 1000 ms ticks gives a 60-second wait.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        ViewBinding binding = activity.binding;
        // When the activity has no binding, finishing changes nothing.
        if (binding == null) {
            return;
        }
        ((InputFormBinding) binding).text2.setEnabled(true);
        activity.updateButtonState();
        ((InputFormBinding) activity.binding).text2.setText(R.string.get_vcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms remaining shows as 59.
        String second = String.valueOf((int) (millisUntilFinished / 1000L));
        ViewBinding binding = activity.binding;
        if (binding == null) {
            return;
        }
        ((InputFormBinding) binding).text2.setText(activity.getString(R.string.vcode_second, second));
    }
}

/*
 * A sixty-second countdown for the password-recovery get-code button that relabels it each second
 * and restores it at the end.
 */
package com.selviro.ai.ui;

import android.os.CountDownTimer;

import androidx.viewbinding.ViewBinding;

import com.selviro.ai.R;

import binding.ForgetPasswordBinding;

public final class RetrievePasswordCountdownTimer extends CountDownTimer {

    public final RetrievePasswordActivity activity;

    public RetrievePasswordCountdownTimer(RetrievePasswordActivity create) {
        super(60 * 1000, 1000);
        activity = create;
    }

    @Override
    public final void onTick(long time) {
        // The seconds value is floored, so 30,999 ms left shows 30.
        int second = (int) (time / 1000);
        String text = String.valueOf(second);
        ViewBinding binding = activity.binding;
        // With no binding, the tick is skipped instead of throwing.
        if (binding == null) {
            return;
        }
        ((ForgetPasswordBinding) binding).getVcodeView.setText(activity.getString(R.string.vcode_second, text));
    }

    @Override
    public final void onFinish() {
        ViewBinding binding = activity.binding;
        if (binding == null) {
            return;
        }
        ((ForgetPasswordBinding) binding).getVcodeView.setEnabled(true);
        // After the view is re-enabled, updateGetVcodeColor runs, and then the label goes back to
        // the get-code text.
        activity.updateGetVcodeColor();
        ((ForgetPasswordBinding) activity.binding).getVcodeView.setText(R.string.get_vcode);
    }
}

/*
 * A sixty-second countdown for the edit-email verification code button that relabels it each
 * second and restores it at the end.
 */
package com.selviro.ai.ui;

import android.os.CountDownTimer;

import androidx.viewbinding.ViewBinding;

import com.selviro.ai.R;

import fox.ProfileEditBinding;

public final class EditEmailCountdownTimer extends CountDownTimer {
    public final EditEmailActivity activity;
    public EditEmailCountdownTimer(EditEmailActivity activity) {
        super(60 * 1000, 1000);
        this.activity = activity;
    }
    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division floors the remaining time, so 59,600 ms shows 59.
        int second = (int) (millisUntilFinished / 1000);
        String secondText = String.valueOf(second);
        ViewBinding binding = activity.binding;
        // A null binding skips the update instead of throwing.
        if (binding == null) {
            return;
        }
        ((ProfileEditBinding) binding).tvGetVcode.setText(activity.getString(R.string.vcode_second, secondText));
    }
    @Override
    public final void onFinish() {
        ViewBinding binding = activity.binding;
        if (binding == null) {
            return;
        }
        ((ProfileEditBinding) binding).tvGetVcode.setEnabled(true);
        // After the view is re-enabled, the activity's updateVcodeButton runs, and then the label
        // returns to the get-code text.
        activity.updateVcodeButton();
        ((ProfileEditBinding) activity.binding).tvGetVcode.setText(R.string.get_vcode);
    }
}

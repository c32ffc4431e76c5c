/*
 * Back handler for conversation translation. While the recognizer's record session is recording,
 * it shows the tip dialog with the record warning and ConvTransExitCallback as listener; otherwise
 * back finishes the activity directly.
 */
package com.selviro.ai.ui;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.R;

/**
 * 返回键拦截逻辑，录音中弹出提示
 * */
public final class ConvBackPressCallback extends OnBackPressedCallback {

    public final ConvTranslationActivity activity;

    public ConvBackPressCallback(ConvTranslationActivity activity) {
        // Enabled from construction, so every back press reaches handleOnBackPressed.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.viewModel.recognizer.recordSession.recording) {
            // If the dialog is already added, a repeated back press is ignored instead of showing
            // it twice.
            if (activity.tipDialog.isAdded()) return;
            activity.tipDialog.title = activity.getString(R.string.tip);
            activity.tipDialog.message = activity.getString(R.string.record_tip);
            activity.tipDialog.listener = new ConvTransExitCallback(activity);
            activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            activity.finish();
        }
    }

}

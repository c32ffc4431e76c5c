/*
 * Back handler for the recording screen. While the recognizer is running, it asks for confirmation
 * in the tip dialog and hands the exit to RecordFinishListener; otherwise the activity finishes at
 * once.
 */
package com.selviro.ai.ui;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.R;

/**
 * 返回键拦截逻辑
 */
public final class RecordBackPressCallback extends OnBackPressedCallback {

    public final RecordActivity activity;

    public RecordBackPressCallback(RecordActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // RecordToggleAction treats paused as a sub-state of running, so a paused recording still
        // gets the prompt.
        if (activity.viewModel.recognizer.running) {
            // Repeated presses while the dialog is showing are ignored.
            if (activity.tipDialog.isAdded()) return;
            activity.tipDialog.title = activity.getString(R.string.tip);
            activity.tipDialog.message = activity.getString(R.string.record_tip);
            activity.tipDialog.listener = new RecordFinishListener(activity);
            activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            activity.finish();
        }
    }

}

/*
 * Takes over Back on the free talk screen. While the engine's recorder is recording, it shows the
 * tip dialog with FreeTalkExitCallback instead of leaving. Otherwise it finishes the activity.
 */
package com.selviro.ai.ui;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.R;

public final class FreeTalkBackCallback extends OnBackPressedCallback {

    public final FreeTalkActivity activity;

    public FreeTalkBackCallback(FreeTalkActivity activity) {
        // Passing true makes the callback enabled from the start, so it receives Back presses as
        // soon as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.viewModel.engine.recorder.recording) {
            if (activity.tipDialog.isAdded()) return;
            activity.tipDialog.title = activity.getString(R.string.tip);
            activity.tipDialog.message = activity.getString(R.string.record_tip);
            activity.tipDialog.listener = new FreeTalkExitCallback(activity);
            activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            activity.finish();
        }
    }
}

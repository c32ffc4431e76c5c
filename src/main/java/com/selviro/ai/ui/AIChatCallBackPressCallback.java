/*
 * Intercepts the back button on the AI chat call screen. While the view model's state reports
 * RecordState.RUNNING, it asks for confirmation through the activity's shared tip dialog, and
 * confirming ends the call via AIChatCallHangupListener; otherwise the activity closes at once.
 */
package com.selviro.ai.ui;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.R;
import com.selviro.ai.data.StateInfo;

import elephant.RecordState;

public final class AIChatCallBackPressCallback extends OnBackPressedCallback {

    public final AIChatCallActivity activity;

    public AIChatCallBackPressCallback(AIChatCallActivity activity) {
        // Passing true enables the callback from construction, so every back press comes here
        // until it is disabled.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // The live data value is null before any state is posted, and null counts as not running,
        // so back just finishes.
        StateInfo value = (StateInfo) activity.viewModel.getStateInfoLiveData().getValue();
        if (value != null && value.getState() == RecordState.RUNNING) {
            // A second back press while the dialog is already showing does nothing, which avoids
            // adding the same fragment twice.
            if (activity.tipDialog.isAdded()) return;
            activity.tipDialog.title = activity.getString(R.string.tip);
            activity.tipDialog.message = activity.getString(R.string.ai_chatting_tip);
            activity.tipDialog.listener = new AIChatCallHangupListener(activity);
            activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        } else {
            activity.finish();
        }
    }

}

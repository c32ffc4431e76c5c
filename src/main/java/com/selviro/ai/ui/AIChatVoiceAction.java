/*
 * Toggles voice input on the chat screen, using the listen button's selected flag as the state.
 * When selected, a click resets the ASR UI and stops the recognizer. When not selected, the click
 * locks the text field, shows the listen layout, restarts the elapsed-time updater and starts the
 * recognizer.
 */
package com.selviro.ai.ui;


import fox.EditorBinding;
import android.view.View;

import fox.EditorBinding;
import rabbit.ConfigHolder;
import pig.DebouncedClickListener;

public final class AIChatVoiceAction extends DebouncedClickListener {

    public final AIChatActivity activity;

    public AIChatVoiceAction(AIChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        // The button's selected flag is the only record here of whether listening is on.
        if (((EditorBinding) activity.binding).listenButton.isSelected()) {
            activity.resetAsrUi();
            activity.viewModel.recognizer.stopRecognizer();
        } else {
            ((EditorBinding) activity.binding).input.setEnabled(false);
            ((EditorBinding) activity.binding).listenButton.setSelected(true);
            ((EditorBinding) activity.binding).listenLayout.setVisibility(View.VISIBLE);
            // The start time is stamped before the updater is posted, so the shown elapsed time
            // begins at 00:00.
            activity.lastUpdateTime = System.currentTimeMillis();
            // Removing any pending copy first keeps a single updater loop even after repeated
            // starts.
            activity.mainHandler.removeCallbacks(activity.playStateUpdater);
            activity.mainHandler.post(activity.playStateUpdater);
            if (ConfigHolder.instance.enabled) {
                activity.viewModel.recognizer.start();
            } else {
                activity.viewModel.recognizer.start();
            }
            activity.viewModel.runExclusive(null);
        }
    }

}

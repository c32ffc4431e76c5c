package com.selviro.ai.ui;


import fox.EditorBinding;
import android.view.View;

import databinding.ActivityAiChatBinding;
import rabbit.TtsSettings;
import util.ConfigUtils;
import pig.DebouncedClickListener;

public final class AIChatVoiceAction extends DebouncedClickListener {

    public final AIChatActivity activity;

    public AIChatVoiceAction(AIChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        // The voice button's selected state marks voice input as on.
        if (((EditorBinding) activity.binding).voiceButton.isSelected()) {
            activity.stopVoiceInput();
            activity.viewModel.recognizer.stop();
        } else {
            ((EditorBinding) activity.binding).input.setEnabled(false);
            ((EditorBinding) activity.binding).voiceButton.setSelected(true);
            ((EditorBinding) activity.binding).voiceLayout.setVisibility(View.VISIBLE);
            // startTime is set before the updater is posted, so its first run sees a nonzero
            // start.
            activity.startTime = System.currentTimeMillis();
            // Removing before posting keeps a single pending updater instead of adding another
            // chain on each click.
            activity.handler.removeCallbacks(activity.playStateUpdater);
            activity.handler.post(activity.playStateUpdater);
            if (ConfigUtils.isEnabled(TtsSettings.current)) {
                activity.viewModel.recognizer.start();
            } else {
                activity.viewModel.recognizer.start();
            }
            activity.viewModel.runExclusive(null);
        }
    }

}

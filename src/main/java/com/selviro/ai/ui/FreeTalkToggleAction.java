package com.selviro.ai.ui;

import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import pig.DebouncedClickListener;
import pig.AiLogger;

public final class FreeTalkToggleAction extends DebouncedClickListener {

    public final FreeTalkActivity activity;

    public FreeTalkToggleAction(FreeTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // To start, the view is reset and TTS stopped, and the player is told recording begins
        // before ASR starts.
        if (!activity.viewModel.engine.state.recording) {
            activity.resetView();
            TtsManager.instance.stop((Runnable) null);
            AiLogger.logDebug(activity.tag, "startASR");
            TtsManagerHolder.onRecordStart();
            activity.viewModel.engine.startAsr(activity.tag, activity.sourceLanguage, activity.targetLanguage, true);
        } else {
            // To stop, the player is notified before ASR ends.
            AiLogger.logDebug(activity.tag, "stopASR");
            TtsManagerHolder.onRecordStop();
            activity.viewModel.engine.stopAsr();
        }
    }
}

/*
 * Toggles speech recognition on the free talk screen based on the recorder's recording flag. When
 * idle, it shows loading and starts an engine session with the activity's source and target
 * languages. When recording, it stops the engine.
 */
package com.selviro.ai.ui;

import rabbit.AudioSourceManager;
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
        if (!activity.viewModel.engine.recorder.recording) {
            activity.showLoading();
            // Any text-to-speech playback is stopped before the new session starts.
            TtsManagerHolder.instance.stop((Runnable) null);
            AiLogger.logDebug(activity.tag, "startASR");
            AudioSourceManager.requireConfig();
            activity.viewModel.engine.startSession(activity.tag, activity.sourceLang, activity.targetLang, true);
        } else {
            AiLogger.logDebug(activity.tag, "stopASR");
            AudioSourceManager.ensureConfig();
            activity.viewModel.engine.stop();
        }
    }
}

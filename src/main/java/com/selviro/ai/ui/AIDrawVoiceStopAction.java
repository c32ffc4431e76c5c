/*
 * Stop button for voice input on the drawing screen: it stops the ASR service's recognizer first,
 * then has the activity leave its listening state through stopListening.
 */
package com.selviro.ai.ui;

import pig.DebouncedClickListener;

public final class AIDrawVoiceStopAction extends DebouncedClickListener {

    public final AIDrawActivity activity;

    public AIDrawVoiceStopAction(AIDrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.viewModel.asrService.stopRecognizer();
        activity.stopListening();
    }

}

package com.selviro.ai.ui;

import pig.AudioStreamListener;

public final class AiHomeRecordListener implements AudioStreamListener {

    public final AIHomeActivity activity;

    public AiHomeRecordListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onData(byte[] data, int len) {
        // Empty buffers are skipped. Every other chunk is passed with the activity's wake-up handle
        // to writeAudioChunks.
        if (0 == data.length) {
            return;
        }
        activity.writeAudioChunks(data, activity.aiHandle);
    }

    @Override
    public final void onProgress(double progress) {

    }

    @Override
    public final void onStop() {

    }
}

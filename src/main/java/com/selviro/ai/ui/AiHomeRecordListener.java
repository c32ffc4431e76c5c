package com.selviro.ai.ui;

import java.util.Arrays;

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
        // Empty buffers are skipped. The filled part of every other chunk is passed with the activity's
        // wake-up handle to writeAudioChunks.
        if (len <= 0 || 0 == data.length) {
            return;
        }
        activity.writeAudioChunks(Arrays.copyOf(data, len), activity.aiHandle);
    }

    @Override
    public final void onProgress(double progress) {

    }

    @Override
    public final void onStop() {

    }
}

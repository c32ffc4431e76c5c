/*
 * Forwards recorder events to the service's current RecordListener, reading service.listener on
 * each call so later changes take effect. Start and stop also report the service's mute flag.
 */
package com.selviro.ai.service;

import java.util.Arrays;

import pig.AudioStreamListener;

/**
 * 录音回调接口实现
 */
public final class RecordCallbackImpl implements AudioStreamListener {

    public final AudioRecordService service;

    public RecordCallbackImpl(AudioRecordService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        RecordListener listener = service.listener;
        if (listener != null) {
            listener.onRecordingStateChanged(true, service.muted);
        }
    }

    @Override
    public void onStop() {
        RecordListener listener = service.listener;
        if (listener != null) {
            listener.onRecordingStateChanged(false, service.muted);
        }
    }

    @Override
    public void onData(byte[] data, int length) {
        RecordListener listener = service.listener;
        if (listener != null) {
            // The buffer may be partly filled: a 4096-byte array with length 1280 sends a
            // 1280-byte copy, while a full buffer is passed as is.
            listener.onAudioData(length == data.length ? data : Arrays.copyOf(data, length));
        }
    }

    @Override
    public void onProgress(double timeElapsed) {
    }
}

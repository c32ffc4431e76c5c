/*
 * Runs after auth succeeds to begin simultaneous-interpretation recording: it stops TTS, switches
 * the UI to recording, then starts recognition with the activity's source and target languages.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.AuthCallback;

import rabbit.AudioSourceManager;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import pig.AiLogger;
import monkey.SimulInterpViewModel;

/**
 * 同传开始录音授权回调
 */
public final class SimulInterpStartCallback implements AuthCallback {

    public final SimulInterpPermissionCallback owner;

    public SimulInterpStartCallback(SimulInterpPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // 在开始录音前，停止 TTS 播放
        TtsManager ttsManager = TtsManagerHolder.instance;
        ttsManager.stop(null);

        owner.simulInterpTask.activity.showRecordingState();

        SimulInterpActivity activity = owner.simulInterpTask.activity;
        // startTime is set only while it is still 0, so a later start keeps the first recorded
        // start time.
        if (activity.startTime == 0L) activity.startTime = System.currentTimeMillis();
        AiLogger.logDebug(activity.tag, "startASR");
        AudioSourceManager.requireConfig();
        SimulInterpViewModel vm = activity.viewModel;
        String srcLang = activity.sourceLang;
        String targetLang = activity.targetLang;
        // The view model is marked active before recognition starts.
        vm.active = true;
        vm.recorder.startRecognition("SimulInterpViewModel", srcLang, targetLang, true);
    }
}

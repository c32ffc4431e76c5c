/*
 * Start/stop button for simultaneous interpretation. A running recorder is stopped and its elapsed
 * time saved; otherwise voice permission is requested and SimulInterpPermissionCallback carries on
 * the start.
 */
package com.selviro.ai.ui;

import rabbit.AudioSourceManager;
import pig.DebouncedClickListener;
import pig.AiLogger;
import pig.PreferenceStore;
import monkey.SimulInterpViewModel;

public final class SimulInterpToggleTask extends DebouncedClickListener {
    public final SimulInterpActivity activity;
    public SimulInterpToggleTask(SimulInterpActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick() {
        if (activity.viewModel.recorder.running) {
            long recordTime = 0L;
            if (activity.startTime != 0) {
                System.currentTimeMillis();
            }
            activity.showIdleState();
            AiLogger.logDebug(activity.tag, "stopASR");
            AudioSourceManager.ensureConfig();
            SimulInterpViewModel viewModel = activity.viewModel;
            Long value = viewModel.getElapsedLiveData().getValue();
            // The elapsed time stays 0 when the LiveData holds no value.
            if (value != null) {
                recordTime = value;
            }
            viewModel.recordTime = recordTime;
            // Saved as a string under si_record_time, the same key the save button writes.
            PreferenceStore.getInstance().putString("si_record_time", String.valueOf(recordTime));
            viewModel.active = false;
            viewModel.recorder.stopRecognition();
        } else {
            // Starting always goes through the permission request first.
            activity.requestVoicePermission(new SimulInterpPermissionCallback(this));
        }
    }
}

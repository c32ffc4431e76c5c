/*
 * Debounced save for simultaneous interpretation. It stops TTS, stops recognition if it is
 * running, saves the records, shows a toast and zeroes the start time.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import rabbit.AudioSourceManager;
import rabbit.TtsManagerHolder;
import pig.DebouncedClickListener;
import pig.AiLogger;
import pig.PreferenceStore;
import pig.ToastHelper;
import monkey.SimulInterpViewModel;

public final class SimulInterpSaveTask extends DebouncedClickListener {
    public final SimulInterpActivity activity;
    public SimulInterpSaveTask(SimulInterpActivity create) {
        super();
        activity = create;
    }
    @Override
    public final void onDebouncedClick() {
        if (activity.startTime != 0) {
            System.currentTimeMillis();
        }
        TtsManagerHolder.instance.stop(null);
        // The stop steps run only while the recorder is running; saving happens in both cases.
        if (activity.viewModel.recorder.running) {
            activity.showIdleState();
            AiLogger.logDebug(activity.tag, "stopASR");
            AudioSourceManager.ensureConfig();
            SimulInterpViewModel viewModel = activity.viewModel;
            Long value = viewModel.getElapsedLiveData().getValue();
            long recordTime;
            // If there is no elapsed value yet, 0 is used, so a null LiveData value writes "0"
            // under si_record_time.
            if (value == null) {
                recordTime = 0L;
            } else {
                recordTime = value;
            }
            viewModel.recordTime = recordTime;
            // The record time is kept both on the view model and as a string preference.
            PreferenceStore.getInstance().putString("si_record_time", String.valueOf(recordTime));
            viewModel.active = false;
            viewModel.recorder.stopRecognition();
        }
        activity.viewModel.saveRecords();
        ToastHelper.show(activity, activity.getString(R.string.ai_save_success));
        // Reset after every save, whether or not recording was running.
        activity.startTime = 0L;
    }
}

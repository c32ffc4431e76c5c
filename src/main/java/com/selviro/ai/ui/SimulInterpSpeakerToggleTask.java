/*
 * Toggles automatic broadcast for simultaneous interpretation. The speakerEnabled flag flips, the
 * icon and the view model's recording flag follow it, and a toast reports the new state.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import fox.LottieListBinding;
import rabbit.TtsManagerHolder;
import pig.DebouncedClickListener;
import pig.ToastHelper;

public final class SimulInterpSpeakerToggleTask extends DebouncedClickListener {
    public final SimulInterpActivity activity;
    public SimulInterpSpeakerToggleTask(SimulInterpActivity create) {
        super();
        activity = create;
    }
    @Override
    public final void onDebouncedClick() {
        activity.speakerEnabled = !activity.speakerEnabled;
        ((LottieListBinding) activity.binding).ivAutoPlay.setImageResource(activity.speakerEnabled ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);
        // The view model's recording flag mirrors speakerEnabled, not the recorder's running
        // state.
        activity.viewModel.recording = activity.speakerEnabled;
        if (activity.speakerEnabled) {
            ToastHelper.show(activity, activity.getString(R.string.automatic_broadcast_on));
        } else {
            // Turning broadcast off also stops any TTS playback in progress.
            TtsManagerHolder.instance.stop(null);
            ToastHelper.show(activity, activity.getString(R.string.automatic_broadcast_off));
        }
    }
}

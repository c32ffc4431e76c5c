/*
 * Toggles the machine-translation audio output on each debounced click. It flips the stored
 * "mt_play_type" between MODE_ONE and MODE_TWO, then reads the value back to set the play icon and
 * the audio route.
 */
package com.selviro.ai.ui;

import android.media.AudioManager;

import com.selviro.ai.R;

import elephant.AudioConstants;
import rabbit.AudioSourceManager;
import rabbit.AudioRouteHolder;
import rabbit.TtsManagerHolder;
import pig.DebouncedClickListener;
import pig.PreferenceStore;

public final class MachineTranslationPlayToggle extends DebouncedClickListener {
    public final MachineTranslationActivity activity;

    public MachineTranslationPlayToggle(MachineTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        PreferenceStore prefs = PreferenceStore.getInstance();
        int btType = AudioConstants.MODE_ONE;
        // With no stored value the read returns MODE_ONE, so the first click switches to MODE_TWO.
        if (prefs.prefs.getInt("mt_play_type", btType) == btType) {
            PreferenceStore.getInstance().putInt(AudioConstants.MODE_TWO, "mt_play_type");
        } else {
            PreferenceStore.getInstance().putInt(btType, "mt_play_type");
        }

        MachineTranslationActivity host = activity;
        // MODE_ONE restores the route through resetAudioRoute. Any other value puts the audio
        // manager in MODE_IN_COMMUNICATION with the speakerphone on and sets the TTS player's
        // speakerMode flag.
        if (PreferenceStore.getInstance().prefs.getInt("mt_play_type", btType) == btType) {
            host.binding.playIcon.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteHolder.instance.resetAudioRoute();
        } else {
            host.binding.playIcon.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioSourceManager routeManager = AudioRouteHolder.instance;
            routeManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            routeManager.audioManager.setSpeakerphoneOn(true);
            TtsManagerHolder.instance.player.speakerMode = true;
        }
    }
}

/*
 * Toggles the AI chat audio output between two modes on each debounced click. It flips the stored
 * "ai_chat_play_type" between MODE_ONE and MODE_TWO, then reads the value back to set the
 * play-type icon and the audio route.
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

public final class AIChatPlayToggle extends DebouncedClickListener {
    public final AIChatActivity activity;

    public AIChatPlayToggle(AIChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        PreferenceStore prefs = PreferenceStore.getInstance();
        int btType = AudioConstants.MODE_ONE;
        // A missing key reads as MODE_ONE, so the first click ever stores MODE_TWO.
        if (prefs.prefs.getInt("ai_chat_play_type", btType) == btType) {
            PreferenceStore.getInstance().putInt(AudioConstants.MODE_TWO, "ai_chat_play_type");
        } else {
            PreferenceStore.getInstance().putInt(btType, "ai_chat_play_type");
        }

        AIChatActivity host = activity;
        // MODE_ONE restores the route through resetAudioRoute. Any other value puts the audio
        // manager in communication mode with the speakerphone on and sets the TTS player's
        // speakerMode flag.
        if (PreferenceStore.getInstance().prefs.getInt("ai_chat_play_type", btType) == btType) {
            host.binding.playTypeButton.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteHolder.instance.resetAudioRoute();
        } else {
            host.binding.playTypeButton.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioSourceManager routeManager = AudioRouteHolder.instance;
            routeManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            routeManager.audioManager.setSpeakerphoneOn(true);
            TtsManagerHolder.instance.player.speakerMode = true;
        }
    }
}

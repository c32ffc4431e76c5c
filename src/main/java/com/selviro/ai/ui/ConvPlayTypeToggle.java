/*
 * Flips the conversation play type stored under ct_play_type between two modes and applies the
 * result. The icon changes, and the audio route is either reset or switched to the speakerphone.
 */
package com.selviro.ai.ui;

import rabbit.AudioRouteHolder;
import android.media.AudioManager;

import com.selviro.ai.R;

import fox.HomeListBinding;
import elephant.AudioConstants;
import rabbit.AudioSourceManager;

import rabbit.TtsManagerHolder;
import pig.DebouncedClickListener;
import pig.PreferenceStore;

public final class ConvPlayTypeToggle extends DebouncedClickListener {
    public final ConvTranslationActivity activity;
    public ConvPlayTypeToggle(ConvTranslationActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick() {
        // A missing preference counts as MODE_ONE, so the first click stores MODE_TWO.
        int type = PreferenceStore.getInstance().prefs.getInt("ct_play_type", AudioConstants.MODE_ONE);
        if (type == AudioConstants.MODE_ONE) {
            PreferenceStore.getInstance().putInt(AudioConstants.MODE_TWO, "ct_play_type");
        } else {
            PreferenceStore.getInstance().putInt(AudioConstants.MODE_ONE, "ct_play_type");
        }
        // Re-reads the stored value. For example, stored MODE_ONE becomes MODE_TWO, so this test
        // fails and the speaker branch runs.
        if (PreferenceStore.getInstance().prefs.getInt("ct_play_type", AudioConstants.MODE_ONE) == AudioConstants.MODE_ONE) {
            ((HomeListBinding) activity.binding).ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRouteHolder.instance.resetAudioRoute();
            return;
        }
        ((HomeListBinding) activity.binding).ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
        // Communication mode with speakerphone on routes output to the speaker, and the TTS player
        // is flagged for speaker mode.
        AudioSourceManager controller = AudioRouteHolder.instance;
        controller.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        controller.audioManager.setSpeakerphoneOn(true);
        TtsManagerHolder.instance.player.speakerMode = true;
    }
}

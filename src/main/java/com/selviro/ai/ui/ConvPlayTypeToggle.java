package com.selviro.ai.ui;

import android.media.AudioManager;

import com.selviro.ai.R;

import binding.ConvTranslationBinding;
import elephant.AudioConstants;
import manager.AudioController;
import manager.AudioRoute;
import rabbit.TtsManagerHolder;
import pig.DebouncedClickListener;
import pig.PreferenceStore;

/**
 * Debounced click handler that flips conversation playback between Bluetooth and the phone
 * speaker, and stores the choice under "ct_play_type".
 */
public final class ConvPlayTypeToggle extends DebouncedClickListener {
    public final ConvTranslationActivity activity;
    public ConvPlayTypeToggle(ConvTranslationActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onDebouncedClick() {
        // A missing preference counts as Bluetooth, so the first click on a fresh install switches
        // to the speaker.
        int type = PreferenceStore.getInstance().prefs.getInt("ct_play_type", AudioConstants.PLAY_TYPE_BT);
        if (type == AudioConstants.PLAY_TYPE_BT) {
            PreferenceStore.getInstance().putInt(AudioConstants.PLAY_TYPE_PHONE, "ct_play_type");
        } else {
            PreferenceStore.getInstance().putInt(AudioConstants.PLAY_TYPE_BT, "ct_play_type");
        }
        // The value is read back rather than taken from the local, so the icon and the route
        // follow what is stored.
        if (PreferenceStore.getInstance().prefs.getInt("ct_play_type", AudioConstants.PLAY_TYPE_BT) == AudioConstants.PLAY_TYPE_BT) {
            ((ConvTranslationBinding) activity.binding).playTypeImage.setImageResource(R.drawable.ai_ic_play_bt);
            AudioRoute.controller.useBluetooth();
            return;
        }
        ((ConvTranslationBinding) activity.binding).playTypeImage.setImageResource(R.drawable.ai_ic_play_speaker);
        AudioController controller = AudioRoute.controller;
        // The speaker route sets communication mode and speakerphone, and tells the TTS player to
        // use the speaker too.
        controller.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        controller.audioManager.setSpeakerphoneOn(true);
        TtsManagerHolder.manager.player.useSpeaker = true;
    }
}

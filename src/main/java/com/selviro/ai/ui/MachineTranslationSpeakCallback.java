/*
 * Keeps the speaker icon in step with TTS playback: the selected icon shows when playback starts
 * and the normal icon when it ends. Both changes are posted through runOnUiThread because views
 * must be changed on the UI thread.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import fox.SettingsFormBinding;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import rabbit.TtsPlayListener;

public final class MachineTranslationSpeakCallback implements TtsPlayListener {
    public final MachineTranslationClickListener parent;

    public MachineTranslationSpeakCallback(MachineTranslationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPlayStart(String text) {
        if (parent.activity.isDestroyed()) {
            return;
        }
        parent.activity.runOnUiThread(() -> ((SettingsFormBinding) parent
            .activity
            .binding)
            .playIcon
            .setImageResource(R.drawable.ai_ic_speaker_selected));
    }

    @Override
    public void onPlayEnd(String text) {
        TtsManager ttsManager = TtsManagerHolder.instance;
        MachineTranslationSpeakCallback listener = this;
        synchronized (ttsManager) {
            // The listener unregisters itself under the manager's lock, so listeners added by
            // earlier taps do not pile up.
            ttsManager.listeners.remove(listener);
        }
        // Removal comes before the destroyed check, so a closed screen still unregisters its
        // listener.
        if (parent.activity.isDestroyed()) {
            return;
        }
        parent.activity.runOnUiThread(() -> ((SettingsFormBinding) parent
            .activity
            .binding)
            .playIcon
            .setImageResource(R.drawable.ai_ic_speaker));
    }
}

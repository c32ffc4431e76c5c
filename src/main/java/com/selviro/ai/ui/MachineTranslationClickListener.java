/*
 * Reads the translated text from the form and hands it to the shared TTS manager. Before queueing,
 * it registers a listener that updates the speaker icon. Speaking is refused with a toast when
 * there is no translation yet or no voice for the target language.
 */
package com.selviro.ai.ui;

import elephant.TtsLanguages;
import com.selviro.ai.R;

import elephant.LocaleUtils;
import fox.SettingsFormBinding;
import pig.DebouncedClickListener;
import lion.StringUtils;
import pig.ToastHelper;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;

/**
 * Speaker button handler: plays the translation in the target language, or stops playback that is
 * already running.
 */
public final class MachineTranslationClickListener extends DebouncedClickListener {
    public final MachineTranslationActivity activity;

    public MachineTranslationClickListener(MachineTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        ((SettingsFormBinding) activity.binding).input.clearFocus();
        String translatedText = ((SettingsFormBinding) activity.binding).outputText.getText().toString();
        if (StringUtils.isNullOrEmpty(translatedText)) {
            ToastHelper.show(activity, activity.getString(R.string.please_translate_first));
            return;
        }
        // A target language without a speaker name has no TTS voice, so playback is refused.
        if (StringUtils.isNullOrEmpty(TtsLanguages.getSpokesman(activity.targetLang))) {
            ToastHelper.show(activity, activity.getString(R.string.not_tts_tip));
            return;
        }
        TtsManager ttsManager = TtsManagerHolder.instance;
        if (ttsManager.playing) {
            ttsManager.stop((Runnable) null);
            return;
        }
        MachineTranslationSpeakCallback listener = new MachineTranslationSpeakCallback(this);
        // The listener list is changed under the manager's lock, matching the removal done when
        // playback ends.
        synchronized (ttsManager) {
            ttsManager.listeners.add(listener);
        }
        ttsManager.enqueue(
            activity.tag,
            translatedText,
            activity.targetLang
        );
    }
}

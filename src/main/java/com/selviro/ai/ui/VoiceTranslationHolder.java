package com.selviro.ai.ui;

/**
 * 持有 VoiceTranslationActivity，供 VoiceTranslationSendRunnable 使用
 */
public final class VoiceTranslationHolder {

    /**
     * Gives VoiceTranslationSendRunnable the activity whose tag it passes to the TTS enqueue call.
     */
    public final VoiceTranslationActivity activity;

    public VoiceTranslationHolder(VoiceTranslationActivity activity) {
        this.activity = activity;
    }
}

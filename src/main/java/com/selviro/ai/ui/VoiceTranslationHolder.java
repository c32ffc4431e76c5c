package com.selviro.ai.ui;

import app.adapter.ChatActionListener;
import com.selviro.ai.data.ChatListItem;

import pig.MainHandler;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;

/**
 * 持有 VoiceTranslationActivity，供 VoiceTranslationSendRunnable 使用
 */
public final class VoiceTranslationHolder implements ChatActionListener {
    /**
     * Gives VoiceTranslationSendRunnable the activity whose tag it passes to the TTS enqueue call.
     */
    public final VoiceTranslationActivity activity;

    public VoiceTranslationHolder(VoiceTranslationActivity activity) {
        this.activity = activity;
    }

    /**
     * Speaks the tapped item's translation; a playback still running is stopped first and the item
     * queued 100 ms later, as the other conversation screens do.
     */
    @Override
    public final void onChatItemClick(ChatListItem item) {
        VoiceTranslationSendRunnable runnable = new VoiceTranslationSendRunnable(this, item);
        TtsManager manager = TtsManagerHolder.instance;
        if (manager.playing) {
            manager.stop(null);
            MainHandler.instance.handler.postDelayed(runnable, 100);
        } else {
            MainHandler.instance.handler.post(runnable);
        }
    }

    @Override
    public final void onStop() {
        TtsManagerHolder.instance.stop(null);
    }
}

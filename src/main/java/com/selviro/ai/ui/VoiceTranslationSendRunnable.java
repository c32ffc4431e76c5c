/*
 * Speaks one voice-translation item: it adds a VoiceTranslationChatCallback to the shared
 * TtsManager under its lock, then enqueues the item's translation and language with the activity
 * tag.
 */
package com.selviro.ai.ui;

import com.selviro.ai.data.ChatListItem;

import rabbit.TtsManager;
import rabbit.TtsManagerHolder;

/**
 * 用 TTS 播放聊天条目的译文
 */
public final class VoiceTranslationSendRunnable implements Runnable {

    public final VoiceTranslationHolder owner;
    public final ChatListItem item;

    public VoiceTranslationSendRunnable(VoiceTranslationHolder owner, ChatListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        TtsManager manager = TtsManagerHolder.instance;
        VoiceTranslationChatCallback callback = new VoiceTranslationChatCallback(this);
        // Adding the listener before the enqueue means it is already registered when this item's
        // playback starts.
        synchronized (manager) {
            manager.listeners.add(callback);
        }
        manager.enqueue(owner.activity.tag, item.getTrans(), item.getTransLang());
    }
}

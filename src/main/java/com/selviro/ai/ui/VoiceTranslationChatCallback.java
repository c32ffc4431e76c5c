/*
 * Tracks one voice-translation item's TTS playback: updatePlaying true on start. On end, the
 * listener unregisters from the shared TtsManager and calls updatePlaying false.
 */
package com.selviro.ai.ui;

import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import rabbit.TtsPlayListener;

/**
 * TTS 播放状态监听器 — 驱动 ChatItem 的 playing/stopped 状态同步。
 */
public final class VoiceTranslationChatCallback implements TtsPlayListener {

    public final VoiceTranslationSendRunnable owner;

    public VoiceTranslationChatCallback(VoiceTranslationSendRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlayStart(String text) {
        owner.owner.activity.viewModel.updatePlaying(owner.item.getId(), true);
    }

    @Override
    public final void onPlayEnd(String text) {
        TtsManager manager = TtsManagerHolder.instance;
        // Removal locks the manager, as VoiceTranslationSendRunnable does when adding, so the
        // listener list is not changed concurrently.
        synchronized (manager) {
            manager.listeners.remove(this);
        }
        owner.owner.activity.viewModel.updatePlaying(owner.item.getId(), false);
    }
}

/*
 * Plays a tapped conversation item's translation through the shared TtsManager by posting a
 * ConvTranslationSendRunnable to the main handler; onStop halts all playback.
 */
package com.selviro.ai.ui;

import com.selviro.ai.data.ChatListItem;

import app.adapter.ChatActionListener;
import rabbit.TtsManager;
import rabbit.TtsManagerHolder;
import pig.MainHandler;

/**
 * 聊天条目点击监听器 — 点击后用 TTS 播放译文
 */
public final class ConvTranslationItemListener implements ChatActionListener {

    public final ConvTranslationActivity activity;

    public ConvTranslationItemListener(ConvTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChatItemClick(ChatListItem item) {
        ConvTranslationSendRunnable runnable = new ConvTranslationSendRunnable(this, item);

        TtsManager manager = TtsManagerHolder.instance;
        if (manager.playing) {
            // 正在播放时先停止，稍后再播放
            manager.stop(null);
            // When something is already playing, it is stopped first and the new item runs 100 ms
            // later; otherwise the runnable is posted to run right away.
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

/*
 * Toggles voice input on the AI drawing screen. The listen icon's selected state decides whether a
 * debounced tap stops, or starts, recording and transcription together.
 */
package com.selviro.ai.ui;

import android.view.View;

import fox.AnimatedInputBinding;
import pig.DebouncedClickListener;
import pig.AppContextHolder;
import monkey.AIDrawViewModel;

/**
 * AI 绘画录制按钮点击监听器
 */
public final class AIDrawRecordClickListener extends DebouncedClickListener {

    public final AIDrawActivity activity;

    public AIDrawRecordClickListener(AIDrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // The listen icon's selected flag doubles as the recording state: true means a session is
        // running, so this tap stops it; the start branch below sets it true.
        if (((AnimatedInputBinding) activity.binding).ivListen.isSelected()) {
            // 停止录制
            activity.stopListening();
            // 停止转写
            activity.viewModel.asrService.stopRecognizer();
        } else {
            // 开始录制
            ((AnimatedInputBinding) activity.binding).ivListen.setSelected(true);
            ((AnimatedInputBinding) activity.binding).llListen.setVisibility(View.VISIBLE);
            activity.lastTime = System.currentTimeMillis();
            // Removing any queued listenRunnable before posting leaves only one copy on the
            // handler, so repeated starts do not stack callbacks.
            activity.handler.removeCallbacks(activity.listenRunnable);
            activity.handler.post(activity.listenRunnable);
            // 开始转写
            AIDrawViewModel viewModel = activity.viewModel;
            if (AppContextHolder.appContext != null) {
                viewModel.asrService.start();
                return;
            }
            viewModel.asrService.start();
        }
    }
}

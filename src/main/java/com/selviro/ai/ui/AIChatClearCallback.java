/*
 * Confirm handler for clearing the AI chat. It wipes the model's context, the in-memory message
 * map and the saved cache, hands an empty list to the history listener, and then refreshes the
 * activity's list. Cancelling does nothing.
 */
package com.selviro.ai.ui;

import com.iflytek.sparkchain.core.LLM;

import deer.ChatHistory;
import deer.ResultListener;
import sheep.ConfirmListener;
import pig.PreferenceStore;

import java.util.ArrayList;

public final class AIChatClearCallback implements ConfirmListener {
    public final AIChatActivity activity;
    public AIChatClearCallback(AIChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm() {
        ChatHistory history = activity.viewModel.history;
        LLM llm = history.llm;
        // This step is skipped when no LLM is held, so the local state below is still cleared.
        if (llm != null) {
            llm.clearHistory();
        }

        history.messageMap.clear();
        PreferenceStore.getInstance().putString("ai_chat_cache", "");
        // The empty list tells the listener that no messages remain.
        ArrayList list = new ArrayList<>();
        ResultListener callback = history.listener;
        if (callback != null) {
            callback.onResult(list);
        }
        activity.scrollToBottom();
        activity.adapter.notifyDataSetChanged();
        activity.updateItemPlayState(null);
    }
    @Override
    public final void onCancel() {
    }
}

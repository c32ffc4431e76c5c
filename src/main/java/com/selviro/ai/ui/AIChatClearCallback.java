package com.selviro.ai.ui;

import com.iflytek.sparkchain.core.LLM;

import chat.ChatSession;
import chat.ResultCallback;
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
        // Clears the model history, the stored messages and "ai_chat_cache", then reports an empty
        // result so listeners see no messages.
        ChatSession history = activity.historyHolder.history;
        LLM llm = history.llm;
        // With no model, only the local state and the cache are cleared.
        if (llm != null) {
            llm.clearHistory();
        }

        history.messages.clear();
        PreferenceStore.getInstance().putString("ai_chat_cache", "");
        ArrayList list = new ArrayList<>();
        ResultCallback callback = history.callback;
        if (callback != null) {
            callback.onResult(list);
        }
        activity.refreshEmptyState();
        activity.historyHolder.adapter.notifyDataChanged();
        activity.historyHolder.refresh(null);
    }
    @Override
    public final void onCancel() {
    }
}

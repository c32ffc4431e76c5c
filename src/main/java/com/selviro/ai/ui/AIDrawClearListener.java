/*
 * Confirm listener that wipes AI drawing history. It empties the in-memory item cache, blanks the
 * stored "ai_draw_cache" preference, pushes an empty list to the model's listener and clears the
 * image LLM's history.
 */
package com.selviro.ai.ui;

import com.iflytek.sparkchain.core.LLM;

import java.util.ArrayList;

import sheep.ConfirmListener;
import deer.ResultCallback2;
import deer.AIDrawModel;
import pig.PreferenceStore;

public final class AIDrawClearListener implements ConfirmListener {

    public final AIDrawActivity activity;

    public AIDrawClearListener(AIDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        AIDrawModel cache = activity.viewModel.llmService;
        cache.itemCache.clear();
        // The key is overwritten with an empty string rather than removed.
        PreferenceStore.getInstance().putString("ai_draw_cache", "");
        ArrayList data = new ArrayList();
        ResultCallback2 listener = cache.listener;
        // Either the listener or the image model may be unset; each step is skipped when its
        // target is null.
        if (listener != null) listener.onResult(data);
        LLM llm = cache.imageModel;
        if (llm != null) llm.clearHistory();
    }

}

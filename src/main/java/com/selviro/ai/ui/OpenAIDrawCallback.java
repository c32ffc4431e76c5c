package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

public final class OpenAIDrawCallback implements AuthCallback {

    public final FeatureEntryHelper host;

    public OpenAIDrawCallback(FeatureEntryHelper host) {
        this.host = host;
    }

    /**
     * Runs after authorization succeeds and opens AIDrawActivity from host.context, so that
     * context must still be set.
     */
    @Override
    public final void onSuccess() {
        Context context = host.context;
        context.startActivity(new Intent(context, AIDrawActivity.class));
    }
}

/*
 * Opens the AI drawing screen once authorization succeeds, using the home activity reached through
 * the HomeGrantedListener that created this callback.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

public final class OpenAIDrawCallback implements AuthCallback {

    public final HomeGrantedListener host;

    public OpenAIDrawCallback(HomeGrantedListener host) {
        this.host = host;
    }

    @Override
    public final void onSuccess() {
        Context context = host.activity;
        context.startActivity(new Intent(context, AIDrawActivity.class));
    }
}

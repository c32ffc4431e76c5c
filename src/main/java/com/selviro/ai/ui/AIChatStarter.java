/*
 * Auth success callback that opens AIChatActivity. The home activity held by the owning navigation
 * callback serves as both the Intent context and the activity that starts it.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

/**
 * AI 聊天 Starter
 */
public final class AIChatStarter implements AuthCallback {

    public final AIHomeChatNavCallback owner;

    public AIChatStarter(AIHomeChatNavCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        Intent intent = new Intent(owner.owner, AIChatActivity.class);
        owner.owner.startActivity(intent);
    }
}

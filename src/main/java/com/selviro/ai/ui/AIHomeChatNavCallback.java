package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

/**
 * AI 聊天导航回调
 */
public final class AIHomeChatNavCallback implements PermissionCallback {

    public final AIHomeActivity owner;

    public AIHomeChatNavCallback(AIHomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        // Runs once permissions are granted; a true checkConnectionBlocked result stops here before
        // authorize is called.
        if (owner.checkConnectionBlocked()) return;
        // 授权后启动 AIChatActivity
        owner.authorize(new AIChatStarter(this));
    }
}

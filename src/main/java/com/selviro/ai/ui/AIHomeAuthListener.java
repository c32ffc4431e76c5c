/*
 * Permission callback for the AI home quick entry. Once permissions are granted and the connection
 * check passes, it requests authorization, and AIHomeLoginCallback opens the voice assistant on
 * success.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

import com.selviro.ai.ui.base.AuthCallback;

/**
 * AI 首页快捷授权回调
 */
public final class AIHomeAuthListener implements PermissionCallback {

    public final AIHomeActivity activity;

    public AIHomeAuthListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // If checkConnectionBlocked returns true, authorize is not called.
        if (activity.checkConnectionBlocked()) return;
        // It passes itself so the login callback can reach the activity through owner.activity.
        activity.authorize(new AIHomeLoginCallback(this));
    }

}

/*
 * Runs after authorization succeeds and starts RecordListActivity, using the home activity reached
 * through the AIHomeAuthCallback it was built with.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

public final class OpenRecordListCallback implements AuthCallback {
    public final AIHomeAuthCallback callback;

    public OpenRecordListCallback(AIHomeAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // open page
        Intent intent = new Intent(callback.activity, RecordListActivity.class);
        callback.activity.startActivity(intent);
    }
}

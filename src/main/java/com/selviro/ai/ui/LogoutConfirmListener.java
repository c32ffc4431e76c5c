/*
 * Logs the user out when the dialog is confirmed. It sends the server logout, clears the cached
 * login flag, the token and the stored user_token, then opens LoginActivity and finishes this
 * screen.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import sheep.ConfirmListener;
import rabbit.UserInfoCache;
import rabbit.UserInfoHolder;
import pig.PreferenceStore;
import monkey.LogoutCallback;

public final class LogoutConfirmListener implements ConfirmListener {

    public final UserInfoActivity activity;

    public LogoutConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The request is enqueued asynchronously, and local state is cleared right away without
        // waiting for its reply.
        activity.viewModel.api.logout().enqueue(new LogoutCallback());
        UserInfoCache state = UserInfoHolder.instance;
        state.isLoadedUnderAccount = false;
        state.token = "";
        PreferenceStore.getInstance().putString("user_token", "");
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("is_auto_jump_ai", activity.autoJumpToAi);
        activity.startActivity(loginIntent);
        activity.finish();
    }

    @Override
    public final void onCancel() {

    }
}

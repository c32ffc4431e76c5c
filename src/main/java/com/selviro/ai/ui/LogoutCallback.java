/*
 * On error, logs the user out. It sends a logout request, clears the cached token, the loaded flag
 * and the stored user_token preference, then opens the login screen and closes the user-info
 * screen.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.data.response.UserInfo;


import monkey.SimpleCallback;
import pig.PreferenceStore;
import rabbit.UserInfoCache;
import rabbit.UserInfoHolder;

public final class LogoutCallback implements SimpleCallback<UserInfo> {
    public final UserInfoActivity activity;

    public LogoutCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * A success needs no action here.
     */
    @Override
    public void onSuccess(UserInfo userInfo) {
    }

    @Override
    public void onError() {
        // The logout call is queued without waiting, and local state is cleared immediately
        // whatever the server answers.
        activity.viewModel.api.logout().enqueue(new monkey.LogoutCallback());
        UserInfoCache userInfoCache = UserInfoHolder.instance;
        userInfoCache.isLoadedUnderAccount = false;
        userInfoCache.token = "";
        PreferenceStore.getInstance().putString
            ("user_token", "");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("is_auto_jump_ai", activity.autoJumpToAi);
        activity.startActivity(intent);
        activity.finish();
    }
}

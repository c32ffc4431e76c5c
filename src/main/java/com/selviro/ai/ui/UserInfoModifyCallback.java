/*
 * Handles the avatar upload result. Success receives the uploaded image URL, logs it and sends it
 * to updateAvatar, with EditAvatarCallback wrapping a UserInfoUpdateCallback; failure shows the
 * modification_failed dialog.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import pig.AiLogger;
import monkey.EditAvatarCallback;
import monkey.SimpleCallback;

/**
 * 用户信息更新回调
 */
public final class UserInfoModifyCallback implements SimpleCallback {

    public final UserInfoActivity activity;

    public UserInfoModifyCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a String URL; any other type throws ClassCastException.
        String url = (String) data;
        AiLogger.logDebug(activity.tag, "url = " + url);
        // The same URL goes both into the request and into EditAvatarCallback for handling the
        // response.
        activity.viewModel.api.updateAvatar(url).enqueue(new EditAvatarCallback(new UserInfoUpdateCallback(this), url));
    }

    @Override
    public void onError() {
        activity.showConfirmDialog(activity.getString(R.string.modification_failed), null);
    }

}

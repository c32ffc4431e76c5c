/*
 * Reports a user-info update result through the activity reached via modifyCallback. Success shows
 * the success dialog and then reloads user info; an error shows the failure dialog.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import monkey.SimpleCallback;

public final class UserInfoUpdateCallback implements SimpleCallback {
    public final UserInfoModifyCallback modifyCallback;

    public UserInfoUpdateCallback(UserInfoModifyCallback modifyCallback) {
        this.modifyCallback = modifyCallback;
    }

    @Override
    public void onSuccess(Object data) {
        Boolean success = (Boolean) data;
        modifyCallback.activity.showConfirmDialog(modifyCallback.activity.getString(R.string.modification_successful), null);
        // The refresh happens only on success; onError leaves the shown info unchanged.
        modifyCallback.activity.refreshUserInfo();
    }

    @Override
    public void onError() {
        modifyCallback.activity.showConfirmDialog(modifyCallback.activity.getString(R.string.modification_failed), null);
    }
}

/*
 * Result callback for a nickname change. Success shows the success dialog and writes the kept
 * nickname into both subtitleText and detailText of the header binding; failure shows the failure
 * dialog and leaves the text unchanged.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import fox.HeaderDetailBinding;
import monkey.SimpleCallback;

/**
 * 昵称更新回调
 */
public final class UserInfoNicknameCallback implements SimpleCallback {

    public final UserInfoNicknameAction owner;
    /**
     * This is the value that was submitted; onSuccess ignores its data argument and shows this
     * instead.
     */
    public final String nickname;

    public UserInfoNicknameCallback(UserInfoNicknameAction owner, String nickname) {
        this.owner = owner;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(Object data) {
        // The success dialog is shown first, then both header text views are set to the same
        // nickname.
        owner.activity.showConfirmDialog(owner.activity.getString(R.string.modification_successful), null);
        ((HeaderDetailBinding) owner.activity.binding).subtitleText.setText(nickname);
        ((HeaderDetailBinding) owner.activity.binding).detailText.setText(nickname);
    }

    @Override
    public void onError() {
        owner.activity.showConfirmDialog(owner.activity.getString(R.string.modification_failed), null);
    }

}

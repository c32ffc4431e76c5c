/*
 * Validates a nickname entered in the selection dialog and submits it. Input must be 1 to 19
 * non-whitespace characters, or a prompt appears; valid input goes to updateNickname, and
 * UserInfoNicknameCallback updates the header on success.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import sheep.SelectionListener;
import horse.RegexUtils;
import lion.StringUtils;
import monkey.EditNicknameCallback;
import monkey.AuthPayViewModel;

/**
 * 昵称编辑回调
 */
public final class UserInfoNicknameAction implements SelectionListener {

    public final UserInfoActivity activity;

    public UserInfoNicknameAction(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String input) {
        // Example: "Alex" passes, while "my name", an empty string and any 20-character name fail
        // this pattern.
        if (!RegexUtils.matches("^\\S{1,19}$", input)) {
            activity.showConfirmDialog(activity.getString(R.string.please_input_correct_nickname), null);
            return;
        }
        AuthPayViewModel viewModel = activity.viewModel;
        // The callback keeps the entered nickname so it can be shown after a successful update.
        UserInfoNicknameCallback callback = new UserInfoNicknameCallback(this, input);
        // When this check fails, the callback's onError shows the failure dialog without sending a
        // request.
        if (!StringUtils.isNullOrEmpty(input) && input.length() <= 20) {
            viewModel.api.updateNickname(input).enqueue(new EditNicknameCallback(callback, input));
            return;
        }
        callback.onError();
    }

    @Override
    public void onCancel() {
    }

}

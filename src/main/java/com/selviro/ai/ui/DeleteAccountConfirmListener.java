/*
 * On confirming deletion, the view model's API sends the delete account request asynchronously.
 * DeleteAccountCallback is wrapped in DeleteUserCallback so the result returns to the user info
 * screen. Cancel does nothing.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;
import monkey.AuthPayViewModel;
import monkey.DeleteUserCallback;
import monkey.SimpleCallback;

public final class DeleteAccountConfirmListener implements ConfirmListener {

    public final UserInfoActivity activity;

    public DeleteAccountConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        AuthPayViewModel model = activity.viewModel;
        DeleteAccountCallback callback = new DeleteAccountCallback(this);
        model.api.deleteAccount().enqueue(new DeleteUserCallback(callback));
    }

    @Override
    public final void onCancel() {

    }
}

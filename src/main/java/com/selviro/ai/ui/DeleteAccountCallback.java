/*
 * Reports the outcome of the deletion request sent by DeleteAccountConfirmListener. Success shows
 * a dialog whose DeleteAccountSuccessListener leads to the login screen. Failure shows its message
 * with no listener attached.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import monkey.SimpleCallback;

public final class DeleteAccountCallback implements SimpleCallback<Boolean> {

    public final DeleteAccountConfirmListener parent;

    public DeleteAccountCallback(DeleteAccountConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Boolean data) {
        UserInfoActivity activity = parent.activity;
        // 显示注销成功提示，并设置确认后退出到登录页
        activity.showConfirmDialog(activity.getString(R.string.delete_account_success), new DeleteAccountSuccessListener(this));
    }

    @Override
    public final void onError() {
        UserInfoActivity activity = parent.activity;
        // 显示注销失败提示
        activity.showConfirmDialog(activity.getString(R.string.delete_account_fail), (DeleteAccountSuccessListener) null);
    }
}

/*
 * Closes the password-retrieval screen after the success tip, whether the user confirms or
 * cancels, reaching the activity through the RetrievePasswordCallback that created it.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

/**
 * 确认按钮监听，点击后关闭页面
 */
public final class FinishAfterRetrieveListener implements ConfirmListener {

    public final RetrievePasswordCallback owner;

    public FinishAfterRetrieveListener(RetrievePasswordCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        owner.activity.finish();
    }

    @Override
    public final void onCancel() {
        owner.activity.finish();
    }
}

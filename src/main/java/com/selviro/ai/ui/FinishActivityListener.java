/*
 * Closes the phone-binding activity reached through the callback on both confirm and cancel, so
 * either dialog choice leaves the screen.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class FinishActivityListener implements ConfirmListener {
    public final BindPhoneUpdateCallback holder;

    public FinishActivityListener(BindPhoneUpdateCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        holder.activity.finish();
    }

    @Override
    public void onCancel() {
        holder.activity.finish();
    }
}

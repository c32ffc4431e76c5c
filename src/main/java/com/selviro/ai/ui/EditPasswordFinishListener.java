/*
 * Closes the password-editing activity reached through the callback on both confirm and cancel, so
 * either dialog choice leaves the screen.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class EditPasswordFinishListener implements ConfirmListener {
    public final EditPasswordCallback holder;

    public EditPasswordFinishListener(EditPasswordCallback holder) {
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

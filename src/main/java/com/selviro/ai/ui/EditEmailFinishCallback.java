/*
 * Closes the activity of the given EditEmailCallback whether the dialog is confirmed or cancelled.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class EditEmailFinishCallback implements ConfirmListener {

    public final EditEmailCallback host;

    public EditEmailFinishCallback(EditEmailCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        host.activity.finish();
    }

    @Override
    public final void onCancel() {
        host.activity.finish();
    }
}

/*
 * Finishes the activity of the given AuthPayResultHandler whether the dialog is confirmed or
 * cancelled, so either choice closes the screen.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class ActivityFinishCallback implements ConfirmListener {

    public final AuthPayResultHandler host;

    public ActivityFinishCallback(AuthPayResultHandler host) {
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

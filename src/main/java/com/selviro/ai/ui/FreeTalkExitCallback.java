/*
 * Exit confirmation for free talk. Confirming finishes the activity; cancelling leaves the screen
 * open.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class FreeTalkExitCallback implements ConfirmListener {
    public final FreeTalkActivity activity;
    public FreeTalkExitCallback(FreeTalkActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConfirm() {
        activity.finish();
    }
    @Override
    public final void onCancel() {
    }
}

/*
 * Confirm listener for the in-call exit prompt: confirming finishes the call activity, and
 * cancelling does nothing, so the call keeps running.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class AIChatCallHangupListener implements ConfirmListener {

    public final AIChatCallActivity activity;

    public AIChatCallHangupListener(AIChatCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

}

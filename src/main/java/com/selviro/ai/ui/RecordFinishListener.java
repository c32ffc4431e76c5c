/*
 * Confirm listener for the recording screen. Confirming finishes RecordActivity, while cancelling
 * does nothing and the screen stays open.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class RecordFinishListener implements ConfirmListener {

    public final RecordActivity activity;
    
    public RecordFinishListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        System.currentTimeMillis();
        long duration = activity.duration;
        activity.finish();
    }

    @Override
    public final void onCancel() {

    }
}

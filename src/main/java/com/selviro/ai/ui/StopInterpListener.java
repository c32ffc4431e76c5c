package com.selviro.ai.ui;

import dialog.DialogCallback;
import manager.RecordManager;
import repository.DefaultCallback;

public final class StopInterpListener implements DialogCallback {

    public final SimulInterpShowActivity activity;

    public StopInterpListener(SimulInterpShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming removes the record by recordId with a default callback, then closes the screen
     * without waiting for the result.
     */
    @Override
    public final void onConfirm() {
        RecordManager.instance.remove(activity.recordId, new DefaultCallback());
        activity.finish();
    }

    @Override
    public final void onCancel() {}
}

package com.selviro.ai.ui;

import sheep.ConfirmListener;
import core.AiDatabaseManager;
import repository.DefaultCallback;

public final class StopInterpListener implements ConfirmListener {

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
        AiDatabaseManager.instance.remove(activity.recordId, new DefaultCallback());
        activity.finish();
    }

    @Override
    public final void onCancel() {}
}

package com.selviro.ai.ui;

import sheep.ConfirmListener;
import monkey.SimulInterpDeleteCallback;
import rabbit.DatabaseHolder;

public final class StopInterpListener implements ConfirmListener {

    public final SimulInterpShowActivity activity;

    public StopInterpListener(SimulInterpShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming removes the record by itemId with a logging callback, then closes the screen
     * without waiting for the result.
     */
    @Override
    public final void onConfirm() {
        DatabaseHolder.instance.deleteSimulInterpAsync(activity.itemId, new SimulInterpDeleteCallback());
        activity.finish();
    }

    @Override
    public final void onCancel() {}
}

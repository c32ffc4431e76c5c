package com.selviro.ai.ui;

import sheep.ConfirmListener;

/**
 * Exit-confirmation callback for simultaneous interpretation: confirm finishes the activity,
 * cancel keeps it.
 */
public final class SimulInterpExitCallback implements ConfirmListener {
    public final SimulInterpActivity activity;

    public SimulInterpExitCallback(SimulInterpActivity activity) {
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

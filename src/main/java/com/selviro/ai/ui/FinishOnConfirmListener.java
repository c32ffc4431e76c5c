/*
 * Closes the simultaneous-interpretation screen on confirm; cancelling leaves it open because
 * onCancel does nothing.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

/**
 * 确认后关闭 Activity
 */
public final class FinishOnConfirmListener implements ConfirmListener {

    public final SimulInterpActivity activity;

    public FinishOnConfirmListener(SimulInterpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
    }

    @Override
    public final void onCancel() {}
}

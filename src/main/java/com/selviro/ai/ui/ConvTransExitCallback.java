/*
 * Exit confirmation for the conversation translation screen. Confirming finishes the activity;
 * cancelling leaves it open.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class ConvTransExitCallback implements ConfirmListener {
    public final ConvTranslationActivity activity;
    public ConvTransExitCallback(ConvTranslationActivity activity) {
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

/*
 * Exit confirmation for voice translation. Confirming finishes the activity; cancelling leaves it
 * open.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class VoiceTransExitCallback implements ConfirmListener {
    public final VoiceTranslationActivity activity;
    public VoiceTransExitCallback(VoiceTranslationActivity activity) {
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

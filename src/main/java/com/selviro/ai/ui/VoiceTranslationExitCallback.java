package com.selviro.ai.ui;

import sheep.ConfirmListener;

/**
 * Exit-confirmation callback for voice translation: confirm finishes the activity,
 * cancel keeps it.
 */
public final class VoiceTranslationExitCallback implements ConfirmListener {
    public final VoiceTranslationActivity activity;

    public VoiceTranslationExitCallback(VoiceTranslationActivity activity) {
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

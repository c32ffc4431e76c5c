/*
 * A debounced tap on the conversation screen requests voice permission, and ConvAuthListener
 * continues the chain once it is granted.
 */
package com.selviro.ai.ui;

import pig.DebouncedClickListener;

public final class ConvTranslationAction extends DebouncedClickListener {

    public final ConvTranslationActivity activity;

    public ConvTranslationAction(ConvTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.requestVoicePermission(new ConvAuthListener(this));
    }
}

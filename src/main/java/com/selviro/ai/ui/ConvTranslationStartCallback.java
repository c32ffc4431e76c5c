/*
 * On a debounced tap, asks the conversation-translation activity for voice permission, passing a
 * ConvTranslationGuard built around this listener to carry on afterwards.
 */
package com.selviro.ai.ui;

import pig.DebouncedClickListener;

/**
 * 对话翻译点击回调，经授权后继续
 */
public final class ConvTranslationStartCallback extends DebouncedClickListener {

    public final ConvTranslationActivity activity;

    public ConvTranslationStartCallback(ConvTranslationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.requestVoicePermission(new ConvTranslationGuard(this));
    }
}

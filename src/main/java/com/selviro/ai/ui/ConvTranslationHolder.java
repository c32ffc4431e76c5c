/*
 * Holds a reference to the conversation translation activity and nothing else.
 */
package com.selviro.ai.ui;

public final class ConvTranslationHolder {
    public final ConvTranslationActivity activity;
    public ConvTranslationHolder(ConvTranslationActivity activity) {
        this.activity = activity;
    }
}

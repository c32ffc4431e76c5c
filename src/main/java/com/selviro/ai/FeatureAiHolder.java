/*
 * Holds the single FeatureAi, created eagerly when this class is initialized.
 */
package com.selviro.ai;

public abstract class FeatureAiHolder {

    public static final FeatureAi instance = new FeatureAi();
}

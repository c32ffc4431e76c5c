package com.selviro.ai.ui;

import manager.BinderBase;

/**
 * Holds the home activity and adds no behaviour to BinderBase.
 */
public final class AIHomeBinder extends BinderBase {
    public final AIHomeActivity activity;

    public AIHomeBinder(AIHomeActivity activity) {
        this.activity = activity;
    }

}

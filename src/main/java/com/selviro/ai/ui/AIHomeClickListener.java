package com.selviro.ai.ui;

import android.view.View;

/**
 * AI home chat entry: asks for voice permission first; AiHomeFeatureAuthListener continues once it
 * is granted.
 */
public final class AIHomeClickListener implements View.OnClickListener {
    public final AIHomeActivity activity;

    public AIHomeClickListener(AIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestVoicePermission(new AiHomeFeatureAuthListener(this));
    }
}

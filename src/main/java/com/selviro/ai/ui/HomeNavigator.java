/*
 * Maps a menu code to a translation screen: 0 opens conversation translation, 1 simultaneous
 * interpretation, and 2 machine translation.
 */
package com.selviro.ai.ui;

import android.content.Intent;

public final class HomeNavigator {

    public final AIHomeActivity activity;

    public HomeNavigator(AIHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Any other code, including negatives, starts nothing.
     */
    public final void navigate(int code) {
        if (code == 0) {
            activity.startActivity(new Intent(activity, ConvTranslationActivity.class));
        } else if (code == 1) {
            activity.startActivity(new Intent(activity, SimulInterpActivity.class));
        } else if (code == 2) {
            activity.startActivity(new Intent(activity, MachineTranslationActivity.class));
        }
    }
}

package com.mivarex.bsaccount.oauthsdk;

import android.app.Activity;
import android.content.Context;

import com.mivarex.bsaccount.BSAccountApp;

/**
 * The account SDK's entry for the sign-in screens: the live activity that sends command intents
 * (so they start in its task) and the SDK's set-up from a screen.
 */
public final class BSAccount {
    private static Context appContext;

    private BSAccount() {
    }

    public static void initAccountSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The top live activity of the app, or null when none is running. */
    public static Activity getAvailableActivity() {
        Activity top = BSAccountApp.getTopActivity();
        return top == null || top.isFinishing() ? null : top;
    }
}

package com.selviro.ai;

import android.content.Context;
import android.media.AudioManager;

import pig.AppContextHolder;
import pig.PreferenceStore;
import rabbit.AudioRouteHolder;
import rabbit.ConfigHolder;
import rabbit.DatabaseHolder;

/**
 * The state FeatureAi.init sets up once the native customer check has passed (context,
 * preferences, database, settings, audio manager). The check itself stays in force: jobs behind it
 * are tried from here, without keys (KeyManager's native keys are never loaded).
 */
final class BehindCheck {
    private BehindCheck() {
    }

    static void setUp(Context app) {
        AppContextHolder.appContext = app;
        PreferenceStore store = PreferenceStore.getInstance();
        store.prefs = app.getSharedPreferences("shared_preferences_ai", Context.MODE_PRIVATE);
        store.editor = store.prefs.edit();
        DatabaseHolder.instance.createDatabase();
        ConfigHolder.instance.loadSettings();
        AudioRouteHolder.instance.audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }
}

/*
 * Keeps the floating-window manager alive. Creating the service initializes the
 * FloatingWindowManager singleton with this context. Orientation changes are forwarded to the
 * manager, and destroying the service hides the floating ball and the mapping configuration view.
 */
package com.cyroren.gamepad_floating_window.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.cyroren.gamepad_floating_window.FloatingWindowManager;

public class FloatingWindowService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        FloatingWindowManager.getInstance(this);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FloatingWindowManager.getInstance(this).setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FloatingWindowManager.getInstance(this).setOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatingWindowManager.getInstance().hideFloatingBall();
        FloatingWindowManager.getInstance().hideMappingConfigurationView();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }
}

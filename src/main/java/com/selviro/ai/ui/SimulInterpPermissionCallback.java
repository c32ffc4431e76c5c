/*
 * Once voice permission is granted for simultaneous interpretation, calls authorize with a
 * SimulInterpStartCallback, unless checkConnectionBlocked reports a blocked connection.
 */
package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

public final class SimulInterpPermissionCallback implements PermissionCallback {
    public final SimulInterpToggleTask simulInterpTask;
    public SimulInterpPermissionCallback(SimulInterpToggleTask task) {
        simulInterpTask = task;
    }
    @Override
    public final void onGranted() {
        if (!simulInterpTask.activity.checkConnectionBlocked()) {
            simulInterpTask.activity.authorize(new SimulInterpStartCallback(this));
        }
    }
}

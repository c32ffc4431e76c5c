package com.selviro.ai.ui;

import com.selviro.ai.ui.base.PermissionCallback;

/**
 * 同传模式 Callback
 */
public final class AIHomeSimulInterpNavCallback implements PermissionCallback {

    public final AIHomeActivity owner;

    public AIHomeSimulInterpNavCallback(AIHomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        // Runs once permissions are granted; a true checkConnectionBlocked result stops here before
        // authorize is called.
        if (owner.checkConnectionBlocked()) return;
        // 授权后启动 SimulInterpActivity
        owner.authorize(new SimulInterpStarter(this));
    }
}

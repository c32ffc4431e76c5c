/*
 * Auth success callback that launches SimulInterpActivity, using the home activity from the owning
 * navigation callback as both the Intent context and the activity that starts it.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

/**
 * 同传模式 Starter
 */
public final class SimulInterpStarter implements AuthCallback {

    public final AIHomeSimulInterpNavCallback owner;

    public SimulInterpStarter(AIHomeSimulInterpNavCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        Intent intent = new Intent(owner.owner, SimulInterpActivity.class);
        owner.owner.startActivity(intent);
    }
}

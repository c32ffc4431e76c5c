/*
 * Authorization success handler that starts FreeTalkActivity from the activity held by its
 * AIHomePermissionCallback owner.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

public final class FreeTalkOpenAction implements AuthCallback {

    public final AIHomePermissionCallback owner;

    public FreeTalkOpenAction(AIHomePermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.startActivity(new Intent(owner.activity, FreeTalkActivity.class));
    }

}

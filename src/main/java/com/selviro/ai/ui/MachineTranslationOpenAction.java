/*
 * Authorization success handler that starts MachineTranslationActivity from the activity of its
 * owning MachineTranslationAuthListener, starting a new instance each time onSuccess is called.
 */
package com.selviro.ai.ui;

import android.content.Intent;

import com.selviro.ai.ui.base.AuthCallback;

/**
 * 打开机器翻译授权回调
 */
public final class MachineTranslationOpenAction implements AuthCallback {

    public final MachineTranslationAuthListener owner;

    public MachineTranslationOpenAction(MachineTranslationAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.startActivity(new Intent(owner.activity, MachineTranslationActivity.class));
    }

}

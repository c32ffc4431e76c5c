/*
 * Confirm listener on the settings screen. Accepting calls showServerTypeDialog, and cancelling is
 * ignored.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class SettingsLogoutListener2 implements ConfirmListener {

    public final SettingsActivity activity;

    public SettingsLogoutListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.showServerTypeDialog();
    }

    @Override
    public final void onCancel() {

    }
}

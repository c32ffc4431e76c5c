/*
 * Dialog listener that does nothing on confirm or cancel, for dialogs that need no follow-up.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class NoOpPermissionCallback implements ConfirmListener {
    public NoOpPermissionCallback() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}

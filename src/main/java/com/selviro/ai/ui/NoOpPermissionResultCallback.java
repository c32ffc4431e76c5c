/*
 * Dialog listener with empty confirm and cancel actions, used where a dialog's choice needs no
 * response.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class NoOpPermissionResultCallback implements ConfirmListener {
    public NoOpPermissionResultCallback() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}

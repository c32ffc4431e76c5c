/*
 * Listener for notice dialogs where neither button needs to act.
 */
package com.selviro.ai.ui.base;

import sheep.ConfirmListener;

public final class EmptyDialogListener implements ConfirmListener {

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}

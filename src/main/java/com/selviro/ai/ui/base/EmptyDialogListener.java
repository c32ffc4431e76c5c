package com.selviro.ai.ui.base;

import dialog.DialogListener;

/**
 * For information-only dialogs where neither button does anything.
 */
public final class EmptyDialogListener implements DialogListener {

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}

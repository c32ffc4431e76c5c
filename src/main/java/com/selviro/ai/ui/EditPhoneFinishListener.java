/*
 * Dialog listener used after a successful phone change: confirm and cancel both finish the
 * edit-phone activity through the owning callback.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class EditPhoneFinishListener implements ConfirmListener {

    public final EditPhoneResultCallback owner;

    public EditPhoneFinishListener(EditPhoneResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }

}

/*
 * Closes the payment activity whether the success dialog is confirmed or cancelled, reaching it
 * through the PaymentResultHandler that created this listener.
 */
package com.selviro.ai.ui;

import sheep.ConfirmListener;

public final class AuthSuccessListener implements ConfirmListener {

    public final PaymentResultHandler owner;

    public AuthSuccessListener(PaymentResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        owner.activity.finish();
    }

    @Override
    public final void onCancel() {
        owner.activity.finish();
    }
}

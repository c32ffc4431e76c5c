/*
 * Shows the payment-info load error in an error dialog with no confirm listener; unlike the result
 * handlers, it does not hide the loading dialog.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import sheep.ConfirmListener;

/**
 * 支付信息错误处理器
 */
public final class PaymentInfoErrorHandler {

    public final AuthPayActivity activity;

    public PaymentInfoErrorHandler(AuthPayActivity activity) {
        this.activity = activity;
    }

    public final void showPaymentInfoError() {
        activity.showErrorDialog(activity.getString(R.string.payment_info_get_error), (ConfirmListener) null);
    }
}

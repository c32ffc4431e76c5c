/*
 * Turns payment outcomes into dialogs after a 500 ms delay on the shared main handler. Success
 * hides the loading dialog and shows a success dialog whose AuthSuccessListener finishes the
 * activity; failure hides it and shows a failure dialog with no listener.
 */
package com.selviro.ai.ui;

import com.selviro.ai.R;

import sheep.ConfirmListener;
import pig.MainHandler;

/**
 * 支付结果处理器
 * 处理支付成功和失败的回调
 */
public final class PaymentResultHandler {

    public final AuthPayActivity activity;

    public PaymentResultHandler(AuthPayActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理支付成功
     */
    public final void onPaymentSuccess() {
        MainHandler.instance.handler.postDelayed(() -> {
            activity.hideLoadingDialog();
            // 显示成功对话框，确认后关闭页面
            activity.showErrorDialog(activity.getString(R.string.auth_success),
                    new AuthSuccessListener(this));
        }, 500);
    }

    /**
     * 处理支付失败
     */
    public final void onPaymentFailed() {
        MainHandler.instance.handler.postDelayed(this::showPaymentFailed, 500);
    }

    /**
     * Called directly, this skips the 500 ms delay that onPaymentFailed adds.
     */
    public final void showPaymentFailed() {
        activity.hideLoadingDialog();
        // 显示失败对话框
        activity.showErrorDialog(activity.getString(R.string.payment_failed), (ConfirmListener) null);
    }
}

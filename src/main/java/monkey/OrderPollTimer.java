/*
 * Polls an order's status for 30 seconds, calling getOrderInfo every 3 seconds with an
 * OrderPayCallback. When the countdown ends and the view model's paid flag is still false, it
 * reports a payment timeout through the handler's activity.
 */
package monkey;

import api.ApiClient;
import android.os.CountDownTimer;

import com.selviro.ai.ui.PaymentResultHandler;


import pig.AiLogger;
import lion.StringUtils;

public final class OrderPollTimer extends CountDownTimer {
    public final AuthPayViewModel viewModel;
    public final String orderId;
    public final PaymentResultHandler listener;

    public OrderPollTimer(AuthPayViewModel viewModel, String orderId, PaymentResultHandler listener) {
        super(30000L, 3000L);
        this.viewModel = viewModel;
        this.orderId = orderId;
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        if (!this.viewModel.paid) {
            this.listener.activity.onPayTimeout();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Query the order status on every tick
        String orderId = this.orderId;
        PayViewModelHolder statusListener = new PayViewModelHolder(this.viewModel);
        // An empty order id logs an error on each tick, but the countdown keeps running, so
        // onFinish still fires.
        if (StringUtils.isNullOrEmpty(orderId)) {
            AiLogger.logError("AuthPayViewModel", "getOrderInfo error");
            return;
        }
        ApiClient.getApi().getOrderInfo(orderId).enqueue(new OrderPayCallback(statusListener));
    }
}

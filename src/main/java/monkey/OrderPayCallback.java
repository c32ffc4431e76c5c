/*
 * Retrofit callback for an order status query. When the returned order has status "1", it marks
 * the AuthPayViewModel as paid, tells the order timer's listener about the payment and cancels the
 * timer. Network failures, unsuccessful responses and a missing body, data or order are only
 * logged; any other status does nothing.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.OrderInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class OrderPayCallback implements Callback {
    public final PayViewModelHolder holder;

    public OrderPayCallback(PayViewModelHolder payViewModelHolder) {
        this.holder = payViewModelHolder;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        AiLogger.logError("AuthPayViewModel", "getOrderInfo error" + th);
        AiLogger.logError("AuthPayViewModel", "checkOrderPayState error");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            AiLogger.logError("AuthPayViewModel", "checkOrderPayState error");
            return;
        }
        CommonResponse commonResponse = (CommonResponse) response.body();
        if (commonResponse == null || commonResponse.getData() == null) {
            AiLogger.logError("AuthPayViewModel", "getOrderInfo error");
            AiLogger.logError("AuthPayViewModel", "checkOrderPayState error");
            return;
        }
        OrderInfo orderInfo = (OrderInfo) commonResponse.getData();
        AiLogger.logInfo("AuthPayViewModel", "getOrderInfo" + orderInfo);
        if (orderInfo == null) {
            AiLogger.logError("AuthPayViewModel", "getOrderInfo error");
            AiLogger.logError("AuthPayViewModel", "checkOrderPayState error");
            return;
        }
        // status "1" marks the order as paid
        if ("1".equals(orderInfo.getStatus())) {
            // paid is set before the listener runs, so code reached from onPaymentSuccess already
            // sees the order as paid; the timer is cancelled last.
            AuthPayViewModel viewModel = this.holder.viewModel;
            viewModel.paid = true;
            viewModel.orderTimer.listener.onPaymentSuccess();
            this.holder.viewModel.orderTimer.cancel();
        }
    }
}

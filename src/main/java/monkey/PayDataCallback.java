/*
 * Turns the reply to a payment-data request into either a WeChat payment launch or an error shown
 * through the PaymentInfoErrorHandler. The body must be a 2xx CommonResponse whose data is a
 * PayDataInfo; the handler's activity then starts the payment with that object.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.ui.PaymentInfoErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

/**
 * 获取支付数据
 */
public final class PayDataCallback implements Callback<CommonResponse> {
    public final PaymentInfoErrorHandler listener;

    public PayDataCallback(PaymentInfoErrorHandler activity) {
        listener = activity;
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        // Every failure path calls showPaymentInfoError. Only a PayDataInfo with non-null payData
        // reaches startWechatPay.
        if (!response.isSuccessful()) {
            listener.showPaymentInfoError();
            return;
        }
        CommonResponse result = response.body();
        if (result == null || result.getData() == null) {
            AiLogger.logError("AuthPayViewModel", "getPayData error");
            listener.showPaymentInfoError();
            return;
        }
        // 获得 payData
        PayDataInfo data = (PayDataInfo) result.getData();
        AiLogger.logInfo("AuthPayViewModel", "payDataInfo" + data);
        // Non-null data alone is not enough; the payData inside it must also be present.
        if (data.getPayData() == null) {
            AiLogger.logError("AuthPayViewModel", "getPayData error");
            listener.showPaymentInfoError();
            return;
        }
        listener.activity.startWechatPay(data);
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        AiLogger.logError("AuthPayViewModel", "getPayData error" + t);
        listener.showPaymentInfoError();
    }
}

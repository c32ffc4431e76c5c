/*
 * Reports the outcome of a trial-activation request to an AuthPayResultHandler. It calls
 * handleAuthResult(true) only when a 2xx reply carries error code 0. A non-2xx status, an empty
 * body, any other code or a network failure calls onAuthFailed.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.ui.AuthPayResultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

/**
 * 用户试用激活请求回调
 */
public final class TrialActivationCallback implements Callback<CommonResponse> {
    public final AuthPayResultHandler listener;

    public TrialActivationCallback(AuthPayResultHandler activity) {
        listener = activity;
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        if (!response.isSuccessful()) {
            listener.onAuthFailed();
            return;
        }
        CommonResponse result = response.body();
        if (result == null) {
            AiLogger.logError("AuthPayViewModel", "userTrialActivation error: response is null");
            listener.onAuthFailed();
            return;
        }
        // Any non-zero code, for example 1 or -1, falls to the default branch, which logs the
        // whole result object.
        switch (result.getErrorCode()) {
            case 0:
                AiLogger.logInfo("AuthPayViewModel", "userTrialActivation success");
                listener.handleAuthResult(true);
                break;
            default:
                AiLogger.logError("AuthPayViewModel", "userTrialActivation failed with code: " + result);
                listener.onAuthFailed();
                break;
        }
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {

        // t.getMessage() can be null, and string concatenation then logs the text "null".
        AiLogger.logError("AuthPayViewModel", "userTrialActivation failed: " + t.getMessage());
        listener.onAuthFailed();
    }
}

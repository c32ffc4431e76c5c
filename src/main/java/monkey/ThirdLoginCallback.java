/*
 * Records a successful third-party login in the shared user cache, then forwards every response
 * and failure unchanged to the ThirdPartyLoginCallback. Only a 2xx reply with error code 0 marks
 * the cache as loaded under an account. The token and user info are then saved in memory and to
 * the "user_token" and "user_info" preferences, each only when present.
 */
package monkey;

import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.ThirdPartyLoginCallback;

import rabbit.UserInfoCache;
import rabbit.UserInfoHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.GsonHolder;
import pig.AiLogger;
import pig.PreferenceStore;

public final class ThirdLoginCallback implements Callback<LoginResponse> {

    public final ThirdPartyLoginCallback listener;
    public ThirdLoginCallback(ThirdPartyLoginCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        AiLogger.logInfo("UserViewModel", "thirdLogin = " + response);
        // Non-2xx replies and non-zero codes skip the cache but still reach the listener below.
        if (response.isSuccessful()) {
            LoginResponse data = response.body();
            AiLogger.logInfo("UserViewModel", "thirdLogin data = " + data);
            if (data != null && data.getErrorCode() == 0) {
                UserInfoCache safeHelper = UserInfoHolder.instance;
                safeHelper.isLoadedUnderAccount = true;

                // A successful reply with no data still marks the account as loaded but keeps any
                // previously cached token and user info.
                String token = data.getData() != null ? data.getData().getToken() : null;
                if (token != null) {
                    safeHelper.token = token;
                    PreferenceStore.getInstance().putString("user_token", token);
                }
                UserInfo userInfo = data.getData() != null ? data.getData().getUserInfo() : null;
                if (userInfo != null) {
                    safeHelper.userInfo = userInfo;

                    PreferenceStore.getInstance().putString("user_info", GsonHolder.gson.toJson(userInfo));
                }
            }
        }
        // The listener runs after the cache and preferences have been written.
        listener.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        listener.onFailure(call, t);
    }

}

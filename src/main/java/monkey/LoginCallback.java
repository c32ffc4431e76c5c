/*
 * Wraps the UI's login callback. It records a successful login in the shared user cache, then
 * forwards every response and failure unchanged. Only a 2xx reply with error code 0 touches the
 * cache. The cache is then marked as loaded under an account, and the token and user info are each
 * saved in memory and in preferences when present.
 */
package monkey;

import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.UserInfo;

import rabbit.UserInfoCache;
import rabbit.UserInfoHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.GsonHolder;
import pig.AiLogger;
import pig.PreferenceStore;

/**
 * 用户登录响应监听
 */
public final class LoginCallback implements Callback<LoginResponse> {

    /**
     * Fully qualified because this class has the same simple name, LoginCallback.
     */
    public final com.selviro.ai.ui.LoginCallback listener;
    public LoginCallback(com.selviro.ai.ui.LoginCallback callback) {
        listener = callback;
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        AiLogger.logInfo("UserViewModel", "login = " + response);
        if (response.isSuccessful()) {
            LoginResponse data = response.body();
            AiLogger.logInfo("UserViewModel", "login data = " + data);
            if (data != null && data.getErrorCode() == 0) {
                UserInfoCache safeHelper = UserInfoHolder.instance;
                safeHelper.isLoadedUnderAccount = true;

                // The token and the user info are null-checked separately. A reply that carries
                // only one of them leaves the other cached value as it was.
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
        // Forwarded after the cache update, so the UI already sees the new token when it handles
        // the response. Failed logins are forwarded too.
        listener.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        listener.onFailure(call, t);
    }

}

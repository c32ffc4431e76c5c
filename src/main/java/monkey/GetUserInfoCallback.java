/*
 * Refreshes the cached account from the user info endpoint. A 2xx reply with error code 0 and a
 * data object marks the cache as loaded under an account. When that data also carries user info,
 * the user info is stored in memory and as JSON in the "user_info" preference. Any other outcome
 * (non-2xx, null body, non-zero code, null data or a network failure) sets isLoadedUnderAccount to
 * false and calls the listener's onError. The success path calls no listener method.
 */
package monkey;

import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.data.response.UserInfoResponse;
import com.selviro.ai.ui.LogoutCallback;

import rabbit.UserInfoCache;
import rabbit.UserInfoHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.GsonHolder;
import pig.AiLogger;
import pig.PreferenceStore;

public final class GetUserInfoCallback implements Callback<UserInfoResponse> {


    public final LogoutCallback listener;
    /**
     * 获取用户信息
     *
     */
    public GetUserInfoCallback(LogoutCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
        AiLogger.logInfo("UserViewModel", "getUserInfo " + response);
        if (response.isSuccessful()) {
            UserInfoResponse responseBody = response.body();
            if (responseBody == null) {
                listener.onError();
                UserInfoCache helper = UserInfoHolder.instance;
                helper.isLoadedUnderAccount = false;
                return;
            }
            if (responseBody.getErrorCode() == 0) {

            } else {
                listener.onError();
                AiLogger.logInfo("UserViewModel", "getUserInfo " + responseBody.getMessage());
                UserInfoCache helper = UserInfoHolder.instance;
                helper.isLoadedUnderAccount = false;
                return;
            }

            // Checked before getData() is dereferenced below.
            if (responseBody.getData() == null) {
                listener.onError();
                UserInfoCache helper = UserInfoHolder.instance;
                helper.isLoadedUnderAccount = false;
                return;
            }
            UserInfo userInfo = responseBody.getData().getUserInfo();

            UserInfoCache safeHelper = UserInfoHolder.instance;

            // The flag is set before userInfo is null-checked. An account whose reply has no user
            // info therefore still counts as loaded and keeps the previously cached object.
            safeHelper.isLoadedUnderAccount = true;
            if (userInfo == null) {
                return;
            }

            safeHelper.userInfo = userInfo;
            // Serialized with the shared Gson instance, so the stored JSON matches the object just
            // cached in memory.
            PreferenceStore.getInstance().putString("user_info", GsonHolder.gson.toJson(userInfo));

        } else {
            listener.onError();
            UserInfoCache helper = UserInfoHolder.instance;
            helper.isLoadedUnderAccount = false;
        }
    }

    @Override
    public final void onFailure(Call<UserInfoResponse> call, Throwable t) {
        AiLogger.logInfo("UserViewModel", "getUserInfo onFailure" + t);
        UserInfoCache helper = UserInfoHolder.instance;
        helper.isLoadedUnderAccount = false;
        listener.onError();
    }
}

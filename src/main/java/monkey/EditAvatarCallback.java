/*
 * Applies a confirmed avatar change. On error code 0 it writes the new icon URL into the cached
 * user info and reports onSuccess(true); a null body, a non-zero code or a network failure reports
 * onError.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.ui.UserInfoUpdateCallback;

import rabbit.UserInfoHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class EditAvatarCallback implements Callback<CommonResponse> {

    public final UserInfoUpdateCallback       listener;
    /**
     * Kept from the request so it can be written to the cache once the server accepts it.
     */
    public final String iconUrl;
    /**
     * 修改用户头像
     *
     */
    public EditAvatarCallback(UserInfoUpdateCallback listener, String iconUrl) {
        this.listener = listener;
        this.iconUrl = iconUrl;
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        AiLogger.logInfo("UserViewModel", "editAvatar " + response);
        CommonResponse data = response.body();
        // Retrofit gives a null body for non-2xx responses, so HTTP errors are reported the same
        // way as an empty reply.
        if (data == null) {
            listener.onError();
            return;
        }
        AiLogger.logInfo("UserViewModel", "editAvatar response " + response);
        if (data.getErrorCode() == 0) {
            // Only the in-memory user info changes; this callback does not rewrite the "user_info"
            // preference.
            UserInfoHolder.instance.getUserInfo().setIconUrl(iconUrl);
            listener.onSuccess(true);
        } else {
            listener.onError();
        }
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        listener.onError();
    }
}

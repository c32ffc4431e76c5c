/*
 * Applies a confirmed nickname change. With error code 0 it stores the nickname in the cached user
 * info and calls onSuccess(true); a null body, a non-zero code or a transport failure calls
 * onError.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.ui.UserInfoNicknameCallback;

import rabbit.UserInfoHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class EditNicknameCallback implements Callback<CommonResponse> {

    public final UserInfoNicknameCallback       listener;
    /**
     * Taken from the request and written to the cache only after the server accepts it.
     */
    public final String nickname;
    /**
     * 修改用户昵称
     *
     */
    public EditNicknameCallback(UserInfoNicknameCallback listener, String nickname) {
        this.listener = listener;
        this.nickname = nickname;
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        AiLogger.logInfo("UserViewModel", "editNickname " + response);
        CommonResponse data = response.body();
        // Retrofit gives a null body for non-2xx replies, so HTTP errors take this path as well.
        if (data == null) {
            listener.onError();
            return;
        }
        if (data.getErrorCode() == 0) {
            AiLogger.logInfo("UserViewModel", "editNickname SUCCESS " + data.getMessage());
            // Updates only the in-memory user info object; the "user_info" preference is not
            // rewritten here, so it keeps its older copy.
            UserInfoHolder.instance.getUserInfo().setNickName(nickname);
            listener.onSuccess(true);
        } else {
            AiLogger.logError("UserViewModel", "editNickname error " + data.getMessage());
            listener.onError();
        }
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        AiLogger.logInfo("UserViewModel", "editNickname " + t);
        listener.onError();
    }
}

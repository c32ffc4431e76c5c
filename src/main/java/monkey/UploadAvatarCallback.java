/*
 * Handles the reply to an avatar image upload. With error code 0 and a data object, it passes the
 * uploaded image path to the UserInfoModifyCallback's onSuccess. A null body, a non-zero code,
 * missing data or a network failure calls onError.
 */
package monkey;

import com.selviro.ai.data.response.UploadImageResponse;
import com.selviro.ai.ui.UserInfoModifyCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class UploadAvatarCallback implements Callback<UploadImageResponse> {

    public final UserInfoModifyCallback listener;
    /**
     * 修改用户头像
     *
     */
    public UploadAvatarCallback(UserInfoModifyCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
        AiLogger.logInfo("UserViewModel", "uploadPic " + response);
        // Retrofit gives a null body for non-2xx responses, so HTTP errors are reported through
        // onError.
        UploadImageResponse data = response.body();
        if (data == null) {
            listener.onError();
            return;
        }
        AiLogger.logInfo("UserViewModel", "uploadPic response " + data);
        if (data.getErrorCode() == 0) {
            UploadImageResponse.Data imgData = data.getData();
            if (imgData != null) {
                // The path is passed on as it is, even if it is null.
                listener.onSuccess(imgData.getPath());
            } else {
                listener.onError();
            }
        } else {
            listener.onError();
        }

    }

    @Override
    public final void onFailure(Call<UploadImageResponse> call, Throwable t) {
        AiLogger.logInfo("UserViewModel", "editAvatar " + t);
        listener.onError();
    }
}

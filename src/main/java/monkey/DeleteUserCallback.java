/*
 * Handles the server reply to an account-deletion request and reports the outcome to a
 * DeleteAccountCallback. On error code 0 it clears the signed-in state in memory and the stored
 * token, then calls onSuccess(true). A missing body, any non-zero code or a network failure calls
 * onError.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.ui.DeleteAccountCallback;

import rabbit.UserInfoCache;
import rabbit.UserInfoHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;
import pig.PreferenceStore;

public final class DeleteUserCallback implements Callback<CommonResponse> {

    public final DeleteAccountCallback listener;
    /**
     * 删除用户
     *
     */
    public DeleteUserCallback(DeleteAccountCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        AiLogger.logInfo("UserViewModel", "deleteUser " + response);
        // Retrofit gives a null body for non-2xx responses, so HTTP errors also end here as
        // onError.
        CommonResponse data = response.body();
        if (data == null) {
            listener.onError();
            return;
        }
        AiLogger.logInfo("UserViewModel", "deleteUser response " + data);
        if (data.getErrorCode() == 0) {
            // Local session state is cleared only after the server confirms, so a failed deletion
            // keeps the user signed in.
            UserInfoCache safeHelper = UserInfoHolder.instance;
            safeHelper.isLoadedUnderAccount = false;
            safeHelper.token = "";
            PreferenceStore.getInstance().putString("user_token", "");
            listener.onSuccess(true);
        } else {
            listener.onError();
        }
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        AiLogger.logInfo("UserViewModel", "deleteUser " + t);
        listener.onError();
    }
}

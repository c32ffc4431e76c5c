/*
 * Reports an email-edit request to a SimpleCallback. A transport failure or an empty body calls
 * onError, and any parsed body calls onSuccess. Only error code 0 also writes the new email into
 * the shared user info.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rabbit.UserInfoHolder;
import pig.AiLogger;

public final class EditEmailCallback implements Callback<CommonResponse> {
    public final SimpleCallback listener;
    public final String email;

    public EditEmailCallback(SimpleCallback listener, String email) {
        this.listener = listener;
        this.email = email;
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        AiLogger.logInfo("UserViewModel", "editEmail " + t);
        this.listener.onError();
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        AiLogger.logInfo("UserViewModel", "editEmail " + response);
        CommonResponse res = response.body();
        if (res == null) {
            this.listener.onError();
            return;
        }

        // onSuccess fires for every parsed body, server errors included, so the listener has to
        // check the error code itself; it runs before the local update.
        this.listener.onSuccess(res);
        if (res.getErrorCode() == 0) {
            AiLogger.logInfo("UserViewModel", "editEmail SUCCESS " + res.getMessage());
            // The email captured at construction is stored locally only after the server returned
            // code 0.
            UserInfoHolder.instance.getUserInfo().setEmail(this.email);
        } else {
            AiLogger.logError("UserViewModel", "editEmail error " + res.getMessage());
        }
    }
}

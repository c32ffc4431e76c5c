/*
 * Reports a phone-edit request to a SimpleCallback. A transport failure or an empty body calls
 * onError, and any parsed body calls onSuccess. Only error code 0 also writes the number into the
 * shared user info.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rabbit.UserInfoHolder;
import pig.AiLogger;

public final class EditPhoneCallback implements Callback<CommonResponse> {
    public final SimpleCallback listener;
    public final String phone;

    public EditPhoneCallback(SimpleCallback listener, String phone) {
        this.listener = listener;
        this.phone = phone;
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
        AiLogger.logInfo("UserViewModel", "editPhone " + t);
        listener.onError();
    }

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        AiLogger.logInfo("UserViewModel", "editPhone " + response);
        CommonResponse res = response.body();
        if (res == null) {
            listener.onError();
            return;
        }

        // onSuccess is called for server errors too, before the local update, so the listener has
        // to inspect the error code.
        this.listener.onSuccess(res);
        if (res.getErrorCode() == 0) {
            AiLogger.logInfo("UserViewModel", "editPhone SUCCESS " + res.getMessage());
            // The phone number goes into the user name field of the stored user info.
            UserInfoHolder.instance.getUserInfo().setUserName(phone);
        } else {
            AiLogger.logError("UserViewModel", "editPhone error " + res.getMessage());
        }
    }
}

/*
 * Logs the registration reply and passes it, or any transport failure, unchanged to the UI's
 * RegisterResponseCallback. Unlike login, it stores no token or user info.
 */
package monkey;

import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.ui.RegisterResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class RegisterUserCallback implements Callback<LoginResponse> {
    public final RegisterResponseCallback listener;
    public RegisterUserCallback(RegisterResponseCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        AiLogger.logInfo("UserViewModel", "registerUser response = " + response);
        // Forwarded whatever the HTTP status or error code, so the caller decides what counts as
        // success.
        listener.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call<LoginResponse> call, Throwable t) {
        listener.onFailure(call, t);
    }

}

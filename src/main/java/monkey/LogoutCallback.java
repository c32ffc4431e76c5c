/*
 * Logs the server reply to a logout request, including the parsed body on 2xx responses. It
 * reports nothing to any listener and leaves local user state as it is.
 */
package monkey;

import com.selviro.ai.data.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import pig.AiLogger;

public final class LogoutCallback implements Callback<CommonResponse> {

    @Override
    public final void onResponse(Call<CommonResponse> call, Response<com.selviro.ai.data.response.CommonResponse> response) {
        AiLogger.logInfo("UserViewModel", "logout = " + response);
        if (response.isSuccessful()) {
            CommonResponse data = response.body();
            AiLogger.logInfo("UserViewModel", "logout = " + data);
        }
    }

    @Override
    public final void onFailure(Call<CommonResponse> call, Throwable t) {
    }
}

/*
 * Handles the server's reply to a license activation request and reports the outcome to an
 * AuthCallback. A successful reply with error code 0 and a license id is stored through the
 * AuthManager, every registered listener is told it is authorized, and then onSuccess runs. Any
 * other reply stores an empty license and reports the server's error code. Non-2xx responses,
 * empty bodies and transport failures are all reported as error code 1.
 */
package rabbit;

import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.ui.AIHomeBinder;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("SpellCheckingInspection")
public final class ActivateCallback implements Callback<LicenseResponse> {
    public final AuthManager manager;
    public final AuthCallback callback;

    public ActivateCallback(AuthManager manager, AuthCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<LicenseResponse> call, Response<LicenseResponse> response) {
        if (!response.isSuccessful()) {
            callback.onError(1, "请求失败");
            return;
        }
        LicenseResponse body = response.body();
        if (body == null) {
            callback.onError(1, "响应体为空");
            return;
        }
        pig.AiLogger.logInfo("AuthManager", "Auth result " + body);
        int errorCode = body.getErrorCode();
        String licenseId = body.getData();
        if (errorCode == 0 && !lion.StringUtils.isNullOrEmpty(licenseId)) {
            // A licenseType that is null or not a number makes parseInt throw
            // NumberFormatException out of onResponse, so nothing is saved and no callback runs.
            final int licenseType = Integer.parseInt(body.getLicenseType());
            // The activation time is stored in whole seconds. For example, 1700000000123 ms
            // becomes 1700000000.
            manager.saveLicense(manager.deviceId, licenseId, licenseType, System.currentTimeMillis() / 1000L);
            synchronized (ConfigHolder.instance) {
            }
            // Each listener is cast to AIHomeBinder, so a listener of any other type throws
            // ClassCastException before onSuccess is reached.
            for (Object listener : manager.listeners) {
                ((AIHomeBinder) listener).onAuthorized();
            }
            callback.onSuccess();
        } else {
            String recordPath = elephant.AudioConstants.RECORD_PATH;
            // Clear the stored license before reporting the failure
            manager.saveLicense(manager.deviceId, "", 0, 0L);
            // The error message is built from the manager's bid, pid and device id together with
            // whatever license id the server returned, which may be null or empty.
            callback.onError(errorCode, AuthManager.formatAuthInfo(manager.bid, manager.pid, manager.deviceId, licenseId));
        }

    }

    @Override
    public void onFailure(Call<LicenseResponse> call, Throwable t) {
        pig.AiLogger.logInfo("AuthManager", "Auth onFailure result " + t.getMessage());
        callback.onError(1, "请求异常 " + t.getMessage());
    }
}

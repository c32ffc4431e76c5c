/*
 * Handles the server's reply to a binding request made with an app id, app secret and auth code. A
 * successful reply with error code 0 and a license id is stored through the AuthManager, the
 * manager's listeners are notified, and onSuccess runs. Failed or empty responses append the
 * request details to the error message. Unlike activation, a rejected reply does not clear the
 * stored license.
 */
package rabbit;

import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.ui.AIHomeBinder;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthResponseCallback implements Callback<LicenseResponse> {
    public final AuthManager authManager;
    public final AuthCallback callback;
    public final String appId;
    public final String appSecret;
    public final String authCode;

    public AuthResponseCallback(AuthManager authManager, AuthCallback callback, String appId, String appSecret, String authCode) {
        this.authManager = authManager;
        this.callback = callback;
        this.appId = appId;
        this.appSecret = appSecret;
        this.authCode = authCode;
    }

    @Override
    public void onResponse(Call<LicenseResponse> call, Response<LicenseResponse> response) {
        if (!response.isSuccessful()) {
            // Both HTTP-level failures use error code 1 and add the app id, secret, device id and
            // auth code on a new line after the fixed text.
            callback.onError(1, "绑定请求失败\n" + AuthManager.formatAuthInfo(appId, appSecret, authManager.deviceId, authCode));
            return;
        }
        LicenseResponse body = response.body();
        if (body == null) {
            callback.onError(1, "绑定请求响应体为空\n" + AuthManager.formatAuthInfo(appId, appSecret, authManager.deviceId, authCode));
            return;
        }
        pig.AiLogger.logInfo("AuthManager", "Auth result " + body);
        int errorCode = body.getErrorCode();
        String licenseId = body.getData();
        if (errorCode == 0 && !lion.StringUtils.isNullOrEmpty(licenseId)) {
            // A non-numeric or null licenseType throws NumberFormatException here, so no license
            // is saved and neither callback is called.
            final int licenseType = Integer.parseInt(body.getLicenseType());
            authManager.saveLicense(authManager.deviceId, licenseId, licenseType, System.currentTimeMillis() / 1000L);
            synchronized (ConfigHolder.instance) {
            }
            for (Object listener : authManager.listeners) {
                ((AIHomeBinder) listener).onAuthorized();
            }
            callback.onSuccess();
        } else {
            // The server's own error code is passed through unchanged.
            callback.onError(errorCode, AuthManager.formatAuthInfo(appId, appSecret, authManager.deviceId, authCode));
        }

    }

    @Override
    public void onFailure(Call<LicenseResponse> call, Throwable t) {
        pig.AiLogger.logInfo("AuthManager", "Auth onFailure result " + t.getMessage());
        // Transport exceptions are logged and reported as code 1 with the exception message
        // appended.
        callback.onError(1, "绑定请求异常 " + t.getMessage());
    }
}

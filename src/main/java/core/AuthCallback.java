/*
 * Handles the server's reply to a license-binding request made through AuthManager. A transport
 * failure, an unsuccessful HTTP status and an empty body each become onError with code 1. A body
 * with error code 0 and non-empty data saves the license, tells every registered listener it is
 * authorized, and then calls onSuccess. Any other body passes its own error code to onError.
 */
package core;


import rabbit.AuthManager;
import rabbit.ConfigHolder;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.ui.AIHomeBinder;


import pig.AiLogger;
import lion.StringUtils;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the license-binding request. It turns every outcome into exactly one
 * AuthCallback call, unless parsing or a listener throws.
 */
public final class AuthCallback implements Callback {

   public final rabbit.AuthCallback callback;
   /**
    * licenseKey, appSecret and extraInfo are kept only to build the error text through
    * formatAuthInfo.
    */
   public final String licenseKey;
   public final String appSecret;
   public final String extraInfo;
   public final AuthManager authManager;

   public AuthCallback(AuthManager authManager, rabbit.AuthCallback callback, String licenseKey, String appSecret, String extraInfo) {
      this.authManager = authManager;
      this.callback = callback;
      this.licenseKey = licenseKey;
      this.appSecret = appSecret;
      this.extraInfo = extraInfo;
   }

   @Override
   public final void onFailure(Call call, Throwable error) {
      AiLogger.logError("AuthManager", "switchLicense onFailure result " + error.getMessage());
      this.callback.onError(1, "绑定请求异常 " + error.getMessage());
   }

   @Override
   public final void onResponse(Call call, Response response) {
      if (!response.isSuccessful()) {
         this.callback.onError(1, "绑定请求失败\n" + AuthManager.formatAuthInfo(this.licenseKey, this.appSecret, this.authManager.deviceId, this.extraInfo));
      } else {
         LicenseResponse body = (LicenseResponse)response.body();
         if (body == null) {
            this.callback.onError(1, "绑定请求响应体为空\n" + AuthManager.formatAuthInfo(this.licenseKey, this.appSecret, this.authManager.deviceId, this.extraInfo));
         } else {
            AiLogger.logError("AuthManager", "switchLicense result " + body);
            int errorCode = body.getErrorCode();
            String data = body.getData();
            // Both tests are needed: error code 0 with empty data counts as a failure and reaches
            // onError with code 0.
            if (errorCode == 0 && !StringUtils.isNullOrEmpty(data)) {
               int licenseType = Integer.parseInt(body.getLicenseType());
               // The save time is in whole seconds, so 12_345 ms divides down to 12.
               this.authManager.saveLicense(this.authManager.deviceId, data, licenseType, System.currentTimeMillis() / 1000L);
               synchronized (ConfigHolder.instance) {
               }

               AuthManager manager = this.authManager;
               String deviceId = manager.deviceId;
               // Each listener is cast to AIHomeBinder, and all listeners are told before the
               // caller's onSuccess runs.
               for (Object listener : manager.listeners) {
                  ((AIHomeBinder) listener).onAuthorized();
               }

               this.callback.onSuccess();
            } else {
               this.callback.onError(errorCode, AuthManager.formatAuthInfo(this.licenseKey, this.appSecret, this.authManager.deviceId, this.extraInfo));
            }
         }
      }
   }
}

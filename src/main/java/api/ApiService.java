/*
 * Declares the backend's endpoints as Retrofit methods. ApiClient.getApi() turns this interface
 * into a service bound to the current base URL, and each method returns a Call that sends nothing
 * until it is executed or enqueued. Form-encoded methods send their parameters as named form
 * fields, and GET methods put them in the query string. The Gson converter parses each reply body
 * into the declared response type. Several methods share an endpoint or a field set and differ
 * only in name, so the path and field values, not the Java method, decide what the server does.
 */
package api;

import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.FreeTrialChargeResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.SecretKeyData;
import com.selviro.ai.data.response.SetInfo;
import com.selviro.ai.data.response.UploadImageResponse;
import com.selviro.ai.data.response.UserInfoResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The module's backend: app authorization and settings, the device licence, the user account
 * (sign-in, codes, profile) and the plans and orders of the device licence.
 */
public interface ApiService {

    /**
     * The timestamp and sign fields are sent as given and nothing is signed here, so the caller
     * must compute sign over the same values it passes.
     */
    @FormUrlEncoded
    @POST("app/authorize")
    Call<CommonResponse<SecretKeyData>> authorizeApp(@Field("app_id") String appId, @Field("key_os_type") int osType,
            @Field("timestamp") long timestamp, @Field("sign") String sign, @Field("extra") String extra);

    /**
     * Activation sends the licence with bid and pid. Query and switch also send the same four
     * device_id, voice_id, task_id and session_id fields, and switch adds an action and app_id.
     */
    @FormUrlEncoded
    @POST("license/activate")
    Call<LicenseResponse> activateDevice(@Field("license") String license, @Field("bid") String bid, @Field("pid") String pid,
            @Field("device_id") String deviceId, @Field("voice_id") String voiceId, @Field("task_id") String taskId,
            @Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("license/query")
    Call<LicenseResponse> queryLicense(@Field("device_id") String deviceId, @Field("voice_id") String voiceId,
            @Field("task_id") String taskId, @Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("license/switch")
    Call<LicenseResponse> switchLicense(@Field("license") String license, @Field("action") String action,
            @Field("app_id") String appId, @Field("device_id") String deviceId, @Field("voice_id") String voiceId,
            @Field("task_id") String taskId, @Field("session_id") String sessionId);

    /**
     * Takes no parameters, so the device list comes back for whatever account the request itself
     * identifies.
     */
    @GET("license/devices")
    Call<CommonResponse<List<AuthDeviceInfo>>> getAuthDeviceList();

    /**
     * login, thirdLogin and register all decode into LoginResponse. thirdLogin sends an open_id
     * and profile fields in place of a password.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("account_type") String accountType, @Field("area_code") String areaCode,
            @Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/third_login")
    Call<LoginResponse> thirdLogin(@Field("open_id") String openId, @Field("login_type") String loginType,
            @Field("nick_name") String nickName, @Field("icon_url") String iconUrl);

    @FormUrlEncoded
    @POST("user/register")
    Call<LoginResponse> register(@Field("area_code") String areaCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password);

    /**
     * sendVerifyCode, sendVcode and verifyEmail post the same four fields to user/send_code.
     * verifyEmail only renames its parameter and still sends the address in the account field, so
     * only the type value tells the server which code to send.
     */
    @FormUrlEncoded
    @POST("user/send_code")
    Call<CommonResponse> sendVerifyCode(@Field("area_code") String areaCode, @Field("account") String account,
            @Field("type") String type, @Field("language") String language);

    @FormUrlEncoded
    @POST("user/send_code")
    Call<CommonResponse> sendVcode(@Field("area_code") String areaCode, @Field("account") String account,
            @Field("type") String type, @Field("language") String language);

    @FormUrlEncoded
    @POST("user/send_code")
    Call<CommonResponse> verifyEmail(@Field("area_code") String areaCode, @Field("account") String email,
            @Field("type") String type, @Field("language") String language);

    /**
     * retrievePassword and resetPassword carry identical fields to different paths, and both send
     * the new password twice.
     */
    @FormUrlEncoded
    @POST("user/retrieve_password")
    Call<CommonResponse> retrievePassword(@Field("area_code") String areaCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password, @Field("password_again") String passwordAgain);

    @FormUrlEncoded
    @POST("user/reset_password")
    Call<CommonResponse> resetPassword(@Field("area_code") String areaCode, @Field("account") String account,
            @Field("code") String code, @Field("password") String password, @Field("password_again") String passwordAgain);

    /**
     * changePhone and bindPhone send the same fields to separate paths, and changeEmail sends
     * email in place of phone. Each carries a verification code alongside the new value.
     */
    @FormUrlEncoded
    @POST("user/change_phone")
    Call<CommonResponse> changePhone(@Field("area_code") String areaCode, @Field("phone") String phone,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("user/bind_phone")
    Call<CommonResponse> bindPhone(@Field("area_code") String areaCode, @Field("phone") String phone,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("user/change_email")
    Call<CommonResponse> changeEmail(@Field("area_code") String areaCode, @Field("email") String email,
            @Field("code") String code);

    /**
     * The uid goes in the query string, not a form body.
     */
    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    @Multipart
    @POST("user/upload_avatar")
    Call<UploadImageResponse> uploadAvatar(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/avatar")
    Call<CommonResponse> updateAvatar(@Field("icon_url") String iconUrl);

    @FormUrlEncoded
    @POST("user/nickname")
    Call<CommonResponse> updateNickname(@Field("nick_name") String nickName);

    /**
     * logout and deleteAccount post with no body and no parameters.
     */
    @POST("user/logout")
    Call<CommonResponse> logout();

    @POST("user/delete")
    Call<CommonResponse> deleteAccount();

    /**
     * The plan list is fetched by POST with bid and pid as form fields.
     */
    @FormUrlEncoded
    @POST("pay/charges")
    Call<ChargeListResponse> getChargeList(@Field("bid") String bid, @Field("pid") String pid);

    /**
     * getSetInfo and getFreeTrial both decode into CommonResponse<SetInfo>, so the free-trial
     * reply must fit the settings shape.
     */
    @GET("app/settings")
    Call<CommonResponse<SetInfo>> getSetInfo();

    @GET("pay/free_trial")
    Call<CommonResponse<SetInfo>> getFreeTrial();

    @FormUrlEncoded
    @POST("pay/trial_eligible")
    Call<FreeTrialChargeResponse> getUserEligibleForTrial(@Field("uid") String uid, @Field("extra") String extra);

    /**
     * userTrialActivation and getPayData send the same device fields: mac, device_name, os_type,
     * channel, app_version and device_model. getPayData names a charge_id where the trial sends
     * uid and package_name.
     */
    @FormUrlEncoded
    @POST("pay/trial_activate")
    Call<CommonResponse> userTrialActivation(@Field("uid") String uid, @Field("pay_type") String payType,
            @Field("package_name") String packageName, @Field("bid") String bid, @Field("pid") String pid,
            @Field("mac") String mac, @Field("device_name") String deviceName, @Field("os_type") String osType,
            @Field("channel") String channel, @Field("app_version") String appVersion,
            @Field("device_model") String deviceModel);

    @FormUrlEncoded
    @POST("pay/pay_data")
    Call<CommonResponse> getPayData(@Field("charge_id") String chargeId, @Field("pay_type") String payType,
            @Field("bid") String bid, @Field("pid") String pid, @Field("mac") String mac,
            @Field("device_name") String deviceName, @Field("os_type") String osType, @Field("channel") String channel,
            @Field("app_version") String appVersion, @Field("device_model") String deviceModel);

    /**
     * The order id goes in the query string.
     */
    @GET("pay/order")
    Call<CommonResponse<OrderInfo>> getOrderInfo(@Query("order_id") String orderId);
}

package api;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.data.response.SecretKeyData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The module's backend: app authorization and the device licence.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("app/authorize")
    Call<CommonResponse<SecretKeyData>> authorizeApp(@Field("app_id") String appId, @Field("key_os_type") int osType,
            @Field("timestamp") long timestamp, @Field("sign") String sign, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("license/activate")
    Call<LicenseResponse> activateDevice(@Field("license") String license, @Field("bid") String bid, @Field("pid") String pid,
            @Field("device_id") String deviceId, @Field("voice_id") String voiceId, @Field("task_id") String taskId,
            @Field("session_id") String sessionId);

    @FormUrlEncoded
    @POST("license/query")
    Call<LicenseResponse> queryLicense(@Field("device_id") String deviceId, @Field("voice_id") String voiceId,
            @Field("task_id") String taskId, @Field("session_id") String sessionId);
}

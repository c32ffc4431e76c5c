package rabbit;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.SecretKeyData;

import java.util.List;

import pig.GsonHolder;
import pig.AiLogger;
import pig.PreferenceStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches the fetched salt and key list on the manager and in PreferenceStore. Failures only log, leaving
 * earlier values in place.
 */
public final class SecretKeyCallback implements Callback {
    public final KeyManager manager;

    public SecretKeyCallback(KeyManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        AiLogger.logError("KeyManager", "fetchSecretKey onFailure: " + t.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            CommonResponse body = (CommonResponse) response.body();
            if (body.getErrorCode() == 0 && body.getData() != null) {
                SecretKeyData data = (SecretKeyData) body.getData();
                // The salt changes only when appConfig is present.
                if (data.getAppConfig() != null) {
                    manager.secretKeySalt = data.getAppConfig().getSalt();
                    PreferenceStore.getInstance().putString("secret_key_salt", manager.secretKeySalt);
                }
                // The list is assigned even when null but only persisted when non-null, so PreferenceStore
                // can keep an older list.
                manager.secretKeyList = data.getSecretKeyList();
                if (manager.secretKeyList != null) {
                    List list = manager.secretKeyList;
                    PreferenceStore.getInstance().putString("secret_key_list", GsonHolder.gson.toJson(list));
                }
                AiLogger.logInfo("KeyManager", "fetchSecretKey success");
                return;
            }
        }
        // Also reached for non-zero errorCode and for HTTP errors, where Retrofit leaves body
        // null.
        AiLogger.logError("KeyManager", "fetchSecretKey failed: " +
                (response.body() != null ? ((CommonResponse)response.body()).getMessage() : "unknown error"));
    }
}

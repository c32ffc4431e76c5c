package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's Retrofit service, again when the setting "ai.api.base_url" (a system
 * property; by default this machine) changes.
 */
public abstract class ApiClient {

    private static ApiService api;
    private static String baseUrl;

    public static synchronized ApiService getApi() {
        String url = System.getProperty("ai.api.base_url", "http://127.0.0.1:8790/");
        if (api == null || !url.equals(baseUrl)) {
            baseUrl = url;
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    // answers on the main thread, as Retrofit does on a device
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create(pig.GsonHolder.gson))
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}

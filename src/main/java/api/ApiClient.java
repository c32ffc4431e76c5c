package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's Retrofit service once. The base URL is the setting "ai.api.base_url"
 * (a system property), by default this machine.
 */
public abstract class ApiClient {

    private static ApiService api;

    public static synchronized ApiService getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ai.api.base_url", "http://127.0.0.1:8790/"))
                    .addConverterFactory(GsonConverterFactory.create(pig.GsonHolder.gson))
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}

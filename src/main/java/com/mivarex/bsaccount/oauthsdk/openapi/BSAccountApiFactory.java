/*
 * Builds an IBSAPI from a BSApiConfig. checkParams rejects a null config, a null context or an
 * empty appId. createApi then stores the config's platform model in the AuthPlatformUtils
 * singleton. It returns the web implementation when forceWeb is set, and otherwise the
 * repository-backed BSApiImplV1.
 */
package com.mivarex.bsaccount.oauthsdk.openapi;

import android.text.TextUtils;

import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig;
import com.mivarex.bsaccount.oauthsdk.utils.AuthPlatformUtils;

import java.util.Objects;

public class BSAccountApiFactory {
    private static final String TAG = "BSA.Sdk.ApiFactory";

    /**
     * The constructor always throws, so callers only use the static createApi.
     */
    private BSAccountApiFactory() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static IBSAPI createApi(BSApiConfig config) {
        checkParams(config);
        AuthPlatformUtils.getInstance().setPlatformModel(config.platformModel);
        if (config.forceWeb) {
            return new BaseBsApiImplWebV1(config);
        }
        return new BSApiImplV1(config.context, config.appId, config.checkSig);
    }


    private static void checkParams(BSApiConfig config) {
        Objects.requireNonNull(config, "config can not be null");
        if (config.context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        if (TextUtils.isEmpty(config.appId)) {
            throw new IllegalArgumentException("appId can not be null");
        }
    }
}

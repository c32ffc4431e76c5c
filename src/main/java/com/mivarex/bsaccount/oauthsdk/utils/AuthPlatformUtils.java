/*
 * Process-wide holder of the platform model, created eagerly. Every getInstance call returns the
 * same object, and getPlatformModel gives 0 until setPlatformModel is called.
 */
package com.mivarex.bsaccount.oauthsdk.utils;

/**
 * Which platform model the API was made for (BSApiConfig.platformModel).
 */
public final class AuthPlatformUtils {
    private static final AuthPlatformUtils INSTANCE = new AuthPlatformUtils();
    private int platformModel;

    private AuthPlatformUtils() {
    }

    public static AuthPlatformUtils getInstance() {
        return INSTANCE;
    }

    public void setPlatformModel(int platformModel) {
        this.platformModel = platformModel;
    }

    public int getPlatformModel() {
        return platformModel;
    }
}

/*
 * Settings that BSAccountApiFactory reads to build the API, filled in through Builder. The fields
 * are public and start as null, false or 0 until a setter sets them. build returns the same object
 * the setters write to, so calling a setter after build still changes that config.
 */
package com.mivarex.bsaccount.oauthsdk.model;

import android.content.Context;

import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivityBase;

/**
 * How BSAccountApiFactory makes the API: the calling app's context and app id, whether to check
 * signatures, and for the web variant the activity that shows the web sign-in.
 */
public class BSApiConfig {
    public Context context;
    public String appId;
    public boolean checkSig;
    public boolean forceWeb;
    public boolean keepCookies;
    public int platformModel;
    public Class<? extends AuthWebActivityBase> authorizeActivityClazz;

    public static class Builder {
        /**
         * Each builder owns one config; calling build twice returns that same object both times.
         */
        private final BSApiConfig config = new BSApiConfig();

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setCheckSig(boolean checkSig) {
            config.checkSig = checkSig;
            return this;
        }

        public Builder setForceWeb(boolean forceWeb) {
            config.forceWeb = forceWeb;
            return this;
        }

        public Builder setKeepCookies(boolean keepCookies) {
            config.keepCookies = keepCookies;
            return this;
        }

        public Builder setPlatformModel(int platformModel) {
            config.platformModel = platformModel;
            return this;
        }

        public Builder setAuthorizeActivityClazz(Class<? extends AuthWebActivityBase> clazz) {
            config.authorizeActivityClazz = clazz;
            return this;
        }

        public BSApiConfig build() {
            return config;
        }
    }
}

package com.mivarex.bsaccount.oauthsdk.openapi;

/**
 * Addresses of the web sign-in used when the API is made with forceWeb.
 */
final class BSApiConstants {
    static final String ACCOUNT_SDK_LOGIN = "https://account.vendor.example/account/sdk/login";

    private BSApiConstants() {
    }
}

package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Context;

/**
 * The API implementation for apps that talk to the account side through its entry activity.
 */
final class BSApiImplV1 extends BaseBSApiImplV1 {
    BSApiImplV1(Context context, String appId, boolean checkSignature) {
        super(context, appId, checkSignature);
    }
}

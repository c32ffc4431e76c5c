package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Intent;

/**
 * Checks shared by the API implementations.
 */
final class BSApiImplComm {
    private BSApiImplComm() {
    }

    /**
     * True when the intent carries the account side's token key (set by AuthUtils.insertToken).
     */
    static boolean isIntentFromBSA(Intent intent, String tokenKey) {
        return intent != null && tokenKey != null && tokenKey.equals(intent.getStringExtra("bsa_token_key"));
    }
}

/*
 * Base class for responses carried in a Bundle; subclasses call super and then add their own keys.
 */
package com.mivarex.bsaccount.oauthsdk.model;

import android.os.Bundle;

/**
 * A response from the account side, carried as intent extras: errCode 0 is success, -1 cancel.
 */
public abstract class BaseRespCmd {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_bsapi_cmd_type", getType());
        bundle.putInt("_bsapi_baseresp_errcode", errCode);
        bundle.putString("_bsapi_baseresp_errstr", errStr);
        bundle.putString("_bsapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        // A bundle without the error key reads as 0, which counts as success; the type key is not
        // read back here.
        errCode = bundle.getInt("_bsapi_baseresp_errcode");
        errStr = bundle.getString("_bsapi_baseresp_errstr");
        transaction = bundle.getString("_bsapi_baseresp_transaction");
    }
}

/*
 * Base class for requests written to and read from a Bundle; subclasses call super first and then
 * add their own fields. fromBundle does not read the type back, because the receiver uses the type
 * to choose the class.
 */
package com.mivarex.bsaccount.oauthsdk.model;

import android.os.Bundle;

/**
 * A request to the account side, carried as intent extras.
 */
public abstract class BaseReqCmd {
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_bsapi_cmd_type", getType());
        bundle.putString("_bsapi_basereq_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("_bsapi_basereq_transaction");
    }
}

// Stand-in for the push library's client, whose other half is the device's push service (a
// system app that can't be had). It plays both halves on this device: register stores the app's
// registration (app id, package, a registration id made once) and answers like the push service,
// with the "regRsp" command result broadcast to the package (action_receive_command_result, read
// by PushMessageHandleService); setAccount/unSetAccount bind or drop the account the service
// would push to, kept in the same store.
package com.mivarex.push.library.client;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushClient {

    static final String STORE = "push_service_stand_in";

    public void register(Context context, String appId, String packageName) {
        SharedPreferences sp = store(context);
        String regId = sp.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString("app_id", appId).putString("package", packageName).putString("reg_id", regId).apply();
        Intent intent = new Intent("action_receive_command_result");
        intent.setPackage(packageName);
        intent.putExtra("extra_command", "regRsp");
        intent.putExtra("extra_command_result", 0);
        intent.putExtra("extra_reg_id", regId);
        context.sendBroadcast(intent);
    }

    public void setAccount(Context context, String account) {
        store(context).edit().putString("account", account).apply();
    }

    public void unSetAccount(Context context, String account) {
        SharedPreferences sp = store(context);
        if (account != null && account.equals(sp.getString("account", null))) {
            sp.edit().remove("account").apply();
        }
    }

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}

// Stand-in for the push library's provider helper, which asks the device's push service (a
// system app that can't be had) for the device's push UDID. The stand-in answers like that
// service: one id made on first query and kept in the push client's store.
package com.mivarex.push.library.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushProviderHelper {

    public static String queryUDID(Context context) {
        SharedPreferences sp = PushClient.store(context);
        String udid = sp.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}

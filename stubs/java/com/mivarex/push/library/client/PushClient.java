// Stand-in for the maker's push client SDK (not served): the app's handle on the phone's push
// service. Written from the callers: register, setAccount, unSetAccount. Like the service, it
// answers each command asynchronously with an "action_receive_command_result" broadcast to the
// registering package, which the app's PushMessageReceiver turns into onReceiveAppRegistSuccess /
// onReceiveCommandResult. The registration id is derived from the app id, the package and the
// device id, so it stays the same across registrations on one device.
package com.mivarex.push.library.client;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class PushClient {
    public static final String ACTION_COMMAND_RESULT = "action_receive_command_result";
    public static final String ACTION_PASS_THROUGH = "action_dispatch_push_message";

    private String mPackageName;
    private String mRegId;
    private String mAccount;

    public void register(Context context, String appId, String packageName) {
        mPackageName = packageName;
        Intent result = new Intent(ACTION_COMMAND_RESULT).setPackage(packageName)
                .putExtra("extra_command", "regRsp");
        if (TextUtils.isEmpty(appId)) {
            result.putExtra("extra_command_result", 1).putExtra("extra_command_message", "empty app id");
        } else {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            mRegId = digest(appId + "/" + packageName + "/" + deviceId);
            result.putExtra("extra_command_result", 0).putExtra("extra_reg_id", mRegId);
        }
        send(context, result);
    }

    public void setAccount(Context context, String account) {
        mAccount = account;
        answer(context, "setAccount", account);
    }

    public void unSetAccount(Context context, String account) {
        if (TextUtils.equals(mAccount, account)) {
            mAccount = null;
        }
        answer(context, "unSetAccount", account);
    }

    public String getRegId() {
        return mRegId;
    }

    public String getAccount() {
        return mAccount;
    }

    private void answer(Context context, String command, String account) {
        // Account commands need a registered app; before registration the service refuses them.
        boolean registered = mRegId != null;
        Intent result = new Intent(ACTION_COMMAND_RESULT)
                .setPackage(mPackageName != null ? mPackageName : context.getPackageName())
                .putExtra("extra_command", command)
                .putExtra("extra_command_result", registered ? 0 : 2)
                .putExtra("extra_account", account);
        if (!registered) {
            result.putExtra("extra_command_message", "not registered");
        }
        send(context, result);
    }

    private static void send(Context context, Intent intent) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(intent));
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02x", hash[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

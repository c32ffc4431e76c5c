/*
 * Sends a broadcast built from a Msg. The intent carries the action, optional bundle extras, the
 * sender's package, SDK version 4, the content, the supported content type and a content checksum.
 * It is limited to the target package, or to the sender's own package when no target is given.
 * When a target is set, receivers must also hold that target's BSA_MSG permission.
 */
package com.mivarex.bsaccount.oauthsdk.channel.broadcastor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mivarex.bsaccount.oauthsdk.utils.CommonUtil;

/**
 * <p>
 * 1. 发送消息
 */
public class Castor {
    /**
     * 负责数据传输的类
     */
    public static class Msg {
        public String action;
        public long supportContentType;
        public String targetPackage;
        public Bundle bundle;
        public String content;
    }

    private static final String TAG = "Castor";

    public static boolean send(Context context, Msg msg) {
        if (context == null) {
            Log.e(TAG, "send fail, invalid arguments");
            return false;
        }
        if (CommonUtil.isEmptyStr(msg.action)) {
            Log.e(TAG, "send fail, action is null");
            return false;
        }

        // 检查传递过来的packageName是否是有效值
        String permission = null;
        if (!CommonUtil.isEmptyStr(msg.targetPackage)) {
            // Example: target "a.b" requires "a.b.permission.BSA_MSG". With no target the
            // permission stays null, and receivers need no permission.
            permission = msg.targetPackage + ".permission.BSA_MSG";
        }

        Intent intent = new Intent(msg.action);
        if (msg.bundle != null) {
            intent.putExtras(msg.bundle);
        }
        String packageName = context.getPackageName();
        // setPackage keeps the broadcast inside one package. Without a target it goes back to the
        // sender's own package.
        intent.setPackage(CommonUtil.isEmptyStr(msg.targetPackage) ? packageName : msg.targetPackage);

        intent.putExtra("_bsa_cmd_sdkVersion", 4);
        intent.putExtra("_bsa_cmd_appPackage", packageName);

        intent.putExtra("_bsa_cmd_content", msg.content);
        intent.putExtra("_bsa_cmd_support_content_type", msg.supportContentType);
        intent.putExtra("_bsa_cmd_checksum",
                ChecksumGenerator.gen(msg.content, 4, packageName));

        // sendBroadcast returns without waiting for delivery, so true means only that the intent
        // was handed off, not that anyone received it.
        context.sendBroadcast(intent, permission);

        Log.d(TAG, "send bsa cmd, intent=" + intent + "permission=" + permission);
        return true;
    }

}

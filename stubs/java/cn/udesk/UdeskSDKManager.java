// Stand-in for the Udesk customer-service SDK (vendor SDK, not served): entryChat opens the chat
// screen (cn.udesk.activity.UdeskChatActivity) for the customer, with the group and user info.
package cn.udesk;

import android.content.Context;
import android.content.Intent;

import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    private UdeskConfig config;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public UdeskConfig getUdeskConfig() {
        return config;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        this.config = config;
        Intent intent = new Intent(context, UdeskChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UdeskChatActivity.EXTRA_SDK_TOKEN, sdkToken);
        intent.putExtra(UdeskChatActivity.EXTRA_GROUP_ID, config.groupId);
        intent.putExtra(UdeskChatActivity.EXTRA_NICK_NAME, config.defaultUserInfo.get("nick_name"));
        context.startActivity(intent);
    }
}

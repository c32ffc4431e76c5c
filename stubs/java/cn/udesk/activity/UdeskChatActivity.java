// Stand-in for the Udesk SDK's chat screen (vendor SDK, not served): shows who is talking to which
// service group; there is no service to reach.
package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UdeskChatActivity extends Activity {
    public static final String EXTRA_SDK_TOKEN = "udesk_sdk_token";
    public static final String EXTRA_GROUP_ID = "udesk_group_id";
    public static final String EXTRA_NICK_NAME = "udesk_nick_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Customer service\ngroup " + getIntent().getStringExtra(EXTRA_GROUP_ID)
                + "\n" + getIntent().getStringExtra(EXTRA_NICK_NAME));
        setContentView(text);
    }
}

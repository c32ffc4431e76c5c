/*
 * Handles the WeChat token-exchange response. A successful body must hold access_token and openid,
 * which start the profile request through fetchUserInfo. A transport error, a non-2xx status or a
 * missing field goes to notifyLoginError instead. OkHttp calls these methods on its own threads.
 */
package rabbit;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class WechatTokenCallback implements Callback {
    public final WechatLoginManager listener;

    public WechatTokenCallback(WechatLoginManager listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.notifyLoginError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String result = response.body().string();
            // 解析JSON数据，获取 access_token 和 openid
            try {
                JSONObject json = new JSONObject(result);
                String accessToken = json.getString("access_token");
                String openId = json.getString("openid");
                listener.fetchUserInfo(accessToken, openId);
            } catch (JSONException e) {
                listener.notifyLoginError(e.getMessage());
            }
        } else {
            // Only this branch closes the response explicitly; on the success path, string() reads
            // the body and closes it.
            response.close();
            listener.notifyLoginError("获取微信token请求失败");
        }
    }
}

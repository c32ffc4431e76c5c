/*
 * Turns the WeChat profile response into a ThirdUserInfo and hands it to onLoginSuccess. openid,
 * nickname and headimgurl are all required, so a body missing any of them is logged and reported
 * as a login error. Network failures and non-2xx statuses are reported the same way.
 */
package rabbit;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class WechatUserInfoCallback implements Callback {
    public final WechatLoginManager listener;

    public WechatUserInfoCallback(WechatLoginManager listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.notifyLoginError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // A 2xx status whose body is not JSON also ends in the JSONException branch.
            String result = response.body().string();
            // 解析JSON用户信息
            try {
                JSONObject userInfo = new JSONObject(result);
                String openId = userInfo.getString("openid");
                String nickName = userInfo.getString("nickname");
                String iconUrl = userInfo.getString("headimgurl");
                ThirdUserInfo info = new ThirdUserInfo(openId, nickName, iconUrl);
                listener.onLoginSuccess(info);
            } catch (JSONException e) {
                pig.AiLogger.logError("ThirdLoginManager", "WECHAT LOGIN ERROR " + e.getMessage());
                listener.notifyLoginError(e.getMessage());
            }
        } else {
            response.close();
            listener.notifyLoginError("获取用户信息异常");
        }
    }
}

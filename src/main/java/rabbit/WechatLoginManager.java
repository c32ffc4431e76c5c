/*
 * Finishes a WeChat login once a token is known. fetchUserInfo requests the profile for the access
 * token and openid. WechatUserInfoCallback parses the reply and calls onLoginSuccess, which, for
 * each registered listener, closes its LoginActivity's loading dialog and sends the profile to the
 * app's third-party login API. A failure at any step reaches every listener through
 * notifyLoginError. Listeners added after a result arrives miss it.
 */
package rabbit;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.WechatLoginCallback;
import com.selviro.ai.ui.ThirdPartyLoginCallback;
import com.selviro.ai.ui.base.BaseActivity;
import monkey.AuthPayViewModel;
import monkey.ThirdLoginCallback;

import java.util.HashSet;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WechatLoginManager {
    public final HashSet<ThirdLoginListener> listeners = new HashSet<>();

    public IWXAPI wxApi;

    public boolean busy = false;

    public void fetchUserInfo(String accessToken, String openId) {
        pig.AiLogger.logDebug("accessToken", "received");
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        // 创建 OkHttpClient 对象
        OkHttpClient client = new OkHttpClient();
        // 构建 GET 请求
        Request request = new Request.Builder().url(url).build();
        // 发起网络请求
        Call call = client.newCall(request);
        // The call is asynchronous, so this method returns before any result and reports nothing
        // itself.
        call.enqueue(new WechatUserInfoCallback(this));
    }

    public void onLoginSuccess(ThirdUserInfo userInfo) {
        for (ThirdLoginListener listener : listeners) {
            // Every listener must be a WechatLoginCallback; any other ThirdLoginListener in the
            // set makes this cast throw.
            WechatLoginCallback callback = (WechatLoginCallback) listener;
            BaseActivity baseActivity = callback.activity;
            pig.AiLogger.logDebug(baseActivity.tag, "thirdLoginCallback onSuccess WECHAT " + userInfo);
            LoginActivity activity = callback.activity;
            if (activity.loadingDialog.isAdded()) {
                activity.loadingDialog.dismiss();
            }
            // Login type 1 is sent as the string "1".
            String loginType = String.valueOf(1);
            AuthPayViewModel repository = activity.viewModel;
            ThirdPartyLoginCallback loginCallback = new ThirdPartyLoginCallback(activity);
            repository.api.thirdLogin(userInfo.openId, loginType, userInfo.nickName, userInfo.iconUrl)
                    .enqueue(new ThirdLoginCallback(loginCallback));
        }
    }

    public void notifyLoginError(String errorMessage) {
        for (ThirdLoginListener listener : listeners) {
            listener.onError(errorMessage);
        }
    }
}

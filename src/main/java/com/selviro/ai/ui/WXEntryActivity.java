/*
 * Receives WeChat SDK callbacks for sign-in. Each intent, whether from creation or from
 * onNewIntent, is handed to the SDK, which then calls onReq or onResp on this activity. Responses
 * marked with the account module's auth transaction go to that module. Other SendAuth responses
 * either report an error through the shared WechatLoginManager or exchange the returned code for a
 * token with an OkHttp request.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivarex.bsaccount.utils.PlatformUtils;

import rabbit.WechatLoginHolder;
import rabbit.WechatLoginManager;
import rabbit.WechatTokenCallback;
import pig.AiLogger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest one rather than the one that
        // first created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        AiLogger.logDebug("WXEntryActivity", "onReq " + baseReq);
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // finish only schedules the close, so the rest of the method still runs.
        finish();
        AiLogger.logDebug("WXEntryActivity", "onResp " + baseResp);
        // The account module's own sign-in answer goes to the account module.
        if (PlatformUtils.TRANSACTION_WECHAT_AUTH.equals(baseResp.transaction)) {
            PlatformUtils.Companion.getInstance(this).handleWechatResp(baseResp);
            return;
        }
        WechatLoginManager manager = WechatLoginHolder.instance;
        // Responses of any other command type are logged and then ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            int errCode = baseResp.errCode;
            // Denial, user cancel and any other non-OK code each send their own message to the
            // manager and stop there.
            if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                AiLogger.logDebug("ThirdLoginManager", "用户拒绝授权");
                manager.notifyLoginError("微信用户拒绝授权");
                return;
            }
            if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                AiLogger.logDebug("ThirdLoginManager", "用户取消授权");
                manager.notifyLoginError("微信用户取消授权");
                return;
            }
            if (errCode != BaseResp.ErrCode.ERR_OK) {
                AiLogger.logDebug("ThirdLoginManager", "授权失败");
                manager.notifyLoginError("微信授权失败");
                return;
            }

            // The cast holds because the type check above accepted only SendAuth responses.
            String code = ((SendAuth.Resp) baseResp).code;
            AiLogger.logDebug("ThirdLoginManager", "code " + code);

            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=null&secret=null" +
                    "&code=" + code +
                    "&grant_type=authorization_code";
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // The request runs asynchronously. Its result goes to WechatTokenCallback, which holds
            // the manager, after this activity has already finished.
            client.newCall(request).enqueue(new WechatTokenCallback(manager));
        }
    }
}

package com.mivarex.bsaccount.oauthsdk.openapi;

import android.content.Intent;

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd;
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd;

/**
 * The account SDK's API for a calling app: register it, send a request to the account side and
 * handle the response intent that comes back.
 */
public interface IBSAPI {
    boolean regApp(String appId);

    boolean regApp(String appId, long nMsgType);

    void unregApp();

    boolean sendReqCmd(BaseReqCmd req);

    boolean sendRespCmd(BaseRespCmd resp);

    boolean isBSAccountInstalled();

    boolean handleIntent(Intent intent, IBSAPICmdHandler handler);
}

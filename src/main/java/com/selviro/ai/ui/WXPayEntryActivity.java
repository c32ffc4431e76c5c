/*
 * Receives WeChat SDK payment results and passes them on. onCreate and onNewIntent hand each
 * intent to the SDK, which calls onResp. The activity then finishes, and a pay-command response is
 * wrapped once and delivered to every listener in EntryRegistry's map. Incoming requests are
 * ignored.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rabbit.ItemEventListener;
import rabbit.EntryRegistry;

import pig.AiLogger;

import java.util.Collection;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {}

    @Override
    public final void onResp(BaseResp baseResp) {
        finish();
        AiLogger.logDebug("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
        // Non-payment responses are logged with their error code and dropped.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;

        EntryRegistry registry = EntryRegistry.instance;
        WechatRespHolder itemEvent = new WechatRespHolder(baseResp);
        // Every registered listener receives the same holder object, in the order of the map's
        // values.
        for (ItemEventListener itemEventListener : (Collection<ItemEventListener>) registry.listeners.values()) {
            itemEventListener.onItemEvent(itemEvent);
        }
    }
}

package com.selviro.ai.ui;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import manager.WechatRespCallback;

/**
 * Keeps the WeChat SDK response it was created with and adds no behaviour.
 */
public final class WechatRespHolder implements WechatRespCallback {
    public final BaseResp resp;
    public WechatRespHolder(BaseResp resp) {
        this.resp = resp;
    }
}

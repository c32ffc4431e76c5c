/*
 * Event object that carries one WeChat SDK BaseResp as an ItemEvent.
 */
package com.selviro.ai.ui;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import rabbit.ItemEvent;

public final class WechatRespHolder implements ItemEvent {
    public final BaseResp resp;
    public WechatRespHolder(BaseResp resp) {
        this.resp = resp;
    }
}

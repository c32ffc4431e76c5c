/*
 * Receives results from the WeChat SDK. Whether it is created fresh or relaunched with a new
 * intent, it passes the intent to the shared API from PlatformUtils, which then calls onReq or
 * onResp. A non-null response goes to PlatformUtils, and the activity then finishes.
 */
package com.mivarex.bsaccount.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.mivarex.bsaccount.utils.PlatformUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = PlatformUtils.getInstance(this).getWxApi()
        api?.handleIntent(intent, this)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent that is being handled.
        setIntent(intent)
        val api = PlatformUtils.getInstance(this).getWxApi()
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        Log.e(TAG, "onResp")
        if (resp != null) {
            PlatformUtils.getInstance(this).handleWechatResp(resp)
        }
        finish()
    }


}

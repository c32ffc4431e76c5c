/*
 * Singleton wrapper around the account SDK and its OAuth API. login and exitLogin go straight to
 * the account SDK, while registerToShark and bsLogin first lazily create a shared OAuth API
 * object. They then register the app or send an authorisation request through it.
 */
package com.mivarex.bsamagentsdk.util

import android.content.Context
import android.util.Log
import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.BSAccountApiFactory
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPI
import com.mivarex.bsaccount.sdk.BSAccountSDK
import io.flutter.plugin.common.MethodChannel

class BsAccountUtil private constructor() {
    fun login(context: Context) {
        Log.i(TAG, "do login")
        BSAccountSDK.getInstance().login(context)
    }

    fun exitLogin(result: MethodChannel.Result) {
        Log.i(TAG, "do exitLogin")
        // The SDK's outcome reaches Flutter through AccountResult.
        BSAccountSDK.getInstance().exitLogin(AccountResult(result))
    }

    fun registerToShark(context: Context, appId: String) {
        initSharkApi(context, appId)
        mSharkApi?.regApp(appId)
    }

    fun bsLogin(context: Context, redirect: String, state: String, appId: String) {
        val req: AuthCmd.Req = AuthCmd.Req()
        req.scope = "api_base"
        req.redirect_uri = redirect
        req.state = state
        // Asks for the base scope with the confirmation step skipped.
        req.skip_confirm = true
        initSharkApi(context, appId)
        mSharkApi?.sendReqCmd(req)
    }

    /**
     * The API is built only while mSharkApi is null, so later calls keep the first context and
     * appId even if different ones are passed.
     */
    fun initSharkApi(context: Context, appId: String) {
        if (mSharkApi == null) {
            mSharkApi = BSAccountApiFactory.createApi(
                BSApiConfig.Builder()
                    .setAppId(appId)
                    .setContext(context)
                    .setForceWeb(false)
                    .setKeepCookies(false)
                    .build())
        }
    }

    object Holder {
        val holder: BsAccountUtil = BsAccountUtil()
    }

    companion object {
        const val TAG = "BsAccountUtil"
        val instance: BsAccountUtil = Holder.holder
        /**
         * Shared by all callers; stays null until initSharkApi runs.
         */
        var mSharkApi: IBSAPI? = null
    }
}

/*
 * Wraps the QQ, WeChat and Weibo login SDKs behind one process-wide instance that holds the
 * application context. The QQ and WeChat clients are created lazily on first use and cached until
 * the matching logout or unregister call clears them. The Weibo handler is cached only while it
 * belongs to the current activity. WeChat results are handed to handleWechatResp, which turns an
 * auth response into a broadcast sent only within the app. Weibo results must be passed back
 * through handleSsoAuthorizeCallback to the same SsoHandler that authorizeViaWeibo started.
 */
package com.mivarex.bsaccount.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.mivarex.bsaccount.PlatformConstants
import com.mivarex.bsaccount.oauthsdk.utils.CommonUtil
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AccessTokenKeeper
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import java.lang.ref.WeakReference

class PlatformUtils private constructor(private val mContext: Context) {

    companion object {
        private var instance: PlatformUtils? = null
        /**
         * Only the application context is stored, so the singleton keeps no reference to the
         * Activity or Service passed in.
         */
        fun getInstance(context: Context): PlatformUtils {
            return instance ?: synchronized(this) {
                instance ?: PlatformUtils(context.applicationContext).also { instance = it}
            }
        }
        /**
         * The tag is set on the WeChat auth request so that handleWechatResp can recognise the
         * matching response and ignore all others.
         */
        const val TRANSACTION_WECHAT_AUTH = "transaction_wechat_auth_bsaccount"
        const val BROADCAST_ACTION_WECHAT_AUTH = "com.mivarex.bsaccount.broadcast_action_wechat_auth"
        const val KEY_BROADCAST_KEY_SUCCESS = "success"
        const val KEY_BROADCAST_KEY_CODE = "code"
    }

    private var mTencent: Tencent? = null
    private var wxApi: IWXAPI? = null
    private var ssoHandler: SsoHandler? = null
    private var ssoActivity: WeakReference<Activity>? = null

    fun getTencent(): Tencent {
        return mTencent ?: createTencent().also { mTencent = it }
    }

    private fun createTencent(): Tencent {
        return Tencent.createInstance(PlatformConstants.QQ_APP_ID, mContext)
    }

    /**
     * The first call creates the API and registers the app id. Later calls reuse that API until
     * unregisterWechat sets the field back to null.
     */
    fun getWxApi(): IWXAPI? {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, PlatformConstants.WECHAT_APP_ID, true)
            wxApi?.registerApp(PlatformConstants.WECHAT_APP_ID)
        }
        return wxApi
    }

    /**
     * Returns true when a server-side login was started and the listener will receive the result.
     * If a session is already valid, it logs out instead and returns false, so the caller must
     * call again to log in.
     */
    fun loginQQ(activity: Activity, listener: IUiListener): Boolean {
        val tencent = getTencent()
        return if (!tencent.isSessionValid) {
            tencent.loginServerSide(activity, "get_user_info", listener)
            true
        } else {
            // 退出，这样能退出分享和登录授权
            tencent.logout(activity)
            false
        }
    }

    fun logoutQQ() {
        val tencent = mTencent
        if (tencent != null) {
            // After mTencent is set to null, the next getTencent call builds a fresh instance.
            tencent.logout(mContext)
            mTencent = null
        }
    }

    fun isQQInstalled(): Boolean {
        return CommonUtil.isAppInstalled(mContext, "com.tencent.mobileqq")
    }


    fun sendAuthToWechat(): Boolean {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "state_wechat_oauth_app"
        req.transaction = TRANSACTION_WECHAT_AUTH
        val wxApi = getWxApi()
        return wxApi?.sendReq(req) ?: false
    }

    fun unregisterWechat() {
        if (wxApi != null) {
            wxApi?.unregisterApp()
            wxApi?.detach()
            wxApi = null
        }
    }

    fun isWXAppInstalled(): Boolean {
        return CommonUtil.isAppInstalled(mContext, "com.tencent.mm")
    }

    /****************************新浪微博****************************/
    fun initWeiboSDK() {
        WbSdk.install(
            mContext,
            AuthInfo(
                mContext,
                "YOUR_WEIBO_APP_KEY",
                "https://account.vendor.example/account/sdk/weibo_callback",
                "all"
            )
        )
    }

    fun getSsoHandler(activity: Activity): SsoHandler? {
        // SsoHandler is tied to one activity, so it is rebuilt when the caller's activity is a
        // different one or the old one has been garbage collected.
        if (ssoHandler == null || ssoActivity?.get() !== activity) {
            ssoHandler = SsoHandler(activity)
            ssoActivity = WeakReference(activity)
        }
        return ssoHandler
    }

    fun authorizeViaWeibo(activity: Activity, listener: WbAuthListener) {
        val ssoHandler = getSsoHandler(activity)
        ssoHandler?.authorize(listener)
    }

    /**
     * Call this from the activity's onActivityResult. It does nothing if no handler has been
     * created yet.
     */
    fun handleSsoAuthorizeCallback(requestCode: Int, resultCode: Int, data: Intent?) {
        ssoHandler?.authorizeCallBack(requestCode, resultCode, data)
    }

    fun logoutWeibo() {
        AccessTokenKeeper.clear(mContext)
        ssoHandler = null
    }

    /**
     * 检测本地是否安装 微博。
     *
     *
     * 安装：true
     * 没有安装：false;
     *
     * @return true：已安装微博客户端; false:未安装微博客户端
     */
    fun isWeiboInstalled(): Boolean {
        return WbSdk.isWbInstall(mContext)
    }

    fun handleWechatResp(resp: BaseResp) {
        // Only responses carrying the tag set in sendAuthToWechat are handled; others are dropped
        // without a broadcast.
        if (TextUtils.equals(resp.transaction, TRANSACTION_WECHAT_AUTH)) {
            val intent = Intent(BROADCAST_ACTION_WECHAT_AUTH)
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(mContext.packageName)
            // Success requires both ERR_OK and a SendAuth.Resp. In that case the code extra
            // carries the auth code; otherwise only success=false is sent.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp is SendAuth.Resp) {
                intent.putExtra(KEY_BROADCAST_KEY_SUCCESS, true)
                intent.putExtra(KEY_BROADCAST_KEY_CODE, resp.code)
            } else {
                intent.putExtra(KEY_BROADCAST_KEY_SUCCESS, false)
            }
            mContext.sendBroadcast(intent)
        }
    }
}

/*
 * Runs one third-party sign-in flow, chosen by the "viaThirdType" extra ("wechat", "qq", "weibo"
 * or "xiaomi"), and passes the result to another activity. initViews adds a cover view and
 * dispatches to an authVia method, which shows that cover and starts the flow. Results come back
 * in different ways: the Tencent SDK calls qqLoginListener from onActivityResult, the Weibo SDK
 * calls wbAuthListener, and the "wechat" and "xiaomi" flows deliver their results through
 * broadcast receivers. Every success path ends in loginViaThirdV3 with a platform number, and
 * every failure ends in close() through hideDataLoadingPage. onDestroy unregisters whichever
 * receivers were assigned and logs out of the platform SDKs.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.core.CloseSystemDialogsIntentReceiver
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.BSToastUtils
import com.mivarex.bsaccount.utils.PlatformUtils
import com.mivarex.bsaccount.utils.ReflectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlin.concurrent.thread
import org.json.JSONObject

class RequestThirdLoginActivity : BaseMiActivity() {
//region fields
    lateinit var closeSystemDialogsIntentReceiver: CloseSystemDialogsIntentReceiver
    lateinit var xiaomiOauthReceiver: BroadcastReceiver
    lateinit var wechatAuthReceiver: BroadcastReceiver
    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread; H names the main looper explicitly.
     */
    val mHandler : Handler = Handler()
    val H : Handler = Handler(Looper.getMainLooper())
    lateinit var loggedInBroadcastReceiver: BroadcastReceiver
//endregion

//region qq
    private val qqLoginListener = object: IUiListener {

        // ignores repeated callbacks within one second
        var onCompleted = false

        override fun onCancel() {
            hideDataLoadingPage()
            toastLoginCancel()
            authActivityResultListener()
        }

        override fun onComplete(response: Any?) {
            // The reset is posted before the duplicate check, so each call schedules one. A first
            // call at 0 ms sets the flag, and a second call at 500 ms is dropped. The reset from
            // the first call clears the flag at 1000 ms.
            mHandler.postDelayed(Runnable {
                onCompleted = false
            }, 1000)
            if (onCompleted) {
                return
            }
            onCompleted = true

            // A JSONObject response goes on to extract the openid and token; any other type,
            // including null, is treated as a failure.
            if (response is JSONObject) {
                initOpenidAndTokenForQQ(response)
                Log.e(TAG, "login success for qq")
            } else {
                hideDataLoadingPage()
                toastLoginFail()
            }
            authActivityResultListener()
        }

        override fun onError(error: UiError?) {
            Log.e(TAG, "qq login error: $error")
            hideDataLoadingPage()
            toastLoginFail()
            authActivityResultListener()
        }
    }
    private val wbAuthListener = object : WbAuthListener {
        override fun onSuccess(token: Oauth2AccessToken?) {
            // authorizeViaWeibo is started from a worker thread in authViaWeibo, so callbacks are
            // posted to the main looper before they touch the UI or finish the activity.
            H.post({
                token.let {
                    if (it != null) {
                        if (it.isSessionValid) {
                            // Weibo uses platform id 4, and the same access token is sent both as
                            // the code and as accessToken.
                            loginViaThirdV3(4, it.token, it.token)
                        } else {
                            hideDataLoadingPage()
                            toastLoginFail()
                        }
                    } else {
                        hideDataLoadingPage()
                        toastLoginFail()
                    }
                    authActivityResultListener()
                }
            })
        }

        override fun cancel() {
            H.post {
                hideDataLoadingPage()
                toastLoginCancel()
                authActivityResultListener()
            }
        }

        override fun onFailure(wbConnectErrorMessage: WbConnectErrorMessage) {
            H.post {
                hideDataLoadingPage()
                toastLoginFail()
                authActivityResultListener()
            }
        }

    }
//endregion

//region override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        initViews()

        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        closeSystemDialogsIntentReceiver = CloseSystemDialogsIntentReceiver(this)
        registerReceiver(closeSystemDialogsIntentReceiver, filter)
        registerWechatBroadcastReceiver()
    }
    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()

        ::closeSystemDialogsIntentReceiver.takeIf {
            ::closeSystemDialogsIntentReceiver.isInitialized
        } ?.let {
            // The isInitialized guard is needed because reading a lateinit property before it is
            // assigned throws UninitializedPropertyAccessException.
            unregisterReceiver(it.get())
        }
        ::wechatAuthReceiver.takeIf {
            ::wechatAuthReceiver.isInitialized
        } ?.let {
            unregisterReceiver(it.get())
        }
        ::loggedInBroadcastReceiver.takeIf {
            ::loggedInBroadcastReceiver.isInitialized
        } ?.let {
            unregisterReceiver(it.get())
        }
        // The "xiaomi" receiver may already have unregistered itself in onReceive, and
        // unregistering twice throws. The helper therefore catches that exception.
        unRegisgerXiaomiOauthReceiver()

        PlatformUtils.getInstance(this@RequestThirdLoginActivity).apply {
            logoutQQ()
            unregisterWechat()
            logoutWeibo()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 11101 is routed to the Tencent SDK. Every result, including that one,
        // is also passed to handleSsoAuthorizeCallback.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener)
        }
        PlatformUtils.getInstance(this).handleSsoAuthorizeCallback(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches outside the window are consumed by returning true and are only logged. All other
        // events go to the default handling.
        if (event != null && MotionEvent.ACTION_OUTSIDE == event.action) {
            Log.i(TAG, "on touch outside")
        } else {
            return super.onTouchEvent(event)
        }

        return true
    }
//endregion

//region close
    fun close() {
        Log.i(TAG, "close")

        finish()
        // Called right after finish() so that the activity closes with no exit animation.
        overridePendingTransition(0, 0)
    }
//endregion

    open fun authActivityResultListener() {}

    private fun initViews() {
        addCoverImage()
        // If the type extra is missing, the activity closes immediately without starting any flow.
        intent.getStringExtra("viaThirdType") ?.let {
            authViaThird(it)
        } ?: close()
    }

    private fun authViaThird(type: String) {

        BSToastUtils.showToastInDebug("click: $type")
        when (type) {
            "wechat" -> {
                authViaWechat()
            }
            "qq" -> {
                authViaQQ()
            }
            "weibo" -> {
                authViaWeibo()
            }
            "xiaomi" -> {
                authViaXiaomi()
            }
            else -> {
                // An unknown type is only logged. No flow starts and the activity is not closed
                // here.
                Log.w(TAG, "invalid account type: $type")
            }
        }
    }

//region open page
    open fun openPageForResult() {}
//endregion

//region add cover image

    private fun addCoverImage() {
        // Passing the decor view as root attaches the inflated cover to it, so getCoverImage can
        // later find iv_loading_data there.
        window?.decorView
            ?.let { LayoutInflater.from(this).inflate(R.layout.layout_cover_image, it as ViewGroup) }

    }
    private fun getCoverImage(): View? {
        return window?.decorView?.findViewById(R.id.iv_loading_data)
    }
    fun showDataLoadingPage() {
        getCoverImage()?.let {
            it.visibility = View.VISIBLE
        }
    }
    fun hideDataLoadingPage() {
        // Failure and cancel paths call this, so "hiding" the loading page means finishing the
        // whole activity.
        close()
    }
//endregion

//region default toast
    fun toastLoginFail() {
        ToastUtils.showShort(getString(R.string.login_failed))
    }

    fun toastLoginCancel() {
        ToastUtils.showShort(getString(R.string.login_canceled))
    }

    fun toastAppNotInstalled() {
        ToastUtils.showShort(getString(R.string.install_app_first))
    }
//endregion

//region xiaomi auth
    private fun registerXiaomiOauthReceiver() {
        xiaomiOauthReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val requestTag = intent.getStringExtra("request_tag")
                val result: Bundle? = intent.getBundleExtra("com.mivarex.account.result")
                val success = result ?.getBoolean("success", false)
                val code = result ?.getString("code")
                val msg = result ?.getString("msg")
                // Broadcasts with another request tag are ignored, but the receiver still
                // unregisters itself below after any broadcast on this action.
                if (TextUtils.equals(requestTag, REQUEST_TAG_LOGIN_BY_XM)) {
                    // success is null when the result bundle is missing, which also takes the
                    // failure branch. The isEmpty check guarantees that code is non-null for the
                    // !! below.
                    if (success == true && !TextUtils.isEmpty(code)) {
                        Log.e(TAG, "request xiaomi success, code: $code")
                        BSToastUtils.showToastInDebug("xiaomi auth code: $code")
                        loginViaThirdV3(1, code!!)
                    } else {
                        hideDataLoadingPage()
                        // Clears the flag that authViaXiaomi sets once the request activity has
                        // launched.
                        inMiAuthStep = false
                        Log.e(TAG, "request xiaomi failed: $msg")
                    }
                }
                unRegisgerXiaomiOauthReceiver()
            }
        }
        val intentFilter = IntentFilter("com.mivarex.account.action.broadcast.XIAOMI_OAUTH")
        registerReceiver(xiaomiOauthReceiver, intentFilter)
    }

    private fun unRegisgerXiaomiOauthReceiver() {
        try {
            if (::xiaomiOauthReceiver.isInitialized) {
                unregisterReceiver(xiaomiOauthReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun authViaXiaomi() {
        val intent = Intent("com.mivarex.account.action.GET_XIAOMI_CODE")
        intent.putExtra("resp_type", 4098)
        intent.putExtra("skip_confirm", false)
        intent.putExtra("request_tag", REQUEST_TAG_LOGIN_BY_XM)
        try {
            // The receiver is registered before the activity starts so the reply cannot arrive
            // unheard. If the launch throws, the receiver is removed and the activity closes with
            // a failure toast.
            registerXiaomiOauthReceiver()
            startActivity(intent)
            this.overridePendingTransition(0, 0)
            inMiAuthStep = true
            showDataLoadingPage()
        } catch (e: Exception) {
            e.printStackTrace()
            unRegisgerXiaomiOauthReceiver()
            toastLoginFail()
            close()
        }
    }
//endregion

//region qq auth
    fun authViaQQ() {
        if (PlatformUtils.getInstance(this).isQQInstalled()) {
            // A false return from loginQQ means the SDK did not start, so the user sees a failure
            // and the activity closes. openPageForResult is an empty open hook in this class.
            if (PlatformUtils.getInstance(this).loginQQ(this, qqLoginListener)) {
                showDataLoadingPage()
                openPageForResult()
            } else {
                toastLoginFail()
                close()
            }
        } else {
            toastAppNotInstalled()
            close()
        }
    }
    internal fun initOpenidAndTokenForQQ(jsonObject: JSONObject) {
        try {
            // getString throws JSONException when a key is absent, which lands in the catch branch
            // as a failure. The emptiness check catches an empty token.
            val openid: String = jsonObject.getString("openid")
            val token: String = jsonObject.getString("access_token")
            val tencent: Tencent = PlatformUtils.getInstance(this).getTencent()

            if (!token.isNullOrEmpty()) {
                tencent.setOpenId(openid)
                loginViaThirdV3(3, token)
            } else {
                hideDataLoadingPage()
                toastLoginFail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideDataLoadingPage()
            toastLoginFail()
        }
    }
//endregion

//region wechat auth
    private fun registerWechatBroadcastReceiver() {
        wechatAuthReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // This receiver is registered in onCreate and stays registered until onDestroy,
                // unlike the "xiaomi" receiver, which lives only for one request.
                val success = intent.getBooleanExtra("success", false)
                val code = intent.getStringExtra("code")
                if (success && !code.isNullOrEmpty()) {
                    Log.e(TAG, "wechat auth success")
                    loginViaThirdV3(2, code)
                } else {
                    Log.e(TAG, "wechat auth failed")
                    hideDataLoadingPage()
                    toastLoginFail()
                }
            }
        }
        val intentFilter = IntentFilter("com.mivarex.bsaccount.broadcast_action_wechat_auth")
        // From API 33 the registration passes RECEIVER_NOT_EXPORTED, so broadcasts from other apps
        // are not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatAuthReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(wechatAuthReceiver, intentFilter)
        }
    }

    fun authViaWechat() {
        if (PlatformUtils.getInstance(this@RequestThirdLoginActivity).isWXAppInstalled()) {
            // When sendAuthToWechat returns false, the activity closes without a toast; the cover
            // is shown only after a successful send.
            if (PlatformUtils.getInstance(this@RequestThirdLoginActivity).sendAuthToWechat()) {
                showDataLoadingPage()
            } else {
                close()
            }
        } else {
            toastAppNotInstalled()
            close()
        }
    }
//endregion

//region weibo auth
    fun authViaWeibo() {
        // The cover and openPageForResult run at once, without waiting for the worker thread to
        // start authorization.
        thread(start = true) {
            PlatformUtils.getInstance(this@RequestThirdLoginActivity).authorizeViaWeibo(this@RequestThirdLoginActivity, wbAuthListener)
        }
        showDataLoadingPage()
        openPageForResult()
    }
//endregion

//region pass third account result to the top activity
    private fun loginViaThirdV3(platform: Int, code: String, accessToken: String? = null, uId: String? = null) {

        // Nothing is sent, and the activity stays open, when the "startActivity" extra is absent.
        // The ids used are 1 for "xiaomi", 2 for "wechat", 3 for "qq" and 4 for "weibo".
        intent.getStringExtra("startActivity") ?.let {
            val topActivity = BSAccountApp.getTopActivity(it)
            // onActivityResult is invoked by reflection on the activity looked up by that name,
            // with request code 1004, RESULT_OK and an intent carrying the platform, code,
            // accessToken and uId. For "xiaomi", "wechat" and "qq", accessToken and uId are null.
            ReflectionUtils.invokeMethod(topActivity, "onActivityResult",
                arrayOf(Integer.TYPE, Integer.TYPE, Intent::class.java), 1004, Activity.RESULT_OK, Intent().apply {
                    putExtra("platform", platform)
                    putExtra("code", code)
                    putExtra("accessToken", accessToken)
                    putExtra("uId", uId)
                })
            close()
        }
    }
//endregion

    companion object {
        const val TAG = "ThirdLoginActivity"
        const val REQUEST_TAG_LOGIN_BY_XM = "tag_from_login_page"

        @JvmStatic
        var inMiAuthStep = false
    }
}

/*
 * Hosts an AgentWeb page for account flows. It loads the URL passed in the launching intent and
 * gives that page a JavaScript bridge named bsaBridge. Page script uses the bridge to read the
 * stored token as JSON, ask for a token refresh, set the action bar title, send broadcasts or
 * close the screen. A refresh that fails or returns a nonzero code falls through to AccountManager
 * credential confirmation, and a successful refresh or confirmation reloads the page. Once the
 * page reports a password change, back and up navigation return RESULT_OK with the reset flag
 * instead of closing normally.
 */
package com.mivarex.bsaccount.ui

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.AccessTokenRefreshReq
import com.mivarex.bsaccount.data.AccessTokenRefreshResp
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.SharkInfo
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.phone.PrepareLoginActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.just.agentweb.AgentWeb

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.FutureTask

class BrowserActivity: BaseMiActivity() {
    companion object {
        const val TAG = "BrowserActivity"
        /**
         * Intent extra that holds the page address; when it is absent, the fallback address in url
         * is loaded.
         */
        const val KEY_URL = "url"
        /**
         * Boolean extra in the result Intent built by resetPwdSuccess; it is only ever written as
         * true.
         */
        const val KEY_RESET_PWD_SUCCESS = "reset_pwd_success"
        /** Hosts of the account pages the app opens here; only they may read the account. */
        private val ACCOUNT_HOSTS = setOf("account.vendor.example", "account.example")
    }

    private var url = "https://baidu.com"
    /**
     * Set by the bridge once the page reports a password change; it redirects back and up
     * navigation to resetPwdSuccess.
     */
    private var pwdChanged = false
    private lateinit var agentWeb: AgentWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broswer)
        // initData must run before startLoad, because startLoad reads url.
        initData()
        startLoad()
    }

    private fun initData() {
        url = intent?.getStringExtra(KEY_URL) ?: "https://baidu.com"
    }

    private fun startLoad() {
        // The bridge is registered here, before go starts loading url, so the page can reach
        // bsaBridge from its first load.
        val preAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById(R.id.rootFL), ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .addJavascriptInterface("bsaBridge", BSABridge())
            .createAgentWeb()
        // Runs after createAgentWeb has built the view tree that the lookup below searches, and
        // before the page loads.
        adaptWebBackgroundColor()
        agentWeb = preAgentWeb
            .ready()
            .go(url)
    }

    private fun adaptWebBackgroundColor() {
        // Only direct children of this frame are scanned; if the frame is missing, nothing is
        // recolored.
        val rootLayout = findViewById<FrameLayout>(R.id.web_parent_layout_id)
        rootLayout?.let {
            for (i in 0 until it.childCount) {
                val v = it.getChildAt(i)
                if (v is WebView) {
                    v.setBackgroundColor(getColor(R.color.web_view_bg_color))
                }
            }
        }
    }

    /**
     * Returning true consumes the up action once the result is set and the activity is finishing.
     */
    override fun onNavigateUp(): Boolean {
        if (pwdChanged) {
            resetPwdSuccess()
            return true
        }
        return super.onNavigateUp()
    }

    override fun onBackPressed() {
        if (pwdChanged) {
            resetPwdSuccess()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Its methods are called from the WebView's bridge thread, which is why the title update is
     * posted to the UI thread and the URL check goes through a FutureTask.
     */
    inner class BSABridge {
        /**
         * Returns the stored token as SharkInfo JSON. It returns an empty string when the current
         * page is not an https account host or when no token is stored.
         */
        @JavascriptInterface
        fun getSharkInfo(): String {
            Log.i(TAG, "get shark info")
            if (!onAccountPage()) return ""
            val repository = Injection.provideAccountRepository(BSAccountApp.app)
            return repository.getAccessToken()?.let {
                GsonUtils.toJson(SharkInfo(it.sharkId, it.accessToken, BSAccountRemoteDateSource.getBSDeviceId()))
            } ?: ""
        }

        /** The WebView is read on the main thread; the bridge's calls come on another one. */
        private fun onAccountPage(): Boolean {
            // get() blocks the bridge thread until the main thread has read the URL; a null URL
            // counts as being off the account page.
            val page = FutureTask { agentWeb.webView.url }.also { runOnUiThread(it) }.get()
            val uri = Uri.parse(page ?: return false)
            // Scheme and host must both match: http on a listed host returns false, and so does
            // https on any other host.
            return uri.scheme == "https" && uri.host in ACCOUNT_HOSTS
        }

        @JavascriptInterface
        fun onTokenExpired() {
            Log.i(TAG, "token expired")
            refreshTokenInternal()
        }

        @JavascriptInterface
        fun refreshToken() {
            Log.i(TAG, "refresh token")
            refreshTokenInternal()
        }

        /**
         * Refreshes with the stored refresh token on an io thread and handles the result on the
         * main thread. Code 0 reloads the page; any other code or an error goes to credential
         * confirmation.
         */
        private fun refreshTokenInternal() {
            val repository = Injection.provideAccountRepository(BSAccountApp.app)
            val current = repository.getAccessToken()
            val disposable = current?.let {
                repository.refreshAccessToken(AccessTokenRefreshReq(it.refreshToken), it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer<ServerResponse<AccessTokenRefreshResp>> {
                            Log.i(TAG, "token refresh result[${it.code}]")
                            if (it.code != 0) {
                                toastTokenExpired()
                                showAccountVerifyPage()
                            } else {
                                reloadPage()
                            }
                        },
                        Consumer {
                            it.printStackTrace()
                            Log.i(TAG, "token refresh failed[${it.message}]")
                            showAccountVerifyPage()
                        }
                    )
            }
            // The disposable is null only when no token was stored and let was skipped; subscribe
            // itself returns a Disposable.
            if (disposable == null) {
                Log.i(TAG, "token refresh failed because empty")
                toastTokenExpired()
                showAccountVerifyPage()
            }
        }

        @JavascriptInterface
        fun setPageTitle(title: String) {
            Log.i(TAG, "set page title")
            runOnUiThread {
                appCompatActionBar?.setTitle(title)
            }
        }

        @JavascriptInterface
        fun reLoginForPwdChanged() {
            Log.i(TAG, "password changed then re-login")
            pwdChanged = true
            resetPwdSuccess()
        }

        @JavascriptInterface
        fun resetLoginState() {
            Log.i(TAG, "reset login state")
            // Unlike reLoginForPwdChanged, this keeps the page open; the flag makes the next back
            // or up press deliver the success result.
            pwdChanged = true
            sendPwdChangedBroadcast()
        }

        @JavascriptInterface
        fun refreshUserInfo() {
            Log.i(TAG, "refresh user info")
            sendUserInfoChangedBroadcast()
        }

        @JavascriptInterface
        fun finishPage() {
            Log.i(TAG, "finish page")
            finish()
        }

    }

    private fun toastTokenExpired() {
        ToastUtils.showShort(R.string.token_expired)
    }

    private fun toastVerifyFailed() {
        ToastUtils.showShort(R.string.verify_failed)
    }

    /**
     * Clears the session through the repository on an io thread. On success it goes to the login
     * screen; on an error it only closes this activity.
     */
    private fun logout() {
        Log.i(TAG, "logout")
        val accountRepository =
            Injection.provideAccountRepository(BSAccountApp.app)
        accountRepository.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { success ->
                Log.i(TAG, "logout res: $success")
                clearToLoginPage()
            }, Consumer {
                it.printStackTrace()
                finish()
            })
    }

    private fun clearToLoginPage() {
        Log.i(TAG, "clearToLoginPage")
        // Every other activity is finished first, so the login screen starts alone; the zero
        // transition hides the swap.
        BSAccountApp.finishAllActivities()
        val intent = Intent(this, PrepareLoginActivity::class.java)
        // A comma-separated list of third-party login options, passed to the login screen under
        // this key.
        intent.putExtra(
            "bsapi_authcmd_req_third_vendors",
            "xiaomi" + "," + "wechat" + ","
                    + "qq" + "," + "weibo"
        )
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun sendUserInfoChangedBroadcast() {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.USER_INFO_CHANGED"
        // The package restriction delivers this broadcast only within this app, unlike the
        // password broadcast below.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun sendPwdChangedBroadcast() {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_PWD_CHANGED"
        // Hidden Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND
        intent.addFlags(0x01000000)
        sendBroadcast(intent)
    }

    /**
     * Finishing with RESULT_OK and the reset flag lets the caller tell a completed password change
     * from an ordinary close.
     */
    private fun resetPwdSuccess() {
        val data = Intent()
        data.putExtra(KEY_RESET_PWD_SUCCESS, true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun reloadPage() {
        Log.i(TAG, "reload page")

        // A refresh or confirmation callback can arrive after the activity has started closing; in
        // that case the reload is skipped.
        if (isFinishing() || isDestroyed()) {
            return
        }

        agentWeb.urlLoader?.reload()
    }

    /**
     * Asks AccountManager to confirm the stored account's credentials, with this activity
     * launching any prompt. Confirmation reloads the page, refusal closes it, and an exception
     * shows a toast and closes it.
     */
    fun showAccountVerifyPage() {

        val applicationContext = this.applicationContext
        val account = BsAccount(applicationContext).getInstance().bsAccount
        // With no stored account there is nothing to confirm, so the page shows a toast and
        // closes.
        if (account == null) {
            toastVerifyFailed()
            finish()
            return
        }
        // No handler is passed, so the callback runs on the main thread, where reloadPage and
        // finish are called.
        val setAccountManager = AccountManager.get(applicationContext)
            .confirmCredentials(account, null, this, AccountManagerCallback {
                try {
                    val bundle = it.result
                    if (bundle.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
                        reloadPage()
                    } else {
                        finish()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    toastVerifyFailed()
                    finish()
                }
            }, null)
        if (setAccountManager == null) {
            toastVerifyFailed()
            finish()
        }

    }

}

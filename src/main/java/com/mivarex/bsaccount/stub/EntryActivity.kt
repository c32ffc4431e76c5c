/*
 * Provides an invisible activity that takes an auth command sent by another app, plus a broadcast
 * receiver for logout requests and app registration. preLogin and handleReqCmd both run
 * initIntent, which copies the command's content URI, app id, package, token and SDK version into
 * fields inherited from AutoLoginActivity. When handleReqCmd gets LOGIN_OK, the request is either
 * authorised directly through mPresenter or handed to OAuthActivity for the user to confirm.
 * Replies go back to the calling package through sendOkMsg or sendErrMsg, and hasCallback allows
 * one reply per activity instance.
 */
package com.mivarex.bsaccount.stub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.RegApp
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1
import com.mivarex.bsaccount.oauthsdk.channel.broadcastor.ChecksumGenerator
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.ui.AuthBridgeActivity
import com.mivarex.bsaccount.ui.AutoLoginActivity
import com.mivarex.bsaccount.ui.OAuthActivity
import com.mivarex.bsaccount.utils.AuthUtils
import com.mivarex.bsaccount.utils.EventUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class EntryActivity : AutoLoginActivity() {

    private val TAG = "EntryActivity"
    /**
     * Set after the first reply is sent. Later sendOkMsg or sendErrMsg calls on this instance are
     * then only logged.
     */
    private var hasCallback = false

    override fun preLogin(intent: Intent): Boolean {
        LogUtils.i(TAG, "preLogin")
        // Returns true when initIntent parsed the command. Otherwise the activity is finished and
        // false is returned.
        if (initIntent(intent)) return true
        LogUtils.e(TAG, "Init failed")
        finish()
        return false
    }

    override fun handleReqCmd(status: STATUS, intent: Intent) {
        Log.d(TAG, "postLogin, result = $status")
        // Re-runs initIntent on the intent passed here, so that appId, pkgName and authority
        // describe this request before they are used below. The return value is not checked.
        initIntent(intent)
        when (status) {
            STATUS.LOGIN_OK -> {
                Log.i(TAG, "postLogin ok")
                val args = intent.extras
                if (args != null) {
                    val cmd = args.getInt("_bsapi_cmd_type")
                    val state = args.getString("_bsapi_authcmd_req_state")
                    val scope = args.getString("_bsapi_authcmd_req_scope")
                    val skipConfirm = args.getBoolean("bsapi_authcmd_req_skip_confirm", false)
                    LogUtils.d(TAG, "deal reqCmd, cmd = $cmd, authority = $authority")
                    LogUtils.d(TAG, "state=$state, scope=\$$scope")
                    LogUtils.i(TAG, "appId=$appId")

                    // With skip-confirm set, the request is authorised without showing
                    // OAuthActivity, but only when both appId and the redirect URI are non-blank.
                    // A missing redirect extra becomes "" and fails that check. In that case the
                    // request is only logged and the activity stays open.
                    if (skipConfirm) {
                        Log.i(TAG, "auth skip confirm")
                        val redirectUri = args.getString("_bsapi_authcmd_req_redirect_uri") ?: ""
                        if (appId.isNullOrBlank() || redirectUri.isBlank()) {
                            Log.w(TAG, "no valid params")
                        } else {
                            mPresenter.auth(appId!!, redirectUri, state, scope)
                        }
                    } else {
                        // Without skip-confirm, clientId, appPackage and every original extra are
                        // forwarded to OAuthActivity. This activity then closes with no transition
                        // animation.
                        val i = Intent(this, OAuthActivity::class.java)
                        i.putExtra("clientId", appId)
                        i.putExtra("appPackage", pkgName)
                        i.putExtras(args)
                        startActivity(i)
                        finish()
                        overridePendingTransition(0, 0)
                    }
                } else {
                    LogUtils.e(TAG, "empty bundle")
                    finish()
                }
            }

            STATUS.LOGIN_CANCEL -> {
                LogUtils.i(TAG, "postLogin cancel")
                finish()
            }

            STATUS.LOGIN_FAIL -> {
                // A failed login is only logged. Unlike the cancel branch, the activity is not
                // finished here.
                LogUtils.i(TAG, "postLogin fail")
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is put on the intent before super.onCreate, so it is already present when the
        // base class's onCreate runs.
        intent.putExtra("key_auto_login_wizard_exit", true)
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        val view = View(this)
        // A zero-size placeholder view gives the activity content with nothing visible.
        view.layoutParams = ViewGroup.LayoutParams(0, 0)
        setContentView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    private fun initIntent(intent: Intent): Boolean {
        sdkVersion = intent.getIntExtra("_bsa_cmd_sdkVersion", 0)
        content = intent.getStringExtra("_bsa_cmd_content")
        bundle = intent.extras
        LogUtils.i(TAG, "initIntent, sdkVer[$sdkVersion]")

        // Without command content there is nothing to parse, so the method returns false before
        // uri, authority or appId are set.
        if (content == null) return false
        uri = Uri.parse(content)
        authority = uri.authority
        try {
            appId = uri.getQueryParameter("appid")
            pkgName = intent.getStringExtra("_bsa_cmd_appPackage")
            token = intent.getStringExtra("_bsa_cmd_token") ?: ""
            return true

        } catch (e: Exception) {
            LogUtils.e(TAG, "init: $e")
            return false
        }
    }

    override fun close() {
        overridePendingTransition(0, 0)
        finish()
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override fun toastWebServiceError() {
        ToastUtils.showShort(R.string.web_service_error)
    }

    override fun toastInternalError() {
        ToastUtils.showShort(R.string.internal_err)
    }

    override fun toastLoggedIn() {
        ToastUtils.showShort(R.string.logged_in)
    }

    override fun onTokenExpired() {
        ToastUtils.showShort(R.string.token_expired)
    }

    override fun startAccountVerify() {
        showAccountVerifyPage()
    }

    private fun showAccountVerifyPage() {
        // Forwards clientId, appPackage and every extra of the current intent to
        // AuthBridgeActivity, then finishes this activity without an animation.
        val i = Intent(this, AuthBridgeActivity::class.java)
        i.putExtra("clientId", appId)
        i.putExtra("appPackage", pkgName)
        val intent = intent
        val args = intent.extras
        if (args != null) {
            i.putExtras(args)
        }
        startActivity(i)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun sendOkMsg(token: String, state: String?) {
        Log.i(TAG, "sendOkMsg")
        // Builds a success reply with errCode 0 and the given token and state, then sends it to
        // pkgName.
        val resp = AuthCmd.Resp()
        resp.errCode = 0
        resp.token = token
        resp.state = state
        resp.toBundle(Bundle())
        sendRespCmd(pkgName, resp)
    }

    override fun sendErrMsg(err: Int, errMsg: String?) {
        Log.i(TAG, "sendErrMsg")
        // Builds an error reply with the given code and message and no token.
        val resp = AuthCmd.Resp()
        resp.errCode = err
        resp.errStr = errMsg
        resp.toBundle(Bundle())
        sendRespCmd(pkgName, resp)
    }

    private fun sendRespCmd(targetPackage: String?, resp: BaseRespCmd) {
        // Sends at most one reply per activity and only when the target package is known. With a
        // null or empty package nothing is sent and hasCallback stays false, so a later call can
        // still send.
        if (hasCallback) {
            Log.i(TAG, "has callback")
        } else if (!targetPackage.isNullOrEmpty()) {
            val bundle = Bundle()
            resp.toBundle(bundle)
            // The reply bundle passes through AuthUtils.insertToken before BSCmdSenderV1 sends it
            // to the target package using the application context.
            AuthUtils.insertToken(bundle)
            val params = BSCmdSenderV1.Params()
            params.targetPkgName = targetPackage
            params.bundle = bundle
            BSCmdSenderV1.send(applicationContext, params)
            hasCallback = true
        }

    }

    /**
     * Broadcast receiver with two paths. The logout action logs the user out and records an event.
     * Any other action is handled as an app registration, which is accepted only if its checksum
     * matches.
     */
    class EntryReceiver : BroadcastReceiver() {

        private val TAG = "EntryReceiver"
        lateinit var context: Context
        lateinit var content: String
        private var sdkVersion: Int = 0
        private var supportContentType: Long = 0
        private var appPackage: String = ""
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.i(TAG, "onReceive")
            if (context != null && intent != null) {
                if ("com.mivarex.bsaccount.Intent.ACTION_REQ_LOGOUT" == intent.action) {
                    val repository = Injection.provideAccountRepository(context)
                    // Both the token and its sharkId are read before logout runs, so the event can
                    // still name the account afterwards.
                    val token = repository.getAccessToken()
                    val from = intent.getStringExtra("from") ?: ""
                    val sid = token?.sharkId ?: ""
                    // logout is subscribed on the io scheduler. On success, an event is sent with
                    // the caller's package from the "from" extra (or "") and the account id.
                    // Errors in either step are only printed.
                    repository.logout()
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer {
                            Log.i(TAG, "logout res: $it")
                            try {
                                val json = JSONObject()
                                json.put("package", from)
                                json.put("account", sid)
                                val content = json.toString()
                                EventUtils.onEvent(1610001L, content)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, Consumer<Throwable> { it.printStackTrace() })
                } else {
                    handleMsg(context, intent)
                }
            }
        }

        private fun handleMsg(context: Context, intent: Intent) {
            LogUtils.i(TAG, "handleMsg")
            this.context = context
            // Handling stops when the content extra is missing. The fields of this receiver hold
            // the values of the most recent broadcast.
            content = intent.getStringExtra("_bsa_cmd_content") ?: return
            supportContentType = intent.getLongExtra("_bsa_cmd_support_content_type", 0)
            sdkVersion = intent.getIntExtra("_bsa_cmd_sdkVersion", 0)
            appPackage = intent.getStringExtra("_bsa_cmd_appPackage") ?: ""
            // Broadcasts without an app package are ignored, because that package is both part of
            // the checksum input and the identity being registered.
            if (!TextUtils.isEmpty(appPackage)) {
                val checksum = intent.getByteArrayExtra("_bsa_cmd_checksum")
                // The checksum sent by the caller must equal one recomputed from content,
                // sdkVersion and appPackage. A mismatch drops the registration.
                if (checkSumConsistent(
                        checksum,
                        ChecksumGenerator.gen(content, sdkVersion, appPackage)
                    )
                ) {
                    val sb = StringBuilder("handle app registeration: ").append(appPackage)
                        .append(", sdkVer=").append(sdkVersion)

                    sb.append(content)
                    val uri = Uri.parse(content)
                    val appId = uri.getQueryParameter("appid") ?: ""
                    // Registers the appid query parameter of the content URI (or "" if absent)
                    // together with the calling package in the account repository.
                    Injection.provideAccountRepository(context).regApp(RegApp(appId, appPackage))
                    Log.i(TAG, sb.toString())
                }
            }
        }

        private fun checkSumConsistent(a: ByteArray?, b: ByteArray?): Boolean {
            // Null or empty arrays are rejected first, then arrays of different length. Two empty
            // checksums therefore never count as a match, and equal-length arrays are compared
            // byte by byte.
            if (a == null || a.isEmpty() || b == null || b.isEmpty()) {
                Log.e(TAG, "checkSumConsistent fail, invalid arguments")
                return false
            }
            if (a.size != b.size) {
                Log.e(TAG, "checkSumConsistent fail, length is different")
                return false
            }
            val N = a.size
            for (i in 0 until N) {
                if (a[i] != b[i]) {
                    return false
                }
            }
            return true
        }
    }

}

/*
 * Acts as a bridge screen that another app launches to get an authorization result for the game
 * account stored on the device. On create it builds its presenter, which binds itself to this
 * view, and then asks the Android account manager to confirm the stored account's credentials. A
 * confirmed account leads to auth, which reads the client id, redirect URI, state and scopes from
 * the launching intent and hands them to the presenter. A failed or cancelled confirmation sends
 * an error code back instead. Results reach the calling package through sendRespCmd, which sends
 * at most one response per activity instance, and the screen then closes.
 */
package com.mivarex.bsaccount.ui

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.os.Bundle
import android.util.Log

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.ui.base.BaseActivity
import com.mivarex.bsaccount.utils.AuthUtils
import com.mivarex.bsaccount.utils.EventUtils
import com.blankj.utilcode.util.ToastUtils

import java.io.IOException

import org.json.JSONObject

/**
 * [AuthBridgeContract] Activity
 *
 */

class AuthBridgeActivity : BaseActivity(), AuthBridgeContract.View {
    /**
     * Set after the first response is sent; later sendOkMsg or sendErrMsg calls are only logged,
     * so the caller receives a single result.
     */
    private var hasCallback = false
    /**
     * Assigned by the init block of AuthBridgePresenter, which onCreate constructs before anything
     * reads this field.
     */
    override lateinit var mPresenter: AuthBridgeContract.Presenter


    companion object {
        private const val TAG = "BridgeActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "create")
        // The presenter is not kept in a local, because it registers itself on this view through
        // mPresenter.
        AuthBridgePresenter(this, Injection.provideAccountRepository(applicationContext))
        showAccountVerifyPage()

    }

    private fun showAccountVerifyPage() {
        val gameAccount = BsAccount(applicationContext).getInstance().bsAccount
        // A missing account, or a null future from confirmCredentials, counts as a failed check.
        // Otherwise the callback decides the outcome once the confirmation flow finishes.
        if (gameAccount == null
            || AccountManager.get(applicationContext).confirmCredentials(
                gameAccount,
                null,
                this,
                AccountManagerCallback<Bundle> {
                    try {
                        // Reading result returns the outcome bundle or rethrows the operation's
                        // failure, and the catch blocks below turn those failures into error
                        // codes.
                        val bundle = it.result
                        val booleanResult = bundle.getBoolean(
                            AccountManager.KEY_BOOLEAN_RESULT,
                            false
                        )
                        // KEY_BOOLEAN_RESULT defaults to false, so a bundle without the flag is
                        // treated as a failed confirmation.
                        if (booleanResult) {
                            onAuthSuccess()
                        } else {
                            onAuthError()
                        }
                    } catch (e: OperationCanceledException) {
                        e.printStackTrace()
                        // Cancellation is the only failure sent with code -1; every other failure
                        // sends -5.
                        onAuthError(true)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onAuthError()
                    } catch (e: AuthenticatorException) {
                        e.printStackTrace()
                        onAuthError()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onAuthError()
                    }
                }, null) == null
        ) {
            // if confirmCredentials return null
            onAuthError()
        }
    }

    private fun onAuthSuccess() {
        Log.i(TAG, "auth passed")
        auth()

    }

    private fun onAuthError(cancel: Boolean = false) {
        Log.i(TAG, "auth failure[$cancel]")
        if (cancel) {
            sendErrMsg(-1)
        } else {
            sendErrMsg(-5)
        }
        // The screen closes right after the error is sent, with no retry.
        close()

    }


    private fun auth() {
        val clientId = intent.getStringExtra("clientId")
        val packageName = intent.getStringExtra("appPackage")
        var state: String? = null
        var scopes: String? = null
        // A missing redirect URI becomes an empty string, while missing state and scopes stay null
        // when passed to the presenter.
        var redirectUri: String = ""
        val extras = intent.extras
        if (extras != null) {
            scopes = extras.getString("_bsapi_authcmd_req_scope")
            state = extras.getString("_bsapi_authcmd_req_state")
            redirectUri = extras.getString("_bsapi_authcmd_req_redirect_uri") ?: ""
        }

        mPresenter.auth(clientId, redirectUri, state, scopes)
    }

    override fun isActive(): Boolean {
        // The view reports itself inactive once finish has been called.
        return !isFinishing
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

    override fun onTokenExpired() {
        ToastUtils.showShort(R.string.token_expired)
    }

    override fun sendOkMsg(sharkId: String, token: String, state: String?) {
        Log.i(TAG, "sendOkMsg")
        val resp = AuthCmd.Resp()
        // Error code 0 marks success, and the token field carries the value the presenter passes
        // in, which is the authorization code from its response.
        resp.errCode = 0
        resp.token = token
        resp.state = state
        val bundle = Bundle()
        resp.toBundle(bundle)
        val packageName = intent.getStringExtra("appPackage")
        try {
            // Records an analytics event naming the authorizing package and account. Any exception
            // here is only printed, so the response below is still sent.
            val infoJson = JSONObject()
            infoJson.put("package", packageName)
            infoJson.put("account", sharkId)
            infoJson.put("oauth", "true")
            infoJson.put("page", 5)
            val dataJson = infoJson.toString()
            EventUtils.onEvent(1610000L, dataJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without the caller's package there is no target, so no response is sent.
        if (packageName != null) {
            sendRespCmd(packageName, resp)
        }

    }

    override fun sendErrMsg(err: Int) {
        Log.i(TAG, "sendErrMsg")
        val resp = AuthCmd.Resp()
        resp.errCode = err
        val bundle = Bundle()
        resp.toBundle(bundle)
        val packageName = intent.getStringExtra("appPackage")
        if (packageName != null) {
            sendRespCmd(packageName, resp)
        }

    }

    private fun sendRespCmd(targetPackage: String, resp: BaseRespCmd) {
        // This guard means the calling app gets one response per activity instance, even when
        // several paths report a result.
        if (hasCallback) {
            Log.i(TAG, "has callback")
        } else {
            // When the package name is empty, nothing is sent and hasCallback stays false, so a
            // later call can still send a response.
            if (targetPackage.isNotEmpty()) {
                val bundle = Bundle()
                resp.toBundle(bundle)
                // AuthUtils adds a token to the outgoing bundle before it is sent to the target
                // package.
                AuthUtils.insertToken(bundle)
                val params = BSCmdSenderV1.Params()
                params.targetPkgName = targetPackage
                params.bundle = bundle
                BSCmdSenderV1.send(applicationContext, params)
                hasCallback = true
            }
        }
    }

    override fun close() {
        // Passing zero for both animations suppresses the transition, so the bridge screen closes
        // without a visible animation.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "destroy")
    }
}

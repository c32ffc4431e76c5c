/*
 * Shows an authorization screen for a requesting app, reads the request parameters from the
 * launching intent, passes them to the presenter and sends one response bundle back to the calling
 * package. onCreate builds the presenter, which sets mPresenter on this view, then reads extras,
 * wires the clicks, registers a close-system-dialogs receiver, starts the presenter and asks for
 * phone and SMS permissions. The presenter calls back through the View methods. sendOkMsg and
 * sendErrMsg build an AuthCmd.Resp and route it through sendRespCmd, where the hasCallback flag
 * lets only the first response with a non-empty target package go out. startAccountVerify runs an
 * AccountManager credential check that either runs auth again or reports an error and closes.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.core.CloseSystemDialogsIntentReceiver
import android.Manifest
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.oauthsdk.BSAccount
import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.phone.PrepareLoginActivity
import com.mivarex.bsaccount.stub.EntryActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.AuthUtils
import com.mivarex.bsaccount.utils.EventUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

import java.io.IOException

import kotlinx.android.synthetic.main.activity_oauth.*

import org.json.JSONObject

class OAuthActivity : BaseMiActivity(), OAuthContract.View {
    /**
     * Assigned from inside the OAuthPresenter constructor, so any use before that call in onCreate
     * throws an uninitialized-property exception.
     */
    override lateinit var mPresenter: OAuthContract.Presenter
    
    private val TAG = "OAuthActivity"
    private val REQ_FEATURES_PERMISSIONS = 200
    /**
     * Starts true and is overridden by initData from the extras; when false, initView hides
     * loginByOtherBtn.
     */
    private var allowTempLogin = true
    /**
     * Set by sendRespCmd after the first send; every later response is dropped, so the caller gets
     * at most one result per activity.
     */
    private var hasCallback = false

    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        setContentView(R.layout.activity_oauth)
        val accountRepository = Injection.provideAccountRepository(applicationContext)
        // the presenter attaches itself to this view
        OAuthPresenter(this, accountRepository)

        BSAccount.initAccountSDK(this)

        initData()

        initView()

        // Registered here and unregistered in onDestroy, which checks initialization first.
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        closeSystemDialogsIntentReceiver = CloseSystemDialogsIntentReceiver(this)
        registerReceiver(closeSystemDialogsIntentReceiver, filter);

        mPresenter.start()
        requestPermission()
    }

    private fun initData() {
        val intent = intent
        intent.extras?.also {
            // A missing key keeps the default true, so temporary login stays allowed unless the
            // caller sends false.
            allowTempLogin = it.getBoolean("bsapi_authcmd_req_allow_temp_login", true)
        }
    }

    private fun initView() {
        actionBar?.hide()
        // The system UI is hidden only in landscape; portrait keeps the status bar.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // A tap on the outer container, outside the content, cancels through the presenter.
        container.setOnClickListener {
            mPresenter.cancel()
        }
        content_container.setOnClickListener {
            //do nothing,just avoid click event bubble up to main container
            Log.i(TAG, "no responding")
        }
        loginByOtherBtn.setOnClickListener {
            loginByOther()
        }

        loginBtn.setOnClickListener {
            auth()
        }

        if (!allowTempLogin) {
            loginByOtherBtn.visibility = View.GONE
        }
    }

    /**
     * Also re-entered from the confirmCredentials callback after a successful check. Without
     * extras, scope and state stay null and redirectUri stays an empty string.
     */
    private fun auth() {
        val clientId = intent.getStringExtra("clientId")
        val appPackage = intent.getStringExtra("appPackage")
        var scope: String? = null
        var state: String? = null
        var redirectUri: String = ""
        intent.extras?.also {
            scope = it.getString("_bsapi_authcmd_req_scope")
            state = it.getString("_bsapi_authcmd_req_state")
            redirectUri = it.getString("_bsapi_authcmd_req_redirect_uri") ?: ""
        }
        mPresenter.auth(clientId, redirectUri, state, scope)
    }

    lateinit var closeSystemDialogsIntentReceiver : CloseSystemDialogsIntentReceiver

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()
        // The guard avoids unregistering a receiver that onCreate never reached.
        if(::closeSystemDialogsIntentReceiver.isInitialized)
            unregisterReceiver(closeSystemDialogsIntentReceiver)
    }

    /**
     * Collects only the permissions not yet granted. With both granted nothing is requested;
     * otherwise the result returns under code 200.
     */
    private fun requestPermission() {
        val list = mutableListOf<String>()

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            list.add(Manifest.permission.READ_PHONE_STATE)
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED
        ) {
            list.add(Manifest.permission.READ_SMS)
        }
        if (list.size>0) {
            val permissions = list.toTypedArray()
            ActivityCompat.requestPermissions(
                this,
                permissions,
                REQ_FEATURES_PERMISSIONS
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // Results are only printed; nothing in this flow waits for or depends on the grant. Other
        // request codes go to super.
        if (requestCode == REQ_FEATURES_PERMISSIONS) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    println("=== Permission Granted: " + permissions[i])
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    println("=== Permission Denied: " + permissions[i])
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Forwards clientId, appPackage and every original extra to PrepareLoginActivity. putExtras
     * then copies the same keys again, and finish with a zero transition swaps screens without
     * animation.
     */
    override fun loginByOther() {
        val clientId = intent.getStringExtra("clientId")
        val appPackage = intent.getStringExtra("appPackage")
        val extras = intent.extras
        val i = Intent(this, PrepareLoginActivity::class.java)
        i.putExtra("clientId",clientId)
        i.putExtra("appPackage",appPackage)
        if(null != extras) {
            i.putExtras(extras)
        }
        startActivity(i)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun showUserInfo(info: String?) {
        // A null value leaves the text view as it was, hidden or not.
        info?.also {
            userIdTV.text = it
            userIdTV.visibility = View.VISIBLE
        }
    }

    override fun showAvatar(info: String?) {
        when {
            // A null or empty URL skips loading, so the layout's default image stays; the same
            // drawable is used as placeholder and on error.
            !TextUtils.isEmpty(info) -> {
                Glide.with(this)
                        .load(info)
                        .placeholder(R.drawable.ic_avatar)
                        .error(R.drawable.ic_avatar)
                        .into(userAvatarIV)
            }
        }
    }

    override fun showAuthContentList() {
        TODO("not implemented")
    }

    override fun showLoginBtn() {
        TODO("not implemented")
    }

    /**
     * Hands off to EntryActivity with result code extra 1 and finishes, without a transition
     * animation.
     */
    override fun close() {
        val showProgress = Intent(this, EntryActivity::class.java)
        showProgress.putExtra("wizard_activity_result_code", 1)
        startActivity(showProgress)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun toastLoggedIn() {
        ToastUtils.showShort(R.string.logged_in)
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

    override fun startAccountVerify() {
        showAccountVerifyPage()
    }

    /**
     * succ becomes true only when a stored account exists and confirmCredentials returns a future;
     * otherwise the error is reported at once. In the callback, a true KEY_BOOLEAN_RESULT runs
     * auth again, a false result gives denied, a user cancel gives cancel, and any other exception
     * gives denied.
     */
    private fun showAccountVerifyPage() {
        var succ = false
        val account = BsAccount(this.getApplicationContext()).getInstance().bsAccount
        if (account != null)
        {
            val accountManager = AccountManager.get(this.getApplicationContext())
            val future = accountManager.confirmCredentials(account, null, this,
                AccountManagerCallback { future ->
                    try {
                        val bundle = future.getResult()
                        val success = bundle.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
                        if (success) {
                            auth()
                            return@AccountManagerCallback
                        }
                        else
                        {
                            onAuthError()
                        }
                    } catch (e: OperationCanceledException) {
                        e.printStackTrace()
                        onAuthError(true)
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        onAuthError()
                    } catch (ex: AuthenticatorException) {
                        ex.printStackTrace()
                        onAuthError()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        onAuthError()
                    }

                }, null)
            if (future != null)
            {
                succ = true
            }
        }
        if(!succ) {
            onAuthError()
        }
    }

    /**
     * Example: an OperationCanceledException arrives with cancel=true and sends -1 "cancel"; every
     * other failure sends -5 "denied". Both paths then close the screen.
     */
    private fun onAuthError(cancel: Boolean = false)
    {
        if(cancel) {
            sendErrMsg(-1, "cancel")
        } else {
            sendErrMsg(-5, "denied")
        }
        close()
    }

    /**
     * Reports success with errCode 0 plus the token and state. The analytics event records the
     * package, account, an oauth flag and page 5; a failure while building or sending it is
     * caught, so the response is still sent. A missing appPackage extra means no response is sent.
     */
    override fun sendOkMsg(sharkId: String, token: String, state: String?) {
        Log.i(TAG, "sendOkMsg");
        val loginEvent = AuthCmd.Resp().apply {
            errCode = 0
            this.token = token
            this.state = state
        }
        loginEvent.toBundle(Bundle())

        val appPackage = intent.getStringExtra("appPackage")
        try {
            var info = JSONObject()
            info.put("package", appPackage)
            info.put("account", sharkId)
            info.put("oauth", "true")
            info.put(
                "page",
                5
            )
            EventUtils.onEvent(
                1610000L,
                info.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        appPackage?.also {
            sendRespCmd(it, loginEvent)
        }
    }

    override fun sendErrMsg(err: Int, errMsg: String) {
        Log.i(TAG, "sendErrMsg");
        val loginEvent = AuthCmd.Resp().apply {
            errCode = err
            errStr = errMsg
        }
        loginEvent.toBundle(Bundle())
        val appPackage = intent.getStringExtra("appPackage")
        appPackage?.also {
            sendRespCmd(it, loginEvent)
        }
    }

    /**
     * The response is written into a fresh bundle, AuthUtils.insertToken adds to it, and
     * BSCmdSenderV1 delivers it to the target package. An empty package sends nothing and leaves
     * hasCallback false, so a later call can still respond. The flag is set only after send
     * returns.
     */
    private fun sendRespCmd(targetPackage: String, resp : BaseRespCmd) {
        if(hasCallback) {
            Log.i(TAG, "has callback");
            return;
        }
        if (targetPackage.isNotEmpty()) {
            val ret = Bundle()
            resp.toBundle(ret)
            AuthUtils.insertToken(ret)
            val params = BSCmdSenderV1.Params()
            params.targetPkgName = targetPackage
            params.bundle = ret
            BSCmdSenderV1.send(applicationContext, params)
            hasCallback = true
        }
    }
}

/*
 * Reads the third-party identity (platform, unionId) and, when given, the auth-request fields
 * (clientId, appPackage, scope, state, redirect URI) from the intent. It then wires the number
 * field, the SMS-code button, the countdown and the bind button to the presenter. The presenter
 * validates input and calls back into the view methods, which toggle buttons, show toasts, open
 * follow-up screens or send results. After login, postLoggedIn broadcasts LOGIN_OK, then requests
 * an auth code when a calling app is known, or closes. Responses for the calling app are
 * AuthCmd.Resp bundles sent by BSCmdSenderV1 to appPackage.
 */
package com.mivarex.bsaccount.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.AuthUtils

/**
 * Binds a phone number to the third-party account the user signed in with (platform and unionId
 * in the extras): the number gets an SMS code, and number plus code bind it.
 */
class LinkPhoneActivity : BaseMiActivity(), LinkPhoneContract.View {

    companion object {
        private const val TAG = "LinkPhoneActivity"
    }

    override lateinit var mPresenter: LinkPhoneContract.Presenter

    /**
     * The numbers prefix sent with every SMS and bind request. Nothing in this class changes it,
     * because openPrefixChooser only logs.
     */
    private var mNumbersPrefix = 86
    private var platform = 0
    private var unionId = ""
    private var clientId: String? = null
    private var appPackage: String? = null
    private var state: String? = null
    private var scope: String? = null
    /**
     * Defaults to an empty string, unlike state and scope, which reach auth as nullable values.
     */
    private var redirectUri = ""

    private val numbersET by lazy { findViewById<EditText>(R.id.numbersET) }
    private val codeET by lazy { findViewById<EditText>(R.id.verificationCodeET_code) }
    private val reqSmsCodeTV by lazy { findViewById<TextView>(R.id.reqSmsCodeTV) }
    private val loginBtn by lazy { findViewById<Button>(R.id.loginBtn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_phone)
        setTitle(R.string.link_phone)
        platform = intent.getIntExtra("platform", 0)
        // A missing unionId becomes "" and is passed unchanged to checkBind.
        unionId = intent.getStringExtra("unionId") ?: ""
        clientId = intent.getStringExtra("clientId")
        appPackage = intent.getStringExtra("appPackage")
        // Read only when the intent has extras; otherwise scope and state stay null and
        // redirectUri stays empty.
        intent.extras?.apply {
            scope = getString("_bsapi_authcmd_req_scope")
            state = getString("_bsapi_authcmd_req_state")
            redirectUri = getString("_bsapi_authcmd_req_redirect_uri") ?: ""
        }
        // mPresenter is lateinit and not assigned in this class; it must be set before the
        // listeners below fire and before start is called.
        LinkPhonePresenter(this, Injection.provideAccountRepository(applicationContext))
        numbersET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit revalidates the whole text, and a null Editable counts as an empty
                // string.
                mPresenter.validateNumbers(s?.toString() ?: "")
            }
        })
        findViewById<ImageView>(R.id.clearBtnIV).setOnClickListener { mPresenter.clearNumbers() }
        reqSmsCodeTV.setOnClickListener {
            // Sends the raw field text; checking blank or invalid numbers is left to the
            // presenter.
            mPresenter.sendVerificationCodeReq(mNumbersPrefix, numbersET.text.toString())
        }
        // When the resend countdown runs out, the presenter decides how the resend button comes
        // back.
        findViewById<CountdownView>(R.id.countdown).setOnCountdownEndListener { mPresenter.showResendButton() }
        loginBtn.setOnClickListener {
            // Number and code are read at click time and sent with the platform and unionId from
            // the intent.
            mPresenter.checkBind(platform, unionId, mNumbersPrefix, numbersET.text.toString(), codeET.text.toString())
        }
        // Called last, after every listener is in place.
        mPresenter.start()
    }

    override fun onBackPressed() {
        // The presenter is told before super, which finishes the activity.
        mPresenter.cancel()
        super.onBackPressed()
    }

    override fun sendOkMsg(token: String, state: String?) {
        val resp = AuthCmd.Resp().apply {
            // errCode 0 marks success; the token and the caller's state travel back to the calling
            // app.
            errCode = 0
            this.token = token
            this.state = state
        }
        sendRespCmd(resp)
    }

    override fun sendErrMsg(err: Int) {
        // An error response carries only errCode; token and state keep whatever defaults Resp has.
        sendRespCmd(AuthCmd.Resp().apply { errCode = err })
    }

    private fun sendRespCmd(resp: BaseRespCmd) {
        // Without a calling app package nothing is sent, so sign-ins not started by another app
        // never produce a response.
        if (TextUtils.isEmpty(appPackage)) return
        val bundle = Bundle()
        resp.toBundle(bundle)
        // The response is written into the bundle first, and AuthUtils.insertToken then adds to
        // that same bundle before sending.
        AuthUtils.insertToken(bundle)
        val params = BSCmdSenderV1.Params()
        params.targetPkgName = appPackage
        params.bundle = bundle
        BSCmdSenderV1.send(applicationContext, params)
    }

    /**
     * Reports the view as gone as soon as finishing starts, not only after destruction.
     */
    override fun isActive(): Boolean = !isFinishing

    override fun openPrefixChooser() {
        Log.w(TAG, "prefix chooser not supported")
    }

    override fun close() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun sendBindMsg() {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_BOUND"
        intent.addFlags(0x01000000)
        sendBroadcast(intent)
    }

    override fun showDisabledLoginButton() {
        // The button methods wrap their work in runOnUiThread, so the presenter may call them from
        // any thread. hideClearBtn and showClearBtn do not, so they need the main thread.
        runOnUiThread { loginBtn.isEnabled = false }
    }

    override fun showNormalLoginButton() {
        runOnUiThread { loginBtn.isEnabled = true }
    }

    override fun showResendWaitingButton() {
        runOnUiThread {
            reqSmsCodeTV.visibility = View.GONE
            findViewById<LinearLayout>(R.id.countdownHolderLL).visibility = View.VISIBLE
            // A 60000 ms (60 second) wait; when it ends, the listener set in onCreate calls
            // showResendButton.
            findViewById<CountdownView>(R.id.countdown).start(60000L)
        }
    }

    override fun hideResendWaitingButton() {
        runOnUiThread {
            // Stops the running countdown and then swaps the holder back for the request button.
            findViewById<CountdownView>(R.id.countdown).stop()
            findViewById<LinearLayout>(R.id.countdownHolderLL).visibility = View.GONE
            reqSmsCodeTV.visibility = View.VISIBLE
        }
    }

    override fun hideClearBtn() {
        findViewById<ImageView>(R.id.clearBtnIV).visibility = View.GONE
    }

    override fun showClearBtn() {
        findViewById<ImageView>(R.id.clearBtnIV).visibility = View.VISIBLE
    }

    override fun showDisabledReqVerificationCodeButton() {
        runOnUiThread { reqSmsCodeTV.isEnabled = false }
    }

    override fun showNormalReqVerificationCodeButton() {
        runOnUiThread { reqSmsCodeTV.isEnabled = true }
    }

    override fun toastBindSuccess() = ToastUtils.showShort(R.string.bind_success)

    override fun toastMsg(msg: String) = ToastUtils.showShort(msg)

    override fun toastNumbersBlank() = ToastUtils.showShort(R.string.write_numbers)

    override fun toastInvalidNumbers() = ToastUtils.showShort(R.string.invalid_numbers)

    override fun toastVerificationCodeBlank() = ToastUtils.showShort(R.string.write_verification_code)

    override fun toastVerificationCodeSent() = ToastUtils.showShort(R.string.verification_code_sent)

    override fun toastInvalidVerificationCode() = ToastUtils.showShort(R.string.verification_code_error)

    override fun toastNetworkError() = ToastUtils.showShort(R.string.network_error)

    override fun toastInternalError() = ToastUtils.showShort(R.string.internal_err)

    override fun toastTwoReqLeftToday() = ToastUtils.showShort(R.string.code_two_time)

    override fun toastOneReqLeftToday() = ToastUtils.showShort(R.string.code_one_time)

    override fun toastLastReqToday() = ToastUtils.showShort(R.string.code_last_time)

    override fun toastTooManyReqToday() = ToastUtils.showShort(R.string.too_many_req)

    override fun toastPasswordBlank() = ToastUtils.showShort(R.string.write_password)

    override fun showProfileInit(result: LoginResult) {
        val intent = Intent(applicationContext, ProfileInitActivity::class.java)
        // The LoginResult travels as the "resp" extra, so it must be a type putExtra accepts
        // (Parcelable or Serializable).
        intent.putExtra("resp", result)
        startActivity(intent)
    }

    override fun clearNumbersOfInputBox() {
        numbersET.setText("")
    }

    override fun goSetPassword(proof: String) {
        // Opens password setup marked as coming from sign-up, handing over the proof string from
        // the presenter.
        startActivity(Intent(this, PasswordSetUpActivity::class.java).putExtra("from", "sign_up").putExtra("proof", proof))
    }

    override fun postLoggedIn(sharkId: String, accessToken: String, refreshToken: String) {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK"
        intent.addFlags(0x01000000)
        sendBroadcast(intent)
        // LOGIN_OK is broadcast before this branch, so it goes out both for auth-code logins and
        // for plain ones.
        if (loginForAuthCode()) {
            // The !! cannot fail here, because loginForAuthCode only returns true when clientId is
            // non-empty.
            mPresenter.auth(clientId!!, redirectUri, state, scope)
        } else {
            close()
        }
    }

    override fun showPolicyHint() = ToastUtils.showShort(R.string.please_read_and_check_the_user_agreement)

    override fun showUserInfo() {
        startActivity(Intent(this, UserInformationActivity::class.java))
    }

    override fun showPrefix(prefix: Int?) {
        // A null prefix falls back to mNumbersPrefix, so the label shows 86 by default.
        findViewById<TextView>(R.id.prefixTV).text = StringUtils.getString(R.string.numbers_prefix, prefix ?: mNumbersPrefix)
    }

    /**
     * Answers false to the presenter whenever it asks.
     */
    override fun loginMustBindPassword(): Boolean = false

    /**
     * Both values must be non-empty. For example, a clientId with a null appPackage gives false,
     * and postLoggedIn then closes instead of requesting a code.
     */
    override fun loginForAuthCode(): Boolean = !clientId.isNullOrEmpty() && !appPackage.isNullOrEmpty()

    override fun toastPhoneAlreadyBounded() = ToastUtils.showShort(R.string.phone_already_bounded)

    override fun toastPhoneAlreadyBoundedViaThird(platform: Int, unionId: String, numbers: String) {
        // The platform, unionId and numbers are ignored; the user sees the same toast as
        // toastPhoneAlreadyBounded.
        ToastUtils.showShort(R.string.phone_already_bounded)
    }
}

/*
 * Base screen for logging in or binding an account through third-party platforms, acting as the
 * View of a SignupLoginContract presenter. onCreate reads the caller's OAuth parameters and flags
 * from the launching intent, builds the presenter, lets the subclass build its layout, lays a
 * loading cover over the window and then starts the presenter. Tapping a vendor in the horizontal
 * list opens RequestThirdLoginActivity, and sub-screen results return through onActivityResult,
 * which hands passwords, auth codes or profile results to the presenter. A reported login sends a
 * LOGIN_OK broadcast that this activity's own receiver catches, then either requests an auth code
 * for the calling app or closes. Replies to the calling app go out through sendRespCmd, at most
 * once per instance.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.core.CloseSystemDialogsIntentReceiver
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.oauthsdk.channel.BSCmdSenderV1
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.phone.ForResultActivity
import com.mivarex.bsaccount.phone.PrepareLoginActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.ui.dialog.QueryBindPhoneDialog
import com.mivarex.bsaccount.ui.dialog.SingleConfirmDialogHelper
import com.mivarex.bsaccount.utils.AuthUtils
import com.mivarex.bsaccount.utils.CommonUtil
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.view.LeftSpacesItemDecoration
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

/**
 * Subclasses must assign thirdContentView in initViews before showThirdVendorsPanel or
 * hideThirdVendorsPanel runs, since both read it and a lateinit read before assignment throws.
 */
abstract class ThirdLoginActivity : BaseMiActivity(), SignupLoginContract.View {

    /**
     * Never assigned in this class; it has to be set by the time mPresenter.start() runs at the
     * end of onCreate, or the lateinit access throws.
     */
    override lateinit var mPresenter: SignupLoginContract.Presenter

    /**
     * thirdContentView 留有一个view占位，这在子类具体使用时加入具体的页面布局
     */
    lateinit var thirdContentView: View

    /**
     * 需要展示的第三方平台
     */
    lateinit var thirdVendors: List<String>

    /**
     * Together with appPackage this decides loginForAuthCode: both non-empty means the screen
     * works on behalf of another app and replies to it.
     */
    var clientId: String? = ""

    var appPackage: String? = ""

    /**
     * scope and state stay null when the extras lack them and are passed as-is to mPresenter.auth
     * and to PrepareLoginActivity.
     */
    var scope: String? = null

    var state: String? = null

    /**
     * Empty string when the launching intent has no redirect URI extra.
     */
    var redirect_uri: String = ""

    /**
     * Set by sendRespCmd after the first reply is sent; later replies are only logged.
     */
    var hasCallback = false

    lateinit var loggedInBroadcastReceiver: BroadcastReceiver

    /**
     * Posts the delayed close in gotoBindShark and the delayed finish of RequestThirdLoginActivity
     * in onDestroy.
     */
    val mHandler = Handler()

    /**
     * Holds one of the REQ_TYPE_* values; REQ_TYPE_LOGIN when the extra is absent.
     */
    var reqType: Int = 0

    /**
     * unionId, nickName and avatar default to empty strings; unionId is later passed to
     * bindPasswordLogin when the check-bind screen returns.
     */
    var unionId: String = ""

    var nickName: String = ""

    var avatar: String = ""

    /**
     * Stored by goSetPassword and read only when a REQ_CODE_CHECK_BIND result comes back.
     */
    var setPwdProof: String = ""

    /**
     * Both flags start true and stay true unless initData finds the explicit "false" value for
     * their key.
     */
    private var loginMustBindPassword = true

    private var loginMustShowProfileInit = true

    lateinit var closeSystemDialogsIntentReceiver: CloseSystemDialogsIntentReceiver

    val H = Handler(Looper.getMainLooper())

    /**
     * Unregistered in onDestroy only if something has initialized it; this class never does.
     */
    lateinit var captchaObserver: CaptchaObserver

    /**
     * Raw extra values, kept so they can be forwarded unchanged to PrepareLoginActivity in
     * gotoBindShark.
     */
    protected var valueMustBindPassword: String = ""
    protected var valueMustShowProfileInit: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // The presenter is built before any view work, and mPresenter.start() is deferred until
        // views and receivers exist.
        SignupLoginPresenter(
            this,
            Injection.provideAccountRepository(applicationContext)
        )

        // The extra is a comma-separated list; "xiaomi" is dropped when
        // CommonUtil.showXiaomiLoginEntry() is false. Example: "xiaomi,wechat,qq" with the entry
        // hidden gives [wechat, qq]; a missing extra gives an empty list, while an empty extra
        // gives a list with one empty string.
        thirdVendors =
            intent.getStringExtra("bsapi_authcmd_req_third_vendors")?.split(",")?.filterNot {
                @Suppress("SENSELESS_COMPARISON") it == "xiaomi" && !CommonUtil.showXiaomiLoginEntry()
            } ?: listOf()

        Log.i(TAG, "thirdVendors=${thirdVendors}")

        // initData runs first so the parsed fields are populated when the subclass's initViews
        // runs.
        initData()
        initViews()
        // Runs after the subclass layout, so the cover is added to the decor view last and drawn
        // above it.
        parentInitViews()

        // 监听退出一起退出当前页面
        val closeSystemDialogsIntentFilter =
            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // Unregistered in onDestroy, guarded by an isInitialized check.
        closeSystemDialogsIntentReceiver = CloseSystemDialogsIntentReceiver(this)
        registerReceiver(closeSystemDialogsIntentReceiver, closeSystemDialogsIntentFilter)

        mPresenter.start()

        registerLoginInBroadcastReceiver()
    }

    private fun registerLoginInBroadcastReceiver() {
        // Fires on the LOGIN_OK action that postLoggedIn sends; every live instance that
        // registered reacts to it.
        loggedInBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                //发送给第三方应用的授权码，直接在这个发送出去
                if (loginForAuthCode()) {
                    // clientId!! cannot fail here because loginForAuthCode has just confirmed it
                    // is non-empty.
                    mPresenter.auth(clientId!!, redirect_uri, state, scope)
                } else {
                    close()
                    LogUtils.i(TAG, "empty params")
                }
            }

        }
        val filter = IntentFilter()
        filter.addAction("com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        registerReceiver(loggedInBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun initData() {
        clientId = intent.getStringExtra("clientId")
        appPackage = intent.getStringExtra("appPackage")

        // When the intent has no extras at all, scope and state stay null and redirect_uri stays
        // empty.
        intent.extras?.apply {
            scope = getString("_bsapi_authcmd_req_scope")
            state = getString("_bsapi_authcmd_req_state")
            redirect_uri = getString("_bsapi_authcmd_req_redirect_uri") ?: ""
        }
        unionId = intent.getStringExtra("unionId") ?: ""
        nickName = intent.getStringExtra("nickName") ?: ""
        avatar = intent.getStringExtra("avatar") ?: ""

        valueMustBindPassword =
            intent.getStringExtra(KEY_MUST_BIND_PASSWORD) ?: ""
        valueMustShowProfileInit =
            intent.getStringExtra(KEY_MUST_SHOW_PROFILE_INIT) ?: ""
        // The "false" value is the key itself with "false" appended. Example:
        // "_bsapi_authcmd_req_must_bind_passwordfalse" gives false; an empty or any other value
        // gives true.
        loginMustBindPassword =
            "${KEY_MUST_BIND_PASSWORD}false" != valueMustBindPassword
        loginMustShowProfileInit =
            "${KEY_MUST_SHOW_PROFILE_INIT}false" != valueMustShowProfileInit

        reqType = intent.getIntExtra(KEY_REQ_TYPE, REQ_TYPE_LOGIN)
    }

    abstract fun initViews()

    /**
     * 子界面额外初始化方法
     */
    private fun parentInitViews() {
        addCoverImage()
    }

    /**
     * Inflating with the decor view as root attaches the cover directly to the window;
     * getCoverImage finds it by iv_loading_data.
     */
    open fun addCoverImage() {
        if (window?.decorView != null) {
            LayoutInflater.from(this).inflate(
                R.layout.layout_cover_image,
                window.decorView as ViewGroup
            )
        }
    }

    override fun gotoBindShark(platform: Int, unionId: String) {
        Log.i(TAG, "gotoBindShark")
        // Starts the third-party bind flow as REQ_TYPE_THIRD_BIND and forwards both flags in their
        // raw form.
        val intent = Intent(this, PrepareLoginActivity::class.java).apply {
            putExtra("platform", platform)
            putExtra("unionId", unionId)
            putExtra(KEY_REQ_TYPE, REQ_TYPE_THIRD_BIND)
            putExtra(
                KEY_MUST_BIND_PASSWORD,
                valueMustBindPassword
            )
            putExtra(
                KEY_MUST_SHOW_PROFILE_INIT,
                valueMustShowProfileInit
            )
            // OAuth parameters travel on only in auth-code mode, so the next screen can reply to
            // the same calling app.
            if (loginForAuthCode()) {
                putExtra("clientId", clientId)
                putExtra("appPackage", appPackage)
                putExtra("_bsapi_authcmd_req_scope", scope)
                putExtra("_bsapi_authcmd_req_state", state)
                putExtra("_bsapi_authcmd_req_redirect_uri", redirect_uri)
            }
        }
        startActivity(intent)
        // This screen closes 800 ms after the next one is started rather than at once.
        mHandler.postDelayed({ close() }, 800)
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()
        // Each receiver or observer is released only if it was set, so a partly completed onCreate
        // does not throw here.
        if (::closeSystemDialogsIntentReceiver.isInitialized)
            unregisterReceiver(closeSystemDialogsIntentReceiver)
        if (::captchaObserver.isInitialized)
            captchaObserver.unregister()
        if (::loggedInBroadcastReceiver.isInitialized)
            unregisterReceiver(loggedInBroadcastReceiver)

        // 200 ms after this screen is destroyed, any RequestThirdLoginActivity still open is
        // finished through BSAccountApp.
        mHandler.postDelayed({
            BSAccountApp.finishActivity(RequestThirdLoginActivity::class.java.name)
        }, 200)
    }

    /**
     * Back and Up do not finish directly; the presenter's cancelLogin decides what follows.
     */
    override fun onBackPressed() {
        mPresenter.cancelLogin()
    }

    override fun onNavigateUp(): Boolean {
        mPresenter.cancelLogin()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_HIDE_DATA_LOADING) {
            hideDataLoadingPage()
        } else if (requestCode == 666) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                (data.getParcelableExtra("resp") as LoginResult?)?.let {
                    postLoggedIn(
                        it.sharkId,
                        it.accessToken,
                        it.refreshToken
                    )
                } ?: also { close() }
            } else {
                close()
            }
        } else {
            when (requestCode) {
                // The three password codes share one path: hide the loading cover, then read "pwd"
                // from the result.
                REQ_CODE_SET_PWD, REQ_CODE_LOGIN_THIRD, REQ_CODE_CHECK_BIND -> {
                    hideDataLoadingPage()
                    if (Activity.RESULT_OK == resultCode) {
                        Log.i(TAG, "set pwd success[$requestCode]")
                        if (data != null) {
                            data.getStringExtra("pwd").let {
                                if (!it.isNullOrEmpty()) {
                                    when (requestCode) {
                                        // The set-password and third-login codes set the password
                                        // and log in; the check-bind code binds with the platform
                                        // from this activity's own launching intent (default 1),
                                        // unionId and the proof stored by goSetPassword.
                                        REQ_CODE_SET_PWD, REQ_CODE_LOGIN_THIRD ->
                                            mPresenter.setPwdAndLogin(it)
                                        REQ_CODE_CHECK_BIND ->
                                            mPresenter.bindPasswordLogin(
                                                intent.getIntExtra("platform", 1),
                                                unionId, setPwdProof, it
                                            )
                                    }
                                } else {
                                    toastPasswordBlank()
                                }
                            }
                        } else {
                            Log.i(TAG, "set pwd success but missed value[$requestCode]")
                        }
                    } else {
                        Log.i(TAG, "not set pwd[$requestCode]")
                    }
                }
                // Any result with data, whatever its resultCode, shows the cover and starts
                // loginViaThirdV3; platform defaults to 0 and code to empty. Null data does
                // nothing.
                REQ_CODE_THIRD_AUTH -> {
                    data?.let { data ->
                        showDataLoadingPage()
                        mPresenter.loginViaThirdV3(
                            data.getIntExtra("platform", 0),
                            data.getStringExtra("code").orEmpty(),
                            data.getStringExtra("accessToken"),
                            data.getStringExtra("uId")
                        )
                    }
                }
                // Only an OK result from the phone-link screen closes this screen; other results
                // just hide the cover.
                REQ_CODE_LINK_PHONE -> {
                    hideDataLoadingPage()
                    if (RESULT_OK == resultCode) {
                        close()
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Outside touches are consumed here so default Activity handling, which can finish the
     * activity on an outside touch, never runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (MotionEvent.ACTION_OUTSIDE == it.action) {
                Log.i(TAG, "on touch outside")
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Returns whether the profile screen was launched; when it was, its result arrives in
     * onActivityResult under code 666.
     */
    override fun showProfileInit(d: LoginResult): Boolean {
        if (loginMustShowProfileInit) {
            val intent = Intent(applicationContext, ProfileInitActivity::class.java)
            intent.putExtra("resp", d)
            ForResultActivity.start(this, intent, 666)
        }
        return loginMustShowProfileInit
    }

    override fun toastInternalError() {
        ToastUtils.showShort(R.string.internal_err)
    }

    /**
     * No toast is shown for a blank verification code; other empty overrides below likewise leave
     * the screen unchanged.
     */
    override fun toastVerificationCodeBlank() {
        // do nothing
    }

    override fun toastInvalidNumbers() {
        ToastUtils.showShort(R.string.invalid_numbers)
    }

    override fun toastNumbersBlank() {
        ToastUtils.showShort(getString(R.string.write_numbers))
    }

    override fun toastRequestTimeout() {
        // do nothing
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override fun toastWebServiceError() {
        ToastUtils.showShort(R.string.web_service_error)
    }

    override fun toastLoginFail() {
        ToastUtils.showShort(getString(R.string.login_failed))
    }

    override fun toastLoginCancel() {
        ToastUtils.showShort(getString(R.string.login_canceled))
    }

    override fun toastAppNotInstalled() {
        ToastUtils.showShort(getString(R.string.install_app_first))
    }

    override fun toastLoggedIn() {
        ToastUtils.showShort(R.string.logged_in)
    }

    /**
     * 注意这里可能传入空字符串
     */
    override fun toastMsg(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun loginByOther() {
        // do nothing
    }

    override fun onRequestError(request: Int, err: Int?, msg: String?) {
        // do nothing
    }

    override fun close() {
        Log.i(TAG, "close")
        // Zero animation resources remove the exit transition for the finish that follows.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onTokenExpired() {
        ToastUtils.showShort(R.string.token_expired)
    }

    /**
     * Reports false as soon as finish has been requested, before onDestroy.
     */
    override fun isActive(): Boolean {
        return !this.isFinishing
    }

    override fun passCheckPwd(number: String, isNewDevice: Boolean) {
        val intent = Intent(this, SmsLoginActivity::class.java)
            .putExtra("number", number)
            .putExtra("new_device", isNewDevice)
        startActivity(intent)
    }

    /**
     * The event report is wrapped in try/catch so a JSON failure cannot stop the LOGIN_OK
     * broadcast below.
     */
    override fun postLoggedIn(sharkId: String, accessToken: String, refreshToken: String) {
        Log.i(TAG, "postLoggedIn")
        // 增加BigData中登陆成功的事件id上报
        try {
            val jsonObject = JSONObject()
            // Falls back to this app's own package name when no calling app was given; "oauth" is
            // always "false" here.
            jsonObject.put("package", appPackage ?: packageName)
            jsonObject.put("account", sharkId)
            jsonObject.put("oauth", "false")
            jsonObject.put("page", 1)
            EventUtils.onEvent(1610000, jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 发送登陆成功的broadcast广播
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK"
        intent.addFlags(0x01000000)
        // The same flag is added in sendBindMsg; this broadcast is what triggers
        // loggedInBroadcastReceiver.
        sendBroadcast(intent)
    }

    /**
     * reason becomes the request code, so it must be REQ_CODE_SET_PWD, REQ_CODE_LOGIN_THIRD or
     * REQ_CODE_CHECK_BIND for the password to reach the presenter; any other code falls through to
     * super.
     */
    override fun goSetPassword(reason: Int, proof: String) {
        setPwdProof = proof
        val intent = Intent(this, PasswordSetUpActivity::class.java).putExtra("from", "sign_up")
        ForResultActivity.start(this, intent, reason)
    }

    override fun sendCancelledBroadcast() {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN.CANCELLED"
        sendBroadcast(intent)
    }

    /**
     * The error reply is sent only when a calling app package is known.
     */
    override fun sendErrMsg(err: Int) {
        Log.i(TAG, "err = $err")
        val resp = AuthCmd.Resp().apply { errCode = err }
        resp.toBundle(Bundle())
        if (!TextUtils.isEmpty(appPackage)) {
            sendRespCmd(appPackage!!, resp)
        }
    }

    /**
     * errCode 0 marks success; the token and state go to the calling app.
     */
    override fun sendOkMsg(token: String, state: String?) {
        val resp = AuthCmd.Resp().apply {
            errCode = 0
            this.token = token
            this.state = state
        }

        resp.toBundle(Bundle())
        if (!TextUtils.isEmpty(appPackage))
            sendRespCmd(appPackage!!, resp)
    }

    /**
     * 向调用方应用只回调一次结果
     */
    private fun sendRespCmd(targetPackage: String, resp: BaseRespCmd) {
        if (hasCallback) {
            Log.i(TAG, "has callback")
        } else if (targetPackage.isNotEmpty()) {
            val bundle = Bundle()
            resp.toBundle(bundle)
            AuthUtils.insertToken(bundle)
            val params = BSCmdSenderV1.Params().apply {
                this.targetPkgName = targetPackage
                this.bundle = bundle
            }
            BSCmdSenderV1.send(applicationContext, params)
            hasCallback = true
        }
    }

    override fun showThirdVendorsPanel() {
        // If the layout has no thirdVendorsRV, nothing happens.
        thirdContentView.findViewById<RecyclerView>(R.id.thirdVendorsRV)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = ThirdVendorListAdapter(this@ThirdLoginActivity, thirdVendors) {
                // Vendor taps are ignored until the subclass reports policy consent.
                if (isPolicyUserAgree()) {
                    var label: String? = null
                    // Only the four known vendors get an event label ("xiaomi" reports as "mi");
                    // an unknown vendor sends no event but still opens the login screen.
                    when (it) {
                        "xiaomi" -> {
                            label = "mi"
                        }
                        "wechat" -> {
                            label = "wechat"
                        }
                        "qq" -> {
                            label = "qq"
                        }
                        "weibo" -> {
                            label = "weibo"
                        }
                    }
                    label?.let { ll ->
                        val jsonObject = JSONObject()
                        jsonObject.put("icon_url", ll)
                        jsonObject.put("package", appPackage.orEmpty())
                        EventUtils.onEvent(1610004, jsonObject.toString())
                    }
                    val intent = Intent(this@ThirdLoginActivity, RequestThirdLoginActivity::class.java).apply {
                        // The whole launching intent's extras are copied so OAuth parameters and
                        // flags reach the next screen, plus the chosen vendor and this subclass's
                        // class name.
                        putExtras(this@ThirdLoginActivity.intent)
                        putExtra("viaThirdType", it)
                        putExtra("startActivity", this@ThirdLoginActivity.javaClass.name)
                    }
                    // The launch goes through the app's top activity; if there is none, the tap
                    // does nothing.
                    val topActivity: Activity? = BSAccountApp.getTopActivity()
                    topActivity?.startActivity(intent)
                }
            }
            // 20 dp converted to pixels, used as the left spacing between vendor items.
            val mDockSpace = SizeUtils.dp2px(20f)
            addItemDecoration(
                LeftSpacesItemDecoration(
                    mDockSpace
                )
            )
            visibility = View.VISIBLE
        }
    }

    override fun hideThirdVendorsPanel() {
        thirdContentView.findViewById<View>(R.id.thirdVendorsRV)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Example: clientId "abc" with appPackage null gives false, so the screen acts as a plain
     * login.
     */
    override fun loginForAuthCode(): Boolean {
        return !(clientId.isNullOrEmpty() || appPackage.isNullOrEmpty())
    }

    /**
     * Open so subclasses can supply another cover view; show and hide do nothing when it returns
     * null.
     */
    open fun getCoverImage(): View? {
        return window?.decorView?.findViewById(R.id.iv_loading_data)
    }

    override fun showDataLoadingPage() {
        getCoverImage()?.visibility = View.VISIBLE
    }

    override fun hideDataLoadingPage() {
        getCoverImage()?.visibility = View.GONE
    }

    override fun sendBindMsg() {
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_BOUND"
        intent.addFlags(0x01000000)
        sendBroadcast(intent)
    }

    override fun toastPhoneAlreadyBounded() {
        ToastUtils.showShort(R.string.phone_already_bounded)
    }

    /**
     * The dialog is attached to the app's top activity; confirming rebinds the phone number,
     * dismissing does nothing, and with no top activity no dialog appears.
     */
    override fun toastPhoneAlreadyBoundedViaThird(
        platform: Int, unionId: String,
        number: String
    ) {
        val topActivity: Activity? = BSAccountApp.getTopActivity()
        if (topActivity != null) {
            QueryBindPhoneDialog(topActivity,
                { reBindPhoneNumberLogin(platform, unionId, number) },
                {},
                platform
            ).show()
        }
    }

    override fun toastPasswordBlank() {
        ToastUtils.showShort(getString(R.string.write_password))
    }

    override fun onBindSuccess(close: Boolean) {
        ToastUtils.showShort(R.string.bind_success)
        // The result intent carries bind_success, and the broadcast, limited to this app's
        // package, carries the same extras.
        val intent = android.content.Intent().apply {
            putExtra("bind_success", true)
        }
        setResult(android.app.Activity.RESULT_OK, intent)
        val msgIntent = android.content.Intent().apply {
            action = "com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.POST_RESULT"
            setPackage(packageName)
            putExtras(intent)
        }
        sendBroadcast(msgIntent)
        if (close) close()
    }

    /**
     * Sets RESULT_CANCELED before closing so the caller sees the bind was not completed.
     */
    override fun cancelBindXm() {
        setResult(RESULT_CANCELED)
        close()
    }

    override fun toastInvalidVerificationCode() {
        ToastUtils.showShort(R.string.invalid_verification_code)
    }

    /**
     * A single-button dialog that only dismisses itself; it can also be dismissed by touching
     * outside.
     */
    override fun showPwdErrorDialog() {
        SingleConfirmDialogHelper(this).apply {
            setCanceledOnTouchOutside(true)
            setTitle(getString(R.string.login_failed))
            setMessage(getString(R.string.account_password_mismatch))
            setOnConfirmClickListener(object : SingleConfirmDialogHelper.OnClickListener {
                override fun onConfirmClick() {
                    dismiss()
                }
            })
            show()
        }
    }

    override fun loginMustBindPassword(): Boolean {
        return loginMustBindPassword
    }

    /**
     * Gates every vendor tap in showThirdVendorsPanel.
     */
    abstract fun isPolicyUserAgree(): Boolean

    /**
     * REQ_TYPE_THIRD_BIND matches neither this check nor requestForLogging.
     */
    fun requestForBindingXmAccount(): Boolean {
        return reqType == REQ_TYPE_BIND
    }

    fun requestForLogging(): Boolean {
        return reqType == REQ_TYPE_LOGIN
    }

    private fun reBindPhoneNumberLogin(platform: Int, unionId: String, number: String) {
        mPresenter.reBindPhoneNumberLogin(platform, unionId, number)
    }

    /**
     * The unionId travels under the "sharkid" key.
     */
    override fun jumpToSmsConfirmViaThird(phoneNum: String, unionId: String, platform: Int) {
        val intent = Intent(this, SmsLoginActivity::class.java).apply {
            putExtra("number", phoneNum)
            putExtra("sharkid", unionId)
            putExtra("platform", platform)
            putExtra("startActivity", this@ThirdLoginActivity.javaClass.name)
        }
        startActivity(intent)
    }

    override fun loginSuccessViaThird(result: LoginResult) {
        mPresenter.loginSuccessViaThird(result)
    }

    companion object {
        const val TAG = "ThirdLoginActivity"
        /**
         * Request codes routed by onActivityResult; each must stay distinct from 666 and from
         * REQ_HIDE_DATA_LOADING.
         */
        const val REQ_CODE_SET_PWD = 1001
        const val REQ_CODE_LOGIN_THIRD = 1002
        const val REQ_CODE_CHECK_BIND = 1003
        const val REQ_CODE_THIRD_AUTH = 1004
        const val REQ_CODE_LINK_PHONE = 1005

        const val REQUEST_TAG_LOGIN_BY_XM = "tag_from_login_page"

        const val KEY_REQ_TYPE = "req_type"

        /**
         * Each flag key also serves as the prefix of its own "false" value, as initData compares.
         */
        const val KEY_MUST_BIND_PASSWORD = "_bsapi_authcmd_req_must_bind_password"

        const val KEY_MUST_SHOW_PROFILE_INIT = "_bsapi_authcmd_req_must_show_profile_init"

        const val REQ_TYPE_LOGIN = 0

        const val REQ_TYPE_BIND = 1

        const val REQ_TYPE_THIRD_BIND = 2

        const val REQ_HIDE_DATA_LOADING = 100
    }
}

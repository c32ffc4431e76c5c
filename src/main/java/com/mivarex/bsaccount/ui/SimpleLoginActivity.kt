/*
 * Runs a phone-number login screen with two modes, password and SMS verification code, and
 * switches between them by showing and hiding parts of one layout. Text watchers and editor
 * actions copy the typed values into mNumbers, mVerificationCode and mPassword and pass them to
 * mPresenter for validation. doLoginAction then calls bindShark, loginByPwd or login, chosen by
 * the mode and requestForBindingXmAccount(). The presenter reports back through the
 * SignupLoginContract.View overrides, which enable buttons, start the resend countdown and show
 * toasts or dialogs. An SMS observer fills in the code box, but only for messages dated after the
 * latest code request, and EventUtils receives JSON events on each mode switch and login result.
 */
package com.mivarex.bsaccount.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.dialog.SingleConfirmDialogHelper
import com.mivarex.bsaccount.ui.dialog.UserAgreeDialog
import com.mivarex.bsaccount.utils.CommonUtil
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.utils.PwdUtils
import com.mivarex.bsaccount.utils.SecureHelper
import com.mivarex.bsaccount.view.dpToPx
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.android.synthetic.main.activity_simplelogin.*

import org.json.JSONObject

class SimpleLoginActivity : ThirdLoginActivity(), SignupLoginContract.View {

    /**
     * The two STATUS_ values are the only modes, 0 and 1, so the login-by-code button can flip
     * between them with modulo 2.
     */
    companion object {
        /**
         * Intent extra that chooses the starting mode; if it is absent, the screen opens in
         * password mode.
         */
        const val KEY_VIEW_STATUS = "_bsapi_authcmd_req_view_status"
        private const val STATUS_LOGIN_PASSWORD = 0
        private const val STATUS_LOGIN_VERIFICATION = 1
        private const val REQUEST_TAG_LOGIN_BY_XM = "tag_from_login_page"
        const val TAG = "SimpleLoginActivity"
    }

    /**
     * Reports the view as active until the activity starts finishing, so callbacks that arrive
     * after finish() can see that the screen is going away.
     */
    override fun isActive(): Boolean {
        return !isFinishing
    }

    /**
     * Tracks whether the password field currently shows plain text; the eye icon flips it.
     */
    private var passwordVisible = false

    /**
     * The order matters here. initData must set viewStatus before switchViewStatus applies it, and
     * switchViewStatus changes views, so the layout must already be set when it runs. The observer
     * must exist before registerSMSObserver dereferences captchaObserver with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        initData()
        switchViewStatus(viewStatus)
        // Accepts an SMS code only when its date is later than lastRequestCodeTime. That value
        // stays at Long.MAX_VALUE until showResendWaitingButton records a request, so messages
        // that arrive before any request are ignored.
        val listener = object : CaptchaObserver.CaptchaListener {
            override fun onCaptchaReceived(code: String, date: Long) {
                if (date > lastRequestCodeTime) {
                    verificationCodeET_code.setText(code).also{
                        verificationCodeET_code.requestFocus()
                        verificationCodeET_code.setSelection(code.length)
                    }
                    // Resetting to Long.MAX_VALUE after one code is accepted makes later SMS
                    // messages be ignored until the next code request.
                    lastRequestCodeTime = Long.MAX_VALUE
                } else {
                    Log.i(TAG, "has not requested code")
                }
            }
        }
        SmsCaptcha.with(applicationContext)
                .onReceive(listener)
                .createAndRegister()
                .also {
                    captchaObserver = it
                }
        // The permission request runs asynchronously. registerSMSObserver on the next line only
        // registers if READ_SMS is already granted at that moment.
        requestPermission()
        registerSMSObserver()
        // The agreement dialog is shown on every creation; its second callback leaves through
        // onBackPressed, which cancels the login or the binding.
        UserAgreeDialog(this, {}, { onBackPressed() }).show()
    }

    private fun initData() {
        // initData also records the starting mode in intentViewStatus so that back navigation can
        // return to it later.
        intentViewStatus = intent.getIntExtra(KEY_VIEW_STATUS, STATUS_LOGIN_PASSWORD)
        viewStatus = intentViewStatus
    }

    override fun initViews() {
        setContentView(R.layout.activity_simplelogin)
        // The third-party login base class gets the whole decor view. Its panel is shown only when
        // vendors exist and requestForLogging() is true; otherwise the "other login way" label is
        // hidden as well.
        thirdContentView = window.decorView
        if(thirdVendors.isNotEmpty() && requestForLogging()){
            showThirdVendorsPanel()
        }else{
            tv_other_login_way?.visibility = View.GONE
            hideThirdVendorsPanel()
        }

        prefixTV.setOnClickListener {
            mPresenter.chooseInternationalPrefix()
        }

        ll_policy_click.setOnClickListener {
            cb_agree_policy.isChecked = !cb_agree_policy.isChecked
        }

        // On every edit of the phone number, both the number and the current code are validated
        // again, so the presenter's state follows the latest input.
        numbersET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mNumbers = s.toString()
                mPresenter.validateNumbers(mNumbers)
                mPresenter.validateVerificationCode(mVerificationCode)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // In code mode, IME "next" sends a code request if the number is valid or shows a toast if
        // it is not. Returning true in both cases consumes the action, so focus does not move. In
        // password mode it returns false and the default focus move happens.
        numbersET.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Log.i(TAG, "actionId=$actionId")
                if (!inPwdLoginStatus()) {
                    if (mPresenter.validateNumbers(mNumbers)) {
                        mPresenter.sendVerificationCodeReq(mNumbersPrefix, mNumbers)
                        true
                    } else {
                        ToastUtils.showShort(R.string.invalid_numbers)
                        true
                    }
                } else {
                    //密码登陆状态
                    false
                }
            } else {
                false
            }
        }

        numbersET.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                numbersLL.setBackgroundResource(R.drawable.bg_information_inputting)
            } else {
                numbersLL.setBackgroundResource(R.drawable.bg_information_normal)
            }
        }

        // A change to the code validates only the number, using the current mNumbers.
        verificationCodeET_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mVerificationCode = s.toString()
                mPresenter.validateNumbers(mNumbers)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The password is only stored here; its format is checked when IME "send" is pressed on
        // this field.
        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mPassword = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Login runs only when both the number and the code pass. codeValid is compared with true
        // because validateVerificationCode can return a nullable result. Returning true after the
        // error toast keeps the keyboard action consumed.
        verificationCodeET_code.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val numbersValid = mPresenter.validateNumbers(mNumbers)
                val codeValid = mPresenter.validateVerificationCode(mVerificationCode)
                if (codeValid == true && numbersValid) {
                    doLoginAction()
                    false
                } else {
                    ToastUtils.showShort(R.string.invalid_login_info)
                    true
                }
            } else {
                false
            }
        }

        // The password form of the send action requires a valid number and
        // PwdUtils.validatePwdFormat to pass before doLoginAction runs.
        et_pwd.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val numbersValid = mPresenter.validateNumbers(mNumbers)
                val pwdValid = PwdUtils.validatePwdFormat(mPassword)
                if (numbersValid && pwdValid) {
                    doLoginAction()
                    false
                } else {
                    ToastUtils.showShort(R.string.invalid_phone_or_password)
                    true
                }
            } else {
                false
            }
        }

        // The code and password fields share the same highlight logic, which picks the container
        // to highlight from the current mode rather than from the field that has focus.
        verificationCodeET_code.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (inPwdLoginStatus()) {
                    ll_enter_pwd.setBackgroundResource(R.drawable.bg_information_inputting)
                } else {
                    verificationCodeRL_code.setBackgroundResource(R.drawable.bg_information_inputting)
                }
            } else {
                if (inPwdLoginStatus()) {
                    ll_enter_pwd.setBackgroundResource(R.drawable.bg_information_normal)
                } else {
                    verificationCodeRL_code.setBackgroundResource(R.drawable.bg_information_normal)
                }

            }
        }

        et_pwd.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (inPwdLoginStatus()) {
                    ll_enter_pwd.setBackgroundResource(R.drawable.bg_information_inputting)
                } else {
                    verificationCodeRL_code.setBackgroundResource(R.drawable.bg_information_inputting)
                }
            } else {
                if (inPwdLoginStatus()) {
                    ll_enter_pwd.setBackgroundResource(R.drawable.bg_information_normal)
                } else {
                    verificationCodeRL_code.setBackgroundResource(R.drawable.bg_information_normal)
                }
            }
        }

        // The clear button goes through the presenter, which calls back clearNumbersOfInputBox.
        // The number watcher then updates mNumbers to the empty string.
        clearBtnIV.setOnClickListener {
            mPresenter.clearNumbers()
        }
        reqSmsCodeTV.setOnClickListener {
            mPresenter.sendVerificationCodeReq(mNumbersPrefix, mNumbers)
        }
        // When the countdown ends, the presenter decides how to restore the request button, for
        // example through hideResendWaitingButton.
        countdown.setOnCountdownEndListener {
            mPresenter.showResendButton()
        }
        DisplayUtils.setCommonOperationBtnStyle(this, loginBtn)
        loginBtn.setOnClickListener {
            doLoginAction()
        }
        CommonUtil.setUserAgreementTextView(this, policyTV)

        // Flips the mode: 0 becomes 1 and 1 becomes 0. Each flip also sends a page event.
        btn_login_by_code.setOnClickListener {
            switchViewStatus((viewStatus + 1) % 2)
        }
        btn_forgot_password.setOnClickListener {
            PwdUtils.openPwdForgotPage(this)
        }
        // Switches between the masked and the plain transformation. After either change the cursor
        // is put back at the end, because setting a transformation can move it.
        iv_hide_password.setOnClickListener {
            if (passwordVisible) {
                iv_hide_password.setImageDrawable(resources.getDrawable(R.drawable.icon_hide_eye))
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                iv_hide_password.setImageDrawable(resources.getDrawable(R.drawable.icon_show_eye))
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance();
            }
            et_pwd.setSelection(et_pwd.text.length)
            passwordVisible = !passwordVisible
        }
    }

    /**
     * Set to -1 so that the first login click always passes the one-second throttle.
     */
    private var lastLoginClickTime = -1L
    /**
     * Steps run in this order: hide the keyboard, require the policy checkbox, throttle, then
     * send. For example, with a click accepted at t=5000 ms, a click at 5600 is dropped and leaves
     * the timestamp unchanged, and a click at 6100 passes because 1100 is at least 1000. A click
     * blocked by the policy check does not update the timestamp.
     */
    private fun doLoginAction() {
        hideSoftInput()
        if(!isPolicyUserAgree()){
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastLoginClickTime < 1000) {
            Log.i(TAG, "logging click too frequently, please wait")
            return
        }else{
            lastLoginClickTime = now
        }
        // In binding mode, one call carries both the code and the password along with the mode
        // flag, unionId, nickName and the constant 1. Otherwise the mode decides between password
        // login and code login.
        if (requestForBindingXmAccount()) {
            mPresenter.bindShark(inPwdLoginStatus(), mNumbersPrefix, mNumbers, mVerificationCode, unionId,
                    1, nickName, mPassword)
        } else {
            if (inPwdLoginStatus()) {
                mPresenter.loginByPwd(mNumbersPrefix, mNumbers, mPassword)
            } else {
                mPresenter.login(mNumbersPrefix, mNumbers, mVerificationCode)
            }
        }
    }

    /**
     * Password mode is status 0, which is also the default when the intent has no extra.
     */
    private inline fun inPwdLoginStatus(): Boolean {
        return viewStatus == STATUS_LOGIN_PASSWORD
    }

    /**
     * Changes visibility, the title and the top margin of the other-login label for the chosen
     * mode, stores the mode, and then sends a page event. Unknown status values skip the when
     * block but are still stored in viewStatus.
     */
    private fun switchViewStatus(status: Int) {
        val context = this@SimpleLoginActivity
        // A new SecureHelper is created and performingCTS() is called on every mode switch,
        // including the first one from onCreate.
        SecureHelper(context).performingCTS()
        when (status) {
            STATUS_LOGIN_PASSWORD -> {
                tv_first_login.visibility = View.GONE
                prefixTV.visibility = View.GONE
                line_separate_phone.visibility = View.GONE
                ll_enter_pwd.visibility = View.VISIBLE
                verificationCodeRL_code.visibility = View.GONE
                btn_forgot_password.visibility = View.VISIBLE
                appCompatActionBar?.setTitle(getString(R.string.app_name))
                (tv_other_login_way.layoutParams as LinearLayout.LayoutParams).topMargin =
                        dpToPx(44.66f, context)
                // The layout params are set again on the view so that the changed topMargin is
                // applied; changing the object alone does not request a new layout.
                tv_other_login_way.layoutParams = (tv_other_login_way.layoutParams)
                btn_login_by_code.text = getString(R.string.login_by_password_or_register)
            }
            STATUS_LOGIN_VERIFICATION -> {
                tv_first_login.visibility = View.VISIBLE
                prefixTV.visibility = View.VISIBLE
                line_separate_phone.visibility = View.VISIBLE
                ll_enter_pwd.visibility = View.GONE
                verificationCodeRL_code.visibility = View.VISIBLE
                btn_forgot_password.visibility = View.GONE
                appCompatActionBar?.setTitle(getString(R.string.app_name))
                (tv_other_login_way.layoutParams as LinearLayout.LayoutParams).topMargin =
                        dpToPx(72.35f, context)
                tv_other_login_way.layoutParams = (tv_other_login_way.layoutParams)
                btn_login_by_code.text = getString(R.string.login_by_password)
            }
        }
        // The mode is stored before the event is built, so page_name describes the mode just
        // applied: status 1 gives "phone_login" and anything else gives "account_login".
        viewStatus = status

        EventUtils.onEvent(1610005L, JSONObject().apply {
            put("page_name", if (viewStatus == STATUS_LOGIN_VERIFICATION)
                "phone_login" else "account_login")
            put("package", appPackage ?: "")
        }.toString())
    }

    /**
     * Fixed prefix value 86, passed to every send-code, login and bind call and used by showPrefix
     * when the presenter gives null.
     */
    private val mNumbersPrefix = 86
    private var mNumbers = ""
    private var mVerificationCode = ""
    private val REQ_FEATURES_PERMISSIONS = 100
    /**
     * Holds the time of the last code request, or Long.MAX_VALUE when no incoming SMS code should
     * be accepted.
     */
    private var lastRequestCodeTime = Long.MAX_VALUE
    private var mPassword = ""

    /**
     * Only permissions not yet granted are requested. If both are already granted, no dialog
     * appears and no result callback follows.
     */
    private fun requestPermission() {
        val permissions = ArrayList<String>()
        if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_PHONE_STATE")
        }

        if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_SMS") != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_SMS")
        }

        if (permissions.size > 0) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQ_FEATURES_PERMISSIONS)
        }
    }

    /**
     * Watches the SMS content provider and its descendants (notifyForDescendants is true). If
     * READ_SMS is not granted now, no observer is registered in this call.
     */
    private fun registerSMSObserver() {
        if (ContextCompat.checkSelfPermission(this@SimpleLoginActivity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            contentResolver.registerContentObserver(Uri.parse("content://sms/"), true, captchaObserver!!)
        }
    }

    /**
     * For this activity's request code, the result is only printed per permission; other request
     * codes go to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {
            REQ_FEATURES_PERMISSIONS ->
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        println("=== Permission Granted: " + permissions[i])
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        println("=== Permission Denied: " + permissions[i])
                    }
                }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Back first undoes a mode switch. For example, if the screen opened in password mode and the
     * user switched to code mode, one back press returns to password mode, and a second press
     * cancels the binding or the login.
     */
    override fun onBackPressed() {
        if(processBackAction()){
            return
        }
        if(requestForBindingXmAccount()){
            cancelBindXm()
        }else{
            mPresenter.cancelLogin()
        }
    }

    /**
     * Mirrors onBackPressed for the toolbar's up button and always returns true, so the system's
     * default up navigation never runs.
     */
    override fun onNavigateUp(): Boolean {
        if(processBackAction()){
            return true
        }
        if(requestForBindingXmAccount()){
            cancelBindXm()
        }else {
            mPresenter.cancelLogin()
        }
        return true
    }

    /**
     * Returns true when it restored the starting mode, meaning the back action has been used up.
     */
    private inline fun processBackAction(): Boolean {
        if (viewStatus != intentViewStatus) {
            switchViewStatus(intentViewStatus)
            return true
        }
        return false
    }

    /**
     * The starting mode from the intent; unlike viewStatus, it is set only in initData.
     */
    private var intentViewStatus = STATUS_LOGIN_PASSWORD
    private var viewStatus = STATUS_LOGIN_PASSWORD

    /**
     * Falls back to the fixed prefix when the presenter passes null.
     */
    override fun showPrefix(prefix: Int?) {
        prefixTV.text = StringUtils.getString(R.string.numbers_prefix, prefix ?: mNumbersPrefix)
    }

    override fun openPrefixChooser() {
        LogUtils.w(TAG, "current version do NOT support")
    }

    /**
     * Records the request time before the UI work is posted, so an SMS dated after this moment is
     * accepted by the captcha listener. The countdown is 60000 ms, and the UI changes run on the
     * main thread because this callback may come from another thread.
     */
    override fun showResendWaitingButton() {
        lastRequestCodeTime = System.currentTimeMillis()
        runOnUiThread {
            countdown.start(60000)
            countdownHolderLL.visibility =View. VISIBLE
            reqSmsCodeTV.isEnabled = false
            reqSmsCodeTV.text = getString(R.string.btn_re_req_sms)
            verificationCodeRL_code.requestFocus()
        }
    }

    override fun hideResendWaitingButton() {
        countdownHolderLL.visibility = View.GONE
        reqSmsCodeTV.isEnabled = true
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    private fun hideSoftInput() {
        if (currentFocus != null) {
            val token = currentFocus!!.windowToken
            if (token != null) {
                val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(
                        token, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun showLegalVerificationCodeSign(legal: Boolean?) {

    }

    override fun hideLegalVerificationCodeSign() {

    }

    override fun showEmptyVerificationCodeInputBox() {
        TODO("not implemented")
    }

    override fun showPolicyHint() {
        TODO("not implemented")
    }

    override fun clearNumbersOfInputBox() {
        numbersET.text.clear()
    }

    override fun showNormalReqVerificationCodeButton() {
        Log.i(TAG, "showNormalReqVerificationCodeButton")
        reqSmsCodeTV.isEnabled = true
        reqSmsCodeTV.text = getString(R.string.btn_req_sms)
    }

    override fun showDisabledReqVerificationCodeButton() {
        Log.i(TAG, "showDisabledReqVerificationCodeButton")
        reqSmsCodeTV.isEnabled = false
        reqSmsCodeTV.text = getString(R.string.btn_req_sms)
    }

    /**
     * A one-button dialog whose confirm button just dismisses it; tapping outside it also closes
     * it.
     */
    override fun showInvalidVerificationCodeDialog() {
        val helper = SingleConfirmDialogHelper(this)
        with(helper) {
            setCanceledOnTouchOutside(true)
            setTitle(getString(R.string.login_failed))
            setMessage(getString(R.string.verification_code_error))
            setOnConfirmClickListener(object : SingleConfirmDialogHelper.OnClickListener {
                override fun onConfirmClick() {
                    helper.dismiss()
                }
            })
            show()
        }
    }

    override fun showNormalLoginButton() {
        loginBtn.isEnabled = true
    }

    override fun showDisabledLoginButton() {
        loginBtn.isEnabled = false
    }

    override fun toastInvalidNumbers() {
        ToastUtils.showShort(R.string.invalid_numbers)
    }

    override fun toastExpiredVerificationCode() {
        TODO("not implemented")
    }

    override fun toastVerificationCodeSent() {
        ToastUtils.showShort(R.string.verification_code_sent)
    }

    override fun toastTwoReqLeftToday() {
        ToastUtils.showShort(R.string.code_two_time)
    }

    override fun toastOneReqLeftToday() {
        ToastUtils.showShort(R.string.code_one_time)
    }

    override fun toastLastReqToday() {
        ToastUtils.showShort(R.string.code_last_time)
    }

    override fun toastTooManyReqToday() {
        ToastUtils.showShort(R.string.too_many_req)
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override fun toastRequestTimeout() {
        TODO("not implemented")
    }

    override fun toastLoggedIn() {
        ToastUtils.showShort(R.string.logged_in)
    }

    override fun toastWebServiceError() {
        ToastUtils.showShort(R.string.web_service_error)
    }

    override fun toastInternalError() {
        ToastUtils.showShort(R.string.internal_err)
    }

    override fun toastMsg(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun showClearBtn() {
        clearBtnIV.visibility = View.VISIBLE
    }

    override fun hideClearBtn() {
        clearBtnIV.visibility = View.GONE
    }

    override fun onTokenExpired() {
        ToastUtils.showShort(R.string.token_expired)
    }

    override fun toastNumbersBlank() {
        ToastUtils.showShort(getString(R.string.write_numbers))
    }

    override fun toastVerificationCodeBlank() {
        ToastUtils.showShort(getString(R.string.write_verification_code))
    }

    override fun toastPasswordBlank() {
        ToastUtils.showShort(getString(R.string.write_password))
    }

    /**
     * True only when both clientId and appPackage are non-empty.
     */
    override fun loginForAuthCode(): Boolean {
        return !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(appPackage)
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

    override fun toastPhoneAlreadyBounded() {
        ToastUtils.showShort(R.string.phone_already_bounded)
    }


    /**
     * Returns true only when the checkbox exists and is checked. Otherwise it shows a toast, runs
     * a 1200 ms shake on the policy row with offsets shrinking from 25 to 6 pixels before ending
     * at 0, and returns false.
     */
    override fun isPolicyUserAgree(): Boolean {
        if (cb_agree_policy != null && cb_agree_policy.isChecked) {
            return true
        } else {
            ToastUtils.showShort(getString(R.string.please_read_and_check_the_user_agreement))
            val valueAnimator = ObjectAnimator.ofFloat(
                    ll_policy_click, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            )
            valueAnimator.duration = 1200
            valueAnimator.start()
            return false
        }
    }

    /**
     * Reports success under event id 1610006 with result 1, and uses the current mode to choose
     * "phone_login" or "account_login".
     */
    override fun loginRequestSuccess() {
        EventUtils.onEvent(1610006L, JSONObject().apply {
            put("from", if (viewStatus == STATUS_LOGIN_VERIFICATION)
                "phone_login" else "account_login")
            put("result", 1)
            put("package", appPackage ?: "")
        }.toString())
    }

    /**
     * Reports failure under the same event id with result 0, adding the error code and message. A
     * null appPackage is sent as an empty string.
     */
    override fun loginRequestError(err: Int, msg: String) {
        EventUtils.onEvent(1610006L, JSONObject().apply {
            put("from", if (viewStatus == STATUS_LOGIN_VERIFICATION)
                "phone_login" else "account_login")
            put("result", 0)
            put("err_code", err)
            put("package", appPackage ?: "")
            put("msg", msg)
        }.toString())
    }
}

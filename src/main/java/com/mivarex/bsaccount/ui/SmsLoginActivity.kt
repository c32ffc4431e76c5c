/*
 * An Android screen that finishes a login by SMS verification code, for either a phone number or a
 * sharkid passed in its launching Intent. initViews reads those extras, shows the masked number
 * and wires the buttons to mPresenter, which reports back through the SignupLoginContract.View
 * callbacks such as showResendWaitingButton, the toasts and loginRequestSuccess or
 * loginRequestError. An SMS content observer fills a received code into the input box, but only
 * when the message is dated after the last code request. lastRequestCodeTime links the two sides:
 * showResendWaitingButton sets it and the observer callback resets it. The code typed or filled in
 * is kept in mVerificationCode until the login button sends it through the presenter.
 */
package com.mivarex.bsaccount.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.ui.dialog.SingleConfirmDialogHelper
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.utils.ReflectionUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_sms_login.*

import org.json.JSONException
import org.json.JSONObject

class SmsLoginActivity : ThirdLoginActivity(), SignupLoginContract.View {
    /**
     * Fixed value passed as the first argument of every number-based presenter call;
     * openPrefixChooser only logs, so the user cannot change it here.
     */
    private val mNumbersPrefix = 86
    private var mNumbers: String?= null
    private var mVerificationCode = ""
    private var mSharkId:String?= null
    private val REQ_FEATURES_PERMISSIONS = 100
    /**
     * Long.MAX_VALUE means no code is pending: no SMS date can exceed it, so incoming messages are
     * ignored until showResendWaitingButton stores a real request time.
     */
    private var lastRequestCodeTime: Long = Long.MAX_VALUE
    /**
     * Starting at -1 lets the first login click pass the one-second guard in doLoginAction.
     */
    private var lastLoginClickTime: Long = -1

    companion object {
        const val TAG = "SmsLoginActivity"
        const val KEY_SHARKID = "sharkid"
        const val KEY_NEW_DEVICE = "new_device"
        const val KEY_NUMBER = "number"
        const val KEY_PLATFORM = "platform"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        captchaObserver = SmsCaptcha.with(applicationContext)
            .onReceive(object : CaptchaObserver.CaptchaListener {
                override fun onCaptchaReceived(code: String, date: Long) {
                    // only fill in codes from messages that arrived after a code was requested
                    if (date > lastRequestCodeTime) {
                        verificationCodeET_code.setText(code)
                        verificationCodeET_code.requestFocus()
                        verificationCodeET_code.setSelection(code.length)
                        // Clearing the request time means one code request fills in at most one
                        // received message; later messages are ignored until the next request.
                        lastRequestCodeTime = Long.MAX_VALUE
                    } else {
                        Log.i(TAG, "has not requested code")
                    }
                }
            })
            .createAndRegister()
        // If READ_SMS is already granted, registerSMSObserver attaches the observer at once;
        // otherwise the attempt is skipped and repeated from onRequestPermissionsResult once the
        // user grants it.
        requestPermission()
        registerSMSObserver()
    }

    override fun isPolicyUserAgree(): Boolean {
        TODO("not implemented")
    }
    override fun initViews() {
        setContentView(R.layout.activity_sms_login)
        appCompatActionBar?.title = "灰鲸帐号身份验证"
        mNumbers = intent.getStringExtra(KEY_NUMBER)
        mSharkId = intent.getStringExtra(KEY_SHARKID)
        // The screen closes when the number extra is missing or empty, even if a sharkid was
        // supplied.
        if (mNumbers.isNullOrEmpty()){
            Toast.makeText(this, R.string.phone_back_error, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // mask the middle digits of the phone number
        SpanUtils.with(tv_please_input_phone).append("验证码发送至").append(mNumbers!!.let { if (it.length >= 8) it.replaceRange(3, 8, "*****") else it }).setForegroundColor(getColor(R.color.green_00d766)).create()

        verificationCodeET_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the latest box content, whether typed or set by the SMS observer, so
            // doLoginAction can send it without reading the view.
            override fun afterTextChanged(editable: Editable?) {
                mVerificationCode = editable.toString()
            }
        })

        btn_ok.setOnClickListener {
            doLoginAction()
        }
        reqSmsCodeTV.setOnClickListener {
            // A non-empty sharkid takes precedence, so the third-party request is used even when a
            // number is also present; the platform extra defaults to 0.
            if (!mSharkId.isNullOrEmpty()){
                val platform = intent.getIntExtra(KEY_PLATFORM, 0)
                mPresenter.sendVerificationCodeReqViaThird(mSharkId!!,platform)
            }else if(mNumbers!=null){
                val isNewDevice = intent.getBooleanExtra(KEY_NEW_DEVICE, false)
                mPresenter.sendVerificationCodeReq(mNumbersPrefix,mNumbers!!,isNewDevice)
            }
        }
        // When the countdown started in showResendWaitingButton ends, the presenter decides how
        // the request button returns.
        countdown.setOnCountdownEndListener {
            mPresenter.showResendButton()
        }
        tv_click.setOnClickListener{
            startActivity(Intent(this, NoVerificationReasonActivity::class.java))
        }

    }

    /**
     * Sends the entered code for verification, choosing the sharkid or the number path by the same
     * precedence as the request button, after hiding the keyboard.
     */
    private fun doLoginAction(){
        hideSoftInput()
        val now = System.currentTimeMillis()
        // Example: a click at 5000 ms is accepted and stored, a click at 5600 ms is dropped (600 <
        // 1000), and one at 6100 ms goes through. A dropped click still hides the keyboard,
        // because hideSoftInput runs before this check.
        if (now - lastLoginClickTime < 1000) {
            Log.i(TAG, "logging click too frequently, please wait")
            return
        } else {
            lastLoginClickTime = now
        }
        Log.i(TAG, "doLoginAction")
        if (!mSharkId.isNullOrEmpty()){
            val platform = intent.getIntExtra(KEY_PLATFORM, 0)
            mPresenter.confirmVerificationCodeReqViaThird(mSharkId!!,mVerificationCode,platform)
        }else if(mNumbers!=null){
            mPresenter.login(mNumbersPrefix,mNumbers!!,mVerificationCode)
        }
    }

    /**
     * Asks in one dialog for whichever of READ_PHONE_STATE and READ_SMS are not yet granted;
     * nothing is requested when both are held.
     */
    private fun requestPermission() {
        val needRequestPermissions: MutableList<String> = ArrayList()
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissions.add(Manifest.permission.READ_SMS)
        }
        if (needRequestPermissions.size > 0) {
            val strArray = needRequestPermissions.toTypedArray()
            ActivityCompat.requestPermissions(this, strArray, REQ_FEATURES_PERMISSIONS)
        }
    }

    private fun registerSMSObserver() {
        // Checked in onCreate, and again when READ_SMS is granted later through the dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            this.contentResolver
                .registerContentObserver(Uri.parse("content://sms/"), true, captchaObserver!!)
        }
    }

    /**
     * Results are handled only for REQ_FEATURES_PERMISSIONS, with permissions and grantResults
     * read by the same index; other request codes go to the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == REQ_FEATURES_PERMISSIONS) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    println("=== Permission Granted: " + permissions[i])
                    if (permissions[i] == Manifest.permission.READ_SMS) {
                        registerSMSObserver()
                    }
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    println("=== Permission Denied: " + permissions[i])
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun openPrefixChooser() {
        LogUtils.w(TAG, "current version do NOT support")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Here the base back handling runs first, while onNavigateUp below notifies the starting
        // screen before handing off to the base class.
        hideStartActivityDataLoading()
    }

    override fun onNavigateUp(): Boolean {
        hideStartActivityDataLoading()
        return super.onNavigateUp()
    }

    // tells the starting activity, via its onActivityResult, to hide its loading state
    fun hideStartActivityDataLoading(){
        val startActivity = intent.getStringExtra("startActivity")
        if(startActivity == null){
            return
        }
        // The extra holds the starting screen's name, used to find it among the app's activities;
        // its onActivityResult is called with request code 100, RESULT_OK and an empty Intent.
        ReflectionUtils.invokeMethod(
            BSAccountApp.getTopActivity(startActivity), "onActivityResult", arrayOf(Integer.TYPE, Integer.TYPE, Intent::class.java),
            arrayOf(100, RESULT_OK, Intent())
        )
    }

    override fun showResendWaitingButton() {
        // Stored before the UI work is posted, so the observer accepts any SMS dated after this
        // moment as the answer to this request.
        lastRequestCodeTime = System.currentTimeMillis()
        runOnUiThread {
            // A 60000 ms countdown, that is one minute, during which the request button stays
            // disabled and carries the re-request label.
            countdown.start(60000L)
            countdownHolderLL.visibility = View.VISIBLE
            reqSmsCodeTV.isEnabled = false
            reqSmsCodeTV.text = getString(R.string.btn_re_req_sms)
            verificationCodeRL_code.requestFocus()
        }

    }

    override fun showNormalLoginButton() {
        btn_ok.isEnabled = true
    }

    override fun showDisabledLoginButton() {
        btn_ok.isEnabled = false
    }

    override fun showEmptyVerificationCodeInputBox() {

        TODO("not implemented")
    }
    override fun showPolicyHint() {
        TODO("not implemented")
    }

    override fun clearNumbersOfInputBox() {
    }

    override fun hideClearBtn() {
    }

    /**
     * Shows the request button again without resetting its label, which keeps the re-request text
     * set by showResendWaitingButton.
     */
    override fun hideResendWaitingButton() {
        countdownHolderLL.visibility = View.GONE
        reqSmsCodeTV.isEnabled = true
    }

    override fun hideLegalVerificationCodeSign() {
    }

    override fun showClearBtn() {
    }

    private fun hideSoftInput(){
        // The keyboard is hidden only when some view has focus and is attached to a window, since
        // hideSoftInputFromWindow needs its token.
        if (currentFocus!=null&&currentFocus?.windowToken!=null){
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun showLegalVerificationCodeSign(legal: Boolean?) {
    }

    override fun showPrefix(prefix: Int?) {
    }

    /**
     * Both this and the disabled variant below restore the first-request label, unlike
     * showResendWaitingButton.
     */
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
     * Each call builds a new dialog that the confirm button or a touch outside it can dismiss.
     */
    override fun showInvalidVerificationCodeDialog() {
        val singleConfirmDialogHelper = SingleConfirmDialogHelper(this)
        singleConfirmDialogHelper.setCanceledOnTouchOutside(true)
        singleConfirmDialogHelper.setTitle(getString(R.string.login_failed))
        singleConfirmDialogHelper.setMessage(getString(R.string.verification_code_error))
        singleConfirmDialogHelper.setOnConfirmClickListener(object : SingleConfirmDialogHelper.OnClickListener {
            override fun onConfirmClick() {
                singleConfirmDialogHelper.dismiss()
            }
        })
        singleConfirmDialogHelper.show()
    }

    override fun toastRequestTimeout() {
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

    override fun onTokenExpired() {
        ToastUtils.showShort(R.string.token_expired)
    }

    override fun toastNumbersBlank() {
        ToastUtils.showShort(getString(R.string.write_numbers))
    }

    override fun toastVerificationCodeBlank() {
        ToastUtils.showShort(getString(R.string.write_verification_code))
    }

    /**
     * True only when both clientId and appPackage are non-empty.
     */
    override fun loginForAuthCode(): Boolean {
        return !clientId.isNullOrEmpty() && !appPackage.isNullOrEmpty()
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

    override fun toastPasswordBlank() {
        ToastUtils.showShort(getString(R.string.write_password))
    }

    @Throws(JSONException::class)
    override fun loginRequestSuccess() {
        // Success event payload: the source tag, result 1 and the calling package, with an empty
        // string when appPackage is null.
        val json = JSONObject()
        json.put("from", "phone_login")
        json.put("result", 1)
        json.put("package", appPackage?:"")

        val toString = json.toString()
        EventUtils.onEvent(1610006, toString)
    }

    override fun loginRequestError(err: Int, msg: String) {
        // Error payload: the same fields as success but with result 0, plus the presenter's error
        // code and message.
        val json = JSONObject()
        json.put("from", "phone_login")
        json.put("result", 0)
        json.put("err_code", err)
        json.put("package", appPackage?:"")
        json.put("msg", msg)

        val toString = json.toString()
        // Uses the same event id as loginRequestSuccess; the result field tells the two apart.
        EventUtils.onEvent(1610006, toString)
    }

}

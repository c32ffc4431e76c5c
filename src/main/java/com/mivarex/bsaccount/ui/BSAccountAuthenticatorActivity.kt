/*
 * Re-authenticates an account handed in by the account service, either by an SMS verification code
 * or, when the account has a password, by that password, and returns the outcome to
 * AccountManager. onCreate reads the account from the intent, wires every listener, then builds
 * the presenter and starts it. From then on the view only forwards input to the presenter, and the
 * presenter drives the screen back through the View methods: layout switches, the progress dialog,
 * the resend countdown and toasts. The authStep field decides what the shared input field and
 * confirm button mean. verifySuccess is the single exit that reports success.
 */
package com.mivarex.bsaccount.ui

import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat

import cn.iwgang.countdownview.CountdownView

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.source.local.am.BsAccountService
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsaccount.utils.PwdUtils
import com.blankj.utilcode.util.ToastUtils

import miuix.appcompat.app.ProgressDialog

class BSAccountAuthenticatorActivity : AccountAuthenticatorActivity(), BSAccountAuthenticatorContract.View {

    /**
     * Filled only by the presenter's constructor in onCreate, so nothing may touch it before that
     * construction.
     */
    override lateinit var mPresenter: BSAccountAuthenticatorContract.Presenter

    /**
     * Passed as the prefix with every number sent to the presenter, both when requesting a code
     * and when verifying one.
     */
    private val mNumbersPrefix = 86

    /**
     * Starts at the phone step and is moved to the code step only by showReqVerificationCodeView;
     * it is never moved back here.
     */
    private var authStep = AUTH_STEP_PHONE_VALIDATE

    /**
     * Copied from showUserInfo together with the other identity fields.
     */
    private var hasPassword = false

    /**
     * Created on first use by showVerifyingDialog and reused after that.
     */
    private var verifyingDialog: ProgressDialog? = null

    /**
     * Flipped on each tap of the eye icon; true means the password is currently drawn as plain
     * text.
     */
    private var passwordVisible = false

    private var phoneNum = ""

    private var sharkId = ""

    private var token = ""

    /**
     * Empty until the presenter accepts a number through showReqVerificationCodeView. While it is
     * empty, resending and submitting a code only toast an invalid-number message.
     */
    private var verifiedPhoneNumber = ""

    /**
     * Set in initData and read by verifySuccess to name the account in the result.
     */
    private lateinit var account: Account

    private var options: Bundle? = null

    companion object {
        const val AUTH_STEP_PHONE_VALIDATE = 0
        const val AUTH_STEP_CODE_VALIDATE = 1
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Runs before setContentView so the window width and soft-input mode are already set when
        // the layout is inflated. onConfigurationChanged repeats it.
        adaptScreen(window, resources.configuration)
        setContentView(R.layout.activity_bs_acccount_authenticator)
        initData()
        initView()
        // 创建Presenter时会把自身设置给mPresenter
        BSAccountAuthenticatorPresenter(this, Injection.provideAccountRepository(applicationContext))
        // Runs only after the presenter exists, since start may call straight back into View
        // methods such as showUserInfo.
        mPresenter.start()
    }

    private fun adaptScreen(window: Window, configuration: Configuration) {
        DisplayUtils.adaptWindowWidth(window, configuration)
        DisplayUtils.adaptWindowSoftInputMode(window, configuration)
    }

    private fun initData() {
        // The launching intent must carry an Account under this key, because the non-null cast
        // throws if the extra is absent.
        account = intent.getParcelableExtra(BsAccountService.KEY_ACCOUNT) as Account
        // May be null when the intent has no options bundle.
        options = intent.getBundleExtra(BsAccountService.KEY_OPTIONS)
    }

    private fun initView() {
        actionBar?.hide()
        // Resending uses the stored verified number, not the field text, because after the first
        // step the field holds the code instead of the number.
        findViewById<TextView>(R.id.reqSmsCodeTV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(verifiedPhoneNumber)) {
                    mPresenter.getPhoneValidateCode(mNumbersPrefix, verifiedPhoneNumber)
                } else {
                    toastInvalidNumbers()
                }
            }
        })
        // The countdown is started by showResendWaitingButton. When it runs out, the presenter
        // decides how the request button looks next.
        findViewById<CountdownView>(R.id.countdown).setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                mPresenter.showResendButton()
            }
        })
        findViewById<Button>(R.id.cancelBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Every edit passes the whole field text to the presenter, which can then enable or
        // disable the confirm button through showConfirmBtn and hideConfirmBtn.
        findViewById<EditText>(R.id.numbersET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mPresenter.changeConfirmBtnState(findViewById<EditText>(R.id.numbersET).text.toString())
            }
        })
        findViewById<EditText>(R.id.numbersET).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // 激活UI图
                    findViewById<LinearLayout>(R.id.numbersLL).setBackgroundResource(R.drawable.bg_information_inputting)
                } else {
                    // 常规UI图
                    findViewById<LinearLayout>(R.id.numbersLL).setBackgroundResource(R.drawable.bg_information_normal)
                }
            }
        }
        findViewById<Button>(R.id.confirmBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // numbersET is reused for both steps. For example, the user types a number and
                // taps confirm, and the presenter is asked for a code for that number. If it calls
                // showReqVerificationCodeView with the number, the number is stored and the step
                // becomes the code step. The next confirm then sends the prefix, the stored number
                // and the field text as the code.
                when (authStep) {
                    // 手机验证
                    AUTH_STEP_PHONE_VALIDATE ->
                        mPresenter.getPhoneValidateCode(mNumbersPrefix, findViewById<EditText>(R.id.numbersET).text.toString())
                    // 验证码验证
                    AUTH_STEP_CODE_VALIDATE -> {
                        if (!TextUtils.isEmpty(verifiedPhoneNumber)) {
                            mPresenter.verifyAccountByVerification(mNumbersPrefix, verifiedPhoneNumber, findViewById<EditText>(R.id.numbersET).text.toString())
                        } else {
                            toastInvalidNumbers()
                        }
                    }
                }
            }
        })
        findViewById<EditText>(R.id.et_pwd).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // 激活UI图
                    findViewById<LinearLayout>(R.id.ll_pwd_input).setBackgroundResource(R.drawable.bg_information_inputting)
                } else {
                    // 常规UI图
                    findViewById<LinearLayout>(R.id.ll_pwd_input).setBackgroundResource(R.drawable.bg_information_normal)
                }
            }
        }
        DisplayUtils.setCommonOperationBtnStyle(this, findViewById(R.id.btn_pwd_confirm))
        findViewById<Button>(R.id.btn_pwd_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                verifyByPwd()
            }
        })
        findViewById<Button>(R.id.btn_pwd_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<ImageView>(R.id.iv_hide_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 显示或隐藏密码
                if (passwordVisible) {
                    findViewById<EditText>(R.id.et_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    findViewById<EditText>(R.id.et_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // 切换后把光标移到末尾
                findViewById<EditText>(R.id.et_pwd).setSelection(findViewById<EditText>(R.id.et_pwd).text.length)
                // Flipped only after the new transformation is applied, so the flag always
                // describes what is currently on screen.
                passwordVisible = (!passwordVisible)
            }
        })
        findViewById<Button>(R.id.btn_cancel_continue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<Button>(R.id.btn_verify_retry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 重试：隐藏失败页面，回到验证页面
                findViewById<LinearLayout>(R.id.ll_verify_root).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_verify_fail_root).visibility = View.GONE
            }
        })
        findViewById<Button>(R.id.btn_pwd_forgot).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PwdUtils.openPwdForgotPage(this@BSAccountAuthenticatorActivity)
            }
        })
    }

    /**
     * Stores the identity from the presenter and labels the screen with the phone number. With a
     * password, the number field and the SMS button row are hidden and the password field with its
     * three buttons is shown. Otherwise the layout's default SMS controls stay. The notification
     * is posted in both cases.
     */
    override fun showUserInfo(phoneNum: String, sharkId: String, token: String, hasPassword: Boolean, uid: String) {
        this.phoneNum = phoneNum
        this.sharkId = sharkId
        this.token = token
        this.hasPassword = hasPassword
        findViewById<TextView>(R.id.tv_user_id).text = getString(R.string.cellphone_number, phoneNum)
        if (hasPassword) {
            findViewById<LinearLayout>(R.id.numbersLL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_verification_btn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_pwd_input).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_pwd_confirm).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_pwd_cancel).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_pwd_forgot).visibility = View.VISIBLE
        }
        postNotification(uid)
    }

    private fun postNotification(uid: String) {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // On Android 8 and later the notification appears only if a channel with the id "general"
        // has been created on this device.
        val builder = NotificationCompat.Builder(this, "general")
        builder.setAutoCancel(true)
                .setShowWhen(false)
                .setContentTitle(getString(R.string.token_expire_notification_title, uid))
                .setContentText(getString(R.string.token_expire_notification_text))
                .setSmallIcon(R.drawable.icon_shark)
        // Always uses id 1, so a later call replaces the previous notification instead of adding
        // another. Auto-cancel removes it once the user taps it.
        nm.notify(1, builder.build())
    }

    private fun verifyByPwd() {
        val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
        // A blank password never reaches the presenter; only a toast is shown.
        if (TextUtils.isEmpty(pwd)) {
            toastPasswordBlank()
        } else {
            mPresenter.verifyAccountByPwd(pwd)
        }
    }

    /**
     * Reports success for the same account name and type that arrived in the intent.
     */
    override fun verifySuccess() {
        val result = Bundle()
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
        // AccountAuthenticatorActivity sends this bundle to the waiting AccountManager response
        // when finish runs. Every other exit from this screen finishes without a result, which the
        // caller receives as a cancellation.
        setAccountAuthenticatorResult(result)
        finish()
    }

    /**
     * Reveals the button row and changes the hint so the same field now asks for the code.
     */
    override fun showReqVerificationCodeView(verifiedNumber: String) {
        findViewById<LinearLayout>(R.id.btnHolder).visibility = View.VISIBLE
        findViewById<EditText>(R.id.numbersET).hint = getString(R.string.write_verification_code)
        verifiedPhoneNumber = verifiedNumber
        authStep = AUTH_STEP_CODE_VALIDATE
    }

    /**
     * Built once as an indeterminate, non-cancelable dialog, so the user can't dismiss it while a
     * verification is running. The message is set again on every show.
     */
    override fun showVerifyingDialog() {
        if (verifyingDialog == null) {
            verifyingDialog = ProgressDialog(this)
            verifyingDialog?.isIndeterminate = true
            verifyingDialog?.setCancelable(false)
        }
        verifyingDialog?.setMessage(getString(R.string.validating))
        verifyingDialog?.show()
    }

    override fun hideVerifyDialog() {
        // Does nothing if the dialog was never created.
        verifyingDialog?.dismiss()
    }

    /**
     * Despite its name, swaps the verify panel for the failure panel in the same layout. The retry
     * button swaps them back.
     */
    override fun showVerifyFailedDialog() {
        findViewById<LinearLayout>(R.id.ll_verify_root).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_verify_fail_root).visibility = View.VISIBLE
    }

    override fun clearInputText() {
        findViewById<EditText>(R.id.numbersET).setText("")
    }

    override fun toastMsg(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun toastVerificationCodeSent() {
        ToastUtils.showShort(R.string.verification_code_sent)
    }

    override fun toastPhoneVerifyError() {
        ToastUtils.showShort(R.string.phone_verify_error)
    }

    override fun showResendWaitingButton() {
        // The only View method here that posts itself to the UI thread, so it can be called from
        // any thread. The other View methods touch views directly and must be called on the main
        // thread.
        runOnUiThread {
            // 60000 ms gives a 60-second wait. When it ends, onEnd asks the presenter to show the
            // resend button again.
            findViewById<CountdownView>(R.id.countdown).start(60000L)
            findViewById<LinearLayout>(R.id.countdownHolderLL).visibility = View.VISIBLE
            findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = false
            findViewById<TextView>(R.id.reqSmsCodeTV).text = getString(R.string.btn_re_req_sms)
        }
    }

    /**
     * Shows the same label as showDisabledReqVerificationCodeButton; the two differ only in
     * whether the button can be tapped.
     */
    override fun showNormalReqVerificationCodeButton() {
        findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = true
        findViewById<TextView>(R.id.reqSmsCodeTV).text = getString(R.string.btn_req_sms)
    }

    override fun showDisabledReqVerificationCodeButton() {
        findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = false
        findViewById<TextView>(R.id.reqSmsCodeTV).text = getString(R.string.btn_req_sms)
    }

    /**
     * Re-enables the request button but keeps the resend label set by showResendWaitingButton.
     */
    override fun hideResendWaitingButton() {
        findViewById<LinearLayout>(R.id.countdownHolderLL).visibility = View.GONE
        findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = true
    }

    override fun showConfirmBtn() {
        findViewById<Button>(R.id.confirmBtn).isEnabled = true
    }

    override fun hideConfirmBtn() {
        findViewById<Button>(R.id.confirmBtn).isEnabled = false
    }

    override fun toastInvalidVerificationCode() {
        ToastUtils.showShort(R.string.invalid_verification_code)
    }

    override fun toastInvalidNumbers() {
        ToastUtils.showShort(R.string.invalid_numbers)
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override fun toastTooManyReqToday() {
        ToastUtils.showShort(R.string.too_many_req)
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

    override fun toastNumbersBlank() {
        ToastUtils.showShort(getString(R.string.write_numbers))
    }

    override fun toastVerificationCodeBlank() {
        ToastUtils.showShort(getString(R.string.write_verification_code))
    }

    override fun toastPasswordBlank() {
        ToastUtils.showShort(getString(R.string.write_password))
    }

    override fun toastInternalError() {
        ToastUtils.showShort(R.string.internal_err)
    }

    /**
     * Recomputes the window width and soft-input mode for the new configuration, the same way as
     * at creation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adaptScreen(window, newConfig)
    }

}

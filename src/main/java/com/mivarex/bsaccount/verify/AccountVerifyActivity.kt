/*
 * Shows a password re-verification screen whose title, message and button labels the caller can
 * override through intent extras, and hands the outcome back with setResult. On start it asks the
 * presenter for the profile. The reply decides whether the hint below the field is a "forgot
 * password" link or a guide to set a password, and both open the account password page in
 * BrowserActivity. Confirm sends the trimmed password to the presenter, which answers through the
 * View callbacks that mark the field red, show an error banner or end the screen. Success returns
 * RESULT_OK with a code extra, cancel or back returns RESULT_CANCELED, and a missing profile
 * returns ERROR_NOT_LOGIN.
 */
package com.mivarex.bsaccount.verify

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.databinding.ActivityAccountVerifyBinding
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.BrowserActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsaccount.utils.LanguageUtils
import com.mivarex.bsaccount.utils.Utils
import com.mivarex.bsaccount.view.LinkClickSpan
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class AccountVerifyActivity : BaseMiActivity(), AccountVerifyContract.View {

    /**
     * Caller tag taken from the "from" extra, empty string when the extra is absent.
     */
    private var requestFrom = ""
    private var passwordVisible = false
    /**
     * validateError tracks the red field border and showErrorNotice the error banner, so the text
     * watcher resets each one only once after it was set.
     */
    private var validateError = false
    private var showErrorNotice = false

    private lateinit var binding:ActivityAccountVerifyBinding

    override lateinit var mPresenter: AccountVerifyContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window width and soft input mode are fitted to the current configuration, and
        // onConfigurationChanged applies them again.
        adaptScreen(window, resources.configuration)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_verify)
        // The presenter object is not kept here, so mPresenter must already be assigned when
        // initData runs, or the lateinit access throws.
        AccountVerifyPresenter(
            this,
            Injection.provideAccountRepository(applicationContext)
        )
        initView()
        initData()
    }

    private fun adaptScreen(window: Window, newConfig: Configuration) {
        DisplayUtils.adaptWindowWidth(window, newConfig)
        DisplayUtils.adaptWindowSoftInputMode(window, newConfig)
    }

    private fun initView() {
        val intent = intent

        var title = getString(R.string.security_verification)
        var content = ""
        var negative = getString(R.string.cancel)
        var positive = getString(R.string.confirm)
        // Each extra falls back to its default string when missing, so a plain intent gives the
        // default title, empty content and Cancel/Confirm labels.
        intent?.let {
            val customTitle = it.getStringExtra(KEY_TITLE)
            title = customTitle?:getString(R.string.security_verification)
            val customContent = it.getStringExtra(KEY_CONTENT)
            content = customContent?:""
            val customNegative = it.getStringExtra(KEY_NEGATIVE_BUTTON)
            negative = customNegative?:getString(R.string.cancel)
            val customPositive = it.getStringExtra(KEY_POSITIVE_BUTTON)
            positive = customPositive?:getString(R.string.confirm)
            requestFrom = it.getStringExtra(KEY_FROM)?:""
        }

        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btnVerifyCancel.text = negative
        binding.btnVerifyNow.text = positive

        // Any edit after a failed attempt restores the normal border and hides the banner, so
        // stale errors vanish as soon as the user retypes.
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (validateError) {
                    binding.llEnterPwd.background = resources.getDrawable(R.drawable.bg_verify_normal, theme)
                    validateError = false
                }
                if (showErrorNotice) {
                    binding.slError.visibility = View.GONE
                    showErrorNotice = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.btnVerifyCancel.setOnClickListener { verifyCanceled() }
        binding.btnVerifyNow.setOnClickListener { validateByPwd() }
        binding.ivHidePassword.setOnClickListener {
            // passwordVisible still holds the old state here: if the text is shown it gets masked
            // with the closed-eye icon, and if it is masked it becomes readable with the open-eye
            // icon.
            if (passwordVisible) {
                findViewById<ImageView>(R.id.iv_hide_password).setImageDrawable(resources.getDrawable(R.drawable.icon_hide_eye))
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                findViewById<ImageView>(R.id.iv_hide_password).setImageDrawable(resources.getDrawable(R.drawable.icon_show_eye))
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Moves the cursor back to the end after the transformation method changes.
            binding.etPwd.setSelection(binding.etPwd.text.length)
            passwordVisible = !passwordVisible
        }
    }

    private fun initData() {
        mPresenter.getProfile()
    }

    private fun validateByPwd() {
        Log.i(TAG, "validate by pwd")
        // Trimmed first, so input made only of spaces counts as blank.
        var pwd = binding.etPwd.text.toString().trim()
        if (TextUtils.isEmpty(pwd)) {
            // Blank input gets both the red border and the "can not be blank" banner without a
            // presenter call.
            onVerifyFailed(FailResult())
            showPasswordBlank()
            return
        }
        mPresenter.validateByPassword(pwd)
    }

    /**
     * A non-null profile picks the hint, with the forgot-password link when a password exists and
     * the set-password guide when not; null ends the screen with ERROR_NOT_LOGIN.
     */
    override fun updateProfile(result: LoginResult?) {
        result?.let {
            if (it.hasPassword) {
                setForgetPwdEvent()
            } else {
                showPasswordSettingGuide()
            }
        } ?: finishVerify(ERROR_NOT_LOGIN, "not login")
    }

    /**
     * Opens the password page in BrowserActivity, with tag=confirm added to the URL only for the
     * set-password guide. Offline it toasts and returns, and the result comes back through
     * onActivityResult under REQUEST_CODE_VERIFY.
     */
    private fun openPwdSetPage(attachConfirmTag: Boolean) {
        if (!NetworkUtils.isConnected()) {
            toastNetworkError()
            return
        }
        val param = mutableMapOf<String, String>().apply {
            if (attachConfirmTag) {
                put("tag", "confirm")
            }
        }
        val url = Utils.appendUrlSuffix(
            this,
            "https://account.example/account/password/change_page",
            param
        )
        Intent(this, BrowserActivity::class.java).apply {
            putExtra("url", url)
        }.also {
            startActivityForResult(
                it,
                REQUEST_CODE_VERIFY
            )
        }
    }

    private fun setForgetPwdEvent() {
        val bText = getString(R.string.forget_password_query)
        val spannable = SpannableString(bText)
        // The underline covers the whole localized string.
        spannable.setSpan(UnderlineSpan(), 0, bText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvForgetPwd.text = spannable
        binding.tvForgetPwd.setOnClickListener {
            openPwdSetPage(false)
        }
    }

    private fun showPasswordSettingGuide() {
        val content = getString(R.string.notice_set_pwd)
        val spannable = SpannableString(content)
        val linkSpan = LinkClickSpan(resources.getColor(R.color.green_00d766, theme), true
        ) {
            openPwdSetPage(true)
        }
        if (LanguageUtils.isEnLocale(this)) {
            // The link span uses fixed character offsets into the localized notice_set_pwd text,
            // so editing either translation means updating these ranges.
            spannable.setSpan(linkSpan, 48, 64, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            spannable.setSpan(linkSpan, 16, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.tvForgetPwd.text = spannable
        // Without LinkMovementMethod the clickable span gets no taps.
        binding.tvForgetPwd.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Back and up navigation both count as a cancel.
     */
    override fun onBackPressed() {
        verifyCanceled()
    }

    override fun onNavigateUp(): Boolean {
        verifyCanceled()
        return true
    }

    override fun onVerifySuccess() {
        val data = Intent().apply {
            // ERROR_OK is -1, the same value as Activity.RESULT_OK.
            putExtra(RESP_CODE, ERROR_OK)
        }
        setResult(Activity.RESULT_OK, data)
        this.close()
    }

    /**
     * Only the border changes here, and the message text comes from a separate show call.
     */
    override fun onVerifyFailed(reason: FailResult) {
        binding.llEnterPwd.background = resources.getDrawable(R.drawable.bg_verify_error, theme)
        validateError = true
    }

    private fun finishVerify(resultCode: Int, msg: String) {
        val data = Intent().apply {
            putExtra(RESP_CODE, resultCode)
            putExtra(RESP_MSG, msg)
        }
        // resultCode is used both as the activity result and as the code extra, so ERROR_NOT_LOGIN
        // gives the caller result -2 and code -2 together with msg.
        setResult(resultCode, data)
        this.close()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_VERIFY) {
            // With no data intent the result is null and is read as false, so the profile is not
            // reloaded.
            val result = data?.getBooleanExtra("reset_pwd_success", false)
            if (result?:false) {
                // Reloading after a successful reset lets updateProfile swap the set-password
                // guide for the forgot-password link.
                initData() // refresh profile
            }
        }
    }

    companion object {
        private const val TAG = "AccountVerifyActivity"
        private const val REQUEST_CODE_VERIFY = 1001
        private const val RESP_CODE = "code"
        private const val RESP_MSG = "msg"
        /**
         * Values sent under RESP_CODE; the caller sees them in the "code" extra.
         */
        private const val ERROR_CANCEL = 0
        private const val ERROR_OK = -1
        private const val ERROR_NOT_LOGIN = -2
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"
        private const val KEY_POSITIVE_BUTTON = "positive_button"
        private const val KEY_NEGATIVE_BUTTON = "negative_button"
        private const val KEY_FROM = "from"

        private const val FROM_INSTALLER = "installer"
    }

    override fun verifyCanceled() {
        Log.i(TAG, "verify canceled")
        // No data intent is attached, so a cancel carries no code or msg extras.
        setResult(Activity.RESULT_CANCELED)
        close()
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_not_connected_try_later)
    }

    /**
     * The three show methods share one banner, and setting showErrorNotice lets the next keystroke
     * hide it again.
     */
    override fun showPasswordMismatch() {
        binding.slError.visibility = View.VISIBLE
        binding.tvErrorTip.text = getString(R.string.account_password_mismatch)
        showErrorNotice = true
    }

    override fun showPasswordNotSet() {
        binding.slError.visibility = View.VISIBLE
        binding.tvErrorTip.text = getString(R.string.no_password_set_for_account)
        showErrorNotice = true
    }

    override fun showPasswordBlank() {
        binding.slError.visibility = View.VISIBLE
        binding.tvErrorTip.text = getString(R.string.password_can_not_blank)
        showErrorNotice = true
    }

    override fun toastInternalError() {
        ToastUtils.showShort(R.string.internal_err)
    }


    override fun toastNotLoggedIn() {
        ToastUtils.showShort(R.string.no_login)
    }


    override fun close() {
        finish()
    }

    override fun showError(code: Int, msg: String) {
        // Only msg is shown, as a short toast.
        ToastUtils.showShort(msg)
    }

    override fun toastMsg(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adaptScreen(window, newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Shows a screen where the user types a new password twice. The password is accepted only when
 * both fields match and the presenter approves its format. The presenter's result is then returned
 * to the caller through setResult, and the activity finishes. A non-empty "from" extra is required
 * in the starting intent; without it the activity finishes at once and sets no result. Creating
 * PasswordSetUpPresenter in onCreate assigns mPresenter through the presenter's init, which must
 * happen before any click reaches the button listener.
 */
package com.mivarex.bsaccount.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.DisplayUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.android.synthetic.main.activity_password_setup.*

class PasswordSetUpActivity : BaseMiActivity(), PasswordSetUpContract.View {

    // REQ_KEY_FROM names the extra read in initData and RESP_KEY_PWD the extra the result is put
    // under; initData accepts any non-empty value, not only FROM_SIGN_UP or FROM_BIND_PHONE.
    companion object{
        private const val TAG = "PasswordSetUpActivity"
        // string pool for activity calls each other
        const val REQ_KEY_FROM = "from"
        const val FROM_SIGN_UP = "sign_up"
        const val FROM_BIND_PHONE = "bind_phone"
        const val RESP_KEY_PWD = "pwd"
    }

    // Assigned by PasswordSetUpPresenter's init; reading it before that throws
    // UninitializedPropertyAccessException.
    override lateinit var mPresenter: PasswordSetUpContract.Presenter

    private var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_setup)
        Log.i(TAG, "onCreate")
        // The instance is not stored here; it stays reachable through mPresenter, which its init
        // sets.
        PasswordSetUpPresenter(this, Injection.provideAccountRepository(applicationContext))
        if (!initData()){
            // finish if failed to get param
            finish()
            return
        }
        initView()
    }

    @SuppressLint("RestrictedApi")
    private fun initData(): Boolean{
        // A null intent or a missing extra leaves from empty, so initData returns false.
        intent?.let {
            from = it.getStringExtra(REQ_KEY_FROM) ?: ""
        }
        if (TextUtils.isEmpty(from)) {
            Log.i(TAG, "unknown source, init failed")
            return false
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        appCompatActionBar?.title = getString(R.string.set_password)
        et_new_pwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) ll_input_new_pwd.setBackgroundResource(R.drawable.bg_information_inputting)
            else ll_input_new_pwd.setBackgroundResource(R.drawable.bg_information_normal)
        }
        et_confirm_pwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) ll_confirm_pwd.setBackgroundResource(R.drawable.bg_information_inputting)
            else ll_confirm_pwd.setBackgroundResource(R.drawable.bg_information_normal)
        }
        // One watcher serves both fields, so editing either re-compares the two whole strings; two
        // empty fields count as equal and enable the button, leaving blank input to the
        // presenter's check.
        val pwdWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val newPwd = et_new_pwd.text.toString()
                val confirmPwd = et_confirm_pwd.text.toString()
                if (TextUtils.equals(newPwd,confirmPwd)) {
                    ll_confirm_pwd.setBackgroundResource(R.drawable.bg_information_inputting)
                    tv_pwd_differ.visibility = View.GONE
                    showNormalPwdSetButton()
                } else {
                    ll_confirm_pwd.setBackgroundResource(R.drawable.bg_information_error)
                    tv_pwd_differ.visibility = View.VISIBLE
                    showDisabledPwdSetButton()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        }
        et_new_pwd.addTextChangedListener(pwdWatcher)
        et_confirm_pwd.addTextChangedListener(pwdWatcher)
        //when click submit Btn, check password format
        DisplayUtils.setCommonOperationBtnStyle(this, pwdSetBtn)
        // Only the confirm field is sent; after any edit where the two fields differ, the watcher
        // has disabled the button.
        pwdSetBtn.setOnClickListener({
            mPresenter.checkPwdFormat(et_confirm_pwd.text.toString())
        })
    }


    override fun onPasswordSet(pwd: String) {
        Log.i(TAG, "onPasswordSet")
        val resultIntent = Intent()
        // The value put here is the presenter's MD5 result, not the typed text.
        resultIntent.putExtra(RESP_KEY_PWD, pwd)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun stressPwdFormatError(){
        // getColor with a Theme argument needs API 23 or higher.
        tv_pwd_format.setTextColor(resources.getColor(R.color.red_ff3535, theme))
    }

    override fun releasePwdFormatError(){
        tv_pwd_format.setTextColor(resources.getColor(R.color.hint_set_password, theme))
    }

    override fun showNormalPwdSetButton() {
        pwdSetBtn.isEnabled = true
    }

    override fun showDisabledPwdSetButton() {
        pwdSetBtn.isEnabled = false
    }

    override fun toastInternalError() {
        ToastUtils.showShort(R.string.internal_err)
    }

    override fun toastPasswordBlank() {
        ToastUtils.showShort(getString(R.string.write_password))
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }
}

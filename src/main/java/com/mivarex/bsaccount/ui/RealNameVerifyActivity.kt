/*
 * Collects a name and an 18-digit ID card number, checks them locally and passes them to a
 * presenter that performs the real-name verification. The presenter is created in onCreate and
 * stores itself in mPresenter through its constructor, so it exists before any button can call
 * verify. Results come back through the View callbacks. On success the birthday goes both to the
 * binder callback taken from the launching intent and into the activity result. Cancelling reports
 * ERROR_CANCEL and RESULT_CANCELED. The validateError flag links the failure callback, which turns
 * both fields red, to a text watcher that restores the normal colour on the next edit.
 */
package com.mivarex.bsaccount.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.mivarex.bsaccount.IAccountAuthResponse
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsaccount.utils.LanguageUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils

class RealNameVerifyActivity : BaseMiActivity(), RealNameVerifyContract.View {
    companion object {
        private const val KEY_AUTH_RESPONSE = "auth_response"
        private const val KEY_BIRTHDAY = "birthday"
        // use reserved error code to denote user cancelled
        const val ERROR_CANCEL = -1

        private const val TAG = "RealNameVerifyActivity"
    }

    /**
     * Callback binder read from the intent extras. When it is null, results are only logged and
     * set as the activity result.
     */
    private var authResponse: IAccountAuthResponse? = null
    /**
     * Set only by onVerifyFailed and cleared by the watcher after the first edit, so the colours
     * are reset once per failure, not on every keystroke.
     */
    private var validateError = false

    override lateinit var mPresenter: RealNameVerifyContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adaptScreen(window, resources.configuration)
        setContentView(R.layout.activity_real_name_verify)

        // The result needs no variable because the presenter's init block writes itself into
        // mPresenter. This must run before initView wires the verify button.
        RealNameVerifyPresenter(this,
            Injection.provideAccountRepository(applicationContext))
        initData()
        initView()
        Log.i(TAG, "onCreate")
    }

    private fun adaptScreen(window: Window, newConfig: Configuration) {
        // 窗口适配
        DisplayUtils.adaptWindowWidth(window, newConfig)
        DisplayUtils.adaptWindowSoftInputMode(window, newConfig)
    }

    private fun initData() {
        intent?.let {
            authResponse = IAccountAuthResponse.Stub.asInterface(it.extras?.getBinder(KEY_AUTH_RESPONSE))
        }
    }

    private fun initView() {
        // show notice rendered from HTML
        val notice = findViewById<TextView>(R.id.tv_game_verify_notice)
        notice.text = Html.fromHtml(getString(R.string.game_real_name_verify_notice_2), Html.FROM_HTML_MODE_LEGACY)

        findViewById<Button>(R.id.btn_verify_cancel).setOnClickListener {
            verifyCanceled()
        }
        findViewById<Button>(R.id.btn_verify_now).setOnClickListener {
            verify()
        }

        // set text color back to normal once user enter
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing into either field clears the red colour on both, since one watcher
                // instance is shared by the two fields.
                if (validateError) {
                    findViewById<EditText>(R.id.et_name).setTextColor(getColor(R.color.grey_80ffffff))
                    findViewById<EditText>(R.id.et_id_card).setTextColor(getColor(R.color.grey_80ffffff))
                    validateError = false
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        }

        findViewById<EditText>(R.id.et_name).apply {
            addTextChangedListener(watcher)
        }
        findViewById<EditText>(R.id.et_id_card).apply {
            addTextChangedListener(watcher)
        }

        if (LanguageUtils.isEnLocale(this)) {
            val sb = SpannableString(getString(R.string.real_name_verify_notice)).apply {
                // The fixed range 17 to 68 is applied only under an English locale and assumes
                // that string's current text. Shortening or reordering the string moves the italic
                // part, and setSpan rejects an end past the string length.
                setSpan(StyleSpan(Typeface.ITALIC), 17, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            (findViewById<TextView>(R.id.tv_prevent_addiction)).text = sb
        }
    }

    private fun verify() {
        Log.i(TAG, "verify")
        // trim spaces around user input
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        val idCard = findViewById<EditText>(R.id.et_id_card).text.toString().trim()
        // Checks run in order. Empty input gives the enter-info toast, then the 18-digit ID format
        // is checked, and only then is the presenter called. For example, a name of only spaces
        // trims to empty and gets the enter-info toast even when the ID is valid.
        if (!name.isEmpty() && !idCard.isEmpty()) {
            if (!RegexUtils.isIDCard18(idCard)) {
                toastIDCardNotCorrect()
                return
            }
            mPresenter.verify(name, idCard)
        } else {
            toastEnterVerifyInfo()
        }
    }

    override fun onVerifySuccess(birthday: String) {
        Log.i(TAG, "onVerifySuccess")
        Bundle().run {
            putString(KEY_BIRTHDAY, birthday)
            // Inside run, this is the Bundle, while setResult and close resolve to the activity.
            // The same bundle goes to the remote callback, and the elvis branch only logs when
            // authResponse is null.
            authResponse?.onResult(this) ?: Log.i(TAG, "authResponse is null")
            val data = Intent()
            data.putExtra(KEY_BIRTHDAY, birthday)
            setResult(Activity.RESULT_OK, data)
            close()
        }
    }

    override fun onVerifyFailed() {
        Log.i(TAG, "onVerifyFailed")
        findViewById<EditText>(R.id.et_name).setTextColor(getColor(R.color.red_ff0020))
        findViewById<EditText>(R.id.et_id_card).setTextColor(getColor(R.color.red_ff0020))
        validateError = true
    }

    override fun verifyCanceled() {
        Log.i(TAG, "verifyCanceled")
        // Back and up both route here, so leaving by those paths also notifies the remote caller
        // with ERROR_CANCEL before the activity finishes.
        authResponse?.onError(ERROR_CANCEL, "user cancel") ?: Log.i(TAG, "authResponse is null")
        setResult(Activity.RESULT_CANCELED)
        close()
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_not_connected_try_later)
    }

    override fun toastEnterVerifyInfo() {
        ToastUtils.showShort(R.string.enter_verify_info_please)
    }

    override fun toastVerifyNotPassed() {
        ToastUtils.showShort(R.string.real_name_verify_not_passed)
    }

    override fun toastIDCardNotCorrect() {
        ToastUtils.showShort(R.string.id_number_format_wrong)
    }

    override fun toastNotLoggedIn() {
        ToastUtils.showShort(R.string.no_login)
    }

    /**
     * Only finishes; callers set the result first.
     */
    override fun close() = finish()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs only when the activity is not recreated for the change. It reapplies window width
        // and soft-input mode from the new configuration.
        adaptScreen(window, newConfig)
    }

    override fun onBackPressed() {
        Log.i(TAG, "onBackPressed")
        verifyCanceled()
    }

    override fun onNavigateUp(): Boolean {
        Log.i(TAG, "onNavigateUp")
        verifyCanceled()
        // Returning true reports the navigation as handled after the cancel path has closed the
        // activity.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }
}

/*
 * Runs a logout screen that asks for a verification code before logging out. The activity makes no
 * decisions itself: it forwards every tap and edit to a LogoutPresenter and changes widgets only
 * when the presenter calls back through LogoutContract.View. Creating the presenter sets
 * mPresenter, and start() then hands this activity the phone number, sharkId and token, which are
 * sent with each code request and logout call. A successful server logout calls back into the
 * presenter to clear local data, which then triggers postLogout and close.
 */
package com.mivarex.bsaccount.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.iwgang.countdownview.CountdownView

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.EventUtils
import com.blankj.utilcode.util.ToastUtils

import org.json.JSONObject

class LogoutActivity: BaseMiActivity(), LogoutContract.View {

    /**
     * Set by the LogoutPresenter constructor, not here; because it is lateinit, reading it before
     * that throws.
     */
    override lateinit var mPresenter: LogoutContract.Presenter

    private val TAG = "LogoutActivity"

    private var sharkId = ""
    private var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)
        // Touches outside the window do not finish the activity, so the only ways out are cancel,
        // back, or a completed logout, and each of these sets a result.
        setFinishOnTouchOutside(false)

        // The instance is not stored in a local variable here; its init block assigns itself to
        // mPresenter, and that must happen before start() below.
        LogoutPresenter(
            this,
            Injection.provideAccountRepository(applicationContext)
        )
        mPresenter.start()

        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.reqSmsCodeTV).setOnClickListener {
            mPresenter.sendVerificationCodeReq(sharkId, token)
        }

        findViewById<CountdownView>(R.id.countdown).setOnCountdownEndListener {
            mPresenter.showResendButton()
        }

        findViewById<Button>(R.id.cancelBtn).setOnClickListener {
            mPresenter.cancel()
        }

        findViewById<EditText>(R.id.numbersET).apply {
            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Each edit reads the field again and lets the presenter enable or disable the
                // logout button based on the text length.
                override fun afterTextChanged(p0: Editable?) {
                    mPresenter.showLogoutBtn(findViewById<EditText>(R.id.numbersET).text.toString())
                }
            })

            // Only gaining focus changes the background; losing focus leaves it unchanged.
            onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
                if (focused) {
                    this@LogoutActivity.findViewById<LinearLayout>(R.id.numbersLL)
                        .setBackgroundResource(R.drawable.bg_information_inputting)
                }
            }
        }

        findViewById<Button>(R.id.logoutBtn).setOnClickListener {
            mPresenter.logoutOnService(findViewById<EditText>(R.id.numbersET).text.toString(), sharkId, token)
        }

        actionBar?.hide()
    }

    /**
     * cancel() makes the presenter call close with its error code, so the result is set before the
     * default back handling finishes the activity.
     */
    override fun onBackPressed() {
        mPresenter.cancel()
        super.onBackPressed()
    }

    override fun showNormalReqVerificationCodeButton() {
        findViewById<TextView>(R.id.reqSmsCodeTV).apply {
            this.isEnabled = true
        }

        findViewById<TextView>(R.id.reqSmsCodeTV).apply {
            text = getString(R.string.btn_req_sms)
        }
    }

    override fun toastVerificationCodeSent() {
        ToastUtils.showShort(R.string.verification_code_sent)
    }

    override fun toastTwoReqToday() {
        ToastUtils.showShort(R.string.code_two_time)
    }

    override fun toastTooReqToday() {
        ToastUtils.showShort(R.string.code_one_time)
    }

    override fun toastLastReqToday() {
        ToastUtils.showShort(R.string.code_last_time)
    }

    override fun toastTooManyReqToday() {
        ToastUtils.showShort(R.string.too_many_req)
    }

    override fun toastInvalidNumbers() {
        ToastUtils.showShort(R.string.invalid_numbers)
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override fun hideLogoutBtn() {
        findViewById<Button>(R.id.logoutBtn).apply {
            this.isEnabled = false
        }
    }

    override fun showLogoutBtn() {
        findViewById<Button>(R.id.logoutBtn).apply {
            this.isEnabled = true
        }
    }

    override fun toastInvalidVerificationCode() {
        ToastUtils.showShort(R.string.invalid_verification_code)
    }

    override fun showLogoutFail(code: Int, msg: String) {
        Log.e(TAG, "code = $code --- msg = $msg")
        Toast.makeText(this, getString(R.string.logout_fail), Toast.LENGTH_SHORT).show()
    }

    override fun showLogoutSuccess() {
        mPresenter.clearLocalData()
    }

    /**
     * Posted to the UI thread. It starts a 60 * 1000 ms countdown (60 seconds), shows the
     * countdown holder, and disables the request button with its resend text until the countdown
     * ends.
     */
    override fun showResendWaitingButton() {
        runOnUiThread {
            findViewById<CountdownView>(R.id.countdown).start(60 * 1000L)

            findViewById<LinearLayout>(R.id.countdownHolderLL).apply {
                this.visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.reqSmsCodeTV).apply {
                this.isEnabled = false
            }

            findViewById<TextView>(R.id.reqSmsCodeTV).apply {
                text = getString(R.string.btn_re_req_sms)
            }
        }
    }

    override fun hideResendWaitingButton() {
        findViewById<LinearLayout>(R.id.countdownHolderLL).apply {
            this.visibility = View.GONE
        }

        findViewById<TextView>(R.id.reqSmsCodeTV).apply {
            this.isEnabled = true
        }
    }

    /**
     * The code goes into the "result" extra, while the activity result is always RESULT_OK, so
     * callers must read the extra to tell a cancel from a logout. overridePendingTransition(0, 0)
     * removes the closing animation.
     */
    override fun close(reseltCode: Int) {
        Intent().apply {
            this.putExtra("result", reseltCode)
        }.also {
            setResult(RESULT_OK, it)
        }
        finish()
        overridePendingTransition(0, 0)
    }

    override fun showDisabledReqVerificationCodeButton() {
        findViewById<TextView>(R.id.reqSmsCodeTV).apply {
            this.isEnabled = false
        }

        findViewById<TextView>(R.id.reqSmsCodeTV).apply {
            text = getString(R.string.btn_req_sms)
        }
    }

    override fun showUserInfo(phoneNum: String, sharkId: String, token: String) {
        findViewById<TextView>(R.id.tv_user_id).apply {
            text = getString(R.string.cellphone_number, phoneNum)
        }

        this.sharkId = sharkId
        this.token = token
    }

    /**
     * Builds JSON holding this package name and sharkId and passes it to EventUtils under event id
     * 1610001. Any exception is printed and swallowed, so the close that follows in clearLocalData
     * still runs.
     */
    override fun postLogout() {
        try {
            val json = JSONObject()
            json.put("package", packageName)
            json.put("account", sharkId)
            val data = json.toString()
            EventUtils.onEvent(1610001L, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Verifies the signed-in user's security phone with an SMS code as a step of account cancellation,
 * then opens the next cancellation screen. On creation it shows a prompt with the account's phone
 * number and sends a code request. At the same time it fetches cancellation risk info, whose
 * device list later picks the next screen. resetWait blocks repeat code requests while a request
 * or the 60-second countdown is running. Each network call runs on the IO dispatcher inside
 * GlobalScope, and its result is handled on Main.
 */
package com.mivarex.bsaccount.cancel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.AccountCancelRiskResp
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.retrofit.BSAccountService
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckPhoneInCancelActivity : BaseMiActivity() {
    private val mBSAccountRepository by lazy {
        Injection.provideAccountRepository(applicationContext)
    }
    private val mBSAccountWebService: BSAccountService.APIs by lazy {
        BSAccountRemoteDateSource.getInstance(
            applicationContext
        ).mBSAccountWebService
    }
    /**
     * Set when a code request starts and cleared on any failure or when the countdown ends; while
     * it is true, taps on reqSmsCodeTV are ignored.
     */
    var resetWait = false

    private var phoneNum: String? = null

    /**
     * Filled in the background by requestRiskInfo; if that call fails or has not returned when the
     * user submits, it stays empty.
     */
    val devicesList = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_phone_in_cancel)
        setTitle("验证手机号")
        // With no stored profile or phone number, the prompt shows the placeholder text instead of
        // a number.
        phoneNum = Injection.provideAccountRepository(this).getAccessToken()?.profile?.phoneNum
        SpanUtils.with(findViewById<TextView>(R.id.tv_please_input_phone))
            .append("为确认身份，我们需要验证您的安全手机\n" + "请输入安全手机")
            .append("${phoneNum ?: "xxxx"}").setForegroundColor(getColor(R.color.green_00d766))
            .append("获取的验证码短信")
            .create()
        // The countdown's end is the only point where a successful request's lock is released, so
        // the user can ask for a new code.
        findViewById<CountdownView>(R.id.countdown).setOnCountdownEndListener { cv ->
            resetWait = false
            (findViewById<LinearLayout>(R.id.countdownHolderLL)).visibility = View.GONE
            (findViewById<TextView>(R.id.reqSmsCodeTV)).isEnabled = true
        }
        findViewById<TextView>(R.id.reqSmsCodeTV).setOnClickListener {
            if (!resetWait) requestSmsCode()
        }
        findViewById<Button>(R.id.btn_next_step)
            .setOnClickListener {
                checkPhone()
            }
        requestSmsCode()
        requestRiskInfo()
    }

    private fun requestSmsCode() {
        // Set before launching, so a second tap during the network call is ignored.
        resetWait = true
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp = withContext(Dispatchers.IO) {
                    mBSAccountWebService.getVerifyCodeInCancel(
                        mapOf("shark_id" to (mBSAccountRepository.getAccessToken()?.sharkId ?: ""))
                    )
                }
                // Only a response with code 0 starts the countdown; a null response or a nonzero
                // code shows the server message (or "err") and unlocks retry.
                if (resp?.code == 0) {
                    showResendWaitingButton()
                    ToastUtils.showShort("获取验证码成功")
                } else {
                    ToastUtils.showShort(resp?.message ?: "err")
                    resetWait = false
                }
            } catch (e: Exception) {
                // IO failures show the generic network error, and other exceptions show their own
                // message.
                ToastUtils.showShort(if (e is IOException) getString(R.string.network_error) else e.message)
                resetWait = false
            }
        }
    }

    private fun requestRiskInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp: ServerResponse<AccountCancelRiskResp>? = withContext(Dispatchers.IO) {
                    mBSAccountWebService.cancelAccountTips(
                        mapOf("shark_id" to (mBSAccountRepository.getAccessToken()?.sharkId ?: ""))
                    )
                }
                if (resp?.code == 0) {
                    // Appends rather than replaces; it runs only once, from onCreate. Errors in
                    // this call are swallowed, leaving the list unchanged.
                    resp.data?.devices?.also { devicesList.addAll(it) }
                }
            } catch (e: Exception) {
            }
        }
    }

    internal fun showResendWaitingButton() {
        // Starts a 60,000 ms (60 × 1000) countdown, disables the request link and relabels it for
        // resending.
        runOnUiThread {
            (findViewById<CountdownView>(R.id.countdown)).start(60 * 1000)
            (findViewById<LinearLayout>(R.id.countdownHolderLL)).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.reqSmsCodeTV)).isEnabled = false;
            (findViewById<TextView>(R.id.reqSmsCodeTV)).text = getString(R.string.btn_re_req_sms)
            findViewById<LinearLayout>(R.id.verificationCodeRL_code).requestFocus()
        }
    }

    private fun checkPhone() {
        // An empty code is rejected locally, without a network call.
        if (findViewById<EditText>(R.id.verificationCodeET_code).length() == 0) {
            ToastUtils.showShort(getString(R.string.write_verification_code))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp = withContext(Dispatchers.IO) {
                    mBSAccountWebService.checkPhoneInCancel(
                        mapOf("verify_code" to findViewById<EditText>(R.id.verificationCodeET_code).text.toString(),
                            "shark_id" to (mBSAccountRepository.getAccessToken()?.sharkId ?: ""))
                    )
                }
                // Moves on only when the server accepts the code (code 0).
                if (resp?.code == 0) {
                    goNextPage()
                } else {
                    ToastUtils.showShort(resp?.message ?: "err")
                }
            } catch (e: Exception) {
                ToastUtils.showShort(if (e is IOException) getString(R.string.network_error) else e.message)
            }
        }
    }

    internal fun goNextPage() {
        // Exactly one device goes to the reason screen; zero devices, including a failed or late
        // risk lookup, or two or more go to the risk screen. For example, devices ["A"] gives the
        // reason screen, and ["A","B"] gives the risk screen.
        val nextCls = if (devicesList.size == 1)
            AccountCancelReasonActivity::class.java else AccountCancelRiskActivity::class.java
        startActivity(
            Intent(this, nextCls).apply {
                // The code is read from the field again at this point and passed on together with
                // the device list.
                putExtra("verify_code", findViewById<EditText>(R.id.verificationCodeET_code).text.toString())
                putStringArrayListExtra("devices", devicesList)
            }
        )
    }
}

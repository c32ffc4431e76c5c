/*
 * Runs a bound-account check for the calling screen and returns the outcome through setResult with
 * a bind_success extra. After the agreement dialog is accepted, the presenter calls
 * checkXmBindStatus. That posts checkRunnable, which registers a one-shot broadcast receiver and
 * then launches an external auth-code activity. The receiver hands the returned code to the
 * presenter's bound check while inCheckStep is true, or to third-party login after loginViaThird
 * clears it. Every path ends in finish(), either directly or after XmBindActivity's result is
 * forwarded. The receiver is unregistered on its first broadcast, when a launch throws, and in
 * onDestroy.
 */
package com.mivarex.bsaccount.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.ui.dialog.UserAgreeDialog
import com.mivarex.bsaccount.utils.BSToastUtils
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.utils.Utils
import org.json.JSONObject

/**
 * Serves as the contract's View; mPresenter is filled in by the presenter's constructor, so
 * nothing may touch it before onCreate builds the presenter.
 */
class CheckXmBoundSharkActivity : BaseMiActivity(), CheckXmBoundSharkContract.View {
    companion object {
        @JvmStatic
        var TAG = "CheckXmBoundSharkActivity"
            private set
        const val REQUEST_CODE_BIND_XM = 1001

        /**
         * These tags go out as request_tag on the auth-code intent, and the receiver ignores
         * broadcasts carrying any other tag; which handler then runs depends on inCheckStep, not
         * on which of the two tags came back.
         */
        private const val REQUEST_TAG_CHECK_BIND = "get_code_for_check"
        private const val REQUEST_TAG_LOGIN_THIRD = "get_code_for_login_third"
    }

    private var fromProvision = false
    private var from = ""
    /**
     * True until loginViaThird sets it false; once false, the next auth result is routed to
     * loginViaXiaomi instead of checkXmIfBoundShark.
     */
    private var inCheckStep = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // initData and adaptTheme run before super.onCreate so the theme picked from the "from"
        // extra is set before the window is built.
        initData()
        adaptTheme()
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        // A layout is set only when launched with from == "provision"; otherwise the activity has
        // no content view.
        initView()
        // Create the presenter
        CheckXmBoundSharkPresenter(this, Injection.provideAccountRepository(applicationContext))
        // The first callback starts the presenter, which calls checkXmBindStatus; the second
        // finishes with RESULT_OK and bind_success false.
        UserAgreeDialog(this, {
            mPresenter.start()
        }, {
            bindSuccessBack(false)
        }, false).show()
    }

    private fun initData() {
        from = intent.getStringExtra("from") ?: ""
        // A missing extra becomes "", so fromProvision is true only for an exact "provision"
        // value.
        fromProvision = "provision" == from
        Utils.savePermissionThat()
    }

    private fun adaptTheme() {
        if (fromProvision) {
            setTheme(R.style.AppTheme_NoTitle)
        }
    }

    private fun initView() {
        if (fromProvision) {
            setContentView(R.layout.activity_check_xm_bound_shark)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so the
     * runnable runs there.
     */
    private val mHandler = Handler()
    /**
     * The receiver is registered before startActivity so the result broadcast has a listener; if
     * the launch throws, for example because nothing handles the action, the receiver is dropped
     * and the activity finishes with bind_success false.
     */
    private val checkRunnable = object : Runnable {
        override fun run() {
            Log.i(TAG, "checkRunnable -- start")
            val intent = Intent("com.mivarex.account.action.GET_XIAOMI_CODE")
            intent.putExtra("resp_type", 4098)
            intent.putExtra("skip_confirm", true)
            intent.putExtra("request_tag", REQUEST_TAG_CHECK_BIND)
            try {
                registerXiaomiOauthReceiver()
                startActivity(intent)
                overridePendingTransition(0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                unRegisgerXiaomiOauthReceiver()
                bindSuccessBack(false)
            }
        }
    }

    override fun checkXmBindStatus() {
        Log.i(TAG, "checkXmBindStatus")
        // The launch is delayed 1000 ms in provision mode and posted immediately otherwise;
        // onDestroy removes it if it is still pending.
        mHandler.postDelayed(checkRunnable, if (fromProvision) 1000L else 0L)
    }

    private fun checkXmIfBoundShark(code: String?, userCancel: Boolean) {
        Log.i(TAG, "checkXmIfBoundShark -> userCancel: $userCancel")
        // Example: the code "abc" goes to the server check; a null code with userCancel true gives
        // RESULT_CANCELED; a null code with userCancel false gives RESULT_OK and bind_success
        // false.
        if (!code.isNullOrEmpty()) {
            BSToastUtils.showToastInDebug("auth code: $code")
            mPresenter.checkIfBoundShark(1, code!!)
        } else if (userCancel) {
            cancelAndBack(false)
        } else {
            bindSuccessBack(false)
        }
    }

    /**
     * userBack is not read, so every caller gets RESULT_CANCELED with bind_success false.
     */
    override fun cancelAndBack(userBack: Boolean) {
        Log.i(TAG, "cancel and back")
        val intent = Intent()
        intent.putExtra("bind_success", false)
        BSToastUtils.showToastInDebug("RESULT_CANCELED")
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun bindSuccessBack(success: Boolean) {
        Log.i(TAG, "bind success back: $success")
        val intent = Intent()
        intent.putExtra("bind_success", success)
        BSToastUtils.showToastInDebug("RESULT_OK -> bind_success: $success")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun goToBindAccount(unionId: String, nickname: String, avatar: String) {
        val intent = Intent(this, XmBindActivity::class.java)
        intent.putExtra("from", from)
        intent.putExtra("unionId", unionId)
        intent.putExtra("nickName", nickname)
        intent.putExtra("avatar", avatar)
        // The bind screen's answer comes back through onActivityResult under REQUEST_CODE_BIND_XM.
        startActivityForResult(intent, REQUEST_CODE_BIND_XM)
    }

    override fun loginViaThird() {
        // This must be set before the launch so that the receiver routes the next code to login.
        inCheckStep = false
        val intent = Intent("com.mivarex.account.action.GET_XIAOMI_CODE")
        intent.putExtra("resp_type", 4098)
        intent.putExtra("skip_confirm", true)
        intent.putExtra("request_tag", REQUEST_TAG_LOGIN_THIRD)
        try {
            registerXiaomiOauthReceiver()
            startActivity(intent)
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            unRegisgerXiaomiOauthReceiver()
            // A failed launch here finishes with bind_success true, matching what loginViaXiaomi
            // does for an empty code.
            bindSuccessBack(true)
        }
    }

    private fun loginViaXiaomi(code: String?) {
        if (!code.isNullOrEmpty()) {
            mPresenter.loginViaThird(1, code!!)
        } else {
            bindSuccessBack(true)
        }
    }

    /**
     * This method only reports and broadcasts; it does not finish the activity, because the
     * presenter calls bindSuccessBack right afterwards.
     */
    override fun postLoggedIn(sharkId: String, accessToken: String, refreshToken: String) {
        Log.i(TAG, "postLoggedIn")
        // 登录成功
        try {
            val params = JSONObject()
            params.put("package", packageName)
            params.put("account", sharkId)
            params.put("oauth", "false")
            params.put("page", 2)
            val jsonString = params.toString()
            EventUtils.onEvent(1610000L, jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK"
        intent.addFlags(0x1000000)
        this@CheckXmBoundSharkActivity.sendBroadcast(intent)
    }

    override lateinit var mPresenter: CheckXmBoundSharkContract.Presenter

    /**
     * A new receiver object is assigned on each registration; isInitialized guards the unregister
     * call made before the first registration.
     */
    private lateinit var xiaomiOauthReceiver: BroadcastReceiver

    private fun registerXiaomiOauthReceiver() {
        xiaomiOauthReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val request_tag = intent.getStringExtra("request_tag")
                val authResult = intent.getBundleExtra("com.mivarex.account.result")
                // A missing result bundle reads as success false and userCancel false, so it takes
                // the failure path.
                val success = authResult?.getBoolean("success", false) ?: false
                val code = authResult?.getString("code")
                val msg = authResult?.getString("msg")
                val userCancel = authResult?.getBoolean("user_cancel") ?: false
                // The receiver unregisters itself before handling, so it acts on at most one
                // broadcast per registration.
                unRegisgerXiaomiOauthReceiver()
                if (TextUtils.equals(request_tag, REQUEST_TAG_CHECK_BIND) || TextUtils.equals(request_tag, REQUEST_TAG_LOGIN_THIRD)) {
                    // A success flag with an empty code is still treated as failure.
                    if (success && !TextUtils.isEmpty(code)) {
                        Log.e(TAG, "request xiaomi success")
                        BSToastUtils.showToastInDebug("auth code: $code")
                        if (inCheckStep) {
                            checkXmIfBoundShark(code, userCancel)
                        } else {
                            loginViaXiaomi(code)
                        }
                    } else {
                        Log.e(TAG, "request xiaomi failed: $msg")
                        if (inCheckStep) {
                            checkXmIfBoundShark(null, userCancel)
                        } else {
                            loginViaXiaomi(null)
                        }
                    }
                }
            }
        }
        val filter = IntentFilter("com.mivarex.account.action.broadcast.XIAOMI_OAUTH")
        registerReceiver(xiaomiOauthReceiver, filter)
    }

    /**
     * Exceptions are swallowed, for example the IllegalArgumentException thrown when onDestroy
     * unregisters a receiver that already removed itself.
     */
    private fun unRegisgerXiaomiOauthReceiver() {
        try {
            if (this::xiaomiOauthReceiver.isInitialized) {
                unregisterReceiver(xiaomiOauthReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult")
        if (requestCode == REQUEST_CODE_BIND_XM) {
            // Only a cancel from the bind screen is mapped to cancelAndBack; any other result code
            // and its data are forwarded unchanged.
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "onActivityResult -> canceled")
                cancelAndBack(true)
            } else {
                Log.i(TAG, "onActivityResult -> ok")
                BSToastUtils.showToastInDebug("RESULT_OK -> bind_success: ${data?.extras?.get("bind_success")}")
                setResult(resultCode, data)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Removing the callback first stops a delayed launch from firing after the activity is
        // gone.
        mHandler.removeCallbacks(checkRunnable)
        super.onDestroy()
        unRegisgerXiaomiOauthReceiver()
        Log.i(TAG, "onDestroy")
    }

    /**
     * Overriding finish suppresses the exit animation on every path that ends this screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}

/*
 * Base activity that decides how an incoming login request is answered. onCreate builds the
 * presenter, which sets mPresenter; it then either refreshes the profile of a signed-in user or
 * goes straight to refreshSuccess. refreshSuccess routes on the wizard result code extra, or on
 * the subclass's preLogin check and the login state. It ends either in handleReqCmd with a STATUS
 * or in a hand-off to PrepareLoginActivity. Subclasses supply preLogin and handleReqCmd, and
 * onNewIntent sends a request from another package down the same path.
 */
package com.mivarex.bsaccount.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.phone.PrepareLoginActivity
import com.mivarex.bsaccount.ui.base.BaseActivity
import com.blankj.utilcode.util.LogUtils

abstract class AutoLoginActivity : BaseActivity(), AutoLoginContract.View {

    private val TAG = AutoLoginActivity::class.java.simpleName

    override lateinit var mPresenter: AutoLoginContract.Presenter

    lateinit var uri: Uri
    lateinit var token: String
    var authority: String? = null
    var content: String? = null
    var sdkVersion: Int = 0
    var thirdVendors: String? = null
    /**
     * beginLogin forwards appId as clientId, along with the extras of bundle. This class never
     * assigns either, so both stay null unless they are set from outside it.
     */
    var appId: String? = null
    var pkgName: String? = null
    var bundle: Bundle? = null

    protected abstract fun preLogin(intent: Intent): Boolean

    protected abstract fun handleReqCmd(status: STATUS, intent: Intent)

    sealed class STATUS {
        object LOGIN_OK : STATUS()
        object LOGIN_FAIL : STATUS()
        object LOGIN_CANCEL : STATUS()
    }

    override fun refreshSuccess() {
        LogUtils.i(TAG, "onCreate, intent action = ${intent.action}")
        // -2 marks an absent extra. Any other value, for example RESULT_OK (-1) coming back from
        // the login wizard, skips preLogin and goes straight to sortingIntent.
        val resultCode = intent.getIntExtra("wizard_activity_result_code", -2)
        pkgName = intent.getStringExtra("_bsa_cmd_appPackage")

        if (resultCode != -2) {
            sortingIntent(resultCode)
        } else {
            if (!preLogin(intent)) {
                LogUtils.e(TAG, "preLogin fail, no need to precess")
                finish()
            } else {
                if (!mPresenter.isLoggedIn()) {
                    Log.i(TAG, "not login, go to login")
                    beginLogin()
                    finish()
                } else {
                    Log.i(TAG, "logged in, auth login")
                    handleReqCmd(STATUS.LOGIN_OK, intent)
                }
            }
        }
    }

    protected fun sortingIntent(resultCode: Int) {
        Log.i(TAG, "sortingIntent: $resultCode")
        // Android's RESULT_OK is -1 and RESULT_CANCELED is 0, so 0 reopens the login screen rather
        // than reporting a cancel. Any unlisted value, for example 5, falls through to LOGIN_FAIL.
        when (resultCode) {
            RESULT_OK -> handleReqCmd(STATUS.LOGIN_OK, intent)
            RESULT_CANCELED -> beginLogin()
            // result code 1: login was cancelled by the user
            1 -> handleReqCmd(STATUS.LOGIN_CANCEL, intent)
            else -> handleReqCmd(STATUS.LOGIN_FAIL, intent)
        }
    }

    protected fun beginLogin() {
        Log.i(TAG, "beginLogin")
        val loginIntent = Intent(this, PrepareLoginActivity::class.java)
        loginIntent.putExtra("clientId", appId)
        loginIntent.putExtra("appPackage", pkgName)
        bundle?.let { loginIntent.putExtras(it) }
        startActivity(loginIntent)
        finish()
        // Zero resources turn off the transition animation for this finish and for the login
        // screen's entry.
        this.overridePendingTransition(0, 0)
    }

    override fun isActive(): Boolean = !isFinishing

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // The presenter's init block assigns mPresenter, so the presenter must be built before the
        // isLoggedIn call below reads that lateinit field.
        AutoLoginPresenter(this, Injection.provideAccountRepository(applicationContext))
        if (intent == null) {
            LogUtils.e(TAG, "onCreate intent is null")
            finish()
        } else {
            // A signed-in user gets a profile refresh first, and the presenter calls
            // refreshSuccess back once it has a reply or an error, or finds no network.
            if (mPresenter.isLoggedIn()) {
                mPresenter.refreshProfileState()
            } else {
                refreshSuccess()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    override fun onNewIntent(intent: Intent?) {
        LogUtils.i(TAG, "onNewIntent, $intent")
        super.onNewIntent(intent)
        intent?.let {
            val curPkg = intent.getStringExtra("_bsa_cmd_appPackage")
            // TextUtils.equals treats two nulls as equal, so an intent without a package is also
            // ignored while pkgName is still null.
            if (TextUtils.equals(pkgName, curPkg)) {
                Log.i(TAG, "request from same pkg[$curPkg], ignore")
                return
            }
            setIntent(intent)
            pkgName = curPkg
            if (!preLogin(intent)) {
                LogUtils.e(TAG, "preLogin fail, no need to precess")
                finish()
                return
            }
            // 0 is RESULT_CANCELED, so every accepted new request goes to beginLogin, which
            // carries the updated pkgName.
            sortingIntent(0)
        }
    }
}

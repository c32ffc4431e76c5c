/*
 * Shows the account security page: password and phone rows, a one-time hint to set a password, and
 * an entry to account cancellation. onCreate builds an AccountSecurityPresenter and asks it for
 * the profile; updateUserInfo receives the result. A broadcast receiver registered in initData
 * fetches the profile again whenever the user-info-changed action arrives, and onDestroy
 * unregisters it. Password and phone changes happen in BrowserActivity pages whose addresses get a
 * suffix from Utils.appendUrlSuffix.
 */
package com.mivarex.bsaccount.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.cancel.AccountCancelInfoActivity
import com.mivarex.bsaccount.data.UserProfileWithBind
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.EventUtils
import com.mivarex.bsaccount.utils.Utils
import com.blankj.utilcode.util.ToastUtils
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import org.json.JSONObject

class AccountSecurityActivity : BaseMiActivity(), AccountSecurityContract.View {
    /**
     * Whether the set-password hint has been shown already; it is loaded from
     * SecuredPreferenceStore so the hint appears at most once across launches.
     */
    private var hasShowPwdTip = false

    override fun updateUserInfo(profile: UserProfileWithBind?) {
        // A null profile leaves the page unchanged.
        if (profile != null) {
            if (profile.isSetPassword) {
                findViewById<TextView>(R.id.tv_pwd_setting).text = getString(R.string.modify_password)
            }
            findViewById<TextView>(R.id.tv_number_setting).text = profile.phoneNum
            // The hint shows only when no password is set and it has not been shown before. The
            // flag is saved with commit(), which writes synchronously before the method returns.
            if (!hasShowPwdTip && !profile.isSetPassword) {
                findViewById<TextView>(R.id.tv_set_pwd_tip).visibility = View.VISIBLE
                hasShowPwdTip = true
                SecuredPreferenceStore.getSharedInstance().Editor()
                    .putBoolean("hasShowPwdTip", true)
                    .commit()
            }
        }
    }

    override fun toastMsg(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun showError(code: Int, msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun toastTokenExpired() {
        ToastUtils.showShort(R.string.token_expired)
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override lateinit var mPresenter: AccountSecurityContract.Presenter
    lateinit var userInfoChangedReceiver: BroadcastReceiver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        setContentView(R.layout.activity_account_security)
        val mRepo = Injection.provideAccountRepository(this.applicationContext)
        // The presenter registers itself on this view
        AccountSecurityPresenter(this, mRepo)
        // initData must run before getProfile so hasShowPwdTip is loaded from storage before the
        // first profile arrives.
        initData()
        initView()
        mPresenter.getProfile()
    }

    private fun initData() {
        hasShowPwdTip = SecuredPreferenceStore.getSharedInstance().getBoolean("hasShowPwdTip", false)
        userInfoChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.i(TAG, "user info changed")
                mPresenter.getProfile()
            }
        }
        val filter = IntentFilter("com.mivarex.bsaccount.broadcast.ACTION.USER_INFO_CHANGED")
        // Registered here and released in onDestroy. The receiver calls the presenter, which is
        // already set because the presenter is created before initData.
        registerReceiver(userInfoChangedReceiver, filter)
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_password).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openPwdSetPage()
            }
        })
        findViewById<LinearLayout>(R.id.ll_phone_number).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openNumberSetPage()
            }
        })
        findViewById<TextView>(R.id.tv_go_cancel_account).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val json = JSONObject()
                json.put("type", "1")
                // Records the tap as an analytics event with type "1" before opening the
                // cancellation info page.
                EventUtils.onEvent(1610007L, json.toString())
                startActivity(Intent(this@AccountSecurityActivity, AccountCancelInfoActivity::class.java))
            }
        })
    }

    private fun openPwdSetPage() {
        var pwUrl = "https://account.vendor.example/account/password/change_page"
        pwUrl = Utils.appendUrlSuffix(this, pwUrl)
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("url", pwUrl)
        startActivity(intent)
    }

    private fun openNumberSetPage() {
        var phoneUrl = "https://account.vendor.example/account/phone/change_page"
        phoneUrl = Utils.appendUrlSuffix(this, phoneUrl)
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("url", phoneUrl)
        startActivity(intent)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch anywhere on the page hides the password hint before the event reaches the
        // views.
        findViewById<TextView>(R.id.tv_set_pwd_tip).visibility = View.GONE
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // The isInitialized check keeps unregisterReceiver from touching a receiver that was never
        // created, as when onCreate stopped before initData.
        if (this::userInfoChangedReceiver.isInitialized) {
            unregisterReceiver(userInfoChangedReceiver)
        }
    }

    companion object {
        private const val TAG = "AccountSecurityActivity"
    }
}

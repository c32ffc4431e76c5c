/*
 * Maps the BIND_PLATFORM number to a vendor string, shows the loading view and starts
 * RequestThirdLoginActivity with that vendor and this class's name. When a result for request 1004
 * arrives with RESULT_OK and data, its platform, code and token go to the presenter. The presenter
 * then calls back through the view methods: toasts, the change-bind prompt, loading visibility,
 * the ACCOUNT_BOUND broadcast and setResult. mPresenter is lateinit and never assigned in this
 * class, so any use of it before it is set throws UninitializedPropertyAccessException.
 */
package com.mivarex.bsaccount.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.AccountBindResp
import com.mivarex.bsaccount.data.BindInfo
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity

/**
 * Binds a third-party account (BIND_PLATFORM: 2 WeChat, 3 QQ, 4 Weibo) to the signed-in account:
 * asks that provider for an authorization (RequestThirdLoginActivity), then binds it, asking
 * first when it is already bound to another account.
 */
class AccountBindActivity : BaseMiActivity(), AccountBindContract.View {

    companion object {
        /**
         * Request code that onActivityResult matches; results under any other code are ignored.
         */
        private const val REQUEST_THIRD_AUTH = 1004
        /**
         * The keys are BIND_PLATFORM values. A value with no entry, including the default 0 for a
         * missing extra, makes onCreate finish at once.
         */
        private val VENDORS = mapOf(1 to "xiaomi", 2 to "wechat", 3 to "qq", 4 to "weibo")
    }

    override lateinit var mPresenter: AccountBindContract.Presenter
    private var platform = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_bind)
        // The presenter is built before the platform check, so it exists even on the path that
        // finishes right away.
        AccountBindPresenter(this, Injection.provideAccountRepository(applicationContext))
        platform = intent.getIntExtra("BIND_PLATFORM", 0)
        val vendor = VENDORS[platform]
        // Unknown platform: return after finish, so neither the loading view nor the sign-in
        // launch happens.
        if (vendor == null) {
            finish()
            return
        }
        showDataLoadingPage()
        startActivity(Intent(this, RequestThirdLoginActivity::class.java).apply {
            putExtra("viaThirdType", vendor)
            // Passes this activity's class name under the "startActivity" key, next to the vendor
            // string under "viaThirdType".
            putExtra("startActivity", this@AccountBindActivity.javaClass.name)
        })
    }

    /**
     * RequestThirdLoginActivity hands the provider's answer here (request 1004): platform, code
     * and, for QQ and Weibo, the access token.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are canceled, carry no data or belong to another request are dropped
        // without feedback.
        if (requestCode == REQUEST_THIRD_AUTH && resultCode == Activity.RESULT_OK && data != null) {
            // A missing code becomes an empty string, while a missing accessToken stays null when
            // passed on.
            val code = data.getStringExtra("code") ?: ""
            // When the result has no "platform" extra, the platform read in onCreate is used
            // instead.
            mPresenter.getThirdBindingInfo(data.getIntExtra("platform", platform), code, data.getStringExtra("accessToken"))
        }
    }

    override fun showDataLoadingPage() {
        findViewById<View>(R.id.iv_loading_data).visibility = View.VISIBLE
    }

    override fun hideDataLoadingPage() {
        findViewById<View>(R.id.iv_loading_data).visibility = View.GONE
    }

    override fun showAccountBindPage(bindList: List<AccountBindResp>) {
    }

    override fun toastAppNotInstalled(loginType: Int) = ToastUtils.showShort(R.string.install_app_first)

    override fun toastNetworkError() = ToastUtils.showShort(R.string.network_error)

    override fun showError(code: Int, msg: String) = ToastUtils.showShort(msg)

    override fun toastBindFailed() = ToastUtils.showShort(R.string.bind_failed)

    override fun toastBindSuccess() = ToastUtils.showShort(R.string.bind_success)

    override fun toastBindCanceled() = ToastUtils.showShort(R.string.login_canceled)

    /** The provider account is bound to another account: asks before moving it here. */
    override fun showChangeBindView(bindInfo: BindInfo) {
        // The format string gets the provider account's nickname first and the currently bound
        // user's nickname second.
        findViewById<TextView>(R.id.tv_content).text = getString(R.string.unbind_third_content, bindInfo.thirdInfo.nickName, bindInfo.bindUser.nickName)
        // setOnClickListener replaces any earlier listener, so calling this again does not stack
        // confirm actions.
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            showDataLoadingPage()
            // Uses the platform from onCreate, not the one carried in the result, together with
            // the provider's unionId.
            mPresenter.replaceThirdBinding(platform, bindInfo.thirdInfo.unionId)
        }
        // Cancel closes without setResult, so the caller sees the default result.
        findViewById<View>(R.id.tv_cancel).setOnClickListener { close() }
    }

    override fun close() {
        finish()
        // Called right after finish so that closing runs with no exit animation.
        overridePendingTransition(0, 0)
    }

    override fun sendBindMsg() {
        val intent = Intent()
        // The Intent names no package or component, so it reaches whichever receivers match this
        // action.
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_BOUND"
        intent.addFlags(0x01000000)
        sendBroadcast(intent)
    }

    override fun postBind() {
        // Only sets the result; the caller receives it when the activity later finishes.
        setResult(Activity.RESULT_OK)
    }
}

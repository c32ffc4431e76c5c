/*
 * Shows a screen offering to link the account described by the intent extras (unionId, nickName,
 * avatar) to this app's account, leaving the decisions to XmBindPresenter. Tapping the bind button
 * calls the presenter's startBind. The presenter then either shows a bottom dialog or goes
 * straight to PrepareLoginActivity. The dialog chooses between binding with the current login and
 * logging in with another account. Going to the login screen also registers a broadcast receiver
 * that waits for the post-result broadcast, finishes this activity with that result and is
 * unregistered in onDestroy. Each exit path in this class sets a result before finishing.
 */
package com.mivarex.bsaccount.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.phone.PrepareLoginActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsaccount.view.CircleImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

class XmBindActivity : BaseMiActivity(), XmBindContract.View {

    /**
     * Assigned by XmBindPresenter's init block during onCreate, not in this class; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    override lateinit var mPresenter: XmBindContract.Presenter
    /**
     * Stays null until goToBindShark registers a receiver. It is also the guard against
     * registering twice and tells onDestroy whether to unregister.
     */
    private var bindBroadcastReceiver: BroadcastReceiver? = null

    /**
     * True only when the "from" extra equals "provision". Then the up arrow is hidden and the skip
     * button tv_jump stays visible.
     */
    private var fromProvision = false
    private var unionId: String? = null
    private var nickName: String? = null
    private var avatar: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xm_bind)
        // The presenter is created for its side effect: its init sets mPresenter. It must run
        // before initView, whose click listeners call mPresenter.
        XmBindPresenter(this,
                Injection.provideAccountRepository(applicationContext))
        initData()
        initView()
    }

    private fun initData() {
        intent?.let {
            // A missing "from" extra gives null, which compares unequal, so fromProvision stays
            // false.
            fromProvision = "provision" == it.getStringExtra("from")
            unionId = it.getStringExtra("unionId")
            nickName = it.getStringExtra("nickName")
            avatar = it.getStringExtra("avatar")
        }
    }

    private fun initView() {
        if (fromProvision) {
            actionBar?.apply {
                setDisplayHomeAsUpEnabled(false)
                // A whitespace-only title leaves the action bar blank without showing the app
                // label.
                title = "  "
            }
        } else {
            actionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.bind_shark)
            }
            findViewById<TextView>(R.id.tv_jump).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_user).text = getString(R.string.hello_xiaomi_user, nickName)
        findViewById<TextView>(R.id.tv_nickname_xiaomi).text = nickName
        // With no avatar URL the layout's own image stays. Otherwise icon_xiaomi shows while
        // loading and if loading fails.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar)
                    .placeholder(R.drawable.icon_xiaomi).error(R.drawable.icon_xiaomi)
                    .into(findViewById<CircleImageView>(R.id.iv_avatar_xiaomi))
        }

        DisplayUtils.setCommonOperationBtnStyle(this, findViewById<TextView>(R.id.tv_bind_shark))
        findViewById<TextView>(R.id.tv_bind_shark).setOnClickListener {
            mPresenter.startBind()
        }
        findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            jumpAndFinish()
        }
        adaptViewInLargeFontMode()
    }

    override fun showBindDialog(phone: String, avatar: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_shark_choose, null)
        // run just builds the dialog; the content view is attached afterwards with setView.
        val dialog = AlertDialog.Builder(this).run {
            create()
        }
        dialog.setView(view)
        dialog.setCanceledOnTouchOutside(true)

        val otherBtn = view.findViewById<TextView>(R.id.tv_loggin_other)
        val directBtn = view.findViewById<TextView>(R.id.tv_loggin_directly)
        val avatarView = view.findViewById<CircleImageView>(R.id.iv_avatar_shark)
        view.findViewById<TextView>(R.id.tv_phone_number).text = phone
        Glide.with(this).load(avatar)
                .placeholder(R.drawable.user_avatar_default).error(R.drawable.user_avatar_default)
                .into(avatarView)
        // Logs in with a different account through goToBindShark, then closes the dialog.
        otherBtn.setOnClickListener {
            goToBindShark()
            dialog.dismiss()
        }
        // Binds the identity from the intent to the account that is already logged in, through the
        // presenter.
        directBtn.setOnClickListener {
            mPresenter.bindXiaomi(unionId, nickName)
            dialog.dismiss()
        }

        // The window is styled before show so the first frame already sits at the bottom with the
        // custom background.
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(getDrawable(R.drawable.bg_dialog_bottom))
        }
        dialog.show()
    }

    /**
     * Passes the identity from the intent on to the login screen. The outcome comes back through
     * the broadcast receiver, not an activity result.
     */
    override fun goToBindShark() {
        Intent(this, PrepareLoginActivity::class.java).apply {
            putExtra("req_type", 1)
            putExtra("unionId", unionId)
            putExtra("nickName", nickName)
            putExtra("avatar", avatar)
            putExtra("_bsapi_authcmd_req_view_status", 1)
        }.also {
            startActivity(it)
        }
        // 注册SDK返回广播
        registerBindPostResultBroadcastReceiver()
    }

    private fun registerBindPostResultBroadcastReceiver() {
        // Repeated calls, such as tapping the bind button again, keep a single receiver, so the
        // one unregister in onDestroy matches it.
        if (bindBroadcastReceiver != null) {
            // 已经注册，直接返回
            return
        }
        bindBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                Log.e(TAG, "RESULT_OK: " + intent?.extras?.get("bind_success"))
                // Forwards the received broadcast intent as this activity's result data, then
                // closes.
                setResult(resultCode, intent)
                finish()
            }
        }
        val filter = IntentFilter("com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.POST_RESULT")
        // From API 33 a receiver registered at runtime must declare its export status.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bindBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(bindBroadcastReceiver, filter)
        }
    }

    override fun toastBindSuccess() {
        ToastUtils.showShort(R.string.bind_success)
    }

    override fun toastBindFailed(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun toastAccountInfoError() {
        ToastUtils.showShort(R.string.account_info_error)
    }

    override fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Skip button: returns RESULT_OK with bind_success true without making any bind request. The
     * result has the same shape as bindSuccessBack's.
     */
    override fun jumpAndFinish() {
        Intent().apply {
            putExtra("bind_success", true)
        }.let {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    override fun bindSuccessBack() {
        Intent().apply {
            putExtra("bind_success", true)
        }.let {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    /**
     * The up arrow cancels and closes instead of navigating to a parent activity.
     */
    override fun onNavigateUp(): Boolean {
        cancelAndFinish()
        return true
    }

    /**
     * The result is set before super so it is in place when the default back handling finishes the
     * activity.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Covers every finish call, including those from the receiver and the presenter callbacks, and
     * turns off the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Runs only when fontScale is strictly above 1.1, so 1.15 adjusts the margins and 1.1 does
     * not. The casts require these views to sit directly in a RelativeLayout. Reassigning
     * layoutParams makes the views lay out again.
     */
    private fun adaptViewInLargeFontMode() {
        if (resources.configuration.fontScale > 1.1f) {
            val iconParams = (findViewById<LinearLayout>(R.id.ll_icon_container).layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.icon_container_top_margin_large_font)
            }
            findViewById<LinearLayout>(R.id.ll_icon_container).layoutParams = iconParams

            val tvParams = (findViewById<TextView>(R.id.tv_user).layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.tv_bind_user_top_margin_large_font)
            }
            findViewById<TextView>(R.id.tv_user).layoutParams = tvParams

            val tvBindParams = (findViewById<TextView>(R.id.tv_bind_shark).layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.bind_shark_btn_bottom_margin)
            }
            findViewById<TextView>(R.id.tv_bind_shark).layoutParams = tvBindParams
        }
    }

    /**
     * Unregisters only if goToBindShark actually registered a receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        bindBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
    }

    companion object {
        const val TAG = "XmBindActivity"
    }
}

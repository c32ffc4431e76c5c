/*
 * Shows one bound third-party account and lets the user unbind it. onCreate builds the presenter,
 * reads the bind info parcel from the intent (closing the screen if it is absent), loads the
 * stored login result and fills the views. The unbind button opens a bottom-sheet confirm dialog,
 * and confirming hands the union ID and platform to the presenter. The presenter then calls back
 * here: unbindSuccess broadcasts a refresh action and closes the screen, and the toast methods
 * report failures.
 */
package com.mivarex.bsaccount.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.AccountBindResp
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.activity_xiaomi_bound_detail.*

class XiaomiBoundDetailActivity : BaseMiActivity(), XiaomiBoundDetailContract.View {

    // Parceled bind info from the launching intent; it is non-null once onCreate passes its check,
    // because the activity finishes otherwise.
    private var accountBindResp: AccountBindResp? = null
    private var userProfile: UserProfile? = null
    private var loginResult: LoginResult? = null
    // Label for the bound platform, set in initView and reused by the unbind dialog; the button
    // that opens the dialog is wired in initView too, so the label is always set first.
    private var accountType: String = ""

    // Assigned by the presenter's init block rather than here, so it is only readable after the
    // presenter has been constructed in onCreate.
    override lateinit var mPresenter: XiaomiBoundDetailContract.Presenter

    companion object {
        private const val TAG = "XiaomiBoundDetailActivity"
        /**
         * Extra key under which callers must put the AccountBindResp parcel for this screen.
         */
        const val KEY_BIND_INFO = "account_bind_info"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xiaomi_bound_detail)

        // The instance is not kept; its constructor stores itself into mPresenter, which the
        // unbind dialog later uses.
        XiaomiBoundDetailPresenter(this,
            Injection.provideAccountRepository(
                applicationContext
            ))

        // Without this extra nothing can be shown, so the screen toasts and finishes; the return
        // keeps initData and initView from running with no data.
        accountBindResp = intent.getParcelableExtra(KEY_BIND_INFO)
        if (accountBindResp == null) {
            Log.i(TAG, "received bind info is null, finish")
            toastNetworkError()
            finish()
            return
        }

        initData()
        initView()
    }

    private fun initData() {
        // The repository's stored login result may be null, in which case userProfile stays null
        // as well.
        loginResult = Injection.provideAccountRepository(
            applicationContext
        ).getAccessToken()
        userProfile = loginResult?.profile
    }

    private fun initView() {
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Stays the generic avatar when the platform code is not 1 to 4.
        var defaultAvatarRes = R.drawable.user_avatar_default

        accountBindResp?.let { info ->
            // update nickname
            tv_nickname_xiaomi.text = info.nickName
            // Fallback label for platform codes outside 1 to 4; for example, platform 5 keeps this
            // label and the generic avatar.
            accountType = getString(R.string.xiaomi)
            // platform: 1 Xiaomi, 2 WeChat, 3 QQ, 4 Weibo
            when (info.platform) {
                1 -> {
                    defaultAvatarRes = R.drawable.icon_xiaomi
                    accountType = getString(R.string.xiaomi)
                }
                2 -> {
                    defaultAvatarRes = R.drawable.icon_wechat
                    accountType = getString(R.string.wechat)
                }
                3 -> {
                    defaultAvatarRes = R.drawable.icon_qq
                    accountType = getString(R.string.qq_account)
                }
                4 -> {
                    defaultAvatarRes = R.drawable.icon_weibo
                    accountType = getString(R.string.sina_weibo)
                }
            }

            // The title string takes the platform label as its format argument.
            actionBar?.title = getString(R.string.bind_page_title, accountType)

            // update avatar
            if (!TextUtils.isEmpty(info.avatar)) {
                // The platform icon serves as both placeholder and error image, so a slow or
                // failing avatar URL still shows the platform icon.
                Glide.with(this)
                    .load(info.avatar)
                    .placeholder(defaultAvatarRes)
                    .error(defaultAvatarRes)
                    .into(iv_avatar_xiaomi)
            } else {
                iv_avatar_xiaomi.setImageDrawable(getDrawable(defaultAvatarRes))
            }

            // update account notice text
            tv_user.text = getString(R.string.account_bound_succeed_tip, accountType)
            tv_account_uses.text = getString(R.string.shark_bind_notice_3, accountType)
        } ?: Log.i(TAG, "bind info is null")

        btn_unbind.setOnClickListener {
            showUnbindDialog()
        }
    }

    private fun showUnbindDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val dialogContent =
            LayoutInflater.from(this).inflate(R.layout.dialog_msg_confirm, null)
        dialog.setContentView(dialogContent)
        dialog.setCanceledOnTouchOutside(true)

        val titleTv: TextView = dialogContent.findViewById(R.id.tv_title)
        val contentTv: TextView = dialogContent.findViewById(R.id.tv_content)
        val cancelBtn: Button = dialogContent.findViewById(R.id.tv_cancel)
        val confirmBtn: Button = dialogContent.findViewById(R.id.tv_confirm)
        titleTv.text = getString(R.string.unbind_confirm)
        contentTv.text = getString(R.string.unbind_tip, accountType)
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        // Dismisses first, then asks the presenter to unbind; the result arrives later through
        // unbindSuccess or the toast callbacks.
        confirmBtn.setOnClickListener {
            dialog.dismiss()
            accountBindResp?.let {
                mPresenter.unbindThird(it.unionID, it.platform)
            } ?: run {
                finish()
            }
        }
        dialog.show()
    }

    override fun toastNetworkError() {
        ToastUtils.showShort(R.string.network_error)
    }

    override fun toastMsg(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun unbindSuccess() {
        // Sends this action so receivers registered for it can refresh their bound-account data,
        // then closes this screen.
        sendBroadcast(Intent("com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.REFRESH"))
        finish()
    }

    override fun toastUnbindFailed() {
        ToastUtils.showShort(R.string.unbind_failed)
    }
}

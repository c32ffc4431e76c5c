/*
 * A bottom-sheet consent dialog that lets the user continue only after ticking an authorization
 * checkbox. Continue stores a consent flag through SPUtils and then runs the positive action; Quit
 * runs the negative action. Both then close the dialog. The agreement text comes from one format
 * string that holds two document names twice each. Each of the four occurrences becomes a colored
 * link that opens a web page. After the base show, show() sizes the window by orientation, and
 * dismiss() can also finish the host activity.
 */
package com.mivarex.bsamagent.core.login

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.DialogPrimePromptBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 提示框dialog
 */
class PrimePromptDialog(
    private val mActivity: Activity,
    private val finishOnDismiss: Boolean,
    private val mPosAction: () -> Unit,
    private val mNegAction: () -> Unit
) : BottomSheetDialog(mActivity, R.style.BottomSheetDialog) {
    /**
     * Assigned in onCreate; every listener that reads it is registered there, so it is set before
     * any of them can run.
     */
    private lateinit var binding: DialogPrimePromptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrimePromptBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // The negative action runs before dismiss, so when finishOnDismiss is set the action still
        // runs while the activity is alive.
        binding.tvQuit.setOnClickListener {
            mNegAction()
            dismiss()
        }

        binding.tvContinue.setOnClickListener {
            // With the box unticked, only a toast is shown: the dialog stays open, no flag is
            // written and mPosAction is not called.
            if (!binding.accbAuthorizeAccount.isChecked) {
                ToastUtils.showShort(R.string.core_login_prompt_tip)
                return@setOnClickListener
            }

            // The flag is written before mPosAction, so the action already sees it stored as true.
            SPUtils.getInstance().put("authorized_system_account", true)
            mPosAction()
            dismiss()
        }

        val authorizePsaRules = mActivity.getString(R.string.core_prime_prompt_authorize_2)
        val authorizePrivacyRules = mActivity.getString(R.string.core_prime_prompt_authorize_3)
        // Each name is passed twice so it appears twice in the text. The first occurrences are
        // found with indexOf and the last with lastIndexOf, and each gets its own link.
        val string = SpannableString(
            mActivity.getString(
                R.string.core_prime_prompt_authorize_4,
                authorizePsaRules,
                authorizePrivacyRules,
                authorizePsaRules,
                authorizePrivacyRules,
            )
        )

        // These ranges need both names in the formatted text, because indexOf returns -1 when a
        // name is absent. For example, a name of length 4 found at 10 gives the span 10 to 14, end
        // exclusive.
        val firstPsaIndex = string.indexOf(authorizePsaRules)
        val firstPrivacyIndex = string.indexOf(authorizePrivacyRules)
        val lastPsaIndex = string.lastIndexOf(authorizePsaRules)
        val lastPrivacyIndex = string.lastIndexOf(authorizePrivacyRules)

        // 账户系统协议和隐私
        appendString(
            string,
            "https://docs.example/res/doc/eula_account.html?region=default&lang=zh_CN",
            firstPsaIndex,
            firstPsaIndex + authorizePsaRules.length
        )

        // Links the first occurrence of the privacy name, which pairs with the first agreement
        // name above.
        appendString(
            string,
            "https://docs.example/res/doc/privacy_account.html?region=default&lang=zh_CN",
            firstPrivacyIndex,
            firstPrivacyIndex + authorizePrivacyRules.length
        )


        // 游戏空间协议和隐私
        appendString(
            string,
            "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn",
            lastPsaIndex,
            lastPsaIndex + authorizePsaRules.length
        )

        // Links the last occurrence of the privacy name, which pairs with the last agreement name.
        appendString(
            string,
            "https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn",
            lastPrivacyIndex,
            lastPrivacyIndex + authorizePrivacyRules.length
        )

        binding.actvAgreement.text = string
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan onClick
        // handlers.
        binding.actvAgreement.movementMethod = LinkMovementMethod.getInstance()

        // The activated state only mirrors the checkbox for display; the Continue handler still
        // checks isChecked itself.
        binding.accbAuthorizeAccount.setOnCheckedChangeListener { compoundButton, b ->
            binding.tvContinue.isActivated = b
        }
    }

    /**
     * Adds a tappable span and a color span over the same range, start inclusive and end
     * exclusive. Because updateDrawState does not call super, the default link color and underline
     * are not applied, and the color comes from the second span.
     */
    private fun appendString(ss: SpannableString, url: String, start: Int, end: Int) {
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The text of a SpannableString cannot change, so the difference between this flag and the
        // clickable span's flag has no effect here.
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#00D766")),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Started from the host activity, so no new-task flag is needed. If no installed app handles
     * ACTION_VIEW for the URI, startActivity throws ActivityNotFoundException.
     */
    private fun openUrl(url: String) {
        with(Intent()) {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            mActivity.startActivity(this)
        }
    }

    override fun show() {
        // The base show comes first so the window exists; the attributes are then edited and
        // assigned back so the window picks up the change.
        super.show()
        window?.let {
            // Orientation is read only when the dialog is shown, so rotating it while open does
            // not rerun this sizing.
            val orientation: Int = mActivity.resources.configuration.orientation
            val layoutParams: WindowManager.LayoutParams = it.attributes
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                // 宽度取屏幕真实宽度，高度根据子布局决定
                layoutParams.width = DisplayUtils.getRealScreenWidth()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                // 竖屏模式，宽度填充，高度根据子布局决定
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            layoutParams.gravity = Gravity.BOTTOM
            it.attributes = layoutParams
        }
    }

    /**
     * Every path that closes the dialog goes through dismiss, including Quit and Continue. With
     * finishOnDismiss, the host activity finishes after the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        if (finishOnDismiss) mActivity.finish()
    }
}

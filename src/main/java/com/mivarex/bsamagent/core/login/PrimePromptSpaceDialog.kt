/*
 * A bottom-sheet consent dialog built on a plain Context that lets the user continue only after
 * ticking an authorization checkbox. Continue stores a consent flag through SPUtils and runs the
 * positive action; Quit runs the negative action. Both then dismiss the dialog. The agreement text
 * comes from one format string holding two document names twice each, and all four occurrences
 * become colored links to web pages. show() stretches the window to the real screen width and the
 * full parent height.
 */
package com.mivarex.bsamagent.core.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.DialogPrimePromptSpaceBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * @Desc 关联了账户系统的账号提示框
 */
class PrimePromptSpaceDialog(
    private val mContext: Context,
    private val mPosAction: () -> Unit,
    private val mNegAction: () -> Unit
) : BottomSheetDialog(mContext, R.style.BottomSheetDialog) {
    /**
     * Set in onCreate, before any of the listeners that read it can fire.
     */
    private lateinit var binding: DialogPrimePromptSpaceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrimePromptSpaceBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // The negative action runs first, then the dialog closes.
        binding.tvQuit.setOnClickListener {
            mNegAction()
            dismiss()
        }

        binding.tvContinue.setOnClickListener {
            // If the box is unticked, a toast is the only effect: no flag is stored and the dialog
            // stays open.
            if (!binding.accbAuthorizeAccount.isChecked) {
                ToastUtils.showShort(R.string.core_login_prompt_tip)
                return@setOnClickListener
            }

            // Stored before mPosAction runs, so the action sees the consent flag as true.
            SPUtils.getInstance().put("authorized_system_account", true)
            mPosAction()
            dismiss()
        }

        val authorizePsaRules = mContext.getString(R.string.core_prime_prompt_authorize_2)
        val authorizePrivacyRules = mContext.getString(R.string.core_prime_prompt_authorize_3)
        // Both names appear twice, in the order agreement, privacy, agreement, privacy. The first
        // pair is found with indexOf and the second with lastIndexOf.
        val string = SpannableString(
            mContext.getString(
                R.string.core_prime_prompt_authorize_4,
                authorizePsaRules,
                authorizePrivacyRules,
                authorizePsaRules,
                authorizePrivacyRules,
            )
        )

        // These ranges need both names in the text, because indexOf gives -1 for a missing name. A
        // name of length 4 at index 10 covers 10 to 14, end exclusive.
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

        appendString(
            string,
            "https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn",
            lastPrivacyIndex,
            lastPrivacyIndex + authorizePrivacyRules.length
        )

        binding.actvAgreement.text = string
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan handlers.
        binding.actvAgreement.movementMethod = LinkMovementMethod.getInstance()

        // The activated state is only visual; the Continue click still checks isChecked.
        binding.accbAuthorizeAccount.setOnCheckedChangeListener { compoundButton, b ->
            binding.tvContinue.isActivated = b
        }
    }

    /**
     * Puts a tappable span and a color span on the same range. Because updateDrawState skips
     * super, the default link color and underline are dropped, and the ForegroundColorSpan
     * supplies the color.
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
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#00D766")),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    private fun openUrl(url: String) {
        with(Intent()) {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            // mContext may not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(this)
        }
    }

    override fun show() {
        // The window is resized after the base show, and the same width and height are used in
        // every orientation. No gravity is set here, so it is left to the theme and window
        // defaults.
        super.show()
        window?.let {
            val layoutParams: WindowManager.LayoutParams = it.attributes
            layoutParams.width = DisplayUtils.getRealScreenWidth()
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
        }
    }
}

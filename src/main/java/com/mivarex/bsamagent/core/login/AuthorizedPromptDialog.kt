/*
 * Shows a bottom-sheet prompt that asks the user to authorize a system account, shown with its
 * nickname and avatar, before going on. onCreate inflates the binding and then wires the views.
 * Continue only proceeds while the checkbox is ticked; it then stores an authorized flag, runs the
 * positive callback and dismisses. Quit runs the negative callback and dismisses. The agreement
 * text carries four tappable links that open the account and agent documents. Because dismiss can
 * also finish the host activity, closing the dialog may end the screen.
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
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.DialogAuthorizedPromptBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * finishOnDismiss decides whether closing the dialog also finishes mActivity. systemAccount.first
 * is bound as the nickname and .second as the avatar, and either may be null.
 */
class AuthorizedPromptDialog(private val mActivity: Activity, private val finishOnDismiss: Boolean, private val systemAccount: Pair<String?, String?>, private val mPosAction: () -> Unit, private val mNegAction: () -> Unit) : BottomSheetDialog(mActivity, R.style.BottomSheetDialog) {

    /**
     * Set only in onCreate, before initView reads it, so no view code may run before onCreate.
     */
    private lateinit var binding: DialogAuthorizedPromptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAuthorizedPromptBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.nickName = systemAccount.first
        binding.avatar = systemAccount.second
        binding.tvQuit.setOnClickListener {
            mNegAction.invoke()
            dismiss()
        }

        binding.tvContinue.setOnClickListener {
            // The button's activated look follows the checkbox, but this isChecked test is the
            // real gate, so a tap while unchecked only shows a toast.
            if (!binding.accbAuthorizeAccount.isChecked) {
                ToastUtils.showShort(R.string.core_login_prompt_tip)
                return@setOnClickListener
            }
            //authorize system account and continue
            SPUtils.getInstance().put("authorized_system_account", true)
            // The flag is saved before mPosAction runs, so the callback already sees the account
            // as authorized.
            mPosAction.invoke()
            dismiss()
        }

        val policyStr = mActivity.getString(R.string.core_prime_prompt_authorize_2)
        val privacyStr = mActivity.getString(R.string.core_prime_prompt_authorize_3)
        // The format takes policy, privacy, policy, privacy. With "Agree A and B, also A and B"
        // and label "A", indexOf gives 6 and lastIndexOf gives 20, so the spans are [6,7) and
        // [20,21).
        val agreementStr = mActivity.getString(R.string.core_prime_prompt_authorize_4, policyStr, privacyStr, policyStr, privacyStr)
        val ss = SpannableString(agreementStr)
        // If a label were missing from the formatted text, its index would be -1, and setSpan
        // would then throw IndexOutOfBoundsException.
        val policyStart = agreementStr.indexOf(policyStr)
        val privacyStart = agreementStr.indexOf(privacyStr)
        val policyStartLast = agreementStr.lastIndexOf(policyStr)
        val privacyStartLast = agreementStr.lastIndexOf(privacyStr)

        appendString(ss, AccountConst.ACCOUNT_POLICY_URL, policyStart, policyStart + policyStr.length)
        appendString(ss, AccountConst.ACCOUNT_PRIVACY_URL, privacyStart, privacyStart + privacyStr.length)
        appendString(ss, AccountConst.AGENT_POLICY_URL, policyStartLast, policyStartLast + policyStr.length)
        appendString(ss, AccountConst.AGENT_PRIVACY_URL, privacyStartLast, privacyStartLast + privacyStr.length)

        binding.actvAgreement.text = ss
        // Without LinkMovementMethod, the ClickableSpans would still be drawn but would ignore
        // taps.
        binding.actvAgreement.movementMethod = LinkMovementMethod.getInstance()

        binding.accbAuthorizeAccount.setOnCheckedChangeListener { _, isChecked ->
            binding.tvContinue.isActivated = isChecked
        }
    }

    private fun appendString(ss: SpannableString, url: String, start: Int, end: Int) {
        ss.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                openUrl(url)
            }

            // Not calling super drops the default link color and underline, so the color comes
            // only from the ForegroundColorSpan added next.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // SpannableString text never changes, so the different span flags make no visible
        // difference here.
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#00D766")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Opens the link with an implicit view intent; if no app can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    private fun openUrl(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        mActivity.startActivity(intent)
    }

    /**
     * Applied on every show: landscape sets the width to DisplayUtils.getRealScreenWidth(),
     * portrait fills the parent width, and both wrap their height and sit at the bottom.
     */
    override fun show() {
        super.show()
        val window = window
        if (window != null) {
            val conf: Configuration = mActivity.resources.configuration
            val currentOrientation: Int = conf.orientation
            val lp = window.attributes
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = DisplayUtils.getRealScreenWidth()
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
    }

    /**
     * Both buttons end here. Dialog.cancel(), from a back press or an outside tap, also calls
     * dismiss, so the activity finishes then as well, with neither callback run.
     */
    override fun dismiss() {
        super.dismiss()
        if (finishOnDismiss) {
            mActivity.finish()
        }
    }
}

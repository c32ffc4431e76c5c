/*
 * Shows a bottom-sheet dialog that asks the user to authorize a system account, whose Pair holds
 * the nickname first and the avatar second for the data binding. Quit runs the negative callback
 * and dismisses. Continue works only with the agreement checkbox ticked: it stores the
 * "authorized_system_account" flag, runs the positive callback and dismisses. The agreement text
 * becomes a SpannableString in which each label occurrence is a coloured link that opens a URL
 * through a view intent. show() resizes the window after the base show so the sheet fills the real
 * screen width.
 */
package com.mivarex.bsamagent.core.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.DialogAuthorizedPromptSpaceBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class AuthorizedPromptSpaceDialog(
    private val mContext: Context,
    private val systemAccount: Pair<String?, String?>,
    private val mPosAction: () -> Unit,
    private val mNegAction: () -> Unit
) :
    BottomSheetDialog(mContext, R.style.BottomSheetDialog) {

    /**
     * Assigned in onCreate, so initView and every listener depend on onCreate having run first.
     */
    private lateinit var binding: DialogAuthorizedPromptSpaceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAuthorizedPromptSpaceBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)
        // initView reads binding, so it must run after the inflate and setContentView above.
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
            // Without the tick, a toast appears, the dialog stays open, and neither the flag nor
            // mPosAction is touched.
            if (!binding.accbAuthorizeAccount.isChecked) {
                ToastUtils.showShort(R.string.core_login_prompt_tip)
                return@setOnClickListener
            }
            // LoginCarer.canSilent and LoginPrompt read this same key, so once it is set, later
            // prompts for an existing account skip this dialog and run the positive action
            // directly.
            SPUtils.getInstance().put("authorized_system_account", true)
            mPosAction.invoke()
            dismiss()
        }

        binding.actvAgreement.also { actvAgreement ->

            val privacyLabel = mContext.getString(R.string.core_prime_prompt_authorize_2)
            val eulaLabel = mContext.getString(R.string.core_prime_prompt_authorize_3)

            // The agreement text contains each label twice; each occurrence links to its own document
            var ss = SpannableString(
                mContext.getString(
                    R.string.core_prime_prompt_authorize_4,
                    privacyLabel,
                    eulaLabel,
                    privacyLabel,
                    eulaLabel
                )
            )
            // indexOf finds the first occurrence and lastIndexOf finds the second; for formatted
            // text like "A ... B ... A ... B", privacyOneStart is the first A and privacyTwoStart
            // is the second A. Both labels must appear in the formatted string, because a -1 index
            // would make setSpan throw.
            val privacyOneStart = ss.indexOf(privacyLabel)
            val eulaOneStart = ss.indexOf(eulaLabel)
            val privacyTwoStart = ss.lastIndexOf(privacyLabel)
            val eulaTwoStart = ss.lastIndexOf(eulaLabel)

            // Each call spans exactly one label, from its start (inclusive) to start plus length
            // (exclusive).
            appendString(
                ss,
                "https://docs.example/res/doc/eula_account.html?region=default&lang=zh_CN",
                privacyOneStart,
                privacyOneStart + privacyLabel.length
            )
            appendString(
                ss,
                "https://docs.example/res/doc/privacy_account.html?region=default&lang=zh_CN",
                eulaOneStart,
                eulaOneStart + eulaLabel.length
            )
            appendString(
                ss,
                "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn",
                privacyTwoStart,
                privacyTwoStart + privacyLabel.length
            )
            appendString(
                ss,
                "https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn",
                eulaTwoStart,
                eulaTwoStart + eulaLabel.length
            )
            actvAgreement.text = ss
            // The ClickableSpans respond to taps only with LinkMovementMethod set; without it the
            // text would just show the colour.
            actvAgreement.movementMethod = LinkMovementMethod.getInstance()
        }

        // isActivated only changes how continue looks; the click handler still checks isChecked on
        // its own.
        binding.accbAuthorizeAccount.setOnCheckedChangeListener { _, isChecked ->
            binding.tvContinue.isActivated = isChecked
        }
    }

    /**
     * Adds two spans over the same range: a ClickableSpan that opens url, and a foreground colour.
     * updateDrawState is overridden without calling super, so the link gets no underline and no
     * default link colour, and its colour comes only from the ForegroundColorSpan.
     */
    private fun appendString(ss: SpannableString, url: String, start: Int, end: Int) {
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // INCLUSIVE_INCLUSIVE lets the colour grow over text inserted at either edge, which the
        // exclusive clickable span would not do.
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#00D766")),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    private fun openUrl(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // NEW_TASK is needed because mContext can be a non-Activity context, as when LoginPrompt
        // passes CoreCenter.context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    override fun show() {
        super.show()
        // The size is applied after super.show() so it acts on the created window; if window is
        // null, the default size remains.
        window?.let { window ->
            val attrs = window.attributes
            attrs.width = DisplayUtils.getRealScreenWidth()
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attrs
        }
    }
}

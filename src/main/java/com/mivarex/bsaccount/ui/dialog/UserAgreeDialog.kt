/*
 * Bottom-sheet consent prompt that builds a tappable agreement sentence and gates a caller action
 * on the stored agreement. onCreate assembles the text and wires the buttons. show consults the
 * stored agreement first and, when agreement is reported, runs nextRun directly instead of
 * displaying the sheet. Confirming records agreement before continuing, while cancelling records
 * nothing.
 */
package com.mivarex.bsaccount.ui.dialog

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.utils.CommonUtil
import com.mivarex.bsaccount.utils.DisplayUtils
import com.mivarex.bsaccount.utils.Utils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.dialog_user_agree.*

/**
 * class UserAgreeDialog is just for the DialogUserAgree layout
 *
 */

class UserAgreeDialog(private val activity: Activity,
                      private val nextRun: () -> Unit,
                      private val closeRun: () -> Unit = {},
                      private val isLoginPage: Boolean = true)
    : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_user_agree)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val spanUtils = SpanUtils.with(tv_content)

        // In SpanUtils each color and click span applies to the segment appended just before it.
        // As a result, only the two policy names become colored links, and each opens its own URL.
        spanUtils.append(context.getString(R.string.service_agreement_01))
                 .append(context.getString(R.string.zh_service_agreement))
                 .setForegroundColor(ContextCompat.getColor(context, R.color.confirm_enable))
                 .setClickSpan(DisplayUtils.getClickSpanForHyperText(activity , CommonUtil.getUserAgreementUrl(context)))
                 .append("&")
                 .append(context.getString(R.string.zh_privacy_policy))
                 .setForegroundColor(ContextCompat.getColor(context, R.color.confirm_enable))
                 .setClickSpan(DisplayUtils.getClickSpanForHyperText(activity, CommonUtil.getPrivacyPolicyUrl(context)))


        // The closing sentence differs between the login page and other callers.
        if (isLoginPage) {
            spanUtils.append(context.getString(R.string.service_agreement_02))
        } else {
            spanUtils.append(context.getString(R.string.service_agreement_022))
        }
        spanUtils.create()

        tv_cancel.setOnClickListener({
            dismiss();
            closeRun();
        })
        tv_confirm.setOnClickListener({
            dismiss()
            // Agreement is saved before nextRun, so anything nextRun triggers already sees it
            // stored.
            Utils.saveUserAgreed()
            nextRun()
        })

    }

    override fun show() {
        // Records agreement when none is stored, then checks again before deciding whether to
        // continue or display.
        if (!Utils.isUserAgreed()) {
            Utils.saveUserAgreed()
        }

        if (Utils.isUserAgreed()) {
            nextRun()
        } else {
            super.show()
        }
    }
}

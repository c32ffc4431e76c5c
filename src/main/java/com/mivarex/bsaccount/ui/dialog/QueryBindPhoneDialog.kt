/*
 * Bottom-sheet confirmation whose title and body name a third-party platform chosen by an integer
 * code. Confirm and cancel each close the sheet and then run the caller's callback. The
 * constructor fills the text right after setting the layout, and onCreate wires the two buttons.
 * Cancelling and outside touches are turned off, so the buttons are the only way out.
 */
package com.mivarex.bsaccount.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.mivarex.bsaccount.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.dialog_confirm_bind.*

/**
 * class QueryBindPhoneDialog is just for the DialogConfirmBind layout
 *
 */

class QueryBindPhoneDialog(private val activity: Activity,
                           private val nextRun: () -> Unit,
                           private val closeRun: () -> Unit = {},
                           platform: Int)
    : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The layout must be set before the synthetic tv_title and tv_content lookups below,
        // because they resolve views from it.
        setContentView(R.layout.dialog_confirm_bind)
        // Codes 1 to 4 each pick a platform name; for example, 2 formats both strings with the
        // wechat resource. Any other value, including 0 or a negative, falls back to the generic
        // third_app name.
        if (platform == 1) {
            tv_title.text = activity.getString(R.string.unbind_third_title, activity.getString(R.string.xiaomi_account))
            // The content format takes the platform name twice, so it is passed as both arguments.
            tv_content.text = activity.getString(R.string.unbind_third_content, activity.getString(R.string.xiaomi_account), activity.getString(R.string.xiaomi_account))
        } else if (platform == 2) {
            tv_title.text = activity.getString(R.string.unbind_third_title, activity.getString(R.string.wechat))
            tv_content.text = activity.getString(R.string.unbind_third_content, activity.getString(R.string.wechat),activity.getString(R.string.wechat))
        } else if (platform == 3) {
            tv_title.text = activity.getString(R.string.unbind_third_title, activity.getString(R.string.qq_account))
            tv_content.text = activity.getString(R.string.unbind_third_content, activity.getString(R.string.qq_account), activity.getString(R.string.qq_account))
        } else if (platform == 4) {
            tv_title.text = activity.getString(R.string.unbind_third_title, activity.getString(R.string.sina_weibo))
            tv_content.text = activity.getString(R.string.unbind_third_content, activity.getString(R.string.sina_weibo),activity.getString(R.string.sina_weibo))
        } else {
            tv_title.text = activity.getString(R.string.unbind_third_title, activity.getString(R.string.third_app))
            tv_content.text =  activity.getString(R.string.unbind_third_content, activity.getString(R.string.third_app), activity.getString(R.string.third_app))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tv_cancel.setOnClickListener({
            dismiss()
            closeRun()
        })
        tv_confirm.setOnClickListener({
            dismiss()
            nextRun()
        })
    }

}

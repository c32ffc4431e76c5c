/*
 * Message-only bottom sheet with a single confirm button, plus control over cancelling and a check
 * for whether it is showing. The constructor inflates and binds views once. Callers then set the
 * text and listener, and show and dismiss it through this wrapper.
 */
package com.mivarex.bsaccount.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SingleMessageConfirmDialogHelper(private val mContext: Context) {
    /**
     * Kotlin runs this declaration initializer before the init block below, so the dialog exists
     * when the layout is set on it.
     */
    private val alertDialog: BottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
    private val contentView: View
    private val contentTv : TextView
    private val confirmBtn: Button

    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_message_confirm, null)
        alertDialog.setContentView(contentView)

        contentTv = contentView.findViewById(R.id.tv_content)
        confirmBtn = contentView.findViewById(R.id.tv_confirm)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        alertDialog.setCanceledOnTouchOutside(cancel)
    }

    fun setCancelable(flag: Boolean) {
        alertDialog.setCancelable(flag)
    }

    fun setMessage(text: CharSequence) {
        contentTv.text = text
    }

    fun show() {
        alertDialog.show()
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    /**
     * Lets callers skip a second show call while the sheet is already visible.
     */
    fun isShowing(): Boolean {
        return alertDialog.isShowing
    }

    fun setOnConfirmClickListener(clickListener: OnClickListener) {
        confirmBtn.setOnClickListener { clickListener.onConfirmClick() }
    }

    interface OnClickListener {
        fun onConfirmClick()
    }
}

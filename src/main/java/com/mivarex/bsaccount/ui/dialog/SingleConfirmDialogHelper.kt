/*
 * Wraps a bottom-sheet dialog around an inflated single-button layout, so callers can set a title,
 * a message and a confirm action, then show or dismiss it. Views are inflated and looked up once
 * in the constructor, and each setter writes straight into them.
 */
package com.mivarex.bsaccount.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SingleConfirmDialogHelper(private val mContext: Context) {
    private val alertDialog: BottomSheetDialog
    private val contentView: View
    private val titleTv: TextView
    private val contentTv: TextView
    private val confirmBtn: Button

    init {
        alertDialog = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        // Inflated with no parent because the dialog becomes its container.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_msg_single_confirm, null)
        alertDialog.setContentView(contentView)

        titleTv = contentView.findViewById(R.id.tv_title)
        contentTv = contentView.findViewById(R.id.tv_content)
        confirmBtn = contentView.findViewById(R.id.tv_confirm)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        alertDialog.setCanceledOnTouchOutside(cancel)
    }

    fun setTitle(text: CharSequence) {
        titleTv.text = text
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
     * Tapping confirm only calls the listener, and the dialog stays open until the caller calls
     * dismiss. A later call replaces the previous listener.
     */
    fun setOnConfirmClickListener(clickListener: OnClickListener) {
        confirmBtn.setOnClickListener { clickListener.onConfirmClick() }
    }

    interface OnClickListener {
        fun onConfirmClick()
    }
}

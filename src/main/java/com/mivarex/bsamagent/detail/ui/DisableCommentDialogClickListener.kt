/*
 * Click listener that dismisses its bottom sheet dialog on any click and does nothing else.
 */
package com.mivarex.bsamagent.detail.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DisableCommentDialogClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

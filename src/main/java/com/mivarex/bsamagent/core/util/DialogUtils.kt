/*
 * Shows a bottom-sheet prompt with two text buttons, inflated from a layout; each argument left
 * null keeps the layout's own text, the default style, or a button that only closes the sheet.
 */
package com.mivarex.bsamagent.core.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.mivarex.bsamagent.core.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogUtils {
  companion object {
    fun showOpenOtherAppPrompt(
        context: Context,
        title: String? = null,
        content: String? =null,
        leftBtn: String? = null,
        rightBtn: String? = null,
        negativeAction: (() -> Unit)? = null,
        positiveAction: (() -> Unit)? = null,
        integer: Int? = null
    ) {
      // When integer is given, it replaces the default style resource for the sheet.
      val dlg = BottomSheetDialog(context, integer ?: R.style.BottomSheetDialog)
      val view = LayoutInflater.from(context)
          .inflate(R.layout.dialog_open_other_app_prompt, null, false)
      title?.let {
        view.findViewById<TextView>(R.id.dialog_ooap_title).text = it
      }
      content?.let {
        view.findViewById<TextView>(R.id.dialog_ooap_content).text = it
      }
      val noAllow = view.findViewById<TextView>(R.id.dialog_ooap_no_allow)
      val allow =  view.findViewById<TextView>(R.id.dialog_ooap_allow)
      leftBtn?.let { noAllow.text = it }
      rightBtn?.let { allow.text = it }
      // Each button runs its optional action first and dismisses afterwards, so the action runs
      // while the sheet is still showing.
      noAllow.setOnClickListener {
        negativeAction?.invoke()
        dlg.dismiss()
      }
      allow.setOnClickListener {
        positiveAction?.invoke()
        dlg.dismiss()
      }

      dlg.setContentView(view)
      dlg.show()
    }
  }
}

package com.mivarex.bsamagent.core.view.hypertext.span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener

/**
 * A mentioned friend ("@name"): drawn in the mention colour and reporting the friend's id on a
 * click.
 */
class AtClickSpan(val unionId: String, private val listener: AtFriendClickListener?) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.clickAtFriendText(unionId)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#00D062")
        ds.isUnderlineText = false
    }
}

/*
 * A clickable text span that passes each tap to a callback and paints its text in a fixed color,
 * underlined only when requested.
 */
package com.mivarex.bsaccount.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickSpan(private val linkColor:Int, private val underLineText:Boolean = false, private val callback: (view: View) -> Unit): ClickableSpan() {
    override fun onClick(widget: View) {
        callback(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = underLineText
    }
}

/*
 * Each public call hands toggle a span class and a factory; toggle reads the EditText's selection
 * and edits its Editable in place. getSpans matches by class, so only spans of that style count.
 */
package com.mivarex.bsamagent.core.view.hypertext.span

import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.widget.EditText

/**
 * Toggles a text style on the selection of an editor: removed where the selection already has
 * it, set over the selection otherwise.
 */
object SpanTextHelper {

    fun bold(editText: EditText) = toggle(editText, BoldStyleSpan::class.java) { BoldStyleSpan() }

    fun italic(editText: EditText) = toggle(editText, ItalicStyleSpan::class.java) { ItalicStyleSpan() }

    fun strikeThrough(editText: EditText) = toggle(editText, StrikethroughSpan::class.java) { StrikethroughSpan() }

    fun underline(editText: EditText) = toggle(editText, UnderlineSpan::class.java) { UnderlineSpan() }

    private fun <T> toggle(editText: EditText, cls: Class<T>, create: () -> Any) {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        // A caret or no selection changes nothing.
        if (start < 0 || start >= end) return
        val text = editText.text
        val spans = text.getSpans(start, end, cls)
        if (spans.isNotEmpty()) {
            spans.forEach {
                val spanStart = text.getSpanStart(it)
                val spanEnd = text.getSpanEnd(it)
                val flags = text.getSpanFlags(it)
                text.removeSpan(it)
                // Parts of an old span outside the selection are put back as new spans with the
                // old flags. For example, bold over 0..10 with selection 3..6 leaves bold over
                // 0..3 and 6..10.
                if (spanStart < start) text.setSpan(create(), spanStart, start, flags)
                if (spanEnd > end) text.setSpan(create(), end, spanEnd, flags)
            }
        } else {
            // EXCLUSIVE_INCLUSIVE makes text typed right at the end take the style.
            text.setSpan(create(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
}

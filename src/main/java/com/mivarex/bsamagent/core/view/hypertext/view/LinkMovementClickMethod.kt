/*
 * Turns a tap on a ClickableSpan into a click only when the finger lifts within 500 ms of pressing
 * down, and selects the span's range while it is pressed. Touches that miss every span clear the
 * selection and go to LinkMovementMethod. getInstance hands out one shared instance, whose last
 * press time is shared by every TextView that uses it.
 */
package com.mivarex.bsamagent.core.view.hypertext.view

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkMovementClickMethod : LinkMovementMethod() {
    companion object {
        private const val CLICK_DELAY = 500L
        private var sInstance: LinkMovementClickMethod? = null
        fun getInstance(): LinkMovementClickMethod {
            if (sInstance == null) {
                sInstance = LinkMovementClickMethod()
            }
            return sInstance!!
        }
    }

    private var lastClickTime = 0L

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Touch coordinates are moved into the text layout's space by removing padding and
                // adding scroll, so the line and character offset match the text drawn under the
                // finger.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    // Example: a press at 1000 ms and a lift at 1300 ms give d = 300, below 500,
                    // so the first span fires; lifting at 1600 ms gives 600 and nothing fires, yet
                    // the event is still consumed.
                    if (event.action == MotionEvent.ACTION_UP) {
                        val now = System.currentTimeMillis()
                        val d = now - lastClickTime
                        if (d < CLICK_DELAY) {
                            links[0].onClick(widget)
                        }
                    } else if (event.action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                        )
                        lastClickTime = System.currentTimeMillis()
                    }
                    return true
                } else {
                    Selection.removeSelection(buffer)
                }
                return super.onTouchEvent(widget, buffer, event)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

}

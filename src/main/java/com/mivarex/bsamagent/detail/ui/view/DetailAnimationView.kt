/*
 * A Lottie animation view that tells an optional listener which vertical third of the view each
 * touch lands in. It then passes the event to Lottie's normal touch handling.
 */
package com.mivarex.bsamagent.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.lottie.LottieAnimationView

class DetailAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    companion object {
        const val POSITION_TOP = 1
        const val POSITION_MIDDLE = 2
        const val POSITION_BOTTOM = 3
    }

    private var touchListener: TouchListener? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val height = getHeight()
        val y: Float = event.getY()
        // Uses integer thirds of the height: with height 300, y below 100 is top, below 200 is
        // middle, and anything else is bottom. Every event (down, move, up) is reported, so one
        // gesture can produce several calls.
        if (y < height / 3) {
            touchListener?.onTouch(POSITION_TOP)
        } else if (y < height / 3 * 2) {
            touchListener?.onTouch(POSITION_MIDDLE)
        } else {
            touchListener?.onTouch(POSITION_BOTTOM)
        }
        return super.onTouchEvent(event)
    }

    interface TouchListener {
        fun onTouch(position: Int)
    }

    fun setTouchListener(listener: TouchListener) {
        touchListener = listener
    }

}

/*
 * Draws one anti-aliased stroked arc whose sweep follows `progress`; the setter clamps the value
 * and asks for a redraw.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 100, shown around a key
 * while it is long-pressed.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Int = 0
        set(value) {
            // Values outside 0..100 are clamped, so 150 becomes 100 and -5 becomes 0. `invalidate`
            // schedules `onDraw` with the new value.
            field = value.coerceIn(0, MAX)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 4 dp converted to pixels, for example 8 px at density 2.0.
        strokeWidth = 4 * context.resources.displayMetrics.density
        color = Color.parseColor("#FF3D7BF7")
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view; an 8 px stroke gives a 4 px inset.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        // -90 degrees starts the arc at twelve o'clock, and the sweep is proportional, so progress
        // 25 gives 90 degrees.
        canvas.drawArc(oval, -90f, 360f * progress / MAX, false, paint)
    }

    companion object {
        private const val MAX = 100
    }
}

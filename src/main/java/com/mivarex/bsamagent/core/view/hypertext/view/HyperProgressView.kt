/*
 * Draws a grey rounded rectangle, then erases a band from its top down to a height set by a
 * progress fraction, so the grey area shrinks as progress grows. The hardware layer lets the CLEAR
 * xfermode cut a transparent hole in the view's own layer. onLayout sizes both rectangles to the
 * view and keeps the band's bottom at currentBottom. setProgress changes that bottom and triggers
 * a redraw.
 */
package com.mivarex.bsamagent.core.view.hypertext.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.SizeUtils

class HyperProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearDuffMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private var currentBottom = 0
    val radius = SizeUtils.dp2px(11f).toFloat()
    var rectBg = RectF()
    var rectProgress = Rect()

    init {
        mBgPaint.color = Color.parseColor("#C4C4C4")
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rectBg.left = 0f
        rectBg.top = 0f
        rectBg.right = (right - left).toFloat()
        rectBg.bottom = (bottom - top).toFloat()
        rectProgress.left = 0
        rectProgress.top = 0
        rectProgress.right = right - left
        rectProgress.bottom = currentBottom
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(rectBg, radius, radius, mBgPaint)
        // The one paint is switched to CLEAR for the band and back to null afterwards, so the next
        // background draw paints grey again.
        mBgPaint.setXfermode(clearDuffMode)
        canvas?.drawRect(rectProgress, mBgPaint)
        mBgPaint.setXfermode(null)
    }

    fun setProgress(progress: Float) {
        // Updates happen only while the band is shorter than the view. For example, height 200 and
        // progress 0.5 give a bottom of 100. Once the bottom reaches 200, later calls are ignored
        // until reset.
        if (currentBottom < height) {
            currentBottom = (height * progress).toInt()
            rectProgress.left = 0
            rectProgress.top = 0
            rectProgress.right = width
            rectProgress.bottom = currentBottom
            invalidate()
        }
    }

    fun reset() {
        // Only the stored bottom is cleared; rectProgress keeps the old band until the next
        // setProgress or layout pass.
        currentBottom = 0
    }
}

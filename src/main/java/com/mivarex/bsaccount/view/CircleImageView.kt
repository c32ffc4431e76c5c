/*
 * Draws an image view clipped to a circle centered in the view, whose diameter is the shorter
 * side. The clip path is built lazily in onDraw from the current size and cached. onSizeChanged
 * drops the cached path so that the next draw rebuilds it. Each draw saves the canvas, clips it,
 * lets the superclass draw the image, and then restores the canvas.
 */
package com.mivarex.bsaccount.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CircleImageView : AppCompatImageView {
    private var paint: Paint? = null
    private var drawFilter: PaintFlagsDrawFilter? = null
    private var path: Path? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        paint = Paint()
        paint!!.setColor(Color.WHITE)
        paint!!.setStyle(Paint.Style.STROKE)
        paint!!.setFlags(Paint.ANTI_ALIAS_FLAG)
        paint!!.setAntiAlias(true)
        //canvas抗锯齿
        drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The background is drawn outside onDraw and so is not clipped; making it transparent lets
        // the corners outside the circle show what lies behind.
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path = null
    }

    override fun onDraw(canvas: Canvas) {
        val w = getWidth()
        val h = getHeight()
        // The circle is built from the size at draw time and reused until the size changes.
        if (path == null) {
            path = Path()
            // Example: in a 200 by 120 view the circle is centered at (100, 60) with radius 60.
            path!!.addCircle(w / 2f, h / 2f, Math.min(w / 2f, h / 2f), Path.Direction.CCW)   //设置成圆角
            path!!.close()
        }
        val saveCount = canvas.save()
        canvas.setDrawFilter(drawFilter)  //canvas抗锯齿
        canvas.clipPath(path!!, Region.Op.INTERSECT)  //此处裁剪为圆角
        super.onDraw(canvas)
        // Restoring to the saved count removes the clip, so anything drawn after this call is not
        // cut to the circle.
        canvas.restoreToCount(saveCount)
    }


}

/*
 * Adds a horizontal band below RecyclerView items, sized by a string tag stored under
 * R.id.decoration on each item view. Tags "1", "3" and "4" get no band, "2" gets a 5dp light-grey
 * band, and any other tag or no tag gets lineWidth pixels in the mPaint colour. getItemOffsets
 * reserves the space and onDraw paints into it. Both go through itemLineHeight, so the reserved
 * space and the drawn band stay the same size.
 */
package com.mivarex.bsamagent.detail.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.detail.R
import com.blankj.utilcode.util.SizeUtils

class ForumLineItemPostDecoration(private val skipFirst: Boolean = true) : RecyclerView.ItemDecoration() {
    /**
     * In pixels, not dp.
     */
    private var lineWidth = 10
    private val mPaint = Paint()
    private val linePaint = Paint()//影线
    private val lineDurationHeight = SizeUtils.dp2px(5f)
    fun setLineWidth(width: Int) {
        lineWidth = width
    }

    fun setLineColor(color: Int) {
        mPaint.color = color
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // 为item增加bottom的空间，用于绘制分割线
        outRect.set(
            0,
            0,
            0,
            itemLineHeight(view, parent.getChildAdapterPosition(view)))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount: Int = parent.childCount
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        val color=mPaint.color
        if (childCount > 0) {
            // Stops before the last attached child, so the bottom visible item gets space reserved
            // but no band drawn. With one child, the range 0..-1 is empty.
            for (i in 0..childCount - 2) {
                val view: View = parent.getChildAt(i)
                val lp: RecyclerView.LayoutParams =
                    view.layoutParams as RecyclerView.LayoutParams
                // top为你要绘制白色区域上边的Y值，bottom为要绘制白色区域底部的Y值，这样就可以绘制一条线了
                val top: Int = view.bottom + lp.bottomMargin
                val bottom: Int =
                    view.bottom + lp.bottomMargin + itemLineHeight(
                        view,
                        parent.getChildAdapterPosition(view))
                // Zero-height items are skipped, so tagged items with no band draw nothing.
                if (itemLineHeight(view, parent.getChildAdapterPosition(view)) > 0) {
                    // 设置画笔颜色
                    if (view.getTag(R.id.decoration) == "2") {
                        // This colour applies only to this rectangle. The saved colour is restored
                        // after drawing, so later items use the configured colour.
                        mPaint.color = Color.parseColor("#FFF8F9FA")
                    }

                    // Insets the band by the parent's padding and the child's own horizontal
                    // padding.
                    c.drawRect(left + view.paddingLeft.toFloat(),
                        top.toFloat(),
                        (right - view.paddingRight).toFloat(),
                        bottom.toFloat(),
                        mPaint)
                    mPaint.color=color
                }
            }
        }
    }

    private fun itemLineHeight(view: View, position: Int): Int {
        // Tags are compared with equals, so only String tags match. A non-String tag, or no tag,
        // falls through to lineWidth.
        if (view.getTag(R.id.decoration) == "1" || view.getTag(R.id.decoration) == "3" || view.getTag(R.id.decoration) == "4") {
            return 0;
        } else if (view.getTag(R.id.decoration) == "2") {
            return lineDurationHeight
        } else {
            return lineWidth;
        }
    }

    init {
        // 设置分割线的画笔
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        // Default band colour, which setLineColor can replace.
        mPaint.color = Color.parseColor("#1A000000")
        mPaint.style = Paint.Style.FILL
        linePaint.isAntiAlias = true
        linePaint.isDither = true
        linePaint.color = Color.parseColor("#0D000000")
        linePaint.strokeWidth=14f
    }
}

/*
 * Reserves a left gutter beside every item of a ranking list and draws each item's rank in it, on
 * top of the children. getItemOffsets gives every item the same 34.91dp left inset. onDrawOver
 * then looks up each attached child's adapter position and draws a medal bitmap for positions 0, 1
 * and 2, and the number position + 1 for the rest.
 */
package com.mivarex.bsamagent.list.view

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.blankj.utilcode.util.SizeUtils

class RankItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Shared by text and bitmap drawing; the size, color and fake bold only matter for the
     * numbers.
     */
    private val mPaint = Paint()

    init {
        mPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        mPaint.textSize = SizeUtils.dp2px(14.55f).toFloat()
        mPaint.color = Color.parseColor("#B2000000")
        mPaint.isFakeBoldText = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(SizeUtils.dp2px(34.91f), 0, 0, 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val  position = parent.getChildAdapterPosition(child)
            // The x range is fixed from 21.82dp to 48dp. Vertically it is inset 15.27dp from the
            // child's top and bottom, so the bitmap scales with the child's height.
            val bitmapRect =
                RectF((
                    SizeUtils.dp2px(21.82f)).toFloat(),
                    (child.top + SizeUtils.dp2px(15.27f)).toFloat(),
                    (SizeUtils.dp2px(48f)).toFloat(),
                    (child.bottom - SizeUtils.dp2px(15.27f)).toFloat()
                )
            when (position) {
                0 -> {
                    c.drawBitmap(
                        BitmapFactory.decodeResource(parent.resources, R.drawable.icon_rank_first),
                        null, bitmapRect, mPaint
                    )
                }
                1 -> {
                    c.drawBitmap(
                        BitmapFactory.decodeResource(parent.resources, R.drawable.icon_rank_second),
                        null, bitmapRect, mPaint
                    )
                }
                2 -> {
                    c.drawBitmap(
                        BitmapFactory.decodeResource(parent.resources, R.drawable.icon_rank_third),
                        null, bitmapRect, mPaint
                    )
                }
                else -> {
                    // Position 3 shows "4", drawn with its baseline 34.91dp below the child's top
                    // at x = 30.18dp. A child at NO_POSITION (-1) lands here and shows "0".
                    c.drawText(
                        (position + 1).toString(),
                        SizeUtils.dp2px(30.18f).toFloat(),
                        (child.top + SizeUtils.dp2px(34.91f)).toFloat(),
                        mPaint
                    )
                }
            }
        }
    }
}

/*
 * Clips everything its children draw to an outline whose top-right and bottom-left corners are
 * rounded and whose top-left and bottom-right corners are cut straight across. The corner size and
 * cut length come from layout attributes. onMeasure rebuilds the path from the measured size, and
 * dispatchDraw applies it before the children draw, so each measure pass reshapes the clip.
 */
package com.mivarex.bsamagent.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

import com.mivarex.bsamagent.R

import kotlin.math.pow

class GameSpaceRegionView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Only the constructors that take attributes read region_radius and region_cut_edge. A view
     * built from code alone keeps both at 0 and clips to a plain rectangle.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
        resolveAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context)
        resolveAttributes(context, attrs)
    }

    private fun init(context: Context) {
        mRoundedRectPath = Path()
        mPaint = Paint()
        mPaint?.style = Paint.Style.FILL
    }

    private fun resolveAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameSpaceRegionView)
        mCorner = typedArray.getDimension(R.styleable.GameSpaceRegionView_region_radius, 0.0f)
        mCutEdge = typedArray.getDimension(R.styleable.GameSpaceRegionView_region_cut_edge, 0.0f)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mRoundedRectPath?.reset()
        // Split the corner size along the view's diagonal into horizontal and vertical parts
        val diagonal = Math.sqrt(
            (measuredWidth.toDouble().pow(2) + measuredHeight.toDouble().pow(2))
        )
        // Example: a 300 by 400 view has a diagonal of 500, so a region_radius of 50 gives 30
        // horizontally and 40 vertically, and each corner oval is 60 by 80.
        val cornerHorizontal = ((measuredWidth * mCorner).toDouble() / diagonal).toFloat()
        val cornerVertical = ((measuredHeight * mCorner).toDouble() / diagonal).toFloat()
        // The outline starts region_cut_edge in from the left on the top edge and runs clockwise.
        // The last lineTo and close form the top-left cut back to this point.
        mRoundedRectPath?.moveTo(mCutEdge, 0f)
        mRoundedRectPath?.lineTo(measuredWidth - 2 * cornerHorizontal, 0f)
        mRoundedRectPath?.arcTo(
            measuredWidth - 2 * cornerHorizontal, 0f, measuredWidth.toFloat(),
            2 * cornerVertical, -90f, 90f, false
        )
        mRoundedRectPath?.lineTo(measuredWidth.toFloat(), measuredHeight - mCutEdge)
        mRoundedRectPath?.lineTo(measuredWidth - mCutEdge, measuredHeight.toFloat())
        mRoundedRectPath?.lineTo(2 * cornerHorizontal, measuredHeight.toFloat())
        mRoundedRectPath?.arcTo(
            0f, measuredHeight - 2 * cornerVertical, 2 * cornerHorizontal,
            measuredHeight.toFloat(), 90f, 90f, false
        )
        mRoundedRectPath?.lineTo(0f, mCutEdge)
        mRoundedRectPath?.close()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (null != mRoundedRectPath && null != canvas) {
            canvas.clipPath(mRoundedRectPath!!)
        }
        super.dispatchDraw(canvas)
    }

    private var mCorner = 0f

    private var mCutEdge = 0f
    private var mRoundedRectPath: Path? = null
    private var mPaint: Paint? = null
}

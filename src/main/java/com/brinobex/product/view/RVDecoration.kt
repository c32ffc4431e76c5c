/*
 * Reserves spacing around each RecyclerView item and paints that spacing as solid rectangles in
 * one color. Every constructor first loads defaults from RVDecorationConfig, then applies its own
 * arguments over them, then prepares the paint. getItemOffsets decides, per item, which sides get
 * decorationSize pixels from the layout manager type, its orientation, the item's position and the
 * isDraw flags. onDraw later reads those insets back from the layout manager and fills each
 * nonzero one. Only LinearLayoutManager and its subclass GridLayoutManager are handled; with any
 * other manager no insets are set and nothing is drawn.
 */
package com.brinobex.product.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brinobex.product.config.RVDecorationConfig

/**
 * recycleView分隔线
 */
open class RVDecoration : RecyclerView.ItemDecoration {

    /**
     * The paint is created on first access, which happens in defConfig through the decorationColor
     * setter, before init runs.
     */
    private val paint by lazy {
        Paint()
    }

    //分隔线宽度
    var decorationSize = 1
    //分隔线颜色
    var decorationColor = 0
        set(value) {
            // Keeping the paint color in step with the field means a color changed after
            // construction is used on the next draw.
            field = value
            paint.color = value
        }
    //所有方向上是否都设置分隔线
    var isDrawAll = false
    //是否设置顶部分隔线(所有方向都为false的情况下)
    var isDrawHead = false
    //是否设置底部分隔线(所有方向都为false的情况下)
    var isDrawFoot = false
    //是否设置左部分隔线(所有方向都为false的情况下)
    var isDrawLeft = false
    //是否设置右部分隔线(所有方向都为false的情况下)
    var isDrawRight = false

    /**
     * Defaults are loaded before any argument is assigned so that explicit arguments win; init
     * runs last to turn on anti-aliasing.
     */
    constructor() {
        defConfig()
        init()
    }

    constructor(decorationSize: Int) {
        defConfig()
        this.decorationSize = decorationSize
        init()
    }

    constructor(decorationSize: Int, decorationColor: Int) {
        defConfig()
        this.decorationSize = decorationSize
        this.decorationColor = decorationColor
        init()
    }

    constructor(decorationSize: Int, decorationColor: Int, isDrawAll: Boolean) {
        defConfig()
        this.decorationSize = decorationSize
        this.decorationColor = decorationColor
        this.isDrawAll = isDrawAll
        init()
    }

    constructor(decorationSize: Int, decorationColor: Int, isDrawHead: Boolean, isDrawFoot: Boolean) {
        defConfig()
        this.decorationSize = decorationSize
        this.decorationColor = decorationColor
        this.isDrawHead = isDrawHead
        this.isDrawFoot = isDrawFoot
        init()
    }

    constructor(
        decorationSize: Int,
        decorationColor: Int,
        isDrawHead: Boolean,
        isDrawFoot: Boolean,
        isDrawLeft: Boolean,
        isDrawRight: Boolean
    ) {
        defConfig()
        this.decorationSize = decorationSize
        this.decorationColor = decorationColor
        this.isDrawHead = isDrawHead
        this.isDrawFoot = isDrawFoot
        this.isDrawLeft = isDrawLeft
        this.isDrawRight = isDrawRight
        init()
    }

    /**
     * 默认配置
     */
    private fun defConfig() {
        decorationSize = RVDecorationConfig.decorationSize
        // Goes through the setter, so the paint color is already set here.
        decorationColor = RVDecorationConfig.decorationColor
        isDrawAll = RVDecorationConfig.isDrawAll
        isDrawHead = RVDecorationConfig.isDrawHead
        isDrawFoot = RVDecorationConfig.isDrawFoot
        isDrawLeft = RVDecorationConfig.isDrawLeft
        isDrawRight = RVDecorationConfig.isDrawRight
    }

    private fun init() {
        paint.isAntiAlias = true
        paint.color = decorationColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        parent.adapter ?: return
        if (parent.adapter is List<*> && (parent.adapter as List<*>).isEmpty()) {
            return
        }

        parent.layoutManager ?: return
        if (parent.layoutManager is List<*> && (parent.layoutManager as List<*>).isEmpty()) {
            return
        }

        if (parent.layoutManager !is LinearLayoutManager && parent.layoutManager !is GridLayoutManager) {
            return
        }

        // The adapter position is used for every first/last decision, while gridCount is the total
        // item count from the state, not the number of attached children.
        val childPosition = parent.getChildAdapterPosition(view)
        val gridCount = state.itemCount

        val size = decorationSize

        // GridLayoutManager must be matched first because it is also a LinearLayoutManager and
        // would otherwise take the linear branch.
        when (val layoutManager = parent.layoutManager!!) {
            is GridLayoutManager -> {
                val rs = layoutManager.spanCount //列数
                // Row count rounded up; for example 10 items over 3 spans gives 3 + 1 = 4 rows.
                // The math assumes each item takes exactly one span.
                val rc = gridCount / rs + (if (gridCount % rs > 0) 1 else 0) //行数
                // For position 7 with 3 spans this gives column 1 and row 7 / 3 = 2.
                val position = childPosition % rs //当前列座标
                val row = childPosition/ rs //当前行坐标
                var left = 0 //左间隔
                var top = 0 // 顶部间隔
                var right = 0 //右间隔
                // Every cell starts with bottom spacing; only the first/last rules below clear it
                // or add top spacing.
                var bottom = size // 底部间隔

                // In a horizontal grid items fill the cross axis first, so "row" runs along the
                // scroll direction and drives left/right, while "position" is the cross-axis index
                // and drives top/bottom.
                when (layoutManager.orientation) {
                    GridLayoutManager.HORIZONTAL -> {
                        //水平布局
                        if (row == 0) {
                            left = if (isDrawAll || isDrawHead) size else 0
                            right = size
                        } else if (row == rc - 1) {
                            right = if (isDrawAll || isDrawFoot) size else 0
                        } else {
                            right = size
                        }
                        if (position == 0) {
                            top = if (isDrawAll || isDrawRight) size else 0
                        } else if (position == rs - 1) {
                            bottom = if (isDrawAll || isDrawLeft) size else 0
                        }
                    }
                    //垂直布局
                    else -> {
                        // With 3 spans, column 0 gets left only if flagged and right always,
                        // column 1 gets right, column 2 gets right only if isDrawRight or
                        // isDrawAll is set.
                        if (position == 0) {
                            left = if (isDrawAll || isDrawLeft) size else 0
                            right = size
                        } else if (position == rs - 1) {
                            right = if (isDrawAll || isDrawRight) size else 0
                        } else {
                            right = size
                        }
                        // Middle rows keep only the default bottom spacing; row 0 adds top from
                        // the head flag, the last row keeps its bottom only if the foot flag
                        // allows.
                        if (row == 0) {
                            top = if (isDrawAll || isDrawHead) size else 0
                        } else if (row == rc - 1) {
                            bottom = if (isDrawAll || isDrawFoot) size else 0
                        }
                    }
                }
                outRect.set(left, top, right, bottom)
            }

            is LinearLayoutManager -> {
                // Right and bottom start at size, so middle items keep spacing on those sides
                // unless an orientation rule below overrides them.
                var left = 0
                var top = 0
                var right = size
                var bottom = size

                when (layoutManager.orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        //水平布局
                        if (childPosition == 0) {
                            left = if (isDrawAll || isDrawHead) size else 0
                        } else if (childPosition == gridCount - 1) {
                            right = if (isDrawAll || isDrawFoot) size else 0
                        }
                        // Cross-axis spacing in a horizontal list is mapped as written: isDrawLeft
                        // controls the bottom and isDrawRight the top.
                        bottom = if (isDrawAll || isDrawLeft) size else 0
                        top = if (isDrawAll || isDrawRight) size else 0
                    }
                    //垂直布局
                    else -> {
                        // Middle items in a vertical list get top 0 and the default bottom size,
                        // so each gap between items is one decorationSize.
                        if (childPosition == 0) {
                            top = if (isDrawAll || isDrawHead) size else 0
                        } else if (childPosition == gridCount - 1) {
                            bottom = if (isDrawAll || isDrawFoot) size else 0
                        }
                        left = if (isDrawAll || isDrawLeft) size else 0
                        right = if (isDrawAll || isDrawRight) size else 0
                    }
                }

                outRect.set(left, top, right, bottom)
            }
        }

    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        parent.adapter ?: return
        if (parent.adapter is List<*> && (parent.adapter as List<*>).isEmpty()) {
            return
        }

        parent.layoutManager ?: return
        if (parent.layoutManager is List<*> && (parent.layoutManager as List<*>).isEmpty()) {
            return
        }

        if (parent.layoutManager !is LinearLayoutManager && parent.layoutManager !is GridLayoutManager) {
            return
        }

        when (val layoutManager = parent.layoutManager!!) {
            is GridLayoutManager , is LinearLayoutManager -> {
                // Turning off padding clipping lets strips drawn into the RecyclerView's padding
                // area show; this changes the view's own setting for all later drawing.
                if (parent.clipToPadding) {
                    parent.clipToPadding = false
                }

                //循环children
                for (i in 0 until parent.childCount) {
                    // 获取List中的view
                    val child =  parent.getChildAt(i)

                    // These are the insets the layout manager stored for the child, which sum the
                    // offsets of every decoration on the RecyclerView, not only this one.
                    val leftDecorationWidth = layoutManager.getLeftDecorationWidth(child)
                    val topDecorationHeight = layoutManager.getTopDecorationHeight(child)
                    val rightDecorationWidth = layoutManager.getRightDecorationWidth(child)
                    val bottomDecorationHeight = layoutManager.getBottomDecorationHeight(child)

                    // Side strips cover only the child's own height.
                    if (leftDecorationWidth > 0) {
                        canvas.drawRect(
                            (child.left - leftDecorationWidth).toFloat(),
                            child.top.toFloat(),
                            child.left.toFloat(),
                            child.bottom.toFloat(),
                            paint
                        )
                    }

                    if (topDecorationHeight > 0) {
                        // Top and bottom strips extend by the left and right widths, so the corner
                        // squares are filled by these strips rather than by the side strips.
                        canvas.drawRect(
                            (child.left - leftDecorationWidth).toFloat(),
                            (child.top - topDecorationHeight).toFloat(),
                            (child.right + rightDecorationWidth).toFloat(),
                            child.top.toFloat(),
                            paint
                        )
                    }

                    if (rightDecorationWidth > 0) {
                        canvas.drawRect(
                            child.right.toFloat(),
                            child.top.toFloat(),
                            (child.right + rightDecorationWidth).toFloat(),
                            child.bottom.toFloat(),
                            paint
                        )
                    }

                    // Same horizontal extent as the top strip, placed directly below the child's
                    // bottom edge.
                    if (bottomDecorationHeight > 0) {
                        canvas.drawRect(
                            (child.left - leftDecorationWidth).toFloat(),
                            child.bottom.toFloat(),
                            (child.right + rightDecorationWidth).toFloat(),
                            (child.bottom + bottomDecorationHeight).toFloat(),
                            paint
                        )
                    }
                }
            }
        }
    }

}
